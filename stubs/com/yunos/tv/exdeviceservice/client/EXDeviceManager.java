package com.yunos.tv.exdeviceservice.client;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Stand-in for the TV box's external-device service: it hands the key and motion events of its
 * devices to the listener registered with it.
 */
public class EXDeviceManager {

    public interface DeviceListener {
        void onKeyEvent(KeyEvent event);

        void onMotionEvent(MotionEvent event);
    }

    private static EXDeviceManager instance;

    private DeviceListener listener;

    public static synchronized EXDeviceManager getInstance() {
        if (instance == null) {
            instance = new EXDeviceManager();
        }
        return instance;
    }

    public void setDeviceListener(DeviceListener listener) {
        this.listener = listener;
    }

    /** A device's key event reaching the service. */
    public void dispatchKeyEvent(KeyEvent event) {
        if (listener != null) {
            listener.onKeyEvent(event);
        }
    }

    /** A device's motion event reaching the service. */
    public void dispatchMotionEvent(MotionEvent event) {
        if (listener != null) {
            listener.onMotionEvent(event);
        }
    }
}
