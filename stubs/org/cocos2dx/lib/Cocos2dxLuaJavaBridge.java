package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the cocos2d-x Lua bridge: no Lua VM here, so each call is logged.
 */
public class Cocos2dxLuaJavaBridge {

    /**
     * This returns nothing, while the engine's native version returns an int.
     */
    public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i("Cocos2dxLuaJavaBridge", luaFunctionName + " " + value);
    }
}
