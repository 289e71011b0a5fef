/*
 * Carries calls between Lua and Java. callFromLua turns a JSON string into an action and optional
 * params for SdkHandler. callbackToLua sends a JSON object back as a string to a fixed Lua global
 * function.
 */
package org.zendevia;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.zenvenix.SdkHandler;

public class AndroidLuaHelper {
    private static final String TAG = "AndroidLuaHelper";
    /**
     * Invalid JSON, or a missing action, is only logged. A missing params becomes null. Any
     * exception from dispatching is caught and logged.
     */
    public static void callFromLua(String strjson) {
        Log.d(TAG, "call from lua: " + strjson);
        JSONObject json = null;
        try {
            json = new JSONObject(strjson);
        } catch (JSONException e) {
            Log.e(TAG, "parse json error: " + strjson, e);
        }
        if (json != null) {
            try {
                String action = json.getString("action");
                JSONObject params = null;
                if (json.has("params")) {
                    params = json.getJSONObject("params");
                }
                SdkHandler.handleFromLua(action, params);
            } catch (Exception e) {
                Log.e(TAG, "call sdk error:", e);
            }
        }
    }

    public static void callbackToLua(JSONObject json) {
        Log.i(TAG, "start call lua");
        String strjson = json.toString();
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("__android_sdk_java2lua",strjson);
        Log.i(TAG,"call to lua:"+strjson);
    }

}
