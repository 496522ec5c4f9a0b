/*
 * Reads the app's manifest meta-data into a static Bundle; init must run before getString, and a
 * key that is absent gives null.
 */
package weldefen.android.shell;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaData {
	private static Bundle metaData;

	public static void init(Context context) {
		try {
			metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static String getString(String key) {
		return metaData.getString(key);
	}
}
