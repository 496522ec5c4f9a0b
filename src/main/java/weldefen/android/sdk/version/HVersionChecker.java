/*
 * Compares the installed versionCode with a server versionInfo and either lets the game start or
 * asks the user to update. A newer server version leads to a dialog built on the UI thread, so the
 * callback runs later on that thread after a button click, and dismissing the dialog without a
 * button calls nothing.
 */
package weldefen.android.sdk.version;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import weldefen.platform.android.R;

import org.json.JSONObject;

/**
 * versionInfo: the latest "versionCode", its download "url", and "force" when the update is forced.
 */
public class HVersionChecker {
	private static final HVersionChecker instance = new HVersionChecker();

	public static HVersionChecker instance() {
		return instance;
	}

	public interface CheckVersionCallback {
		void onEnterGame();

		void onUpdate();

		void onCancleForceUpdate();
	}

	public void checkVersion(final Activity activity, final JSONObject versionInfo, final CheckVersionCallback callback)
			throws Exception {
		int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		// A null info, or a missing versionCode that optInt reads as 0, lets the game start. For
		// example, installed 1 against {versionCode:1} enters at once, while against
		// {versionCode:2} it asks.
		if (versionInfo == null || versionCode >= versionInfo.optInt("versionCode")) {
			callback.onEnterGame();
			return;
		}
		activity.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(activity).setMessage(R.string.hl_update_question)
						.setPositiveButton(R.string.hl_confirm, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The url opens in whatever handles ACTION_VIEW, and onUpdate
								// follows immediately after the start.
								activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionInfo.optString("url"))));
								callback.onUpdate();
							}
						}).setNegativeButton(R.string.hl_cancle, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// A missing force reads as false, so declining an optional update
								// still enters the game.
								if (versionInfo.optBoolean("force")) {
									callback.onCancleForceUpdate();
								} else {
									callback.onEnterGame();
								}
							}
						}).show();
			}
		});
	}
}
