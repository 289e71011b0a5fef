/*
 * Contract for one payment channel: BillingSDK calls init once with an activity, then startPay for
 * each purchase, and it forwards the activity's onPause, onResume and onActivityResult.
 */
package mobi.zendanix.sdk.billing.methods;

import android.app.Activity;
import android.content.Intent;

import mobi.zendanix.sdk.billing.BillingSDKListener;

/**
 * 收费方式
 */
public interface PaymentMethodInterface {

	String getName();

	String getVersion();

	void init(Activity activity);

	void startPay(Activity activity, String originCode, String billingCode, BillingSDKListener listener);

	void onPause(Activity activity);

	void onResume(Activity activity);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

}
