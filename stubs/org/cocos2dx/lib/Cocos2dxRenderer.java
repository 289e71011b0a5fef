package org.cocos2dx.lib;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the cocos2d-x renderer: no engine to take touches here, so each is logged with its
 * pointer and screen coordinates.
 */
public class Cocos2dxRenderer {

    private static final String TAG = "Cocos2dxRenderer";

    public int mScreenWidth;
    public int mScreenHeight;

    public void handleActionDown(int id, float x, float y) {
        Log.i(TAG, "down " + id + " at " + x + "," + y);
    }

    public void handleActionMove(int[] ids, float[] xs, float[] ys) {
        Log.i(TAG, "move " + Arrays.toString(ids) + " at " + Arrays.toString(xs) + "," + Arrays.toString(ys));
    }

    public void handleActionUp(int id, float x, float y) {
        Log.i(TAG, "up " + id + " at " + x + "," + y);
    }
}
