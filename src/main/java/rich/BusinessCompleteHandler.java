/*
 * Handles the end of a business request. It first cancels the pending timeout task, then either
 * opens the login authorization activity or hands the result back to the AuthLauncher. Only the
 * activity path is taken when the code is 103000 and TraceStore.isEmpty returns false for the
 * traceId. That path stores the request parameters in TraceStore under that traceId and passes the
 * traceId as an intent extra.
 */
package rich;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * 业务完成处理器
 **/
public class BusinessCompleteHandler implements BusinessCallback {
    public final AuthLauncher authLauncher;
    public final AuthManager.TimeoutTask timeoutTask;

    public BusinessCompleteHandler(AuthLauncher authLauncher, AuthManager.TimeoutTask timeoutTask) {
        this.authLauncher = authLauncher;
        this.timeoutTask = timeoutTask;
    }

    @Override
    public void onComplete(String resultCode, String errorMsg, RequestParams requestParams, JSONObject result) {
        Logger.debug("onBusinessComplete", "onBusinessComplete");
        // Removing the timeout first keeps it from firing once a result has arrived.
        authLauncher.handler.removeCallbacks(timeoutTask);
        if ("103000".equals(resultCode) && !TraceStore.isEmpty(requestParams.getString("traceId", ""))) {
            //显示一键登录授权页面
            Context context = authLauncher.context;
            String traceId = requestParams.getString("traceId", "");
            Intent intent = new Intent();
            intent.putExtra("traceId", traceId);
            TraceStore.put(requestParams.getString("traceId", ""), requestParams);
            intent.setClassName(context, "com.cmic.gen.sdk.view.GenLoginAuthActivity");
            // NEW_TASK lets startActivity work when the stored context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Returning here means notifyResult is not called on the activity path.
            return;
        }
        authLauncher.notifyResult(resultCode, errorMsg, requestParams, result);
    }
}
