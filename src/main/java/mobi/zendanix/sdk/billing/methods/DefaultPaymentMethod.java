/*
 * Shared guards for payment methods. Subclasses set initialized once they are ready. Before a
 * payment starts, isPaying rejects an uninitialised method and isDuplicate claims the single
 * payment slot. That slot stays taken until setTransactionFinish(true).
 */
package mobi.zendanix.sdk.billing.methods;

import android.app.Activity;

import mobi.zendanix.sdk.billing.BillingSDKErrors;
import mobi.zendanix.sdk.billing.BillingSDKListener;

/**
 * 收费方式的公共部分：初始化状态和一次只允许一笔支付
 */
public abstract class DefaultPaymentMethod {

	protected boolean initialized = false;

	private boolean transactionFinish = true;

	public void setTransactionFinish(boolean transactionFinish) {
		this.transactionFinish = transactionFinish;
	}

	/**
	 * 未完成初始化时不能支付：返回true并通知listener
	 */
	protected boolean isPaying(BillingSDKListener listener) {
		if (initialized) {
			return false;
		}
		BillingSDKErrors.otherError("支付未初始化", listener);
		return true;
	}

	/**
	 * 上一笔支付未完成时返回true并通知listener；否则开始一笔支付，直到setTransactionFinish(true)
	 */
	protected boolean isDuplicate(BillingSDKListener listener) {
		if (!transactionFinish) {
			BillingSDKErrors.otherError("上一笔支付尚未完成", listener);
			return true;
		}
		// Claiming the slot here means that a second payment started before the result arrives is
		// refused with -1.
		transactionFinish = false;
		return false;
	}

	public void onPause(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

}
