/*
 * A holder of mutable SDK state with a single setter. The static fields hold ids shared across the
 * process, and the instance fields hold config, agreement, popup levels and the current payment.
 * Strings start empty rather than null, so readers can append or compare without null checks.
 * isAgreementNotice starts true and the other flags start false.
 */
package com.brabevel;

import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.listener.YYSDKListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The state the SDK keeps from its config, login and pay steps.
 */
public class AppConfig {
    /**
     * These three are static, so every AppConfig instance sees the same values.
     */
    public static String wxAppId = "";
    public static String uId = "";
    public static String deviceId = "";

    public String gameId = "";
    public String domain = "";
    public String certificate = "";
    public String oauthToken = "";
    public boolean isInit = false;
    public boolean isInitLogin = false;
    public boolean isCloseDeviceReport = false;
    public boolean isAgreementNotice = true;
    public YYSDKListener yysdkListener;
    /**
     * Stays null until a config reply is stored, so readers must check before use.
     */
    public UserDataBean configurationUserDataBean;
    public UserDataBean.PopupConfigBean popupConfigBean;
    /**
     * wxIconStatus, isWelfare and isIdCard default to 0 until set.
     */
    public int wxIconStatus;
    public int isWelfare;
    public int isIdCard;
    public String welfareUrl = "";
    public String adPrivacy = "";
    public String shareUrl = "";
    public String brabevel_p = "";
    public String userAgreement = "";
    public String privacyAgreement = "";
    public String toponAppId = "";
    public String toponAppKey = "";
    public String toponRewardVideoId = "";
    // 弹窗等级：服务器顺序、排序后、等级对应的弹窗内容
    public ArrayList<Integer> originalLevelList = new ArrayList<>();
    public ArrayList<Integer> levelList = new ArrayList<>();
    public HashMap<Integer, ArrayList<String>> originalLevelHashMap = new HashMap<>();
    public ArrayList<String> floatWindowDataBeanArrayList = new ArrayList<>();
    // 当前支付
    public String orderId = "";
    public String goodsName = "";
    public String goodsId = "";
    public String payChannel = "";

    /**
     * A null list is replaced by a new empty one, so this setter never leaves the field null. A
     * non-null list is stored by reference, not copied, so the caller's later changes show here.
     */
    public void setFloatWindowDataBeanArrayList(ArrayList<String> list) {
        floatWindowDataBeanArrayList = list == null ? new ArrayList<>() : list;
    }
}
