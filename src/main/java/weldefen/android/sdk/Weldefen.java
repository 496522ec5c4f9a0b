/*
 * Holds the application context for SDK code that has no activity, such as LoginEvent and
 * HUserSession; init must run before getContext returns non-null.
 */
package weldefen.android.sdk;

import android.app.Activity;
import android.content.Context;

import weldefen.android.sdk.pay.HPayInfo;

public class Weldefen {
	private static Context context;

	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	public static void pay(Activity activity, HPayInfo info, WeldefenCallback.PayCallback callback, boolean cache) {
		// Starts no payment itself: it hands the order straight back to the callback's onPayBegin.
		callback.onPayBegin(info, activity, cache);
	}
}
