/*
 * Holds the SDK start-up configuration as a flat set of public fields and builds it from a
 * string-to-string map. inflactBean is the entry point. It reads each key from the map, turns
 * numeric flag keys into ints with Integer.parseInt, and stores every field through its setter,
 * substituting a fixed default when a key is absent. Callers then read values through the getters
 * or directly through the public fields, and no code here checks one field against another. A null
 * map yields a null result, so callers must test the return value before use.
 */
package com.xy.group.xysdk.model.init;

import android.content.Context;

import com.xy.group.util.LogUtils;

import java.util.HashMap;

/**
 * Plain mutable holder with no validation and no synchronization. Because every field is public, a
 * write that bypasses the setter has the same effect as calling it.
 */
public class InitParams {

	/**
	 * These three start as empty strings, but the initializers only survive on an instance made
	 * with new InitParams(). inflactBean overwrites every field in the class, and for an absent
	 * appSecret it stores "0" rather than "".
	 */
	public String appid = "";
	public String appkey = "";
	public String appSecret = "";
	/**
	 * Fields with no initializer stay null on a bare instance. channel, merchantId, serverSeqNum,
	 * gameId, serverId, gameName, rate, payid, paykey, wxAppid and wxAppkey also stay null after
	 * inflactBean when their keys are missing, because those values are copied without a default.
	 */
	public String channel;
	public int debug;
	public int reyundebug;
	public int ucDebug;
	public int umdebug;
	public String payid;
	public String paykey;
	public String wxAppid;
	public String wxAppkey;
	public int isFixed;
	public int landScape;
	public String merchantId;
	public String serverSeqNum;
	public String gameId;
	public String serverId;
	public String gameName;
	public String rate;
	/**
	 * The defaults written here can differ from the defaults inflactBean uses. For example,
	 * isSplashShow and usePlatformExit start at 0 here but become 1 when their keys are missing
	 * from the map. Code that reads these flags gets different values depending on how the
	 * instance was built.
	 */
	public int isPushDelay = 1;
	public int isSDK202 = 0;
	public int isSDK210 = 0;
	public int isSplashShow = 0;
	public String refer = "";
	public int usePlatformExit = 0;
	public int useSQExit = 1;
	public String mainActivityName;
	/**
	 * inflactBean uses 100 both here and as the parse default, so an absent usesdk key reads as
	 * 100 either way.
	 */
	public int usesdk = 100;
	public String splashId;
	public String guangAppid; // 光版 需要申请

	//插屏id
	public String guaranteedId = "";
	//激励id
	public String guaranteedRewordId = "";
	public String publicKey;//商家公钥
	public int isTencentPayTest;
	public int silentLogin = 0;//0-自动拉起登录UI，1-无UI 静默登录
	public int isPrivacy = 0;//0-不需要弹隐私协议窗口，1-需要弹隐私协议窗口
	public String privacyUrl ="";//隐私政策链接
	public String agreementUrl ="";//用户协议链接
	public int loginType =1;//1-调用中台接口登录，2-调用sdk登录接口
	public String dataAppId = "";//数据中台数据报送appid
	public String dataChannelName = "";//数据中台数据报送渠道CP
	//是否是手机号权限申请（0-不需要，1-需要）
	public String isPhonePermission="";
	public String isForce = "";//是否强制更新游戏
	public String isOpen = "";//是否走三方
	public String isAdOpen = "";//是否走广告
	public String isFirstApply = "";//是否首次申请是应该弹窗
	public String tencentSdkAppId = "";//腾讯实时语音sdk appId
	public String gameH5Url = ""; //游戏H5网页地址
	public String isTFChannel = ""; //是否是tf渠道的商家(0:不是 1表示tf渠道的商家)
	public String guangAppkey = ""; // 光版 需要申请
	public String tkappid = ""; // 头条 appID
	public String tkurl = ""; // 头条 url
	public String baoDiAppId = ""; // 保底广告
	public String baoDiRewordId = ""; // 保底广告
	public String baoDiBannerId = ""; // 保底广告
	public String baoDiInterstitialVideoId = "";// 保底广告
	public String baoDiRewordName = ""; // 保底广告激励的平台名称 aishi-爱视 tuia-推啊 wangmai-网迈 shijue-视觉 junlic-金立 timo-天膜 h5-公司H5 xiaomi-小米
	public String baoDiInterstitialVideoName = ""; // 保底广告插屏的平台名称

