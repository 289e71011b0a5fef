/*
 * Receives a payment's outcome: its method, origin code and fee, or an error code and message.
 */
package mobi.zendanix.sdk.billing;

/**
 * 支付结果回调
 */
public interface BillingSDKListener {

	void onTransactionFinished(PaymentMethod paymentMethod, String originCode, double fee);

	void onTransactionError(int code, String message);

}
