package mobi.zendanix.sdk.stat;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the maker's stats service: no server here, so each call is logged.
 */
public class StatSDK {

    private static final String TAG = "StatSDK";

    public static void init(Activity activity) {
        Log.i(TAG, "init " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getLocalClassName());
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getLocalClassName());
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy " + activity.getLocalClassName());
    }

    public static void onEvent(String event) {
        Log.i(TAG, "onEvent " + event);
    }
}
