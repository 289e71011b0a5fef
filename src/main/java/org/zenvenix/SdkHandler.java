/*
 * Bridges the Lua game to the Android SDKs. Lua actions arrive through AndroidLuaHelper at
 * handleFromLua, which runs them on the UI thread. Replies are built as JSON on the GL thread and
 * sent with callbackToLua. onCreate must run before the other methods, because it creates the
 * control and billing SDK objects that the lifecycle, key and pay methods dereference. Remote keys
 * and motion become button names for Lua. The shared isInPayMode flag stops that forwarding while
 * a purchase is open. Stat events are also copied to the stat and Umeng analytics agents.
 */
package org.zenvenix;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.yunos.tv.exdeviceservice.client.EXDeviceManager;

import mobi.zendanix.sdk.billing.BillingSDK;
import mobi.zendanix.sdk.billing.BillingSDKListener;
import mobi.zendanix.sdk.billing.PaymentMethod;
import mobi.zendanix.sdk.control.listener.GameControlListener;
import mobi.zendanix.sdk.control.listener.JMotionControlListener;
import mobi.zendanix.sdk.control.manager.GameControlSDK;
import mobi.zendanix.sdk.control.sendmessage.ControlMessage;
import mobi.zendanix.sdk.control.sendmessage.JMotionMessage;
import mobi.zendanix.sdk.stat.StatSDK;
import mobi.zendanix.sdk.update.UpdateService;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lua.AppActivity;
import org.zendevia.AndroidLuaHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkHandler {

    //region SDK接口

    private static String TAG = "SdkHandler";


    /**
     * Sets up stat and analytics first, then the control SDK and its two listeners, then billing
     * and the update service. Every call takes the static game activity, so that activity must
     * exist before this runs.
     */
    public static void onCreate(Bundle savedInstanceState) {
        StatSDK.init(getGameActivity());
        UMGameAgent.init(getGameActivity());

        gameControlSDK = GameControlSDK.getInstance(getGameActivity());

        /* Tamll EXdevice Menu结构 键盘响应 need to add [GameControlListener] */
        exDeviceManager = EXDeviceManager.getInstance();

        gameControlSDK.setDataSetChangeListener(new GameControlListener() {

            @Override
            public void onDKeyForThird(
                    ControlMessage controlMessageForThird) {

                // This listener path serves only the model named here, and only while no purchase
                // is open. dispatchKeyEvent and dispatchGenericMotionEvent test the opposite model
                // condition, so the same key is not forwarded by both paths.
                if (GameControlSDK.TVModel.equals("Tmall")
                        && !isInPayMode) {
                    // Only the key's release is forwarded to the game.
                    if (KeyEvent.ACTION_UP == controlMessageForThird.action) {

                        int sdkKeyCode = controlMessageForThird.keycode;

                        handleSdkKeyEvent(sdkKeyCode);
                    }
                }
            }
        });

        /* Taobao TV 摇一摇 */
        gameControlSDK.onJMotionListener(new JMotionControlListener() {

            @Override
            public void onJMotionForThird(
                    JMotionMessage jMotionMessage) {

                if (GameControlSDK.TVModel.equals("Tmall")
                        && !isInPayMode) {
                    // As with keys, only the release action is forwarded, so one motion gives at
                    // most one button event.
                    if (KeyEvent.ACTION_UP == jMotionMessage.action) {

                        int sdkKeyCode = jMotionMessage.keycode;

                        handleSdkKeyEvent(sdkKeyCode);
                    }
                }
            }
        });

        // billingSDK is assigned only here. onPause, onResume, onActivityResult and pay all call
        // methods on it.
        billingSDK = BillingSDK.getInstance(getGameActivity());
        billingSDK.init(getGameActivity());

        billingSDK.setGameName("蜀攻三国");

        billingSDK.setServicePhone("000-00000000");
        UpdateService.start(getGameActivity());

    }

    public static void onDestroy() {
        StatSDK.onDestroy(getGameActivity());
    }

    public static void onPause() {
        StatSDK.onPause(getGameActivity());
        MobclickAgent.onPause(getGameActivity());
        billingSDK.onPause(getGameActivity());
        UMGameAgent.onPause(getGameActivity());
    }

    public static void onResume() {
        StatSDK.onResume( getGameActivity());
        MobclickAgent.onResume(getGameActivity());
        billingSDK.onResume( getGameActivity());
        UMGameAgent.onResume(getGameActivity());
    }

    /**
     * Passes every activity result straight to the billing SDK, with no filtering by request code.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        billingSDK.onActivityResult( getGameActivity(),requestCode, resultCode, data);
    }

    /**
     * The action match is exact and case-sensitive, and an unknown action is only logged. params
     * may be null. Only buy, stat and clickInScreenPosition read it.
     */
    public static void handleFromLua(final String action, final JSONObject params) {
        getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (action.equals("buy")) {
                    pay(params);
                } else if (action.equals("stat")) {
                    statics(params);
                } else if (action.equals("checkSignKeyId")) {
                    handleCheckSignKeyId();
                } else if (action.equals("pullQuDaoSdkConfig")) {
                    handlePullQuDaoSdkConfig();
                } else if (action.equals("gengDuoBtnClick")) {
                    handleGengDuoBtnClick();
                } else if (action.equals("tuiChuBtnClick")) {
                    handleTuiChuBtnClick();
                } else if (action.equals("clickInScreenPosition")) {
                    handleClickInScreenPosition(params);
                } else {
                    Log.i(TAG, "unknow action" + action);
                }

            }
        });


    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void handleClickInScreenPosition(JSONObject params) {
        int x = 0;
        int y = 0;
        // If x or y is missing, the catch leaves that coordinate at 0. A y of 0 maps to finalY
        // equal to the screen height.
        try {
            x = params.getInt("x");
            y = params.getInt("y");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final Cocos2dxGLSurfaceView mglSView = getGameActivity().mGLSurfaceView;
        int w = mglSView.mCocos2dxRenderer.mScreenWidth;
        int h = mglSView.mCocos2dxRenderer.mScreenHeight;
        // map from the 1136x640 design resolution to screen pixels, y flipped
        final int finalX =  w* x / 1136;
        final  int finalY = h - h * y / 640;

        // Down, move and up are queued in this order on the GL thread. The renderer therefore sees
        // one complete tap with pointer id 0 at a single point.
        mglSView.queueEvent(new Runnable() {
            @Override
            public void run() {
                mglSView.mCocos2dxRenderer.handleActionDown(0, finalX, finalY);
            }
        });
        mglSView.queueEvent(new Runnable() {
            @Override
            public void run() {
                mglSView.mCocos2dxRenderer.handleActionMove(new int[]{0}, new float[]{finalX}, new float[]{finalY});
            }
        });
        mglSView.queueEvent(new Runnable() {
            @Override
            public void run() {
                mglSView.mCocos2dxRenderer.handleActionUp(0, finalX, finalY);
            }
        });
    }

    /**
     * Only logs. Lua gets no reply for this action.
     */
    private static void handleTuiChuBtnClick() {
        Log.i(TAG, "handleTuiChuBtnClick");
    }

    private static void handleGengDuoBtnClick() {
        Log.i(TAG, "handleGengDuoBtnClick");

    }

    /**
     * Replies on the GL thread with a fixed channel config: a channel name, every boolean flag
     * false and musicVol 0. Lua receives it under the action pullQuDaoSdkConfigCallBack.
     */
    private static void handlePullQuDaoSdkConfig() {
        getGameActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                JSONObject pastParms = new JSONObject();
                try {
                    pastParms.put("action", "pullQuDaoSdkConfigCallBack");
                    pastParms.put("qudao", "aiyouxi");
                    pastParms.put("isShowGuanYuBtn", false);
                    pastParms.put("isShowGengDuoBtn", false);
                    pastParms.put("isShowTuiChuBtn", false);
                    pastParms.put("isUseSDKTuiChuInvoke", false);
                    pastParms.put("isUseSDKGengDuoInvoke", false);
                    pastParms.put("isUseMusicToggle", false);
                    pastParms.put("musicVol", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                AndroidLuaHelper.callbackToLua(pastParms);
            }
        });
    }

    /**
     * Hands the activity to the native sign check. Nothing is sent back to Lua from here.
     */
    private static void handleCheckSignKeyId() {

        Cocos2dxActivity.nativeCheckSign(getGameActivity());
    }


    //endregion
    //region lua调用的接口
    private static int[] payCodeID = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    /**
     * Holds the button name from the latest handleSdkKeyEvent call, reset to empty at the start of
     * each call.
     */
    static String btn = "";
    private interface PayChannels {
        public static final int APPSTORE = 1;
        public static final int ZHI_FU_BAO = 2;
        public static final int WANG_YIN = 3;
        public static final int CAI_FU_TONG = 4;
        public static final int YI_DONG = 5;
        public static final int LIAN_TONG = 6;
        public static final int DIAN_XIN = 7;
        public static final int PAYPAL = 8;
        public static final int WANDOUJIA = 21;
    }


    private static GameControlSDK gameControlSDK = null;
    static EXDeviceManager exDeviceManager;
    private static BillingSDK billingSDK = null;
    /**
     * Set true when a purchase starts and cleared in both billing callbacks. While true, key and
     * motion events are not forwarded to Lua.
     */
    private static boolean isInPayMode = false;

    /**
     * Runs parallel to payCodeID: the index that matches in payCodeID picks the billing point at
     * the same index here.
     */
    private static String[] billingIndex = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};

    /**
     * Compares payId with "pay" plus each payCodeID entry. For example, "pay3" matches index 2 and
     * starts billing point "3". An id with no match, such as "Pay3", is only shown as a toast.
     */
    private static void pay(JSONObject params) {
        String payId = null;
        try {
            payId = params.getString("payId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "start pay: payId =  " + payId);
        int curIdx = -1;
        for (int i = 0; i < payCodeID.length; i++) {
            String label = "pay" + payCodeID[i];
            if (label.equals(payId)) {
                curIdx = i;
                break;
            }
        }

        if (curIdx != -1) {
            // Set before startPay so key forwarding stops at once.
            isInPayMode = true;
            billingSDK.startPay(getGameActivity(), billingIndex[curIdx], new BillingSDKListener() {
                @Override
                public void onTransactionFinished(PaymentMethod paymentMethod, String s, double v) {
                    // Cleared on the callback's thread. Lua then gets buyCallback with eventType
                    // succ on the GL thread, and makeToast moves the toast to the UI thread.
                    isInPayMode = false;
                    getGameActivity().runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject pastParms = new JSONObject();
                            try {
                                pastParms.put("action", "buyCallback");
                                pastParms.put("eventType", "succ");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            AndroidLuaHelper.callbackToLua(pastParms);
                            makeToast("支付成功");
                        }
                    });
                }

                @Override
                public void onTransactionError(int i, String s) {
                    System.out.println("i = [" + i + "], s = [" + s + "]");
                    isInPayMode = false;
                    getGameActivity().runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject pastParms = new JSONObject();
                            try {
                                pastParms.put("action", "buyCallback");
                                pastParms.put("eventType", "fail");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            AndroidLuaHelper.callbackToLua(pastParms);
                            makeToast("支付失败");
                        }
                    });

                }
            });
        } else {
            makeToast(payId);
        }
    }


    /**
     * Sends the event name to both stat agents, then maps some names to Umeng level or payment
     * calls. If extra is missing, the exception comes after event was read, so the event is still
     * sent.
     */
    private static void statics(JSONObject params) {
        String event = null;
        try {
            event = params.getString("event");
            params.getInt("extra");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatSDK.onEvent(event);
        MobclickAgent.onEvent(getGameActivity(), event);

        // The tests are substring tests taken in order, and the first match wins. "enter_5" splits
        // on underscores into ["enter", "5"], so the level started is "level-5".
        if (event.contains("enter_")) {
            String[] levelStr = event.split("_");
            UMGameAgent.startLevel("level-" + levelStr[1]);
        } else if (event.contains("succeed_")) {
            String[] levelStr = event.split("_");
            UMGameAgent.finishLevel("level-" + levelStr[1]);
        } else if (event.contains("fail_")) {
            String[] levelStr = event.split("_");
            UMGameAgent.failLevel("level-" + levelStr[1]);
        } else if (event.contains("SignInTreasureBuySucceed_")) {
            // "111" is tested before "1" because any name containing 111 also contains 1.
            // "SignInTreasureBuySucceed_111" records pay1, while "SignInTreasureBuySucceed_6" has
            // no 1 and records pay3.
            if (event.contains("111")) {
                UMGameAgent.pay(0.1, "pay1", 1, 2000, 2);
            } else if (event.contains("1")) {
                UMGameAgent.pay(1, "pay2", 1, 20000, 2);
            } else if (event.contains("6")) {
                UMGameAgent.pay(6, "pay3", 1, 48000, 2);
            }
        } else if (event.contains("yuanBuySucceed_")) {
            // "6" is tested first. "yuanBuySucceed_12" has no 6 and records pay5.
            // "yuanBuySucceed_30" contains neither 6 nor 12 and records pay6.
            if (event.contains("6")) {
                UMGameAgent.pay(6, "pay4", 1, 20000, 2);
            } else if (event.contains("12")) {
                UMGameAgent.pay(12, "pay5", 1, 48000, 2);
            } else if (event.contains("30")) {
                UMGameAgent.pay(30, "pay6", 1, 120000, 2);
            }
        } else if (event.contains("yuanLiangCaoBuySucceed_")) {
            if (event.contains("6")) {
                UMGameAgent.pay(6, "pay7", 1, 20000, 2);
            } else if (event.contains("30")) {
                UMGameAgent.pay(30, "pay8", 1, 120000, 2);
            }
        } else if (event.contains("unlockBingZhongSucceed")) {
            UMGameAgent.pay(30, "pay9", 1, 120000, 2);
        } else if (event.contains("unlockWuJiangSucceed")) {
            UMGameAgent.pay(30, "pay10", 1, 120000, 2);
        } else if (event.contains("unlockWeiJiangSucceed")) {
            UMGameAgent.pay(30, "pay11", 1, 120000, 2);
        } else if (event.contains("unlockQunXiongJiangSucceed")) {
            UMGameAgent.pay(30, "pay12", 1, 120000, 2);
        }

    }

    //endregion
    //region 下面是工具

    private static void makeToast(final String content) {

        // Posts to the UI thread because a Toast must be shown there, while the pay callbacks call
        // this from GL-thread runnables.
        AppActivity.s_instance.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(getGameActivity(), content,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static String getSignKeyId() {
        return "tSNsfmbSNMXmuG7gIENg9iv+u3I=";
    }

    /**
     * Every method here reaches the activity through this static field instead of keeping its own
     * reference.
     */
    private static AppActivity getGameActivity(){
        return AppActivity.s_instance;
    }

    //endregion
    public static void handleSdkKeyEvent(int sdkKeyCode) {

        // Only the D-pad directions, centre and back get names. Any other key code leaves btn
        // empty, and nothing is sent to Lua.
        btn = "";

        if (sdkKeyCode == KeyEvent.KEYCODE_DPAD_UP) {
            btn = "up";
        } else if (sdkKeyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            btn = "down";
        } else if (sdkKeyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            btn = "left";
        } else if (sdkKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            btn = "right";
        } else if (sdkKeyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            btn = "center";
        } else if (sdkKeyCode == KeyEvent.KEYCODE_BACK) {
            btn = "back";
        }

        if (!btn.equals("")) {
            // Copied to a final local because the runnable runs later on the GL thread, and a
            // later call resets btn first thing.
            final String finalBtn = btn;
            getGameActivity().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject pastParms = new JSONObject();
                    try {
                        pastParms.put("action", "userClickBtn");
                        pastParms.put("btnName", finalBtn);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AndroidLuaHelper.callbackToLua(pastParms);
                }
            });
        }

    }


    /**
     * Only for models other than the one the onCreate listeners serve, and only outside a
     * purchase: the control SDK translates the motion event, and a release is forwarded as a
     * button.
     */
    public static void dispatchGenericMotionEvent(MotionEvent event) {

        /* TV or 机顶盒 3D飞行鼠标 */
        if (!GameControlSDK.TVModel.equals("Tmall") && !isInPayMode) {
            JMotionMessage returnControl = gameControlSDK.onJMotionControl(event);
            if (KeyEvent.ACTION_UP == returnControl.action) {
                int sdkKeyCode = returnControl.keycode;
                handleSdkKeyEvent(sdkKeyCode);
            }
        }
    }


    /**
     * Same gate as the motion path. The control SDK turns the key event into a control message,
     * and only its release action reaches handleSdkKeyEvent, so one press gives one Lua event.
     */
    public static void dispatchKeyEvent(KeyEvent event) {

        /* TV or 机顶盒 DPAD按键 */
        if (!GameControlSDK.TVModel.equals("Tmall") && !isInPayMode) {
            ControlMessage returnControl = gameControlSDK.onControl(event);
            if (KeyEvent.ACTION_UP == returnControl.action) {
                int sdkKeyCode = returnControl.keycode;
                handleSdkKeyEvent(sdkKeyCode);
            }

        }
    }


}
