/*
 * One response shape shared by many server requests, with fields for configuration, login,
 * real-name checks, orders and reports, so any one response fills only some of them. Fields left
 * unset keep Java defaults (0, false or null), except report_amount, which starts as empty text.
 * Only the order and goods fields have setters; BrabeVelSDK uses them to attach order details
 * after an order is created. Nested classes group the config, report, ad and popup sections.
 */
package com.brabevel.yysdk.bean;

import java.util.ArrayList;

/**
 * BrabeVel 服务器返回的数据：配置、登录、订单、心跳共用
 */
public class UserDataBean {
    private int code;
    private String message;
    private String domain;
    private String oaid_pem;
    private int is_privacy;
    private String privacy;
    private String cancel_auth_agreement;
    private String user_agreement;
    private String privacy_agreement;
    private int is_update;
    private String update_message;
    private String update_url;
    private int is_welfare;
    private String welfare_url;
    private String ad_privacy;
    private String share_url;
    private String brabevel_p;
    private int is_topon;
    private ToponConfigBean topon_config;
    private ConfigBean config;
    private ReportBean report;
    private PopupConfigBean popup_config;
    /**
     * popup_level_config and sdk_list stay null when absent, so callers must check before
     * iterating.
     */
    private ArrayList<String> popup_level_config;
    private ArrayList<String> sdk_list;
    /**
     * Read through isIs_open; BrabeVelSDK passes it to ServerCanEnterCallBack as whether the
     * server can be entered.
     */
    private boolean is_open;
    /**
     * display and force come from the real-name check, and BrabeVelSDK passes them to
     * addPayCheckRealName.
     */
    private int display;
    private int force;
    /**
     * Login token; loginSuccess copies it into BrabeVelSDK and AppStateUtil.
     */
    private String oauth_token;
    private String uid;
    /**
     * loginSuccess treats exactly 1 as a new registration.
     */
    private int is_register;
    /**
     * Filled by the server in order responses, or through setOrder_id in BrabeVelSDK.createOrder.
     */
    private String order_id;
    private String goods_name;
    private String goods_id;
    /**
     * BrabeVelSDK sets this to brabevel through setPayChannel during createOrder.
     */
    private String payChannel;
    /**
     * Held as text here, while pay sends money as an int.
     */
    private String amount;
    private int pay_status;
    private int ad_report;
    private int report_num;
    /**
     * Starts as empty text, so getReport_amount gives empty rather than null unless a value is
     * set.
     */
    private String report_amount = "";
    /**
     * Plain text payload: the share request logs it, and the store request passes it to its
     * callback.
     */
    private String data;

    public UserDataBean() {
    }

    /**
     * Builds a result carrying only a code and a message; every other field keeps its default.
     */
    public UserDataBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    public String getOaid_pem() {
        return oaid_pem;
    }

    public int getIs_privacy() {
        return is_privacy;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getCancel_auth_agreement() {
        return cancel_auth_agreement;
    }

    public String getUser_agreement() {
        return user_agreement;
    }

    public String getPrivacy_agreement() {
        return privacy_agreement;
    }

    public int getIs_update() {
        return is_update;
    }

    public String getUpdate_message() {
        return update_message;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public int getIs_welfare() {
        return is_welfare;
    }

    public String getWelfare_url() {
        return welfare_url;
    }

    public String getAd_privacy() {
        return ad_privacy;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getBrabevel_p() {
        return brabevel_p;
    }

    public int getIs_topon() {
        return is_topon;
    }

    public ToponConfigBean getTopon_config() {
        return topon_config;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public ReportBean getReport() {
        return report;
    }

    public PopupConfigBean getPopup_config() {
        return popup_config;
    }

    public ArrayList<String> getPopup_level_config() {
        return popup_level_config;
    }

    public ArrayList<String> getSdk_list() {
        return sdk_list;
    }

    public boolean isIs_open() {
        return is_open;
    }

    public int getDisplay() {
        return display;
    }

    public int getForce() {
        return force;
    }

    public String getOauth_token() {
        return oauth_token;
    }

    public String getUid() {
        return uid;
    }

    public int getIs_register() {
        return is_register;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getAmount() {
        return amount;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getAd_report() {
        return ad_report;
    }

    public int getReport_num() {
        return report_num;
    }

    public String getReport_amount() {
        return report_amount;
    }

    public String getData() {
        return data;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    @Override
    public String toString() {
        // Prints only the code, message, order id and pay status, which keeps tokens and other
        // fields out of logs.
        return "UserDataBean{code=" + code + ", message=" + message + ", order_id=" + order_id + ", pay_status=" + pay_status + "}";
    }

    /**
     * Config section: a status number and an app id that starts as empty text.
     */
    public static class ConfigBean {
        private int wechat_status;
        private String wechat_appid = "";

        public int getWechat_status() {
            return wechat_status;
        }

        public String getWechat_appid() {
            return wechat_appid;
        }
    }

    /**
     * Report section; report_result starts as the text 0 when not set.
     */
    public static class ReportBean {
        private String report_result = "0";

        public String getReport_result() {
            return report_result;
        }
    }

    /**
     * Three ad settings, each starting as empty text rather than null.
     */
    public static class ToponConfigBean {
        private String topon_appid = "";
        private String topon_appkey = "";
        private String topon_ad_id = "";

        public String getTopon_appid() {
            return topon_appid;
        }

        public String getTopon_appkey() {
            return topon_appkey;
        }

        public String getTopon_ad_id() {
            return topon_ad_id;
        }
    }

    /**
     * Popup rules: level holds a list of string lists and after_pay a list of strings; both stay
     * null when absent.
     */
    public static class PopupConfigBean {
        private ArrayList<ArrayList<String>> level;
        private ArrayList<String> after_pay;

        public ArrayList<ArrayList<String>> getLevel() {
            return level;
        }

        public ArrayList<String> getAfter_pay() {
            return after_pay;
        }
    }
}
