/*
 * Gives channel code one place to read SDK state and start SDK actions. Request data, protocol
 * status, signed messages, domain, uid and token are read at call time from XDataBean,
 * AppStateUtil, ConfigUtil, DomainConfig and AppConfig. Agreement, login, ad-order and pay
 * requests go to BrabeVelSDK. The class keeps no state of its own.
 */
package com.brabevel.yysdk;

import android.app.Activity;

import com.brabevel.AppConfig;
import com.brabevel.AppStateUtil;
import com.brabevel.ConfigUtil;
import com.brabevel.DomainConfig;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.bean.XDataBean;
import com.brabevel.yysdk.callback.ADDataCallBack;
import com.brabevel.yysdk.callback.LoginCallBack;
import com.brabevel.yysdk.callback.PayStatusCallBack;

import java.util.HashMap;
import java.util.SortedMap;

/**
 * Eager singleton that bridges channel code to BrabeVelSDK, AppStateUtil and the config classes.
 */
public class BrabeVelChannel {


    /**
     * Built when the class loads, so getInstance needs no locking.
     */
    private static final BrabeVelChannel brabeVelChannel = new BrabeVelChannel();

    private BrabeVelChannel() {
    }

    public static BrabeVelChannel getInstance() {
        return brabeVelChannel;
    }

    /**
     * 获取请求Data数据
     */
    public HashMap<String, Object> getMsgData() {
        return XDataBean.getInstance().getHashMap();
    }

    /**
     * Returns a boxed Boolean; callers that test it in an if, such as JRTTSDK.init, unbox it.
     */
    public Boolean getprotocolStatu() {
        return AppStateUtil.getProtocolStatus();
    }

    public void agreement() {
        // Always passes true to agreementDialog.
        BrabeVelSDK.getInstance().agreementDialog(true);
    }

    public void protocolStatus(boolean statu) {
        // The status is stored before BrabeVelSDK is notified, so anything reading getprotocolStatu
        // during the notice sees the new value.
        AppStateUtil.setProtocolStatus(statu);
        BrabeVelSDK.getInstance().agreementNotice();
    }

    /**
     * A SortedMap iterates in key order, so the same entries always reach buildSignedMsg in the
     * same order.
     */
    public String getMsg(SortedMap<String, Object> map) {
        return ConfigUtil.buildSignedMsg(map);
    }

    public String getUrl() {
        // Reads the public domain field on each call, so later changes are seen.
        return DomainConfig.getInstance().domain;
    }

    public void loadADOrder(ADDataCallBack callBack) {
        BrabeVelSDK.getInstance().loadRewardVideoAdOrder(callBack);
    }

    public String getUid() {
        return AppConfig.uId;
    }

    public String getToken() {
        return AppStateUtil.getToken();
    }


    public void login(Activity activity, LoginCallBack callBack) {
        // No isInit check; the call goes straight to BrabeVelSDK.login.
        BrabeVelSDK.getInstance().login(activity, callBack);
    }


    /**
     * 支付方法
     */
    public void pay(final String orderId, final String extrasParams, final String userId, final String productId,
                    final String productName, final String productDesc, final String serviceId, final String roleId,
                    final int money, final String callbackInfo, final UserDataBean userData, final PayStatusCallBack callBack) {
        // Unlike BrabeVel.pay, this skips the isInit check and takes caller-supplied user data.
        BrabeVelSDK.getInstance().pay(orderId, extrasParams, userId, productId, productName, productDesc,
                serviceId, roleId, money, callbackInfo, userData, callBack);

    }

}
