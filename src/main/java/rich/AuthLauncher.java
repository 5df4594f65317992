/*
 * Holds a context, a ResultListener and a Handler, and notifyResult hands the code, message and
 * JSON to the listener while dropping the RequestParams.
 */
package rich;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * 授权启动器
 **/
public class AuthLauncher {
    public final Context context;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ResultListener listener;

    public AuthLauncher(Context context, ResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void notifyResult(String resultCode, String errorMsg, RequestParams params, JSONObject result) {
        listener.onResult(resultCode, errorMsg, result);
    }
}
