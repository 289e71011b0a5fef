/*
 * Filled by onJMotionControl; when no edge was crossed, action is MotionEvent.ACTION_MOVE and
 * keycode is 0.
 */
package mobi.zendanix.sdk.control.sendmessage;

/**
 * A stick or hat move as a DPAD keycode: KeyEvent.ACTION_DOWN when pushed to a side, ACTION_UP
 * when back at centre.
 */
public class JMotionMessage {

    public int action;
    public int keycode;

}
