/*
 * Receives each device-service motion after GameControlSDK has reduced it to a DPAD keycode and an
 * action.
 */
package mobi.zendanix.sdk.control.listener;

import mobi.zendanix.sdk.control.sendmessage.JMotionMessage;

/**
 * Stick and hat moves that the device service delivers.
 */
public interface JMotionControlListener {

    void onJMotionForThird(JMotionMessage jMotionMessage);

}
