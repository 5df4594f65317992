/*
 * Wraps the next interceptor with retry and redirect handling, building a fresh NetworkCallback
 * around the caller's callback on each pass. A 301 or 302 response, or any response while
 * RedirectState holds a redirect URL, gets an updated RequestContext that is sent through again.
 * Errors are retried on the same context. Only a final plain response or the last error reaches
 * the caller, and nothing happens when nextInterceptor is null.
 */
package rich;

import android.text.TextUtils;

import java.net.HttpURLConnection;

/**
 * 重试重定向拦截器
 **/
public class RetryRedirectInterceptor implements Interceptor {

    public final RedirectState redirectState = new RedirectState();
    public Interceptor nextInterceptor;
    public NetworkCallback retryCallback;

    @Override
    public void execute(RequestContext context, NetworkCallback callback, RequestParams params) {
        proceed(context, callback, params);
    }

    public void proceed(RequestContext context, NetworkCallback callback, RequestParams params) {
        if (nextInterceptor != null) {
            retryCallback = new NetworkCallback() {
                @Override
                public void onNetworkResponse(NetworkResponse response) {
                    // 检查是否有重定向
                    boolean hasRedirect = response.statusCode == HttpURLConnection.HTTP_MOVED_TEMP || 
                                        response.statusCode == HttpURLConnection.HTTP_MOVED_PERM;

                    if (hasRedirect) {
                        RequestContext updatedContext = redirectState.handleRedirect(context, response, params);
                        proceed(updatedContext, callback, params);
                    } else {
                        if (!TextUtils.isEmpty(redirectState.redirectUrl)) {
                            RequestContext updatedContext = redirectState.handleAfterRedirect(context, response, params);
                            proceed(updatedContext, callback, params);
                        } else {
                            callback.onNetworkResponse(response);
                        }
                    }
                }

                @Override
                public void onNetworkError(NetworkError error) {
                    // The post-increment compares the old count. With retryCount starting at 0,
                    // the request is retried at counts 0 and 1, and the error is passed on at 2,
                    // for three attempts in all.
                    boolean shouldRetry = context.retryCount++ < 2;
                    if (shouldRetry) {
                        Logger.info("RetryAndRedirectInterceptor", LogFormatter.builder("retry: ").append(context.url).toString());
                        proceed(context, callback, params);
                    } else {
                        callback.onNetworkError(error);
                    }
                }
            };

            // A context that is no longer valid ends the chain with error 200025 instead of
            // sending the request.
            if (context.isValid()) {
                nextInterceptor.execute(context, retryCallback, params);
            } else {
                callback.onNetworkError(NetworkError.fromCode(200025));
            }
        }
    }
}
