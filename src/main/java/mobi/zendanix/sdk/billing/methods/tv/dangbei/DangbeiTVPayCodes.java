/*
 * Reads the Dangbei TV billing settings from an encrypted asset and maps the JSON keys "APP_KEY"
 * and "codes" onto an app key and a list of pay codes; parse is the entry point.
 */
package mobi.zendanix.sdk.billing.methods.tv.dangbei;

import android.content.Context;

import java.util.List;

import mobi.zendanix.sdk.billing.BillingSDK;
import mobi.zendanix.sdk.json.JSONField;
import mobi.zendanix.sdk.json.JSONParser;

/**
 * 当贝电视计费点配置文件
 */
public class DangbeiTVPayCodes {

	private static final String CONFIG_FILE = "dangbei_tv.json";

	@JSONField("APP_KEY")
	private String appKey;
	
	@JSONField("codes")
	private List<DangbeiTVPayCode> payCodes;
	
	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public List<DangbeiTVPayCode> getPayCodes() {
		return payCodes;
	}

	public void setPayCodes(List<DangbeiTVPayCode> payCode) {
		this.payCodes = payCode;
	}

	public static DangbeiTVPayCodes parse(Context context) {
		BillingSDK sdk = BillingSDK.getInstance(context);
		String content = sdk.getCoreSDK().decryptAssetString(CONFIG_FILE);
		
		// When decryption yields null, parse returns null instead of a config, so callers must
		// check for it.
		if(content!=null){
			return JSONParser.parse(DangbeiTVPayCodes.class, content);
		}else {
			return null;
		}		
	}
	
}
