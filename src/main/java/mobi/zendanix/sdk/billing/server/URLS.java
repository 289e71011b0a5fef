/*
 * Maps numeric protocol ids to server endpoint URLs, filled once in the static block and read
 * through get. Most entries join baseUrl with a path name. The Google and hi_tv entries use fixed
 * absolute URLs instead. The ids are plain ints, so only the ones appended here resolve to a URL.
 */
package mobi.zendanix.sdk.billing.server;

import android.util.SparseArray;

public class URLS {

    public static final String DOMAIN = "api.sdk-billing.example";

    public static final int PROTOCOL_INIT = 1;
    public static final int PROTOCOL_REPORT = 2;

    public static final int PROTOCOL_TV_WOSTORE_ORDER_ID = 0x6001;

    public static final int PROTOCOL_CHINA_TELECOM_INIT = 0x4001;

    public static final int PROTOCOL_GET_GOOGLE_PLAYLOAD = 0x7001;
    public static final int PROTOCOL_GOOGLE_PAY_VERIFY = 0x7002;

    /**
     * wechat
     */
    public static final int PROTOCOL_WECHAT_ORDER_ID = 0x8001;

    /**
     * hi_tv支付
     */
    public static final int PROTOCOL_HITV_ORDER_ID = 0x9001;
    public static final int PROTOCOL_HITV_CHECK_ORDER = 0x9002;

    public static final int PROTOCOL_QIHOO_INIT = 0x10001;

    public static final int PROTOCOL_QIHOO_USER = 0x10002;

    /**
     * Joins the https scheme, DOMAIN and a fixed billing path. For example, PROTOCOL_INIT resolves
     * to this prefix followed by "init".
     */
    private static final String baseUrl = String.format("%s://%s/billing/sdk/", "https", DOMAIN);
    private static SparseArray<String> urlMap;

    static {
        urlMap = new SparseArray<String>();

        urlMap.append(PROTOCOL_INIT, baseUrl + "init");
        urlMap.append(PROTOCOL_REPORT, baseUrl + "report");

        urlMap.append(PROTOCOL_TV_WOSTORE_ORDER_ID, baseUrl + "tv_wo_store_orderid");

        urlMap.append(PROTOCOL_CHINA_TELECOM_INIT, baseUrl + "china_telecom_codes");

        urlMap.append(PROTOCOL_GET_GOOGLE_PLAYLOAD, "https://globalapi.sdk-billing.example/billing/sdk/google_payload");
        urlMap.append(PROTOCOL_GOOGLE_PAY_VERIFY, "https://globalapi.sdk-billing.example/billing/sdk/google_verify");

        urlMap.append(PROTOCOL_WECHAT_ORDER_ID, baseUrl + "wechat_orderid");

        urlMap.append(PROTOCOL_HITV_ORDER_ID, "https://api.sdk-billing.example/tv/hitv/get_order_id");
        urlMap.append(PROTOCOL_HITV_CHECK_ORDER, "https://api.sdk-billing.example/tv/hitv/check_order");

        urlMap.append(PROTOCOL_QIHOO_INIT, baseUrl + "qihoo_init");

        urlMap.append(PROTOCOL_QIHOO_USER, baseUrl + "qihoo_user");
    }


    /**
     * Looks the id up in the map filled by the static block. SparseArray.get returns null for an
     * id that was never appended.
     */
    public static String get(int protocol) {
        return urlMap.get(protocol);
    }

}
