/*
 * Runs the game from the command line for manual play. main starts the run test under JUnitCore so
 * that Robolectric supplies Android. run builds AppActivity and feeds every non-blank line of
 * standard input to handle. GameTest and BillingTest share handle. It sends each line in as a Lua
 * call, a stick push, a pay-screen answer or a key press, then lets the main looper run and prints
 * any new toast.
 */
package org.zenvenix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.yunos.tv.exdeviceservice.client.EXDeviceManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.zendevia.AndroidLuaHelper;

/**
 * Starts the game's AppActivity under Robolectric, its host here, and plays the host's and Lua's
 * part, a line of standard input at a time:
 * <pre>
 * {"action":...}   Lua's call to AndroidLuaHelper.callFromLua
 * stick X Y        a gamepad stick pushed to X, Y (-1 to 1), then back to centre
 * finish           the Dangbei pay screen that the game opened answers, and the game gets it
 * dpad_up          any other word is a key by its KeyEvent name less KEYCODE_ (back, menu, ...)
 * </pre>
 * Keys and sticks reach the activity and the box's device service. It prints the log (Lua
 * callbacks, stand-in calls) and each toast. -Dmodel=Tmall starts it on that TV model.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // The exit status is 0 only when the run test passes, so an exception while reading input
        // ends with 1.
        System.exit(new JUnitCore().run(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Logs go to standard output, which is how Lua callbacks and other log lines become
        // visible.
        ShadowLog.stream = System.out;
        // The -Dmodel property sets the model before the activity is built, defaulting to the
        // current Build.MODEL.
        ShadowBuild.setModel(System.getProperty("model", Build.MODEL));
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.trim().isEmpty()) {
                handle(activity, line.trim());
            }
        }
    }

    static void handle(AppActivity activity, String line) {
        // Counted before dispatch so that only toasts raised by this line are printed.
        int toasts = ShadowToast.shownToastCount();
        String[] words = line.split("\\s+");
        EXDeviceManager devices = EXDeviceManager.getInstance();
        if (line.startsWith("{")) {
            AndroidLuaHelper.callFromLua(line);
        } else if (words[0].equals("stick")) {
            // words[1] and words[2] must parse as floats, and the push is always followed by a
            // return to centre.
            for (MotionEvent move : new MotionEvent[]{stick(Float.parseFloat(words[1]), Float.parseFloat(words[2])), stick(0, 0)}) {
                activity.dispatchGenericMotionEvent(move);
                // Both receivers get the same event, first the activity and then the device
                // service.
                devices.dispatchMotionEvent(move);
            }
        } else if (line.equals("finish")) {
            ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
            if (pay == null) {
                System.out.println("no pay screen is open");
            } else {
                // The pay screen runs with the game's own request intent, and its result goes back
                // to the game as an activity result.
                DangBeiPayActivity screen = Robolectric.buildActivity(DangBeiPayActivity.class, pay.intent).setup().get();
                shadowOf(activity).receiveResult(pay.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            }
        } else {
            // An unknown name gives KEYCODE_UNKNOWN, while "back", for example, becomes
            // KEYCODE_BACK.
            int keycode = KeyEvent.keyCodeFromString("KEYCODE_" + line.toUpperCase());
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent key = new KeyEvent(action, keycode);
                activity.dispatchKeyEvent(key);
                devices.dispatchKeyEvent(key);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowToast.shownToastCount() > toasts) {
            // If a line raised several toasts, only the latest is printed.
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static MotionEvent stick(float x, float y) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(MotionEvent.AXIS_X, x);
        coords.setAxisValue(MotionEvent.AXIS_Y, y);
        long now = SystemClock.uptimeMillis();
        // Builds one pointer from a joystick source with only AXIS_X and AXIS_Y set, so the hat
        // axes read 0 and the stick decides.
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[]{properties},
                new MotionEvent.PointerCoords[]{coords}, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_JOYSTICK, 0);
    }
}
