/*
 * Base for the platform hook that ShellActivity creates by reflection and then calls from its
 * lifecycle and game messages. Every hook here does nothing, so a subclass overrides only the ones
 * its platform needs. init must run first, because it stores the activity that the other hooks
 * reach through mainActivity.
 */
package weldefen.android.platform.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import weldefen.android.sdk.pay.HPayInfo;
import weldefen.android.shell.ShellActivity;

public class PlatformConnection {
	protected ShellActivity mainActivity;

	public void init(Activity activity) throws Exception {
		// Throws ClassCastException unless the activity is a ShellActivity.
		mainActivity = (ShellActivity) activity;
	}

	public void preLogin() {
	}

	public void logout(Activity activity) {
	}

	public void synPay(HPayInfo info) {
	}

	public void exit() {
	}

	public void exitForServer() {
		// Without an override, a server-side exit is the same as a plain exit.
		exit();
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onRestart() {
	}

	public void onDestory() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onEnterGame(Bundle bundle) {
	}

	public void creatRole() {
	}
}
