/*
 * Subclasses inherit the fee binding, because JSONParser also walks superclass fields.
 */
package mobi.zendanix.sdk.billing.code;

import mobi.zendanix.sdk.json.JSONField;

/**
 * 计费点
 */
public class BillingCode {

	@JSONField("fee")
	private double fee;

	public double getFee() {
		return fee;
	}

}
