/*
 * Robolectric tests that run the shell activity with the MiYu platform and check each message's
 * effect through the calls MiYuGame logs under tag "MiYuGame", through broadcasts, toasts and
 * dialogs. start builds MainActivity and pumps the main looper until a condition holds;
 * startInArea then adds an area and role that later tests read back in the logged arguments.
 * System property miyu.userid chooses the user id that MiYuGame reports, and reset clears it and
 * the exit trap after every test.
 */
package weldefen.android.shell;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.security.Permission;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import weldefen.android.platform.miyu.MYConnection;
import weldefen.android.sdk.version.HVersionChecker;
import weldefen.android.user.LoginEvent;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@After
	public void reset() {
		System.clearProperty("miyu.userid");
		System.setSecurityManager(null);
	}

	private void start(Callable<Boolean> done) throws Exception {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// Polls up to 500 times with 10 ms sleeps, about five seconds, and idles the main looper
		// each time so posted work runs. A condition that never holds does not fail here; only the
		// later assertions do.
		for (int i = 0; i < 500 && !done.call(); i++) {
			Thread.sleep(10);
			idle();
		}
		idle();
	}

	private void startInArea() throws Exception {
		start(() -> !broadcasts().isEmpty());
		// startInArea fixes these values, area 7 一区 and role r1 阿姆罗, which later assertions expect
		// to see in the logged calls.
		Bundle area = message("areaName", "一区", "roleId", "r1", "roleName", "阿姆罗");
		area.putInt("areaId", 7);
		activity.onAreaSelected(area);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<Intent> broadcasts() {
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
	}

	private static Bundle message(String... pairs) {
		Bundle message = new Bundle();
		for (int i = 0; i < pairs.length; i += 2) {
			message.putString(pairs[i], pairs[i + 1]);
		}
		return message;
	}

	private static String call(int fromLast) {
		List<ShadowLog.LogItem> calls = ShadowLog.getLogsForTag("MiYuGame");
		// fromLast 1 is the newest MiYuGame log entry and 2 the one before it.
		return calls.get(calls.size() - fromLast).msg;
	}

	private static void trapExit() {
		// Allows every permission except exit, which becomes a SecurityException, so a System.exit
		// call can be asserted without ending the test JVM.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException();
			}
		});
	}

	@Test
	public void startsAndLogsIn() throws Exception {
		ShadowLog.stream = System.out;
		start(() -> !broadcasts().isEmpty());
		assertTrue(activity.getApplication() instanceof ShellApplication);
		// 0 is SCREEN_ORIENTATION_LANDSCAPE rather than the -1 default, so the orientation was set
		// before onCreate applied it.
		assertEquals(0, activity.getRequestedOrientation());
		assertTrue(activity.getWindow().getDecorView().getBackground() instanceof BitmapDrawable);
		assertTrue(activity.platform instanceof MYConnection);
		// The three entries before the newest give the start-up order; 10001 is the id MiYuGame
		// reports when miyu.userid is unset.
		assertEquals("onCreate[] splash[true] login[10001]", call(4) + " " + call(3) + " " + call(2));

		assertEquals(LoginEvent.ACTION_LOGIN_SUCCESS, broadcasts().get(0).getAction());
		// Login stored the user JSON through HUserSession.saveToPreference, and its userId is the
		// 10001 that MiYuGame reported.
		String saved = activity.getSharedPreferences("HUserSession", 0).getString("user", "");
		assertEquals("10001", new JSONObject(saved).getString("userId"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void refusedLoginShowsErrorWithoutEvent() throws Exception {
		// An empty user id is refused by WebApiImpl.autoLogin, so the test waits for the error
		// toast instead of a broadcast.
		System.setProperty("miyu.userid", "");
		start(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("登录失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertTrue(broadcasts().isEmpty());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void versionCheckerBranches() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		StringBuilder calls = new StringBuilder();
		HVersionChecker.CheckVersionCallback callback = new HVersionChecker.CheckVersionCallback() {
			public void onEnterGame() {
				calls.append("enter ");
			}

			public void onUpdate() {
				calls.append("update ");
			}

			public void onCancleForceUpdate() {
				calls.append("cancelForced ");
			}
		};
		// The expected calls imply an installed versionCode of 1. The first info enters with no
		// dialog. The second asks, and its positive button opens the url. The third is forced, so
		// declining calls onCancleForceUpdate. The fourth has no force, so declining enters.
		String[] infos = { "{versionCode:1}", "{versionCode:2,url:'http://localhost/a.apk',force:true}",
				"{versionCode:2,force:true}", "{versionCode:2}" };
		// 0 marks the case where no dialog is expected, so no button is clicked.
		int[] buttons = { 0, AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEGATIVE };
		for (int i = 0; i < infos.length; i++) {
			HVersionChecker.instance().checkVersion(activity, new JSONObject(infos[i]), callback);
			if (buttons[i] != 0) {
				ShadowAlertDialog.getLatestAlertDialog().getButton(buttons[i]).performClick();
				idle();
			}
		}
		assertEquals("enter update cancelForced enter ", calls.toString());
		assertEquals("http://localhost/a.apk", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void payReachesMiYuUnpaid() throws Exception {
		startInArea();
		Bundle order = message("orderNO", "o1", "reProductId", "p1", "productName", "水晶");
		// The test expects 6.5 to reach MiYu as 650, followed by the product fields and then the
		// role and area from startInArea.
		order.putFloat("productPrice", 6.5f);
		activity.onPay(order);
		assertEquals("pay[10001, o1, 650, p1, 水晶, 水晶, 水晶, , 0, , r1, 阿姆罗, 7, 一区, , , 高达新世纪]", call(1));
		// The logged pay call answers with onMiYuGameFailure, and the test expects that answer to
		// show no toast.
		assertNull(ShadowToast.getTextOfLatestToast());

		// onPayFinished shows the success toast whatever its Bundle holds.
		activity.onPayFinished(new Bundle());
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void createRoleAndEnterGameReports() throws Exception {
		startInArea();
		// setRoleInfo overwrites roleName with 夏亚 and keeps area 7 and role r1 from startInArea.
		activity.checkRoleName(message("roleName", "夏亚"));
		assertEquals("createRole[10001, 7, 一区, r1, 夏亚, 0, 无, 高达新世纪, 无, 0, 0, 无, 2, 1234567891, 1234567891]", call(1));
		// An empty Bundle changes no role field, so enterGame reports the same role.
		activity.onEnterGame(new Bundle());
		assertTrue(call(1).startsWith("enterGame[10001, 7, 一区, r1, 夏亚, 0, 无, 高达新世纪, 无, 0, 0, 无, 3,"));
	}

	@Test
	public void switchAccountReportsNewUser() throws Exception {
		startInArea();
		// Set before onSwitchAccount so that the changeAccount sign-in reports 20002, and
		// createRole then carries the new user id.
		System.setProperty("miyu.userid", "20002");
		activity.onSwitchAccount(new Bundle());
		activity.checkRoleName(new Bundle());
		assertTrue(call(1).startsWith("createRole[20002, "));
	}

	@Test
	public void exitEndsTheProcessThroughMiYu() throws Exception {
		startInArea();
		// The trap must be in place before onExit, because the test expects that call to reach
		// System.exit.
		trapExit();
		assertThrows(SecurityException.class, () -> activity.onExit(new Bundle()));
		assertEquals("exitGame[]", call(1));
	}

	@Test
	public void backKeyAsksBeforeExit() throws Exception {
		startInArea();
		Bundle level = new Bundle();
		level.putInt("level", 12);
		// Level 12 is merged into the role so that the exit report carries it.
		activity.onLevelUp(level);
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出游戏吗？", shadowOf(dialog).getMessage());
		// Declining only closes the dialog.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());

		activity.onBackPressed();
		trapExit();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive click's work runs while the looper idles and ends in System.exit, which the
		// trap turns into a SecurityException.
		assertThrows(SecurityException.class, ShellTest::idle);
		// The second-newest entry is the exit report, with user 10001, area 7 一区, role r1 阿姆罗,
		// level 12 and type 5.
		assertTrue(call(2).matches("exitGame\\[10001, 7, 一区, r1, 阿姆罗, 12, .*, 5, .*"));
	}

	@Test
	public void pauseAndResumeReachMiYu() throws Exception {
		startInArea();
		// controller.pause runs ShellActivity.onPause, which forwards to the platform and so on to
		// MiYuGame.
		controller.pause();
		assertEquals("onPause[]", call(1));
		controller.resume();
		assertEquals("onResume[]", call(1));
	}

	@Test
	public void webViewAnnounceVideoAndShareReachTheScreen() throws Exception {
		startInArea();
		activity.showWebView(message("url", "http://localhost/a.html"));
		// The test expects the WebView to be the first child of the content view.
		WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://localhost/a.html", shadowOf(webView).getLastLoadedUrl());
		activity.closeWebView(new Bundle());
		// closeWebView removed it from its parent.
		assertFalse(webView.isAttachedToWindow());

		activity.showAnnounce(message("title", "公告", "content", "维护"));
		assertEquals("维护", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		activity.openVideo(message("url", "http://localhost/a.mp4"));
		assertEquals("video/*", shadowOf(activity).getNextStartedActivity().getType());
		activity.onShare(message("content", "来玩"));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The text is read from the send intent that the chooser carries in EXTRA_INTENT.
		assertEquals("来玩", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void messagesMiYuLacksSaySo() throws Exception {
		startInArea();
		activity.onBuyItem(new Bundle());
		// Any not-supported message shows the hl_not_support toast.
		assertEquals("米娱暂不支持此功能", ShadowToast.getTextOfLatestToast());
	}
}
