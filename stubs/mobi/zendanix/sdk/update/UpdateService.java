package mobi.zendanix.sdk.update;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the maker's update service: no update server here, so no update is checked.
 */
public class UpdateService {

    public static void start(Activity activity) {
        Log.i("UpdateService", "no update server: no update checked for " + activity.getPackageName());
    }
}
