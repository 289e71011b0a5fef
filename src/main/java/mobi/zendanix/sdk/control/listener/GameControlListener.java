/*
 * Receives each key the device service reports, already converted into a ControlMessage by
 * GameControlSDK.
 */
package mobi.zendanix.sdk.control.listener;

import mobi.zendanix.sdk.control.sendmessage.ControlMessage;

/**
 * Keys that the device service delivers.
 */
public interface GameControlListener {

    void onDKeyForThird(ControlMessage controlMessageForThird);

}
