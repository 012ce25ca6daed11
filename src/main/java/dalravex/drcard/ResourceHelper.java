package dalravex.drcard;

import android.util.Log;

/**
 * Looks up the host app's resource ids by name, so the scanner needs no R of its own.
 */
final class ResourceHelper {

	private static final String TAG = ResourceHelper.class.getSimpleName();

	/**
	 * Reads the field from pkg.R$type. Returns 0 when the resource is missing.
	 */
	static int getResourceId(String pkg, String type, String name) {
		try {
			return Class.forName(pkg + ".R$" + type).getField(name).getInt(null);
		} catch (Exception e) {
			Log.w(TAG, "no resource " + type + "/" + name + " in " + pkg);
			return 0;
		}
	}
}
