package mobi.zendanix.sdk.control.sendmessage;

/**
 * A stick or hat move as a DPAD keycode: action 0 when pushed to a side, 1 when back at centre.
 */
public class JMotionMessage {

    public int action;
    public int keycode;

}
