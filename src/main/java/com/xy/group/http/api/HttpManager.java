/*
 * Builds and sends every SDK request to the server: account login and registration, SMS codes,
 * password changes, real-name checks, role reports, orders, adverts and logs. Most public methods
 * pack their fields into a JSON object, Base64-encode it into a single "form_data" entry, and then
 * pass the map through addCommonParams, which adds the shared device and app fields plus a "sign".
 * Every request then goes through requset, which checks the network and shows the shared progress
 * dialog when asked. It sends the request through XYHttpClient and delivers the result to the
 * caller's callback on the main thread. The dialog and the main-thread handler are held on the
 * instance and shared by all requests made through it.
 */
package com.xy.group.http.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.Toast;

import com.xy.group.XYGameSDK;
import com.xy.group.http.client.OpenCallBack;
import com.xy.group.http.client.XYHttpClient;
import com.xy.group.util.LogUtils;
import com.xy.group.util.SDKUtils;
import com.xy.group.util.ToastUtils;
import com.xy.group.view.ProgressDialog;
import com.xy.group.xysdk.login.LoginDataConfig;
import com.xy.group.xysdk.model.init.InitParams;
import com.xy.group.xysdk.pay.MPayInfo;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager {
    private final Context mContext;
    /**
     * Shared by every request made through this instance and created on the first call to requset;
     * any request that finishes dismisses it if it is showing.
     */
    public ProgressDialog dialog;
    private final SDKUtils sdkUtils;
    /**
     * Bound to the main looper, so callbacks and dialog calls posted through it run on the UI
     * thread whichever thread requset was called from.
     */
    private Handler mDelivery;


    public HttpManager(Context context) {
        this.mContext = context;
        this.sdkUtils = new SDKUtils(context);
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * 添加基本公共参数
     */
    private HashMap<String, String> addCommonParams(Context mContext, HashMap<String, String> map) {
        // Returns the same map with the common fields and "sign" added, or null if XYHttpUtils
        // throws IOException; in that case requset is handed a null map.
        try {
            return XYHttpUtils.addCommonParams(mContext, map);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds only the smaller set of fields and a "sign" (see XYHttpUtils.addQDParams); like
     * addCommonParams, it yields null on IOException.
     */
    private HashMap<String, String> addQDParams(Context mContext, HashMap<String, String> map) {
        try {
            return XYHttpUtils.addQDParams(mContext, map);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * @param url      请求的接口URL
     * @param map      前面构造的请求数据和common数据
     * @param callBack 请求回调
     * @param flag     是否显示加载框
     *                 请求方法
     */
    private void requset(String url, HashMap<String, String> map, final OpenCallBack callBack, final boolean flag) {
        // The dialog is created lazily, so an instance that never sends a request never builds
        // one.
        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
        }
        // mDelivery is not final, so it is rebuilt here if it was cleared; the network-failure and
        // response paths below both depend on it.
        if (mDelivery == null) {
            mDelivery = new Handler(Looper.getMainLooper());
        }
        // When the network is unavailable, a toast is posted, callBack fails with 203 and the
        // method returns without a request.
        if (!AppUtils.isNetworkAvailable(mContext)) {
            mDelivery.post(new Runnable() {
                public void run() {
                    ToastUtils.show(mContext, "请检查网络是否链接");
                    callBack.onFail(203, "请检查网络是否链接");
                }
            });

            return;
        }
        // Showing is posted rather than done inline because requset may run off the main thread;
        // with flag false no dialog is shown, but one left open by an earlier request can still be
        // dismissed below.
        if ((flag) && (dialog != null)) {
            mDelivery.post(new Runnable() {
                public void run() {
                    dialog.show();
                }
            });

        }

        LogUtils.w("HttpManager---> request");
        // The inner callback only moves both outcomes onto the main thread; no response code is
        // checked here, so a server error body still arrives through onSuccess.
        XYHttpClient.getInstance(mContext).post(url, map, new OpenCallBack() {
            public void onFail(int code, String msg) {
                mDelivery.post(new Runnable() {
                    public void run() {
                        // The caller's callback runs before the dialog is dismissed, so it still
                        // sees the dialog open while it handles the result.
                        callBack.onFail(code, msg);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }


                    }
                });
            }

            public void onSuccess(final ResponseData data) {
                mDelivery.post(new Runnable() {
                    public void run() {
                        // Same order as onFail: deliver the data first, then close the dialog if
                        // it is showing.
                        callBack.onSuccess(data);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });

            }
        });
    }

    /**
     * 初始化请求sdk服务端初始化接口
     *
     * @param callBack
     */
    public void initReauest(InitParams initParams, final OpenCallBack callBack) {
        HashMap<String, String> params = new HashMap();
        // addCommonParams later writes the same package name under "pkg_name", so this entry is
        // overwritten with an equal value.
        params.put("pkg_name", mContext.getPackageName());
        // A non-null initParams whose usesdk is anything other than 100 (for example 1) goes to
        // XYSDK_INIT_URL; a null initParams, or usesdk 100, goes to XYSDK_DEVICEINIT_URL. Neither
        // call shows the dialog.
        if (initParams != null && initParams.getUsesdk() != 100)
            requset(ApiUrl.XYSDK_INIT_URL, addCommonParams(mContext, params), callBack, false);
        else {
            requset(ApiUrl.XYSDK_DEVICEINIT_URL, addCommonParams(mContext, params), callBack, false);
        }
    }


    /**
     * 检查app更新
     */

    public void checkAppUpdate(final OpenCallBack callBack) {

        HashMap<String, String> params = new HashMap();
        params.put("pkg_name", mContext.getPackageName());
        requset(ApiUrl.XY_APP_UPDATE, addCommonParams(mContext, params), callBack, false);

    }

    /**
     * 验证手机号是否注册
     *
     * @param mobile   手机号
     * @param callBack
     */
    public void postPhoneNumberRegister(String mobile, final OpenCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        JSONObject jobM = new JSONObject();
        try {
            jobM.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT wraps its output with line breaks, so they are stripped to keep form_data
        // one string; a 100-byte JSON becomes 136 Base64 characters that would otherwise be split
        // after the 76th. getBytes uses the platform default charset.
        params.put("form_data", Base64.encodeToString(jobM.toString().getBytes(), Base64.DEFAULT).replace("\n", ""));
        requset(ApiUrl.XY_CHECK_MOBILE, addCommonParams(mContext, params), callBack, true);
    }

    /**
     * 获取短信验证码
     */
    public void getMessageCode(String mobile, String vcode_type, final OpenCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        JSONObject jobM = new JSONObject();
        // The vcode_id value is a fixed string here and in every other SMS-related method in this
        // class; only vcode_type and the mobile number come from the caller.
        String vcode_id = "125";
        try {

            jobM.put("vcode_id", vcode_id);
            jobM.put("vcode_type", vcode_type);
            jobM.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("form_data", Base64.encodeToString(jobM.toString().getBytes(), Base64.DEFAULT).replace("\n", ""));
        requset(ApiUrl.XY_SEND_VCODE, addCommonParams(mContext, params), callBack, false);
    }

    /**
     * 获取短信验证码
     */
    public void getMessageCodePwd(String mobile, String vcode_type, String userName, final OpenCallBack callBack) {
        // Same endpoint as getMessageCode, with the account name added as "vname".
        HashMap<String, String> params = new HashMap<>();
        JSONObject jobM = new JSONObject();
        String vcode_id = "125";
        try {

            jobM.put("vcode_id", vcode_id);
            jobM.put("vcode_type", vcode_type);
            jobM.put("vname", userName);
            jobM.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("form_data", Base64.encodeToString(jobM.toString().getBytes(), Base64.DEFAULT).replace("\n", ""));
        requset(ApiUrl.XY_SEND_VCODE, addCommonParams(mContext, params), callBack, false);
    }


    /**
     * 验证码手机快速登录
     */

    public void phoneLoginRequest(String vcode_type, String mobile, String smsCode, final OpenCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        JSONObject jobM = new JSONObject();
        String vcode_id = "125";
        try {
            jobM.put("vcode_id", vcode_id);
            jobM.put("vcode_type", vcode_type);
            jobM.put("mobile", mobile);
            jobM.put("vcode", smsCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("form_data", Base64.encodeToString(jobM.toString().getBytes(), Base64.DEFAULT).replace("\n", ""));
        // Passing true shows the progress dialog until the server answers.
        requset(ApiUrl.XY_SMS_LOGIN, addCommonParams(mContext, params), callBack, true);

    }


    /**
     * 手机号一键登录
     */

    public void phoneQuickLogin(String mobile, String accessToken, final OpenCallBack callBack) {

        HashMap<String, String> params = new HashMap<>();
        JSONObject jobM = new JSONObject();
        try {

            jobM.put("mobile", mobile);
            jobM.put("access_token", accessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("form_data", Base64.encodeToString(jobM.toString().getBytes(), Base64.DEFAULT).replace("\n", ""));
        requset(ApiUrl.XY_AUTO_LOGIN, addCommonParams(mContext, params), callBack, true);

    }

    /**
     * 校验用户名是否存在
     */

    public void findLoginPwd(String vname, final OpenCallBack callBack) {

        HashMap<String, String> params = new HashMap<>();
        JSONObject jobM = new JSONObject();
        try {
            jobM.put("vname", vname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("form_data", Base64.encodeToString(jobM.toString().getBytes(), Base64.DEFAULT).replace("\n", ""));
        requset(ApiUrl.XY_CHECK_ACCOUNT, addCommonParams(mContext, params), callBack, true);

    }

    /**
     * 账号密码忘记密码
     */

    public void changeLoginPwd(String vname, String vcode_type, String mobile, String smsCode, String passWord, final OpenCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        JSONObject jobM = new JSONObject();
        try {
            jobM.put("vname", vname);
            jobM.put("vcode_id", "125");
            jobM.put("vcode_type", vcode_type);
            jobM.put("mobile", mobile);
            jobM.put("vcode", smsCode);
            jobM.put("pwd", passWord);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("form_data", Base64.encodeToString(jobM.toString().getBytes(), Base64.DEFAULT).replace("\n", ""));
        requset(ApiUrl.XY_FIND_PASSWD, addCommonParams(mContext, params), callBack, true);
    }

    /**
     * 修改登录密码
     */

    public void ResetLoginPwd(String vname, String vcode_type, String mobile, String smsCode, String passWord,String accessToken, final OpenCallBack callBack) {
        // Same fields as changeLoginPwd plus the session access_token, but posted to
        // XY_CHANGE_PASSWD instead of XY_FIND_PASSWD.
        HashMap<String, String> params = new HashMap<>();
        JSONObject jobM = new JSONObject();
        try {
            jobM.put("access_token", accessToken);
            jobM.put("vname", vname);
            jobM.put("vcode_id", "125");
            jobM.put("vcode_type", vcode_type);
            jobM.put("mobile", mobile);
            jobM.put("vcode", smsCode);
            jobM.put("pwd", passWord);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("form_data", Base64.encodeToString(jobM.toString().getBytes(), Base64.DEFAULT).replace("\n", ""));
        requset(ApiUrl.XY_CHANGE_PASSWD, addCommonParams(mContext, params), callBack, true);

    }

    /**
     * 请求登录
     *
     * @param name     用户名
     * @param pwd      密码
     * @param callBack
     */
    public void loginReauest(String name, String pwd, final OpenCallBack callBack, boolean isShow) {
        HashMap<String, String> params = new HashMap();
        JSONObject jobM = new JSONObject();
        try {
            jobM.put("vname", name);
            jobM.put("pwd", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.w("vname==" + name);
        params.put("form_data", Base64.encodeToString(jobM.toString().getBytes(), Base64.DEFAULT).replace("\n", ""));
        // The caller decides through isShow whether the dialog appears, so a background re-login
        // can run without it.
        requset(ApiUrl.XY_ACCOUNT_LOGIN, addCommonParams(mContext, params), callBack, isShow);

    }

    /**
     * 请求号码认证一键登录
     *
     * @param sdkAppId
     * @param carrier
     * @param token
     * @param callBack
     */
    public void localLoginRequest(String sdkAppId, String carrier, String token, final OpenCallBack callBack) {
        HashMap<String, String> params = new HashMap();
        JSONObject jobM = new JSONObject();
        try {
            jobM.put("sdkappid", sdkAppId);
            jobM.put("carrier", carrier);
            jobM.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.d("localLoginRequest ---> jsonObject: " + jobM);
        params.put("form_data", Base64.encodeToString(jobM.toString().getBytes(), Base64.DEFAULT).replace("\n", ""));
        requset(ApiUrl.XY_LOCAL_LOGIN, addCommonParams(mContext, params), callBack, true);
    }


    /**
     * 设备注册登陆
     *
     * @param callBack
     * @param isShow
     */
    public void silentSignInReauest(final OpenCallBack callBack, boolean isShow) {
        HashMap<String, String> params = new HashMap();
        // No form_data is built; the request body is only the common fields and their sign.
        requset(ApiUrl.XY_DEVICE_REGISTER, addCommonParams(mContext, params), callBack, isShow);

    }

    /**
     * 在线测试
     */
    public void onlineTest(String access_token, final OpenCallBack callBack) {

        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject jobM = new JSONObject();

        try {

            jobM.put("access_token", access_token);


        } catch (JSONException e) {
            e.printStackTrace();
        }


        params.put("form_data", Base64.encodeToString(jobM.toString().getBytes(), Base64.DEFAULT).replace("\n", ""));
        requset(ApiUrl.XY_ONLINE_CHECK, addCommonParams(mContext, params), callBack, false);

    }

    /**
     * 绑定手机号
     */
    public void bindPhoneReauest(String access_token, String mobile, String smsCode, final OpenCallBack callBack) {

        HashMap<String, String> params = new HashMap();
        JSONObject jobM = new JSONObject();

        try {

            jobM.put("access_token", access_token);
            jobM.put("vcode_id", "125");
            // Unlike the other SMS methods, vcode_type is fixed here rather than taken from the
            // caller.
            jobM.put("vcode_type", "2");
            jobM.put("mobile", mobile);
            jobM.put("vcode", smsCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The payload is encoded once for this log line and again on the next statement; both
        // encodings are identical.
        LogUtils.w("bindPhoneReauest-->" + Base64.encodeToString(jobM.toString().getBytes(), Base64.DEFAULT).replace("\n", ""));


        params.put("form_data", Base64.encodeToString(jobM.toString().getBytes(), Base64.DEFAULT).replace("\n", ""));
        requset(ApiUrl.XY_BIND_MOBILE, addCommonParams(mContext, params), callBack, false);
    }

    /**
     * 请求实名认证
     *
     * @param accessToken
     * @param realName
     * @param idCard
     * @param callBack
     */
    public void postRealNameAuth(String accessToken, String realName, String idCard, final OpenCallBack callBack) {
        HashMap<String, String> params = new HashMap();
        JSONObject jobM = new JSONObject();
        try {
            jobM.put("access_token", accessToken);
            jobM.put("real_name", realName);
            jobM.put("idcard", idCard);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("form_data", Base64.encodeToString(jobM.toString().getBytes(), Base64.DEFAULT).replace("\n", ""));
        requset(ApiUrl.XY_REALNAME_AUTH, addCommonParams(mContext, params), callBack, true);

    }

    /**
     * 角色上传
     *
     * @param action     操作指令
     * @param roleDetail 上报角色信息
     * @param callBack
     */
    public void roleDataReauest(String action, HashMap<String, String> roleDetail, final OpenCallBack callBack) {
        JSONObject jobM = new JSONObject();
        // The stored login token is read up to three times here; if it is null or empty, no
        // request is made and the else branch only shows a toast.
        if (LoginDataConfig.getLoginToken(mContext) != null && !LoginDataConfig.getLoginToken(mContext).equals("")) {
            try {
                jobM.put("access_token", LoginDataConfig.getLoginToken(mContext));
                jobM.put("action", action);
                // A key missing from roleDetail gives null, and JSONObject.put with a null value
                // leaves that key out of the JSON rather than sending an empty value.
                jobM.put("roleId", roleDetail.get("roleId"));
                jobM.put("roleLevel", roleDetail.get("roleLevel"));
                jobM.put("roleName", roleDetail.get("roleName"));
                jobM.put("serverId", roleDetail.get("serverId"));
                jobM.put("serverName", roleDetail.get("serverName"));
                jobM.put("partyName", roleDetail.get("partyName"));
                jobM.put("timeLevelUp", roleDetail.get("timeLevelUp"));
                jobM.put("vip", roleDetail.get("vip"));
                jobM.put("extra", roleDetail.get("extra"));
                jobM.put("timeCreate", roleDetail.get("timeCreate"));
                jobM.put("balance", roleDetail.get("balance"));

                //数据统计上报
                if (ApiUrl.XY_TK_ENABLE.equals("true")) {

                    XYGameSDK.getInstance().setUserId(roleDetail.get("roleId"));

                    JSONObject usetSet = new JSONObject();//可以改变
                    JSONObject usetSetOnece = new JSONObject();//只是第一次有效
                    try {
                        // A "create" action records server, role and creation time through
                        // userSetOnce; any other action updates role name, level and VIP level
                        // through userSet. A null action would throw here.
                        if (action.equals("create")) {
                            usetSetOnece.put("server_id", roleDetail.get("serverId"));
                            usetSetOnece.put("role_id", roleDetail.get("roleId"));
                            usetSetOnece.put("register_time", roleDetail.get("timeCreate"));
                            XYGameSDK.getInstance().userSet("userSetOnce", usetSetOnece);
                        } else {
                            usetSet.put("role_name", roleDetail.get("roleName"));
                            usetSet.put("current_level", roleDetail.get("roleLevel"));
                            usetSet.put("current_vip_level", roleDetail.get("vip"));
                            XYGameSDK.getInstance().userSet("userSet", usetSet);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            HashMap<String, String> params = new HashMap();
            LogUtils.w("form_data == " + jobM.toString());
            params.put("form_data", Base64.encodeToString(jobM.toString().getBytes(), Base64.DEFAULT).replace("\n", ""));
            requset(ApiUrl.XY_ROLE_REPORT, addCommonParams(mContext, params), callBack, false);
        } else {
            // In this branch the callback is never invoked, so callers waiting on it get no
            // result.
            Toast.makeText(mContext, "用户未登录，请先登录", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Fire-and-forget wrapper: results are only logged, and a response counts as reported only
     * when its code is 200.
     */
    public void roleInfoPost(final String action, final HashMap<String, String> info) {
        roleDataReauest(action, info, new OpenCallBack() {
            public void onFail(int errorCode, String errorMsg) {
                LogUtils.w(errorMsg + "上报失败, info: " + info.toString());

            }

            public void onSuccess(ResponseData responseData) {
                if (responseData != null) {
                    if (responseData.getCode() == 200) {
                        LogUtils.w(action + "上报成功, info: " + info.toString());
                    } else {
                        LogUtils.w("上报失败：" + responseData.getMsg());
                    }
                } else {
                    LogUtils.w("上报失败");
                }

            }
        });
    }

    /**
     * 支付订单创建
     *
     * @param mPayInfo
     * @param callBack
     */
    public void payOrderRequest(MPayInfo mPayInfo, final OpenCallBack callBack) {
        HashMap<String, String> params = new HashMap();
        JSONObject jobM = new JSONObject();
        try {
            // The token is read without a check, unlike roleDataReauest; a missing token makes the
            // value null, so the key is left out of the JSON.
            jobM.put("access_token", LoginDataConfig.getLoginToken(mContext));
            jobM.put("cp_order_no", mPayInfo.getDoid());
            // Numeric fields are turned into strings with + "", so the server receives text such
            // as "6.0" rather than JSON numbers.
            jobM.put("order_amt", mPayInfo.getDmoney() + "");
            jobM.put("currency", mPayInfo.getCurrenty());
            jobM.put("role_id", mPayInfo.getDrid());
            jobM.put("role_name", mPayInfo.getDrname());
            jobM.put("role_level", mPayInfo.getDrlevel() + "");
            jobM.put("server_id", mPayInfo.getDsid() + "");
            jobM.put("server_name", mPayInfo.getDsname());
            jobM.put("product_id", mPayInfo.getProductId() + "");
            jobM.put("product_name", mPayInfo.getProductName());
            jobM.put("notify_url", mPayInfo.getNotify_url());
            jobM.put("product_amount", mPayInfo.getProductNum() + "");
            jobM.put("product_desc", mPayInfo.getProductDesc());
            jobM.put("cp_ext", mPayInfo.getDext());
            // ext is replaced by an empty string when null so the key is always present, while
            // cp_ext has no such guard.
            jobM.put("ext", mPayInfo.getExt() == null ? "" : mPayInfo.getExt());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.d("json: " + jobM.toString());
        params.put("form_data", Base64.encodeToString(jobM.toString().getBytes(), Base64.DEFAULT).replace("\n", ""));
        requset(ApiUrl.XY_CREATE_ORDER, addCommonParams(mContext, params), callBack, false);
    }

    /**
     * 支付
     */

    public void orderPayRequest(HashMap<String, String> params, final OpenCallBack callBack) {

        // The map is sent exactly as given: no common fields, sign or form_data are added here.
        requset(ApiUrl.XY_ORDER_PAY, params, callBack, false);
    }

    /**
     * 查询订单信息
     */

    public void queryOrderRequest(String m_order_id, final OpenCallBack callBack) {
        HashMap<String, String> params = new HashMap();
        JSONObject jobM = new JSONObject();
        try {
            jobM.put("m_order_no", m_order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("form_data", Base64.encodeToString(jobM.toString().getBytes(), Base64.DEFAULT).replace("\n", ""));
        requset(ApiUrl.XY_QUERY_ORDER, addCommonParams(mContext, params), callBack, false);
    }

    /**
     * 渠道登录信息上传
     *
     * @param JsonStr
     * @param callBack
     */
    public void mLogin(String JsonStr, final OpenCallBack callBack) {

        HashMap<String, String> params = new HashMap();
        JSONObject jobM = null;
        try {
            // The caller's JSON text is parsed and re-serialised, so the server receives the same
            // fields in JSONObject's output form.
            jobM = new JSONObject(JsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.w("form_data == " + jobM.toString());
        params.put("form_data", Base64.encodeToString(jobM.toString().getBytes(), Base64.DEFAULT).replace("\n", ""));
        requset(ApiUrl.XY_CHANNEL_LOGIN, addCommonParams(mContext, params), callBack, false);

    }

    /**
     * 广告接口
     *
     * @param site_id
     * @param adv_type
     */
    public void AdvertisingReauest(final String site_id, final String adv_type, final OpenCallBack callBack) {

        HashMap<String, String> params = new HashMap();
        // Fields go into the map directly rather than into form_data, so they are part of what the
        // sign is computed over.
        params.put("access_token", LoginDataConfig.getLoginToken(mContext));
        params.put("site_id", site_id);
        params.put("adv_type", adv_type);
        requset(ApiUrl.XY_ADVERT_INFO, addCommonParams(mContext, params), callBack, false);
    }

    /**
     * sdk上报行为日志
     */
    public void sdkAction(final String event_id) {
        // Failures are dropped silently; only a success is logged.
        sdkActionReauest(event_id, new OpenCallBack() {
            public void onFail(int errorCode, String errorMsg) {
            }

            public void onSuccess(ResponseData responseData) {
                LogUtils.w(event_id + "上报成功, info: " + responseData);
            }
        });
    }

    //上报
    public void sdkActionReauest(String event_id, final OpenCallBack callBack) {

        HashMap<String, String> params = new HashMap();

        params.put("event_id", event_id);
        // init_time is sent as an empty string; addCommonParams does not set this key, so it stays
        // empty.
        params.put("init_time", "");
        requset(ApiUrl.XY_SDK_ACTION, addCommonParams(mContext, params), callBack, false);


    }


    /**
     * sdk错误日志上报
     */
    public void sdkErrorLogPost(final String action, String errmsg) {
        sdkErrorLog(action, errmsg, new OpenCallBack() {
            public void onFail(int errorCode, String errorMsg) {
            }

            public void onSuccess(ResponseData responseData) {
                // Only a response with code 200 produces a log line; other codes pass silently.
                if (responseData.getCode() == 200) {
                    LogUtils.w(action + "错误日志上报成功");
                }
            }
        });
    }

    public void sdkErrorLog(String action, String errmsg, final OpenCallBack callBack) {
        HashMap<String, String> params = new HashMap();
        // The empty sdk_ver, dev_brand, dev_model, os_ver and net entries are replaced by
        // addCommonParams, which writes real values under the same keys; only action and err_msg
        // keep what is set here.
        params.put("action", action);
        params.put("err_msg", errmsg);
        params.put("sdk_ver", "");
        params.put("dev_brand", "");
        params.put("dev_model", "");
        params.put("os_ver", "");
        params.put("os", "android");
        params.put("net", "");
        requset(ApiUrl.XY_ERROR_LOG, addCommonParams(mContext, params), callBack, false);
    }

}
