/*
 * Billing point for the DangbeiPaymentMethod channel: JSON binds billing_code, product_id and the
 * inherited fee, so BillingTest's first entry reads 1, sgsg_pay1 and 0.1.
 */
package mobi.zendanix.sdk.billing.methods.tv.dangbei;

import mobi.zendanix.sdk.billing.code.BillingCode;
import mobi.zendanix.sdk.json.JSONField;

/**
 * 当贝计费点：billing_code对应当贝的product_id
 */
public class DangbeiTVPayCode extends BillingCode {

	@JSONField("billing_code")
	private String billingCode;

	@JSONField("product_id")
	private String productId;

	public String getBillingCode() {
		return billingCode;
	}

	public String getProductId() {
		return productId;
	}

}
