/*
 * Holds the server's init reply, mapping the JSON key "switch_payment_method" to a string field on
 * top of the ServerResponse base fields.
 */
package mobi.zendanix.sdk.billing.server.response;

import mobi.zendanix.sdk.android.server.ServerResponse;
import mobi.zendanix.sdk.json.JSONField;

public class InitResponse extends ServerResponse {

    @JSONField("switch_payment_method")
    private String switchPaymentMethod;

    public String getSwitchPaymentMethod() {
        return switchPaymentMethod;
    }

    public void setSwitchPaymentMethod(String switchPaymentMethod) {
        this.switchPaymentMethod = switchPaymentMethod;
    }

}
