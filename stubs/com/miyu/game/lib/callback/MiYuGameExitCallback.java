// Stand-in for the MiYu SDK's exit callback (outside code, not rebuilt).
package com.miyu.game.lib.callback;

public interface MiYuGameExitCallback {
	void exitGame();
}
