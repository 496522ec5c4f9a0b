// Stand-in for the login web API server, which can't be had here.
package weldefen.android.api;

import android.text.TextUtils;

import weldefen.android.sdk.user.HAuthValueType;

import org.json.JSONObject;

public class WebApiImpl {
	private static final WebApiImpl instance = new WebApiImpl();

	public static WebApiImpl instance() {
		return instance;
	}

	public JSONObject autoLogin(String userId, String type, String appId, String token, HAuthValueType valueType) throws Exception {
		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
			throw new Exception("login refused: " + valueType);
		}
		return new JSONObject().put("userId", userId).put("token", token).put("appId", appId);
	}
}
