/*
 * One process-wide session, reached through instance(), that holds the SDK user id, token and
 * name, plus the HUserInfo that ShellActivity's role messages update. saveToPreference writes the
 * user's JSON text under key "user" in the private "HUserSession" preferences through
 * Weldefen.getContext, so Weldefen.init must have run first.
 */
package weldefen.android.sdk.user;

import android.content.Context;

import weldefen.android.sdk.Weldefen;

public class HUserSession {
	private static final HUserSession instance = new HUserSession();
	private String sdkUserId;
	private String sdkAccessToken;
	private String sdkUsername;
	private HUserInfo userInfo;

	public static HUserSession instance() {
		return instance;
	}

	public void setSdkUserId(String sdkUserId) {
		this.sdkUserId = sdkUserId;
	}

	public void setSdkAccessToken(String sdkAccessToken) {
		this.sdkAccessToken = sdkAccessToken;
	}

	public void setSdkUsername(String sdkUsername) {
		this.sdkUsername = sdkUsername;
	}

	public void setUserInfo(HUserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public HUserInfo getUserInfo() {
		return userInfo;
	}

	public void saveToPreference(HUserInfo user) {
		Weldefen.getContext().getSharedPreferences("HUserSession", Context.MODE_PRIVATE).edit()
				.putString("user", user.data.toString()).apply();
	}
}
