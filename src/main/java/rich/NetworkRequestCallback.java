/*
 * Turns a raw network response or error into a result code, description and JSON for a
 * ResultListener. Before calling the listener, it records the elapsed time and the result code
 * through ReportUtil. Both paths return at once when the RequestContext is no longer valid, so a
 * stale request produces no report or callback. Any exception while parsing or delivering a
 * response is rerouted through onNetworkError with code 102223.
 */
package rich;

import android.os.SystemClock;

import org.json.JSONObject;

/**
 * 网络请求处理器
 **/
public class NetworkRequestCallback implements NetworkCallback {
    public final RequestContext requestContext;
    public final RequestParams requestParams;
    public final ResultListener resultListener;

    public NetworkRequestCallback(NetworkRequester service, RequestContext requestContext, 
                                RequestParams requestParams, ResultListener resultListener) {
        this.requestContext = requestContext;
        this.requestParams = requestParams;
        this.resultListener = resultListener;
    }

    @Override
    public void onNetworkResponse(NetworkResponse response) {
        if (!requestContext.isValid()) return;
        try {
            reportElapsedTime();
            
            // A null body becomes "", which the JSONObject constructor rejects, so the request
            // ends on the 102223 error path.
            String responseData = response.body != null ? response.body : "";
            JSONObject jsonResponse = new JSONObject(responseData);
            
            // Either key spelling is accepted. getString throws when the fallback "resultCode" is
            // also missing, which ends in the catch block.
            String resultCode = jsonResponse.has("resultcode") ? 
                    jsonResponse.getString("resultcode") : jsonResponse.getString("resultCode");
            
            ReportUtil.recordResultCode(requestParams, resultCode);
            resultListener.onResult(resultCode, jsonResponse.optString("desc"), jsonResponse);
            
        } catch (Exception e) {
            e.printStackTrace();
            onNetworkError(NetworkError.fromCode(102223));
        }
    }

    @Override
    public void onNetworkError(NetworkError error) {
        if (!requestContext.isValid()) return;
        
        reportElapsedTime();
        ReportUtil.recordResultCode(requestParams, String.valueOf(error.code));
        
        JSONObject errorResponse = ResponseParser.buildJson(String.valueOf(error.code), error.message);
        resultListener.onResult(String.valueOf(error.code), error.message, errorResponse);
    }

    // uniConfig 请求不上报耗时
    public final void reportElapsedTime() {
        if (!requestContext.url.contains("uniConfig")) {
            // elapsedRealtime is monotonic, so wall-clock changes do not skew the difference. For
            // example, a start of 5000 and a current value of 5320 records "320".
            long elapsedTime = SystemClock.elapsedRealtime() - requestContext.startTime;
            ReportUtil.recordElapsedTime(requestParams, String.valueOf(elapsedTime));
        }
    }
}
