/*
 * Wraps OkGo as a process-wide singleton for form-parameter GET and POST requests. The first
 * getInstance call sets up OkGo with an OkHttpClient using 10-second read, write and connect
 * timeouts, and it keeps that first context. Later calls return the same object and ignore their
 * argument. Each request copies the map into HttpParams, logs it and runs asynchronously. Results
 * come back through OpenCallBack: onFail with code 203 for failures, or onSuccess with the body
 * parsed by XYHttpUtils.responseData.
 */
package com.xy.group.http.client;

import android.app.Activity;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.xy.group.http.api.XYHttpUtils;
import com.xy.group.http.api.httpUtils;
import com.xy.group.util.LogUtils;
import com.xy.group.util.SDKUtils;
import com.xy.group.util.ToastUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class XYHttpClient {

    /**
     * Holds the context from the first getInstance call; post uses it for its failure toast.
     */
    public Context mContext;
    private static XYHttpClient mHttpClient;

    private XYHttpClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //超时时间设置
        builder.readTimeout( 10000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout( 10000, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout( 10000, TimeUnit.MILLISECONDS);   //全局的连接超时时间

        // The cast means the first context passed to getInstance has to be an Activity; any other
        // context throws ClassCastException.
        OkGo.getInstance().init(((Activity) context).getApplication())
                .setOkHttpClient(builder.build());
        mContext = context;
    }

    /**
     * The unlocked check skips locking once the client exists. init repeats the check under the
     * class lock, so two simultaneous first callers still create only one client.
     */
    public static XYHttpClient getInstance(Context context) {
        if (null == mHttpClient) {
            return init(context);
        }
        return mHttpClient;
    }

    private static XYHttpClient init(Context context) {
        synchronized (XYHttpClient.class) {
            if (null == mHttpClient) {
                mHttpClient = new XYHttpClient(context);
            }
        }
        return mHttpClient;
    }
    /**
     * Holds the decoded body of the latest POST that returned HTTP 200. It is shared by all
     * callers and overwritten on each such response.
     */
    public static String msg;

    public void get(final String url, Map<String, String> params, final OpenCallBack openCallBack , boolean isLaodingProgress) {
        
        LogUtils.w("调用get方法");
        final HttpParams requestParams = new HttpParams();

        // A null or empty map sends no parameters.
        if (!(params == null) && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                requestParams.put(entry.getKey(), entry.getValue());
            }
        }
        LogUtils.w("request: > " + url + "?" + "\n    " + httpUtils.getRequestParamsToString(params));

        // Tagging with this client puts all of its requests under one OkGo tag.
        GetRequest<String> req=OkGo.<String>get(url)
                .tag(this)
                .params(requestParams);

        req.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.w("response: > " + response.getException().toString());
                openCallBack.onFail(203,"服务器请求失败");
            }
            // GET passes any successful body to the callback without checking the status code,
            // unlike post.
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.w("response: > " + url + "\n   " + SDKUtils.encodingtoStr(response.body()));
                //服务器请求成功回调
                openCallBack.onSuccess(XYHttpUtils.responseData(response.body()));
            }
        });
    }

    public void post(final String url, Map<String, String> params, final OpenCallBack openCallBack ) {

        LogUtils.w("调用post方法");
        final HttpParams requestParams = new HttpParams();

        if (!(params == null) && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                requestParams.put(entry.getKey(), entry.getValue());
            }
        }
        LogUtils.w("request: > " + url + "?" + "\n    " + httpUtils.getRequestParamsToString(params));
        // Exceptions while building or enqueuing the request are only printed, and in that case
        // the callback is never invoked.
        try {

            PostRequest<String> req = OkGo.<String>post(url)
                    .tag(this)
                    .params(requestParams);

            req.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    LogUtils.w("response: > " + response.getException().toString());
                    openCallBack.onFail(203, "服务器请求失败");
                    // Besides the callback, a toast shows the failure using the context stored at
                    // construction.
                    ToastUtils.show(mContext, "服务器请求失败");
                }

                @Override
                public void onSuccess(Response<String> response) {
                    // Only HTTP 200 is parsed. Any other status that reaches onSuccess is reported
                    // as failure 203.
                    if (response.code()==200){
                        msg=SDKUtils.encodingtoStr(response.body());

                        LogUtils.w("response: > " + url + "\n   " + SDKUtils.encodingtoStr(response.body()));
                        //服务器请求成功回调
                        openCallBack.onSuccess(XYHttpUtils.responseData(response.body()));
                    }else{
                        openCallBack.onFail(203, "服务器请求失败");
                    }
                }
            });
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

}