	/**
	 * Builds a fully populated instance from configMap, or returns null when the map is null. Each
	 * int flag is parsed only after a null check, so a present but empty, non-numeric or
	 * out-of-int-range value throws NumberFormatException out of this method and no instance is
	 * returned. For example, debug set to "true" aborts the whole build. Example trace: a map
	 * holding only usesdk "210" and isLandScape "1" gives usesdk 210, landScape 1, isFixed 1,
	 * isSplashShow 1, appid "", splashId "0" and channel null.
	 */
	public static InitParams inflactBean(Context context, HashMap<String, String> configMap) {
		// Stays null on the else path, and that null is what callers receive for a missing map.
		InitParams bean = null;
		if (configMap != null) {
			bean = new InitParams();
			// usesdk is tested before parsing like the other flags, just written in the reverse
			// order. An absent key gives 100, and any present value must be a valid int.
			bean.setUsesdk(configMap.get("usesdk") == null ? 100 : Integer.parseInt(configMap.get("usesdk")));
			// appid, appkey and refer fall back to the empty string, unlike most other string
			// fields below, which fall back to "0".
			bean.setAppid(configMap.get("appid") != null ? configMap.get("appid") : "");//旧SDK（100）
			bean.setAppkey(configMap.get("appkey") != null ? configMap.get("appkey") : "");//旧SDK（100）
			bean.setRefer(configMap.get("refer") != null ? configMap.get("refer") : "");
			// These string values are copied as they are with no default, so a missing key leaves
			// the field null. An empty string in the map is also stored unchanged.
			bean.setMerchantId(configMap.get("merchantId"));
			bean.setServerSeqNum(configMap.get("serverSeqNum"));
			bean.setGameId(configMap.get("gameId"));
			bean.setServerId(configMap.get("serverId"));
			bean.setRate(configMap.get("rate"));
			bean.setGameName(configMap.get("gameName"));
			bean.setChannel(configMap.get("channel"));
			// Reads the key isLandScape into the landScape field, so the map key and the field
			// name differ. The default is 0.
			bean.setLandScape(Integer.parseInt(configMap.get("isLandScape") == null ? "0" : configMap.get("isLandScape")));
			// isFixed defaults to 1 when the key is absent, not to 0 like the debug flags below.
			bean.setIsFixed(Integer.parseInt(configMap.get("isFixed") == null ? "1" : configMap.get("isFixed")));
			bean.setIsTencentPayTest(
					Integer.parseInt(configMap.get("isTencentPayTest") == null ? "0" : configMap.get("isTencentPayTest")));
			bean.setDebug(Integer.parseInt(configMap.get("debug") == null ? "0" : configMap.get("debug")));
			bean.setUcDebug(Integer.parseInt(configMap.get("ucDebug") == null ? "0" : configMap.get("ucDebug")));
			// The map key is umdebug, and it is stored through setUMDebug.
			bean.setUMDebug(Integer.parseInt(configMap.get("umdebug") == null ? "0" : configMap.get("umdebug")));
			bean.setReyunDebug(Integer.parseInt(configMap.get("reyundebug") == null ? "0" : configMap.get("reyundebug")));
			bean.setPayid(configMap.get("payid"));
			bean.setPaykey(configMap.get("paykey"));
			bean.setWxAppid(configMap.get("wxAppid"));
			bean.setWxAppkey(configMap.get("wxAppkey"));
			// isSplashShow, usePlatformExit, useSQExit and isPushDelay all default to 1 when
			// absent, while isSDK202 and isSDK210 default to 0.
			bean.setIsSplashShow(Integer.parseInt(configMap.get("isSplashShow") == null ? "1" : configMap.get("isSplashShow")));
			bean.setUsePlatformExit(
					Integer.parseInt(configMap.get("usePlatformExit") == null ? "1" : configMap.get("usePlatformExit")));
			bean.setUseSQExit(Integer.parseInt(configMap.get("useSQExit") == null ? "1" : configMap.get("useSQExit")));
			bean.setIsPushDelay(Integer.parseInt(configMap.get("isPushDelay") == null ? "1" : configMap.get("isPushDelay")));
			bean.setIsSDK202(Integer.parseInt(configMap.get("isSDK202") == null ? "0" : configMap.get("isSDK202")));
			bean.setIsSDK210(Integer.parseInt(configMap.get("isSDK210") == null ? "0" : configMap.get("isSDK210")));
			// From here on, most string fields default to the text "0" when absent, so callers
			// comparing against "0" cannot tell an explicit "0" from a missing key.
			bean.setSplashId(configMap.get("splashId") == null ? "0" : configMap.get("splashId"));
			bean.setMainActivityName(configMap.get("mainActivityName") == null ? "0" : configMap.get("mainActivityName"));
			bean.setAppSecret(configMap.get("appSecret") == null ? "0" : configMap.get("appSecret"));
			bean.setGuangAppid(configMap.get("guangAppid") == null ? "0" : configMap.get("guangAppid"));
			bean.setPublicKey(configMap.get("publicKey") == null ? "0" : configMap.get("publicKey"));
			bean.setGuaranteedId(configMap.get("guaranteedId") == null ? "0" : configMap.get("guaranteedId"));
			bean.setGuaranteedRewordId(configMap.get("guaranteedRewordId") == null ? "0" : configMap.get("guaranteedRewordId"));
			bean.setSilentLogin(Integer.parseInt(configMap.get("silentLogin") == null ? "0" : configMap.get("silentLogin")));
			bean.setIsPrivacy(Integer.parseInt(configMap.get("isPrivacy") == null ? "0" : configMap.get("isPrivacy")));
			bean.setPrivacyUrl(configMap.get("privacyUrl") == null ? "0" : configMap.get("privacyUrl"));
			bean.setAgreementUrl(configMap.get("agreementUrl") == null ? "0" : configMap.get("agreementUrl"));
			// loginType defaults to 1 when absent, matching its field initializer.
			bean.setLoginType(Integer.parseInt(configMap.get("loginType") == null ? "1" : configMap.get("loginType")));
			// The map key is dataAppid with a lowercase i, while the field is dataAppId. Both this
			// and dataChannelName default to the text "1" rather than "0".
			bean.setDataAppId(configMap.get("dataAppid") == null ? "1" : configMap.get("dataAppid"));
			bean.setDataChannelName(configMap.get("dataChannelName") != null ? configMap.get("dataChannelName") : "1");
			// isPhonePermission is kept as a string, not parsed, so any text is accepted, and a
			// missing key becomes "0".
			bean.setIsPhonePermission(configMap.get("isPhonePermission") == null ? "0" : configMap.get("isPhonePermission"));
			bean.setGuangAppkey(configMap.get("guangAppkey") == null ? "0" : configMap.get("guangAppkey"));
			bean.setBaoDiAppId(configMap.get("baoDiAppId") == null ? "0" : configMap.get("baoDiAppId"));
			bean.setBaoDiBannerId(configMap.get("baoDiBannerId") == null ? "0" : configMap.get("baoDiBannerId"));
			bean.setBaoDiRewordId(configMap.get("baoDiRewordId") == null ? "0" : configMap.get("baoDiRewordId"));
			bean.setBaoDiInterstitialVideoId(configMap.get("baoDiInterstitialVideoId") == null ? "0" : configMap.get("baoDiInterstitialVideoId"));
			bean.setBaoDiRewordName(configMap.get("baoDiRewordName") == null ? "0" : configMap.get("baoDiRewordName"));
			bean.setBaoDiInterstitialVideoName(configMap.get("baoDiInterstitialVideoName") == null ? "0" : configMap.get("baoDiInterstitialVideoName"));
			// isForce, isOpen, isAdOpen, isFirstApply and isTFChannel are stored as strings
			// without parsing, so a non-numeric value does not throw here the way the int flags
			// above do.
			bean.setIsForce(configMap.get("isForce") == null ? "0" : configMap.get("isForce"));
			bean.setIsOpen(configMap.get("isOpen") == null ? "0" : configMap.get("isOpen"));
			bean.setIsAdOpen(configMap.get("isAdOpen") == null ? "0" : configMap.get("isAdOpen"));
			bean.setIsFirstApply(configMap.get("isFirstApply") == null ? "0" : configMap.get("isFirstApply"));
			bean.setTencentSdkAppId(configMap.get("tencentSdkAppId") == null ? "0" : configMap.get("tencentSdkAppId"));
			bean.setGameH5Url(configMap.get("gameH5Url") == null ? "0" : configMap.get("gameH5Url"));
			bean.setIsTFChannel(configMap.get("isTFChannel") == null ? "0" : configMap.get("isTFChannel"));
			bean.setTkappid(configMap.get("tkappid") == null ? "0" : configMap.get("tkappid"));
			// tkurl is the last key read. Its value uses the inverted test form, but it still
			// falls back to "0".
			bean.setTkurl(configMap.get("tkurl") != null ? configMap.get("tkurl") : "0");
		} else {
			// Reached only for a null map. The message is passed to LogUtils.w, and the method
			// then returns null.
			LogUtils.w("sys json is null");
		}
		// Either a fully populated instance or null; there is no partially filled result, because
		// a parse failure throws before reaching this line.
		return bean;
	}

