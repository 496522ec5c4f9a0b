// Stand-in for the MiYu SDK's logout listener (outside code, not rebuilt).
package com.miyu.game.lib.callback;

public interface MiYuGameLogoutListener {
	void onLogoutSuccess();
}
