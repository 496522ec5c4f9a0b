/*
 * Holds the user's login JSON and a role Bundle that setRoleInfo merges into: putAll overwrites
 * the keys present in the new message and keeps the rest, so an empty Bundle changes nothing.
 * Missing role strings read as null and missing ints as 0.
 */
package weldefen.android.sdk.user;

import android.os.Bundle;

import org.json.JSONObject;

public class HUserInfo {
	/**
	 * Package-private so that HUserSession.saveToPreference can serialise it.
	 */
	final JSONObject data;
	private final Bundle role = new Bundle();

	public HUserInfo(JSONObject data) {
		this.data = data;
	}

	public void setRoleInfo(Bundle message) {
		role.putAll(message);
	}

	public String getRoleId() {
		return role.getString("roleId");
	}

	public String getRoleName() {
		return role.getString("roleName");
	}

	public int getAreaId() {
		return role.getInt("areaId");
	}

	public String getAreaName() {
		return role.getString("areaName");
	}

	public int getRoleLevel() {
		return role.getInt("level");
	}
}