	public String getAppid() {
		return appid;
	}

	public String getAppkey() {
		return appkey;
	}

	public String getChannel() {
		return channel;
	}

	public int getDebug() {
		return debug;
	}

	public String getGameId() {
		return gameId;
	}

	public String getGameName() {
		return gameName;
	}

	public int getIsFixed() {
		return isFixed;
	}

	public String getTencentSdkAppId() {
		return tencentSdkAppId;
	}

	public void setTencentSdkAppId(String tencentSdkAppId) {
		this.tencentSdkAppId = tencentSdkAppId;
	}

	public int getIsPushDelay() {
		return isPushDelay;
	}

	public int getIsSDK202() {
		return isSDK202;
	}

	public int getIsSDK210() {
		return isSDK210;
	}

	/**
	 * Returns 0 on an instance built with new InitParams(), but returns 1 after inflactBean when
	 * the isSplashShow key was missing.
	 */
	public int getIsSplashShow() {
		return isSplashShow;
	}

	public int getIsTencentPayTest() {
		return isTencentPayTest;
	}

	/**
	 * Backed by the map key isLandScape, read inside inflactBean.
	 */
	public int getLandScape() {
		return landScape;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getPayid() {
		return payid;
	}

	public String getPaykey() {
		return paykey;
	}

	public String getRate() {
		return rate;
	}

	public String getRefer() {
		return refer;
	}

	public int getReyunDebug() {
		return reyundebug;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerSeqNum() {
		return serverSeqNum;
	}

	/**
	 * Reads the umdebug field. The capitalized accessor name differs from the field name.
	 */
	public int getUMDebug() {
		return umdebug;
	}

	public int getUcDebug() {
		return ucDebug;
	}

	/**
	 * Returns 0 on an instance built with new InitParams(), but returns 1 after inflactBean when
	 * usePlatformExit was missing from the map.
	 */
	public int getUsePlatformExit() {
		return usePlatformExit;
	}

	public int getUseSQExit() {
		return useSQExit;
	}

	/**
	 * Returns 100 for both a bare instance and an inflactBean build without the usesdk key.
	 */
	public int getUsesdk() {
		return usesdk;
	}

	public String getWxAppid() {
		return wxAppid;
	}

	public String getWxAppkey() {
		return wxAppkey;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setDebug(int debug) {
		this.debug = debug;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setIsFixed(int isFixed) {
		this.isFixed = isFixed;
	}

	public void setIsPushDelay(int isPushDelay) {
		this.isPushDelay = isPushDelay;
	}

	public void setIsSDK202(int isSDK202) {
		this.isSDK202 = isSDK202;
	}

	public void setIsSDK210(int isSDK210) {
		this.isSDK210 = isSDK210;
	}

	public void setIsSplashShow(int isSplashShow) {
		this.isSplashShow = isSplashShow;
	}

	public void setIsTencentPayTest(int isTencentPayTest) {
		this.isTencentPayTest = isTencentPayTest;
	}

	public void setLandScape(int landScape) {
		this.landScape = landScape;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setPayid(String payid) {
		this.payid = payid;
	}

	public void setPaykey(String paykey) {
		this.paykey = paykey;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public void setRefer(String refer) {
		this.refer = refer;
	}

	public void setReyunDebug(int reyundebug) {
		this.reyundebug = reyundebug;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerSeqNum(String serverSeqNum) {
		this.serverSeqNum = serverSeqNum;
	}

	public void setUMDebug(int umdebug) {
		this.umdebug = umdebug;
	}

	public void setUcDebug(int ucDebug) {
		this.ucDebug = ucDebug;
	}

	public void setUsePlatformExit(int usePlatformExit) {
		this.usePlatformExit = usePlatformExit;
	}

	public void setUseSQExit(int useSQExit) {
		this.useSQExit = useSQExit;
	}

	public void setUsesdk(int usesdk) {
		this.usesdk = usesdk;
	}

	public void setWxAppid(String wxAppid) {
		this.wxAppid = wxAppid;
	}

	public void setWxAppkey(String wxAppkey) {
		this.wxAppkey = wxAppkey;
	}

	public String getSplashId() {
		return splashId;
	}

	public void setSplashId(String splashId) {
		this.splashId = splashId;
	}

	public String getMainActivityName() {
		return mainActivityName;
	}

	public void setMainActivityName(String mainActivityName) {
		this.mainActivityName = mainActivityName;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public String getGuangAppid() {
		return guangAppid;
	}

	public void setGuangAppid(String guangAppid) {
		this.guangAppid = guangAppid;
	}

	public String getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	public String getGuaranteedId() {
		return guaranteedId;
	}

	public void setGuaranteedId(String guaranteedId) {
		this.guaranteedId = guaranteedId;
	}

	public String getGuaranteedRewordId() {
		return guaranteedRewordId;
	}

	public void setGuaranteedRewordId(String guaranteedRewordId) {
		this.guaranteedRewordId = guaranteedRewordId;
	}

	public int getSilentLogin() {
		return silentLogin;
	}

	public void setSilentLogin(int silentLogin) {
		this.silentLogin = silentLogin;
	}

	public int getIsPrivacy() {
		return isPrivacy;
	}

	public void setIsPrivacy(int isPrivacy) {
		this.isPrivacy = isPrivacy;
	}

	public String getPrivacyUrl() {
		return privacyUrl;
	}

	public void setPrivacyUrl(String privacyUrl) {
		this.privacyUrl = privacyUrl;
	}

	public String getAgreementUrl() {
		return agreementUrl;
	}

	public void setAgreementUrl(String agreementUrl) {
		this.agreementUrl = agreementUrl;
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	/**
	 * Returns "1" after inflactBean when the dataAppid key was absent.
	 */
	public String getDataAppId() {
		return dataAppId;
	}

	/**
	 * Assigns without this because the parameter name appId does not shadow the field dataAppId.
	 */
	public void setDataAppId(String appId) {
		dataAppId = appId;
	}

	public String getDataChannelName() {
		return dataChannelName;
	}

	/**
	 * Same pattern as setDataAppId: the parameter name differs from the field, so no qualifier is
	 * needed.
	 */
	public void setDataChannelName(String channelName) {
		dataChannelName = channelName;
	}

	public String getIsPhonePermission() {
		return isPhonePermission;
	}

	public void setIsPhonePermission(String isPhonePermission) {
		this.isPhonePermission = isPhonePermission;
	}

	public String getGuangAppkey() {
		return guangAppkey;
	}

	public void setGuangAppkey(String guangAppkey) {
		this.guangAppkey = guangAppkey;
	}

	public String getBaoDiAppId() {
		return baoDiAppId;
	}

	public void setBaoDiAppId(String baoDiAppId) {
		this.baoDiAppId = baoDiAppId;
	}

	public String getBaoDiRewordId() {
		return baoDiRewordId;
	}

	public void setBaoDiRewordId(String baoDiRewordId) {
		this.baoDiRewordId = baoDiRewordId;
	}

	public String getBaoDiBannerId() {
		return baoDiBannerId;
	}

	public void setBaoDiBannerId(String baoDiBannerId) {
		this.baoDiBannerId = baoDiBannerId;
	}

	public String getBaoDiInterstitialVideoId() {
		return baoDiInterstitialVideoId;
	}

	public void setBaoDiInterstitialVideoId(String baoDiInterstitialVideoId) {
		this.baoDiInterstitialVideoId = baoDiInterstitialVideoId;
	}

	public String getBaoDiRewordName() {
		return baoDiRewordName;
	}

	public void setBaoDiRewordName(String baoDiRewordName) {
		this.baoDiRewordName = baoDiRewordName;
	}

	public String getBaoDiInterstitialVideoName() {
		return baoDiInterstitialVideoName;
	}

	public void setBaoDiInterstitialVideoName(String baoDiInterstitialVideoName) {
		this.baoDiInterstitialVideoName = baoDiInterstitialVideoName;
	}

	public String getIsForce() {
		return isForce;
	}

	public void setIsForce(String isForce) {
		this.isForce = isForce;
	}

	/**
	 * The one-line accessors here behave the same as the multi-line ones elsewhere, and these
	 * three fields default to "0" after inflactBean when their keys are missing.
	 */
	public void setIsOpen(String isOpen){ this.isOpen = isOpen; }
	public String getIsOpen(){ return this.isOpen;}

	public void setIsAdOpen(String isAdOpen){ this.isAdOpen = isAdOpen; }
	public String getIsAdOpen(){ return this.isAdOpen;}

	public void setIsFirstApply(String isFirstApply){ this.isFirstApply = isFirstApply; }
	public String getIsFirstApply(){ return this.isFirstApply;}

	public String getGameH5Url() {
		return gameH5Url;
	}

	public void setGameH5Url(String gameH5Url) {
		this.gameH5Url = gameH5Url;
	}

	/**
	 * Returns the raw string from the map, or "0" if it was absent. No numeric conversion is done,
	 * so callers must compare text.
	 */
	public String getIsTFChannel() {
		return isTFChannel;
	}

	public void setIsTFChannel(String isTFChannel) {
		this.isTFChannel = isTFChannel;
	}

	public String getTkappid() {
		return tkappid;
	}

	public void setTkappid(String tkappid) {
		this.tkappid = tkappid;
	}

	/**
	 * Returns "0" after inflactBean when tkurl was missing, and "" on an instance built directly.
	 */
	public String getTkurl() {
		return tkurl;
	}

	public void setTkurl(String tkurl) {
		this.tkurl = tkurl;
	}
}
