/*
 * Filled by GameControlSDK.onControl, which creates one new instance per key event.
 */
package mobi.zendanix.sdk.control.sendmessage;

/**
 * A key: its keycode and KeyEvent action.
 */
public class ControlMessage {

    public int action;
    public int keycode;

}
