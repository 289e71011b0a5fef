/*
 * Builds the payment method implementation: the context overload always returns a new
 * DangbeiPaymentMethod, and the string overload loads a class by its fully qualified name through
 * reflection.
 */
package mobi.zendanix.sdk.billing.methods;

import android.content.Context;

import mobi.zendanix.sdk.android.log.Logger;
import mobi.zendanix.sdk.billing.methods.tv.dangbei.DangbeiPaymentMethod;

/**
 * 收费方式工厂类
 */
public class PaymentMethodFactory {

	public static PaymentMethodInterface getPaymentMethod(Context context) {
		return new DangbeiPaymentMethod();
	}

	@SuppressWarnings("unchecked")
	public static PaymentMethodInterface getPaymentMethod(String className) {
		Class<? extends PaymentMethodInterface> cls;
		try {
			cls = (Class<? extends PaymentMethodInterface>) Class
					.forName(className);
			// Needs an accessible no-argument constructor; any exception from loading or
			// instantiating is logged and becomes a null return, so callers must check for null.
			return cls.newInstance();
		} catch (Exception e) {
			Logger.e("找不到支付方法类：" + className);
			return null;
		}
	}

}
