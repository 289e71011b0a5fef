/*
 * Passes the activity's lifecycle, results and input to SdkHandler's static hooks, and keeps the
 * most recently created activity in s_instance.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.zenvenix.SdkHandler;

/**
 * The game's launcher activity: hands its lifecycle, results and input to SdkHandler.
 */
public class AppActivity extends Cocos2dxActivity {

    public static AppActivity s_instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after the Cocos2dx setup and before SdkHandler.onCreate runs.
        s_instance = this;
        SdkHandler.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        // SdkHandler sees pause and resume before the base class does.
        SdkHandler.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        SdkHandler.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        SdkHandler.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        SdkHandler.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // SdkHandler's handling does not change the return value; the base class still handles
        // every key and motion.
        SdkHandler.dispatchKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        SdkHandler.dispatchGenericMotionEvent(event);
        return super.dispatchGenericMotionEvent(event);
    }
}
