/*
 * One request's fixed url and startTime plus a public retryCount that starts at 0.
 */
package rich;

import android.text.TextUtils;

/**
 * 单次请求的上下文：地址、开始时间与重试次数
 **/
public class RequestContext {
    public final String url;
    public final long startTime;
    public int retryCount;

    public RequestContext(String url, long startTime) {
        this.url = url;
        this.startTime = startTime;
    }

    // 只有 http(s) 地址的请求才有效
    public boolean isValid() {
        // A null or empty url is invalid; any url beginning with http, https included, passes.
        return !TextUtils.isEmpty(url) && url.startsWith("http");
    }
}
