/*
 * Receives the locally broadcast result of one DangbeiPaymentMethod purchase and turns it into
 * BillingSDKListener calls. startPay creates and registers an instance with that purchase's
 * listener, original code and billing code, and the instance unregisters itself on its first
 * delivery, so each receiver reports only one result.
 */
package mobi.zendanix.sdk.billing.methods.tv.dangbei;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mobi.zendanix.sdk.android.util.LocalBroadcastManager;
import mobi.zendanix.sdk.billing.BillingSDKListener;
import mobi.zendanix.sdk.billing.PaymentMethod;
import mobi.zendanix.sdk.billing.code.BillingCode;

public class DangbeiPayReceiver extends BroadcastReceiver {

	public static final String ACTION = "mobi.zendanix.sdk.billing.tv.dangbei.result";

	private DangbeiPaymentMethod paymentMethod;
	private BillingSDKListener listener;
	private String originCode;
	private BillingCode billingCode;

	public DangbeiPayReceiver(DangbeiPaymentMethod paymentMethod,
			BillingSDKListener listener, String originCode,
			BillingCode billingCode) {
		this.paymentMethod = paymentMethod;
		this.listener = listener;
		this.originCode = originCode;
		this.billingCode = billingCode;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 收到结果后注销监听
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
				.getInstance(context);
		// Unregistering first means no later broadcast reaches this instance, so one purchase is
		// not reported twice.
		localBroadcastManager.unregisterReceiver(this);

		// 支付完毕，开启可以重复支付开关
		paymentMethod.setTransactionFinish(true);

		// For a null intent the receiver is still removed and the transaction flag still cleared,
		// but the listener is not called.
		if (intent != null) {
			// onActivityResult maps outcomes to 0 for success, -2 for cancel and any other value
			// for failure. Because the default is 0, an intent without a code extra is reported as
			// success.
			int code = intent.getIntExtra("code", 0);
			String message = intent.getStringExtra("message");
			if (code == 0) {
				// 支付成功
				listener.onTransactionFinished(PaymentMethod.TV_DANGBEI,
						originCode, billingCode.getFee());
			} else if (code == -2) {
				// 用户取消支付
				listener.onTransactionError(2, "用户取消支付");
			} else {
				// 其他错误
				listener.onTransactionError(code, message != null ? message : "未知错误");
			}
		}
	}

}
