/*
 * Turns billing failures into numeric codes reported through the listener's onTransactionError: 1
 * for an unknown billing code and -1 for anything else.
 */
package mobi.zendanix.sdk.billing;

/**
 * 通过onTransactionError报告的错误
 */
public class BillingSDKErrors {

	public static final int NO_BILLING_CODE = 1;
	public static final int OTHER_ERROR = -1;

	public static void noBillingCode(BillingSDKListener listener, String code) {
		listener.onTransactionError(NO_BILLING_CODE, "计费点不存在：" + code);
	}

	public static void otherError(String message, BillingSDKListener listener) {
		listener.onTransactionError(OTHER_ERROR, message);
	}

}
