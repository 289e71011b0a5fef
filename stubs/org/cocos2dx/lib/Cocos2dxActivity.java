package org.cocos2dx.lib;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;

import org.zenvenix.SdkHandler;

/**
 * Stand-in for the cocos2d-x engine's activity: no engine, GL or Lua VM here. It shows the GL
 * view and runs "GL thread" work in order on the main thread.
 */
public class Cocos2dxActivity extends Activity {

    private static final String TAG = "Cocos2dxActivity";

    public Cocos2dxGLSurfaceView mGLSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGLSurfaceView = new Cocos2dxGLSurfaceView(this);
        setContentView(mGLSurfaceView);
    }

    public void runOnGLThread(Runnable runnable) {
        mGLSurfaceView.queueEvent(runnable);
    }

    /**
     * The engine's native signature check: the Base64 SHA-1 of a signing certificate must equal
     * SdkHandler.getSignKeyId(), which native code calls back; otherwise the activity finishes.
     */
    public static void nativeCheckSign(Activity activity) {
        String signKeyId = SdkHandler.getSignKeyId();
        try {
            Signature[] signatures = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            for (int i = 0; signatures != null && i < signatures.length; i++) {
                byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(signatures[i].toByteArray());
                if (Base64.encodeToString(sha1, Base64.NO_WRAP).equals(signKeyId)) {
                    Log.i(TAG, "sign check passed");
                    return;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "sign check error", e);
        }
        Log.i(TAG, "sign check failed: finishing");
        activity.finish();
    }
}
