/*
 * Lists the billing channels the SDK can route a payment through, each carrying a string equal to
 * its constant name. Because toString returns that string, logging or concatenating a constant
 * gives the same text as getValue. DangbeiPayReceiver passes TV_DANGBEI to the listener when it
 * reports a finished transaction.
 */
package mobi.zendanix.sdk.billing;

/**
 * 收费对象类型
 * 
 */
public enum PaymentMethod {

	CHINA_MOBILE("CHINA_MOBILE") // 中国移动
	,CHINA_UNICOM_WO_STORE("CHINA_UNICOM_WO_STORE") // 中国联通Wo支付
	,CHINA_TELECOM_EGAME("CHINA_TELECOM_EGAME") // 中国电信iPay天翼支付（2.2系列版iPay）
	,CHINA_TELECOM("CHINA_TELECOM") // 2.0版iPay天翼支付
	,CHINA_MOBILE_CMGAME("CHINA_MOBILE_CMGAME") //移动爱泸元支付
	,CHINA_TELECOM_21CN("CHINA_TELECOM_21CN") // 电信21cn
	,TV_ZENDANIX("TV_ZENDANIX") // TV支付
	,TV_CHINA_UNICOM_WO_STORE("TV_CHINA_UNICOM_WO_STORE") // 沃TV沃支付
	,TV_XIAOMI("TV_XIAOMI") // 小米盒子
	,TV_PUTAO("TV_PUTAO") // 葡萄
	,TV_LETV("TV_LETV") // 乐视
	,TV_HITV("TV_HITV") // 海信
	,TV_ALITV("TV_ALITV") // 阿里电视
	,TV_KUKAI("TV_KUKAI") //酷开
	,TV_WOQIN("TV_WOQIN") //沃勤
	,TV_CYBERCLOUD("TV_CYBERCLOUD") // 凌云世纪
	,TV_DANGBEI("TV_DANGBEI") // 当贝 
	,WECHAT("WECHAT") // 微信
	,GOOGLEPLAY("GOOGLEPLAY") // GOOGLEPLAY
	,UC("UC") // UC渠道支付
	,QIHOO("QIHOO") // 360渠道支付
	,TEST("TEST") // 测试支付
	
	;

	/**
	 * Set once by the constructor; for every constant shown it matches name().
	 */
	private String value;

	private PaymentMethod(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public String toString() {
		return this.value;
	}

}
