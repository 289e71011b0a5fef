package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

/**
 * Stand-in for the cocos2d-x GL view: no GL thread here, so queued events run in order on the
 * main thread. The renderer has the display's size.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    public Cocos2dxRenderer mCocos2dxRenderer = new Cocos2dxRenderer();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mCocos2dxRenderer.mScreenWidth = metrics.widthPixels;
        mCocos2dxRenderer.mScreenHeight = metrics.heightPixels;
    }

    @Override
    public void queueEvent(Runnable runnable) {
        // GLSurfaceView.queueEvent runs the runnable on the GL rendering thread, but here it is
        // posted to the main looper, so it runs after the current main-thread work.
        handler.post(runnable);
    }
}
