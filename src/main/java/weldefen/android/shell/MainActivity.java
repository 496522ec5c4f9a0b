/*
 * Sets up the game's main screen as a landscape activity and otherwise defers everything to
 * ShellActivity. Each overridden platform callback (purchases, account switching, web views,
 * sharing, crashes, level-ups and the rest) receives its message Bundle and passes it unchanged to
 * the base class. The behavior therefore lives in ShellActivity, and these overrides act as
 * per-game hook points. The only local step is the orientation request, which has to come before
 * the base onCreate.
 */
package weldefen.android.shell;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

public class MainActivity extends ShellActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Placed before super.onCreate so the landscape value is already set when ShellActivity's
		// creation logic runs.
		setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onBuyToys(Bundle message) {
		super.onBuyToys(message);
	}

	@Override
	public void onAreaSelected(Bundle message) {
		super.onAreaSelected(message);
	}

	@Override
	public void checkRoleName(Bundle message) {
		super.checkRoleName(message);
	}

	@Override
	public void onPromoteCode(Bundle message) {
		super.onPromoteCode(message);
	}

	@Override
	public void onOpenMemberCenter(Bundle message) {
		super.onOpenMemberCenter(message);
	}

	@Override
	public void onExit(Bundle message) {
		super.onExit(message);
	}

	@Override
	public void onPay(Bundle message) {
		super.onPay(message);
	}

	@Override
	public void onPayFinished(Bundle message) {
		super.onPayFinished(message);
	}

	@Override
	public void showAnnounce(Bundle message) {
		super.showAnnounce(message);
	}

	@Override
	public void showWebView(Bundle message) {
		super.showWebView(message);
	}

	@Override
	public void closeWebView(Bundle message) {
		super.closeWebView(message);
	}

	@Override
	public void onCrash(Bundle message) {
		super.onCrash(message);
	}

	@Override
	public void serverPipeline(Bundle message) {
		super.serverPipeline(message);
	}

	@Override
	public void onSwitchAccount(Bundle message) {
		super.onSwitchAccount(message);
	}

	@Override
	public void onShare(Bundle message) {
		super.onShare(message);
	}

	@Override
	public void onLevelUp(Bundle message) {
		super.onLevelUp(message);
	}

	@Override
	public void onBuyItem(Bundle message) {
		super.onBuyItem(message);
	}

	@Override
	public void onUseItem(Bundle message) {
		super.onUseItem(message);
	}

	@Override
	public void getProductConfigs(Bundle message) {
		super.getProductConfigs(message);
	}

	@Override
	public void onEnterGame(Bundle message) {
		super.onEnterGame(message);
	}
	
	/**
	 * Unlike the other hooks, this one takes no Bundle, but it still only delegates.
	 */
	@Override
	public void onPaySuccess() {
		super.onPaySuccess();
	}
	
	@Override
	public void openVideo(Bundle message){
		super.openVideo(message);
	}
	/**
	 * Returns the base class's drawable unchanged; change this body to alter the background for
	 * this game.
	 */
	@Override
	protected BitmapDrawable dealBgDrawable(BitmapDrawable bgDrawable) {
		return super.dealBgDrawable(bgDrawable);
	}
	
}
