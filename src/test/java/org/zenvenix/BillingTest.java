/*
 * Robolectric tests of the billing layer. They start the game through GameTest.start, drive
 * purchases through Start.handle or BillingSDK, and answer the pay screen by hand. They then check
 * callbacks, toasts and log lines. The shared listener records each outcome as text in results, so
 * a test compares its whole payment history in one assertion.
 */
package org.zenvenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.zenvenix.GameTest.logs;
import static org.zenvenix.GameTest.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobi.zendanix.sdk.billing.BillingSDK;
import mobi.zendanix.sdk.billing.BillingSDKListener;
import mobi.zendanix.sdk.billing.PaymentMethod;
import mobi.zendanix.sdk.billing.exit.DefaultExitDialog;
import mobi.zendanix.sdk.billing.exit.ExitListener;
import mobi.zendanix.sdk.billing.methods.PaymentMethodFactory;
import mobi.zendanix.sdk.billing.methods.tv.dangbei.DangbeiPaymentMethod;
import mobi.zendanix.sdk.billing.methods.tv.dangbei.DangbeiTVPayCode;
import mobi.zendanix.sdk.billing.methods.tv.dangbei.DangbeiTVPayCodes;
import mobi.zendanix.sdk.billing.server.URLS;
import mobi.zendanix.sdk.billing.server.response.InitResponse;
import mobi.zendanix.sdk.json.JSONParser;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    private final List<String> results = new ArrayList<>();

    private final BillingSDKListener listener = new BillingSDKListener() {
        @Override
        public void onTransactionFinished(PaymentMethod paymentMethod, String originCode, double fee) {
            // A success reads as method, origin code and fee, e.g. "TV_DANGBEI 5 12.0"; an error
            // keeps only its code.
            results.add(paymentMethod + " " + originCode + " " + fee);
        }

        @Override
        public void onTransactionError(int code, String message) {
            results.add("error " + code);
        }
    };

    /** The pay screen's answer, set by this test: back 1 is paid. */
    private static void answer(AppActivity activity, int back) {
        // getNextStartedActivityForResult removes the pending request, so each answer uses up one
        // opened pay screen.
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("back", back));
        // Idling the main looper runs whatever the result handling posted before the test checks
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buyOpensDangbeiAndAnswersLua() {
        AppActivity activity = start();
        Start.handle(activity, "{\"action\":\"buy\",\"params\":{\"payId\":\"pay3\"}}");
        // peek leaves the request pending, so the later finish line can still answer this screen.
        assertEquals("sgsg_pay3", shadowOf(activity).peekNextStartedActivityForResult().intent.getStringExtra("PID"));
        Start.handle(activity, "dpad_up");
        // Running the pay screen itself gives a failure toast, and Lua later receives fail.
        Start.handle(activity, "finish");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        Start.handle(activity, "{\"action\":\"buy\",\"params\":{\"payId\":\"pay5\"}}");
        answer(activity, 1);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // An unknown payId only shows a toast with its name: no screen opens and Lua gets no
        // callback.
        Start.handle(activity, "{\"action\":\"buy\",\"params\":{\"payId\":\"pay99\"}}");
        assertEquals("pay99", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(Arrays.asList("__android_sdk_java2lua {\"action\":\"buyCallback\",\"eventType\":\"fail\"}",
                "__android_sdk_java2lua {\"action\":\"buyCallback\",\"eventType\":\"succ\"}"), logs("Cocos2dxLuaJavaBridge"));
    }

    @Test
    public void onePaymentAtATime() {
        AppActivity activity = start();
        BillingSDK sdk = BillingSDK.getInstance(activity);
        // Trace: 99 is not a billing point (error 1); 5 opens a screen; 6 is refused while 5 is
        // open (error -1); back 1 finishes 5 at 12.0; the next 6, answered with back 0, gives
        // error 2.
        sdk.startPay(activity, "99", listener);
        sdk.startPay(activity, "5", listener);
        sdk.startPay(activity, "6", listener);
        answer(activity, 1);
        sdk.startPay(activity, "6", listener);
        answer(activity, 0);
        // A method that never ran init reports -1.
        new DangbeiPaymentMethod().startPay(activity, "1", "1", listener);
        assertEquals(Arrays.asList("error 1", "error -1", "TV_DANGBEI 5 12.0", "error 2", "error -1"), results);
    }

    @Test
    public void jsonParserBindsPayCodesAndResponses() {
        DangbeiTVPayCodes codes = DangbeiTVPayCodes.parse(start());
        assertEquals("sgsgTV-dangbei-app", codes.getAppKey());
        assertEquals(12, codes.getPayCodes().size());
        DangbeiTVPayCode first = codes.getPayCodes().get(0);
        // fee comes from the BillingCode superclass, which shows that inherited fields are bound.
        assertEquals("1 sgsg_pay1 0.1", first.getBillingCode() + " " + first.getProductId() + " " + first.getFee());
        InitResponse response = JSONParser.parse(InitResponse.class, "{\"switch_payment_method\":\"TV_DANGBEI\"}");
        assertEquals("TV_DANGBEI", response.getSwitchPaymentMethod());
        // Text that is not JSON makes parse log the error and return null.
        assertNull(JSONParser.parse(InitResponse.class, "switch"));
    }

    @Test
    public void lookupsByProtocolAndClassName() {
        assertEquals("https://api.sdk-billing.example/billing/sdk/china_telecom_codes", URLS.get(URLS.PROTOCOL_CHINA_TELECOM_INIT));
        // An unknown protocol id gives null.
        assertNull(URLS.get(0x5001));
        assertTrue(PaymentMethodFactory.getPaymentMethod(DangbeiPaymentMethod.class.getName()) instanceof DangbeiPaymentMethod);
        assertNull(PaymentMethodFactory.getPaymentMethod("mobi.zendanix.sdk.billing.methods.Missing"));
        // Exactly one ZendanixSDK error line is expected from these lookups.
        assertEquals(1, logs("ZendanixSDK").size());
    }

    @Test
    public void exitDialogButtonsReachTheListener() {
        ExitListener exit = new ExitListener() {
            @Override
            public void onConfirmExit() {
                results.add("confirm");
            }

            @Override
            public void onCancelExit() {
                results.add("cancel");
            }
        };
        AppActivity activity = start();
        // Each button gets a fresh dialog, and idling lets the click reach the listener before the
        // next round.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            new DefaultExitDialog("bye", activity, exit).show();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("confirm", "cancel"), results);
        new DefaultExitDialog("bye", activity, exit).show();
        // A DPAD key on the dialog must not produce a toast.
        ShadowAlertDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
