// Stand-in for the MiYu SDK (sign-in and billing, not rebuilt); each call is logged under tag "MiYuGame".
package com.app.yjy.game;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.miyu.game.lib.callback.MiYuGameCallback;
import com.miyu.game.lib.callback.MiYuGameExitCallback;
import com.miyu.game.lib.callback.MiYuGameLogoutListener;

import java.util.Arrays;
import java.util.UUID;

public class MiYuGame {

	private static void log(String name, Object... args) {
		Log.i("MiYuGame", name + Arrays.toString(args));
	}

	private static void signIn(String name, MiYuGameCallback callback) {
		String userid = System.getProperty("miyu.userid", "10001");
		log(name, userid);
		callback.onMiYuGameSucess("{\"result\":1,\"userid\":\"" + userid + "\",\"sessionid\":\"" + UUID.randomUUID() + "\"}");
	}

	public static void onCreate(Activity activity, MiYuGameLogoutListener listener) {
		log("onCreate");
	}

	public static void splash(Activity activity, boolean show) {
		log("splash", show);
	}

	public static void login(Activity activity, MiYuGameCallback callback) {
		signIn("login", callback);
	}

	public static void changeAccount(Activity activity, MiYuGameCallback callback) {
		signIn("changeAccount", callback);
	}

	public static void pay(Activity activity, String uid, String orderNO, int price, String productId,
			String productName, String productDesc, String currency, String ext1, int ext2, String ext3,
			String roleId, String roleName, String serverId, String serverName, String ext4, String ext5,
			String gameName, MiYuGameCallback callback) {
		log("pay", uid, orderNO, price, productId, productName, productDesc, currency, ext1, ext2, ext3,
				roleId, roleName, serverId, serverName, ext4, ext5, gameName);
		callback.onMiYuGameFailure();
	}

	public static void exitGame(Activity activity, MiYuGameExitCallback callback) {
		log("exitGame");
		callback.exitGame();
	}

	public static void exitGame(Activity activity, String uid, String serverId, String serverName,
			String roleId, String roleName, String roleLevel, String s1, String gameName, String s2,
			String s3, String s4, String s5, int type, long time1, long time2) {
		log("exitGame", uid, serverId, serverName, roleId, roleName, roleLevel, s1, gameName, s2, s3, s4, s5, type, time1, time2);
	}

	public static void enterGame(Activity activity, String uid, String serverId, String serverName,
			String roleId, String roleName, String roleLevel, String s1, String gameName, String s2,
			String s3, String s4, String s5, int type, long time1, long time2) {
		log("enterGame", uid, serverId, serverName, roleId, roleName, roleLevel, s1, gameName, s2, s3, s4, s5, type, time1, time2);
	}

	public static void createRole(Activity activity, String uid, String serverId, String serverName,
			String roleId, String roleName, String roleLevel, String s1, String gameName, String s2,
			String s3, String s4, String s5, int type, long time1, long time2) {
		log("createRole", uid, serverId, serverName, roleId, roleName, roleLevel, s1, gameName, s2, s3, s4, s5, type, time1, time2);
	}

	public static void onPause(Activity activity) {
		log("onPause");
	}

	public static void onResume(Activity activity) {
		log("onResume");
	}

	public static void onStop(Activity activity) {
		log("onStop");
	}

	public static void onRestart(Activity activity) {
		log("onRestart");
	}

	public static void onDestroy(Activity activity) {
		log("onDestroy");
	}

	public static void onNewIntent(Intent intent, Activity activity) {
		log("onNewIntent", intent);
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		log("onActivityResult", requestCode, resultCode, data);
	}
}
