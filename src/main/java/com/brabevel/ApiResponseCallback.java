/*
 * Routes a Retrofit reply for one API request, tagged by the request code, to an error listener or
 * a result listener. Transport failures can switch DomainConfig to its backup URLs and ask the
 * caller to resend. Replies hold a JSON "data" string that JsonUtil decodes into a second JSON
 * object with "code" and "message".
 */
package com.brabevel;

import com.brabevel.sdk.utils.LogUtil;
import com.brabevel.yysdk.bean.CallbackDataBean;
import com.brabevel.yysdk.bean.UserDataBean;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiResponseCallback implements Callback<ResponseBody> {

    public final ErrorCallBack callback;
    public final ResultCallBack fallbackCallback;
    /**
     * Selects special handling: 0 and 5004 may retry even on the backup domain, 4004 skips
     * parsing, and 5002 returns status and message as they are.
     */
    public int code;

    public ApiResponseCallback(int code, ErrorCallBack callback, ResultCallBack fallbackCallback) {
        this.code = code;
        this.callback = callback;
        this.fallbackCallback = fallbackCallback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The counter is static and shared by every callback, so once it has reached three the
        // failure is reported. For example, code 1001 failing on the primary domain switches and
        // retries, but failing again on the backup reports the error.
        if (DomainConfig.failureCount < 3) {
            if (!DomainConfig.isBackupDomain() || code == 0 || code == 5004) {
                DomainConfig.failureCount++;
                DomainConfig.getInstance().switchToBackupDomain();
                // 🔄 重试当前请求
                fallbackCallback.onRetry();
                return;
            }
        }
        callback.onError(code, -1, t.getMessage() + "\n请确认网络权限是否打开，授权后重新打开应用");
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String rawBody = readBody(response);

        if (rawBody == null || rawBody.length() < 5) {
            callback.onError(code, -1, "网络错误，请稍后重试");
            return;
        }

        // 4004 直接返回空结果
        if (code == 4004) {
            // This runs only after the body check, so a 4004 reply with an empty or short body
            // still goes to onError.
            fallbackCallback.onSuccess(new UserDataBean());
            return;
        }

        // Stays -1 if an exception occurs before the inner code is read.
        int status = -1;
        try {
            // 解码返回的 data
            String encodedData = new JSONObject(rawBody).getString("data");
            String json = JsonUtil.decode(encodedData);
            LogUtil.d("response data " + json);

            status = new JSONObject(json).getInt("code");

            switch (code) {
                case 5002:
                    // 特殊接口返回，直接封装后返回
                    fallbackCallback.onSuccess(new UserDataBean(status, new JSONObject(json).getString("message")));
                    break;
                default:
                    // 普通接口处理
                    if (status == 0) {
                        // Only status 0 counts as success; the full decoded JSON maps to
                        // CallbackDataBean and just its data part is forwarded.
                        CallbackDataBean responseBean = JsonParser.fromJson(json, CallbackDataBean.class);
                        fallbackCallback.onSuccess(responseBean.getData());
                    } else {
                        String message = new JSONObject(json).getString("message");
                        callback.onError(code, status, message);
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(code, status, "网络错误，请稍后重试");
        }

    }

    /**
     * string() consumes the body stream, so it is read once per response. Any read exception is
     * logged and treated as an empty body, and a body under five characters returns null.
     */
    public final String readBody(Response<ResponseBody> response) {
        String rawBody = "";
        try {
            rawBody = response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
            rawBody = "";
        }
        if (rawBody != null && rawBody.length() >= 5) {
            return rawBody;
        }
        return null;
    }

}
