/*
 * Reduces remote and gamepad input to DPAD messages. onControl copies a key's code and action.
 * onJMotionControl reads the hat, falls back to the stick, and emits a down when input leaves
 * centre and an up when it returns. The single pushedKeycode field carries that state between
 * calls, so every path into onJMotionControl shares it. getInstance registers the instance with
 * the device service when the model matches. onKeyEvent and onMotionEvent then pass converted
 * events to whichever listeners are set.
 */
package mobi.zendanix.sdk.control.manager;

import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.yunos.tv.exdeviceservice.client.EXDeviceManager;

import mobi.zendanix.sdk.control.listener.GameControlListener;
import mobi.zendanix.sdk.control.listener.JMotionControlListener;
import mobi.zendanix.sdk.control.sendmessage.ControlMessage;
import mobi.zendanix.sdk.control.sendmessage.JMotionMessage;

/**
 * Turns remote and gamepad input into DPAD messages. On the "Tmall" model the device service's
 * keys and moves go to the listeners.
 */
public class GameControlSDK implements EXDeviceManager.DeviceListener {

    /** The device's model, read at getInstance. */
    public static String TVModel = "";

    private static GameControlSDK instance;

    private GameControlListener controlListener;
    private JMotionControlListener motionListener;
    /** The DPAD keycode that the stick or hat is pushed to, 0 at centre. */
    private int pushedKeycode = 0;

    public static synchronized GameControlSDK getInstance(Context context) {
        // The model is refreshed from Build.MODEL on every call, and the listener is registered
        // again each time the model matches.
        TVModel = Build.MODEL;
        if (instance == null) {
            instance = new GameControlSDK();
        }
        if (TVModel.equals("Tmall")) {
            EXDeviceManager.getInstance().setDeviceListener(instance);
        }
        return instance;
    }

    public void setDataSetChangeListener(GameControlListener listener) {
        controlListener = listener;
    }

    public void onJMotionListener(JMotionControlListener listener) {
        motionListener = listener;
    }

    public ControlMessage onControl(KeyEvent event) {
        ControlMessage message = new ControlMessage();
        message.keycode = event.getKeyCode();
        message.action = event.getAction();
        return message;
    }

    /**
     * A move that neither leaves nor comes back to centre gives keycode 0, action ACTION_MOVE.
     */
    public JMotionMessage onJMotionControl(MotionEvent event) {
        // The hat wins; the stick is read only when the hat sits inside the plus or minus 0.5 dead
        // zone.
        int keycode = direction(event.getAxisValue(MotionEvent.AXIS_HAT_X), event.getAxisValue(MotionEvent.AXIS_HAT_Y));
        if (keycode == 0) {
            keycode = direction(event.getAxisValue(MotionEvent.AXIS_X), event.getAxisValue(MotionEvent.AXIS_Y));
        }
        JMotionMessage message = new JMotionMessage();
        message.action = MotionEvent.ACTION_MOVE;
        // Example: stick (-1, 0) gives LEFT while pushedKeycode is 0, so the message is DOWN LEFT;
        // then (0, 0) gives 0, so the message is UP LEFT and the state resets.
        if (keycode != 0 && pushedKeycode == 0) {
            pushedKeycode = keycode;
            message.keycode = keycode;
            message.action = KeyEvent.ACTION_DOWN;
        } else if (keycode == 0 && pushedKeycode != 0) {
            message.keycode = pushedKeycode;
            message.action = KeyEvent.ACTION_UP;
            pushedKeycode = 0;
        }
        return message;
    }

    private static int direction(float x, float y) {
        // x is tested first, so a diagonal such as (-0.7, 0.7) counts as LEFT, while (0.2, 0.8)
        // counts as DOWN.
        if (x <= -0.5f) {
            return KeyEvent.KEYCODE_DPAD_LEFT;
        } else if (x >= 0.5f) {
            return KeyEvent.KEYCODE_DPAD_RIGHT;
        } else if (y <= -0.5f) {
            return KeyEvent.KEYCODE_DPAD_UP;
        } else if (y >= 0.5f) {
            return KeyEvent.KEYCODE_DPAD_DOWN;
        }
        return 0;
    }

    @Override
    public void onKeyEvent(KeyEvent event) {
        if (controlListener != null) {
            controlListener.onDKeyForThird(onControl(event));
        }
    }

    @Override
    public void onMotionEvent(MotionEvent event) {
        if (motionListener != null) {
            motionListener.onJMotionForThird(onJMotionControl(event));
        }
    }
}
