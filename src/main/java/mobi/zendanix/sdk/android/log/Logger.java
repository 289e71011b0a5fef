/*
 * Writes error lines to the platform log under one fixed tag; the Throwable form adds the stack
 * trace after the throwable's toString text.
 */
package mobi.zendanix.sdk.android.log;

import android.util.Log;

/**
 * SDK日志
 */
public class Logger {

	private static final String TAG = "ZendanixSDK";

	public static void e(String message) {
		Log.e(TAG, message);
	}

	public static void e(Throwable throwable) {
		Log.e(TAG, throwable.toString(), throwable);
	}

}
