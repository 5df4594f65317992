package com.brabevel;

import android.os.Handler;
import android.os.Looper;

import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.bean.XDataBean;

import java.util.HashMap;
import java.util.TreeMap;
import java.util.function.Supplier;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Sends the BrabeVel server's requests: the common data and the call's parameters, signed, as the
 * form field msg. The reply goes through ApiResponseCallback with the call's code; a retry after a
 * domain switch reads the address again.
 */
public class ApiRequest {

    public interface Success {
        void onSuccess(UserDataBean userDataBean);
    }

    interface Service {
        @FormUrlEncoded
        @POST
        Call<ResponseBody> post(@Url String url, @Field("msg") String msg);
    }

    // Replies are handled on the main thread, where the dialogs they lead to are shown.
    private static final Service SERVICE = new Retrofit.Builder().baseUrl("http://localhost/")
            .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(Service.class);

    public static void v1(int code, String path, HashMap<String, Object> params, ErrorCallBack error, Success success) {
        send(code, () -> DomainConfig.getInstance().apiV1Url + path, signed(params), error, success);
    }

    public static void v2(int code, String path, HashMap<String, Object> params, ErrorCallBack error, Success success) {
        send(code, () -> DomainConfig.getInstance().apiV2Url + path, signed(params), error, success);
    }

    public static void postTo(String url, HashMap<String, Object> params, ErrorCallBack error, Success success) {
        send(1, () -> url, signed(params), error, success);
    }

    private static String signed(HashMap<String, Object> params) {
        TreeMap<String, Object> map = new TreeMap<>(XDataBean.getInstance().getHashMap());
        map.putAll(params);
        return ConfigUtil.buildSignedMsg(map);
    }

    private static void send(int code, Supplier<String> url, String msg, ErrorCallBack error, Success success) {
        SERVICE.post(url.get(), msg).enqueue(new ApiResponseCallback(code, error, new ResultCallBack() {
            @Override
            public void onSuccess(UserDataBean userDataBean) {
                success.onSuccess(userDataBean);
            }

            @Override
            public void onRetry() {
                send(code, url, msg, error, success);
            }
        }));
    }
}
