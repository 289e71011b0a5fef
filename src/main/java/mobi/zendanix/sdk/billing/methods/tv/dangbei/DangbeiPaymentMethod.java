/*
 * Implements this TV payment channel on top of DefaultPaymentMethod. init fills a map of pay codes
 * from the config and checks the manifest app key. startPay looks up a code, registers a one-shot
 * DangbeiPayReceiver and launches DangBeiPayActivity with request code 0. onActivityResult turns
 * that activity's result into a local broadcast, and the receiver then calls the listener and
 * releases the transaction flag.
 */
package mobi.zendanix.sdk.billing.methods.tv.dangbei;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;

import java.util.HashMap;
import java.util.Map;

import mobi.zendanix.sdk.android.app.MetaData;
import mobi.zendanix.sdk.android.log.Logger;
import mobi.zendanix.sdk.android.util.LocalBroadcastManager;
import mobi.zendanix.sdk.billing.BillingSDKErrors;
import mobi.zendanix.sdk.billing.BillingSDKListener;
import mobi.zendanix.sdk.billing.methods.DefaultPaymentMethod;
import mobi.zendanix.sdk.billing.methods.PaymentMethodInterface;

public class DangbeiPaymentMethod extends DefaultPaymentMethod implements
		PaymentMethodInterface {

	/**
	 * Filled only by init and keyed by billing code, so a later config entry replaces an earlier
	 * one with the same key. An empty map makes every startPay report a missing billing code.
	 */
	private Map<String,DangbeiTVPayCode> codeMap = new HashMap<String, DangbeiTVPayCode>();
	
	@Override
	public String getName() {
		return "当贝电视支付";
	}

	@Override
	public String getVersion() {
		return "1.2"; // dangbeipaysdk版本
	}

	@Override
	public void init(final Activity activity) {
		// 获取配置数据
		DangbeiTVPayCodes payCodes = DangbeiTVPayCodes.parse(activity);

		// Without a config, init returns before initialized is set and the map stays empty.
		if (payCodes == null) {
			return;
		}

		// 把计费点信息放入map
		for (DangbeiTVPayCode code : payCodes.getPayCodes()) {
			codeMap.put(code.getBillingCode(), code);
		}

		// 未AndroidManifest.xml中配置APPKEY
		String metaAppKey = MetaData.getString(activity, "DANGBEI_APPKEY", "");
		// The manifest meta-data must equal the config's APP_KEY exactly. Otherwise init throws
		// after the map is already filled, and initialized stays unset.
		if (!metaAppKey.equals(payCodes.getAppKey())) {
			throw new RuntimeException("DANGBEI_APPKEY未配置或与后台配置不一致！");
		}

		// 完成初始化
		initialized = true;
	}

	@Override
	public void startPay(final Activity activity, String originCode,
			String billingCode, final BillingSDKListener listener) {
		if (isPaying(listener)) {
			return;
		}
		
		// 重复支付时直接返回
		if(isDuplicate(listener)){
			return;
		}

		// 获取计费点信息
		DangbeiTVPayCode code = this.codeMap.get(billingCode);
		// The flag is released before the error is reported so that this failure does not block
		// later payments.
		if (code == null) {
			setTransactionFinish(true);
			BillingSDKErrors.noBillingCode(listener, billingCode);
			return;
		}

		// 注册支付广播监听
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
				.getInstance(activity);
		DangbeiPayReceiver dangbeiPayReceiver = new DangbeiPayReceiver(this,
				listener, originCode, code);
		// Registered before the activity launches so that the broadcast from onActivityResult
		// already has a receiver.
		localBroadcastManager.registerReceiver(dangbeiPayReceiver,
				new IntentFilter(DangbeiPayReceiver.ACTION));
		
   		try {
   			//调用计费
   			Intent intent = new Intent();
   			//调用当贝Activity,类
   			intent.setClass(activity, DangBeiPayActivity.class);
   			Bundle bundle = new Bundle();
   			//计费点
   			intent.putExtra("PID", code.getProductId());
   			intent.putExtras(bundle);
   			//返回
   			activity.startActivityForResult(intent, 0);
   		} catch(Exception e) {
   			// Undoes the registration and releases the flag, as the receiver would have done.
   			localBroadcastManager.unregisterReceiver(dangbeiPayReceiver);
   			setTransactionFinish(true);
   			BillingSDKErrors.otherError("支付失败："+e.toString(), listener);
			Logger.e(e);
   		}
	}
	
	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {
				LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(activity);
				Intent result = new Intent(DangbeiPayReceiver.ACTION);
				Bundle dbbBundle = data.getExtras();
				int back = dbbBundle.getInt("back");
				// For example, back 1 gives code 0 with Out_trade_no as the message, back 0 gives
				// -2, and back 3 gives code 3 with a failure message.
				if(back == 1) {
					String dbbId = dbbBundle.getString("Out_trade_no");
					result.putExtra("code", 0);
					result.putExtra("message", dbbId);
				} else if(back == 0) {
					result.putExtra("code", -2);
					result.putExtra("message", "支付取消");
				} else {
					result.putExtra("code", back);
					result.putExtra("message", "支付失败");
				}
		        localBroadcastManager.sendBroadcast(result);
			}
    	}
	}
	
}
