/*
 * build keeps the siteConfig object of a JSON answer in a static field, or null when it is absent,
 * replacing any earlier value.
 */
package weldefen.android.sdk.user;

import org.json.JSONObject;

public class HSiteConfig {
	private static JSONObject siteConfig;

	public static void build(JSONObject json) {
		siteConfig = json.optJSONObject("siteConfig");
	}
}
