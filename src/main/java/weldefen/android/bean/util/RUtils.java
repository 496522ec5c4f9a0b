/*
 * Loads the class named by init into a static field; a class that cannot be found is only printed,
 * and the field stays null.
 */
package weldefen.android.bean.util;

public class RUtils {
	private static Class<?> rClass;

	public static void init(String rClassName) {
		try {
			rClass = Class.forName(rClassName);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
