/*
 * Announces login outcomes as app-wide broadcasts through the Weldefen context, so Weldefen.init
 * must have run. A success carries HLoginInfo's JSON text under extra "loginInfo", and a cancel
 * carries no extra.
 */
package weldefen.android.user;

import android.content.Intent;

import weldefen.android.sdk.Weldefen;
import weldefen.android.sdk.user.HLoginInfo;

public class LoginEvent {
	public static final String ACTION_LOGIN_SUCCESS = "weldefen.android.user.LOGIN_SUCCESS";
	public static final String ACTION_LOGIN_CANCLE = "weldefen.android.user.LOGIN_CANCLE";

	public static void onLoginSuccess(HLoginInfo loginInfo) {
		Weldefen.getContext().sendBroadcast(new Intent(ACTION_LOGIN_SUCCESS).putExtra("loginInfo", loginInfo.toString()));
	}

	public static void onLoginCancle() {
		Weldefen.getContext().sendBroadcast(new Intent(ACTION_LOGIN_CANCLE));
	}
}
