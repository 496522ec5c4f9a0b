/*
 * UI helpers that can be called from any thread, because each one hands its work to the main
 * thread. The progress dialog lives in one static field, so only the latest one shown can be
 * closed, and closeProgress needs the runnable of an earlier showProgress to have run.
 */
package weldefen.android.sdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class AndroidUtils {
	private static ProgressDialog progress;

	public static void showToast(final Context context, final String text, final int duration) {
		// Toast needs a looper thread; posting to the main looper lets background callers show
		// one.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(context, text, duration).show();
			}
		});
	}

	public static void showProgress(final Activity activity, final String title, final String message,
			final boolean indeterminate, final boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				progress = ProgressDialog.show(activity, title, message, indeterminate, cancelable, cancelListener);
			}
		});
	}

	public static void closeProgress(Activity activity) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				progress.dismiss();
			}
		});
	}
}
