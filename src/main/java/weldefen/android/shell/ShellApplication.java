/*
 * Initializes app-wide services at process start, after the base application's setup: Weldefen,
 * RUtils, MetaData and ACRA crash reporting, in that order.
 */
package weldefen.android.shell;

import com.app.yjy.game.MiYuGameApplication;

import weldefen.android.bean.util.RUtils;
import weldefen.android.sdk.Weldefen;

import org.acra.ACRA;

public class ShellApplication extends MiYuGameApplication{

	private static final String TAG = "ShellApplication";

	@Override
	public void onCreate() {
		super.onCreate();
		Weldefen.init(this);
		// Builds the generated resource class name from the runtime package, so package a.b gives
		// a.b.R.
		RUtils.init(getPackageName()+".R");
		MetaData.init(getApplicationContext());
		ACRA.init(this);
	}
}
