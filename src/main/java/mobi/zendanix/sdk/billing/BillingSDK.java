/*
 * Single entry point for payments. The shared instance wraps a CoreSDK on the application context.
 * init asks PaymentMethodFactory for the activity's payment method and initialises it, and from
 * then on payments and lifecycle callbacks go straight to that method. init must run first: until
 * then paymentMethod is null, so every forwarding call throws NullPointerException.
 */
package mobi.zendanix.sdk.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import mobi.zendanix.sdk.core.CoreSDK;
import mobi.zendanix.sdk.billing.methods.PaymentMethodFactory;
import mobi.zendanix.sdk.billing.methods.PaymentMethodInterface;

/**
 * 计费SDK入口：持有当前收费方式，把支付和生命周期交给它
 */
public class BillingSDK {

	private static BillingSDK instance;

	private CoreSDK coreSDK;
	private PaymentMethodInterface paymentMethod;
	private String gameName;
	private String servicePhone;

	private BillingSDK(Context context) {
		coreSDK = new CoreSDK(context.getApplicationContext());
	}

	public static synchronized BillingSDK getInstance(Context context) {
		if (instance == null) {
			instance = new BillingSDK(context);
		}
		return instance;
	}

	public void init(Activity activity) {
		paymentMethod = PaymentMethodFactory.getPaymentMethod(activity);
		paymentMethod.init(activity);
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}

	public void startPay(Activity activity, String code, BillingSDKListener listener) {
		// The caller's one code is passed as both the origin code and the billing code.
		paymentMethod.startPay(activity, code, code, listener);
	}

	public void onPause(Activity activity) {
		paymentMethod.onPause(activity);
	}

	public void onResume(Activity activity) {
		paymentMethod.onResume(activity);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		paymentMethod.onActivityResult(activity, requestCode, resultCode, data);
	}

	public CoreSDK getCoreSDK() {
		return coreSDK;
	}

}
