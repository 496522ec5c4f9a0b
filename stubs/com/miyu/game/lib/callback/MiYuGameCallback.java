// Stand-in for the MiYu SDK's callback (outside code, not rebuilt): the answer of login, changeAccount and pay.
package com.miyu.game.lib.callback;

public interface MiYuGameCallback {
	void onMiYuGameSucess(String sucessStr);

	void onMiYuGameFailure();

	void onMiYuGameCancel();
}
