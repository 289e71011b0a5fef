/*
 * Looks up a key in the application's manifest meta-data through PackageManager and returns it as
 * text, falling back to the caller's default when the bundle or key is absent or the package
 * lookup fails.
 */
package mobi.zendanix.sdk.android.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import mobi.zendanix.sdk.android.log.Logger;

/**
 * 读取AndroidManifest.xml中application的meta-data
 */
public class MetaData {

	public static String getString(Context context, String key, String defaultValue) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.containsKey(key)) {
				// String.valueOf turns any stored type into text, e.g. an integer 10 becomes "10".
				return String.valueOf(info.metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger.e(e);
		}
		return defaultValue;
	}

}
