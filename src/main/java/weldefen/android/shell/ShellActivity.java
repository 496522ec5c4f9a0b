/*
 * Hosts the game and forwards its work to a PlatformConnection chosen at runtime: onCreate
 * instantiates the class named by manifest meta-data "platform_connection", and every lifecycle
 * callback and game message is then passed on to it. Role messages are merged into the HUserInfo
 * held by HUserSession before the platform is told, so the platform reads the updated role.
 * Messages the platform has no path for show a not-supported toast.
 */
package weldefen.android.shell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import weldefen.android.platform.base.PlatformConnection;
import weldefen.android.sdk.pay.HPayInfo;
import weldefen.android.sdk.user.HUserSession;
import weldefen.platform.android.R;

public class ShellActivity extends Activity {

	/**
	 * Defaults to -1 (unspecified); a subclass must call setScreenOrientation before
	 * super.onCreate, because onCreate is the only place the value is applied.
	 */
	private int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

	protected PlatformConnection platform;

	private WebView webView;

	public void setScreenOrientation(int screenOrientation) {
		this.screenOrientation = screenOrientation;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(screenOrientation);
		// The cast needs hl_shell_bg to be a bitmap resource; dealBgDrawable lets a subclass alter
		// it before it becomes the window background.
		getWindow().setBackgroundDrawable(dealBgDrawable((BitmapDrawable) getResources().getDrawable(R.drawable.hl_shell_bg)));
		try {
			// Any failure here, such as a missing meta-data key (Class.forName(null) throws) or a
			// class that is not a PlatformConnection, is rethrown and aborts the activity's
			// creation. init runs before preLogin so the platform already holds its activity.
			platform = (PlatformConnection) Class.forName(MetaData.getString("platform_connection")).newInstance();
			platform.init(this);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		platform.preLogin();
	}

	protected BitmapDrawable dealBgDrawable(BitmapDrawable bgDrawable) {
		return bgDrawable;
	}

	public void onPay(Bundle message) {
		platform.synPay(new HPayInfo(message));
	}

	public void onBuyToys(Bundle message) {
		platform.synPay(new HPayInfo(message));
	}

	public void onPayFinished(Bundle message) {
		// The message's contents are ignored; it only shows the success toast.
		onPaySuccess();
	}

	public void onPaySuccess() {
		Toast.makeText(this, R.string.hl_pay_success, Toast.LENGTH_SHORT).show();
	}

	public void onAreaSelected(Bundle message) {
		// These role messages need HUserSession to already hold an HUserInfo; they merge the
		// message into it, overwriting only the keys it carries.
		HUserSession.instance().getUserInfo().setRoleInfo(message);
	}

	public void checkRoleName(Bundle message) {
		// The role is merged before creatRole so the platform reads the new roleName.
		HUserSession.instance().getUserInfo().setRoleInfo(message);
		platform.creatRole();
	}

	public void onEnterGame(Bundle message) {
		HUserSession.instance().getUserInfo().setRoleInfo(message);
		platform.onEnterGame(message);
	}

	public void onLevelUp(Bundle message) {
		HUserSession.instance().getUserInfo().setRoleInfo(message);
	}

	public void onSwitchAccount(Bundle message) {
		platform.logout(this);
	}

	public void onExit(Bundle message) {
		platform.exit();
	}

	@Override
	public void onBackPressed() {
		// The back key does not close the activity itself; the platform decides, and the base
		// class turns exitForServer into exit.
		platform.exitForServer();
	}

	public void showWebView(Bundle message) {
		// Each call adds a new full-size WebView over the game, and the field keeps only the
		// latest one, which is the one closeWebView removes.
		webView = new WebView(this);
		webView.loadUrl(message.getString("url"));
		addContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void closeWebView(Bundle message) {
		// The null check makes a second close, or a close with no show before it, do nothing.
		if (webView != null) {
			((ViewGroup) webView.getParent()).removeView(webView);
			webView = null;
		}
	}

	public void showAnnounce(Bundle message) {
		new AlertDialog.Builder(this).setTitle(message.getString("title")).setMessage(message.getString("content"))
				.setPositiveButton(R.string.hl_confirm, null).show();
	}

	public void openVideo(Bundle message) {
		startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(message.getString("url")), "video/*"));
	}

	public void onShare(Bundle message) {
		// The send intent is wrapped in a chooser as EXTRA_INTENT; a null title gives the system's
		// default title.
		startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, message.getString("content")), null));
	}

	public void onCrash(Bundle message) {
		// Logs every key of the crash report at error level and rethrows nothing.
		for (String key : message.keySet()) {
			Log.e("ShellActivity", "onCrash " + key + ": " + message.get(key));
		}
	}

	private void notSupported() {
		Toast.makeText(this, R.string.hl_not_support, Toast.LENGTH_SHORT).show();
	}

	public void onOpenMemberCenter(Bundle message) {
		notSupported();
	}

	public void onPromoteCode(Bundle message) {
		notSupported();
	}

	public void getProductConfigs(Bundle message) {
		notSupported();
	}

	public void serverPipeline(Bundle message) {
		notSupported();
	}

	public void onBuyItem(Bundle message) {
		notSupported();
	}

	public void onUseItem(Bundle message) {
		notSupported();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each lifecycle override calls super first and then the platform; onDestroy is the one
		// exception.
		platform.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		platform.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		platform.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		platform.onStop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		platform.onNewIntent(intent);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		platform.onRestart();
	}

	@Override
	protected void onDestroy() {
		// The platform is told before super.onDestroy, while the activity is still intact.
		platform.onDestory();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		platform.onActivityResult(requestCode, resultCode, data);
	}
}
