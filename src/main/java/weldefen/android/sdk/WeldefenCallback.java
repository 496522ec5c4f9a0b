/*
 * Contract for a payment: onPayBegin receives the order from Weldefen.pay, and the other three
 * methods report its outcome.
 */
package weldefen.android.sdk;

import android.app.Activity;

import weldefen.android.sdk.pay.HPayInfo;

public interface WeldefenCallback {

	interface PayCallback {
		void onSuccess(String orderNO, String cpOrderNO);

		void onError(Exception e);

		void onCancle();

		void onPayBegin(HPayInfo payInfo, Activity activity, boolean cache);
	}
}
