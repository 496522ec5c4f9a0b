/*
 * Wraps a login JSON answer. Each construction overwrites the static versionInfo, so it holds the
 * latest answer's value, and toString gives the JSON text that LoginEvent broadcasts.
 */
package weldefen.android.sdk.user;

import org.json.JSONObject;

/** The login answer; versionInfo is null when the answer has none. */
public class HLoginInfo {
	public static JSONObject versionInfo;
	private JSONObject data;

	public HLoginInfo(JSONObject data) {
		this.data = data;
		versionInfo = data.optJSONObject("versionInfo");
	}

	@Override
	public String toString() {
		return data.toString();
	}
}
