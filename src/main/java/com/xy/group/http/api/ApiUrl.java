/*
 * Keeps every server address as a static string built from one base, along with analytics (TK)
 * settings and their defaults. The static block sets the default base when the class loads.
 * setBaseUrl then rebuilds all addresses in one pass. A value copied from a field before a later
 * setBaseUrl call keeps the old base.
 */
package com.xy.group.http.api;

/**
 * The XY server's addresses, all on one base that setBaseUrl points elsewhere, and the TK
 * (analytics) settings that the settings file's tkappid and tkurl fill.
 */
public class ApiUrl {
    public static String BASE_URL;
    public static String XYSDK_INIT_URL;
    public static String XYSDK_DEVICEINIT_URL;
    public static String XY_APP_UPDATE;
    public static String XY_CHECK_MOBILE;
    public static String XY_SEND_VCODE;
    public static String XY_SMS_LOGIN;
    public static String XY_AUTO_LOGIN;
    public static String XY_CHECK_ACCOUNT;
    public static String XY_FIND_PASSWD;
    public static String XY_CHANGE_PASSWD;
    public static String XY_ACCOUNT_LOGIN;
    public static String XY_LOCAL_LOGIN;
    public static String XY_DEVICE_REGISTER;
    public static String XY_ONLINE_CHECK;
    public static String XY_BIND_MOBILE;
    public static String XY_REALNAME_AUTH;
    public static String XY_ROLE_REPORT;
    public static String XY_CREATE_ORDER;
    public static String XY_ORDER_PAY;
    public static String XY_QUERY_ORDER;
    public static String XY_CHANNEL_LOGIN;
    public static String XY_ADVERT_INFO;
    public static String XY_SDK_ACTION;
    public static String XY_ERROR_LOG;
    public static String XY_NET_IP;

    /**
     * The TK flags are stored as strings such as "false" and "0", except XY_TK_LOG, which is a
     * boolean. They all start disabled or empty.
     */
    public static String XY_TK_ENABLE = "false";
    public static String XY_TK_APP_ID = "";
    public static String XY_TK_SERVER_URL = "";
    public static boolean XY_TK_LOG = false;
    public static String XY_TK_DEBUG = "0";
    public static String XY_TK_CHANNEL = "";

    static {
        // Runs once on class load, so no address is null at first use.
        setBaseUrl("https://sdk.example");
    }

    /**
     * Each address is the base plus a fixed path, so a base ending in a slash gives a double
     * slash, e.g. base "h/" makes XY_NET_IP "h//ip".
     */
    public static void setBaseUrl(String base) {
        BASE_URL = base;
        XYSDK_INIT_URL = base + "/sdk/init";
        XYSDK_DEVICEINIT_URL = base + "/sdk/device_init";
        XY_APP_UPDATE = base + "/app/update";
        XY_CHECK_MOBILE = base + "/user/check_mobile";
        XY_SEND_VCODE = base + "/sms/send";
        XY_SMS_LOGIN = base + "/user/sms_login";
        XY_AUTO_LOGIN = base + "/user/auto_login";
        XY_CHECK_ACCOUNT = base + "/user/check_account";
        XY_FIND_PASSWD = base + "/user/find_passwd";
        XY_CHANGE_PASSWD = base + "/user/change_passwd";
        XY_ACCOUNT_LOGIN = base + "/user/login";
        XY_LOCAL_LOGIN = base + "/user/local_login";
        XY_DEVICE_REGISTER = base + "/user/device_register";
        XY_ONLINE_CHECK = base + "/user/online";
        XY_BIND_MOBILE = base + "/user/bind_mobile";
        XY_REALNAME_AUTH = base + "/user/realname";
        XY_ROLE_REPORT = base + "/role/report";
        XY_CREATE_ORDER = base + "/order/create";
        XY_ORDER_PAY = base + "/order/pay";
        XY_QUERY_ORDER = base + "/order/query";
        XY_CHANNEL_LOGIN = base + "/user/channel_login";
        XY_ADVERT_INFO = base + "/advert/info";
        XY_SDK_ACTION = base + "/log/action";
        XY_ERROR_LOG = base + "/log/error";
        XY_NET_IP = base + "/ip";
    }
}
