/*
 * Holds the url of the redirect in progress, set by handleRedirect and cleared by
 * handleAfterRedirect, which returns its context unchanged.
 */
package rich;

/**
 * 重定向状态
 **/
public class RedirectState {
    public String redirectUrl;

    // 跟随 Location，生成新的请求上下文
    public RequestContext handleRedirect(RequestContext context, NetworkResponse response, RequestParams params) {
        redirectUrl = response.location;
        // Keeping startTime makes elapsed time span the whole redirect chain, while retryCount
        // starts again at 0.
        return new RequestContext(redirectUrl, context.startTime);
    }

    // 重定向结束，清除重定向地址
    public RequestContext handleAfterRedirect(RequestContext context, NetworkResponse response, RequestParams params) {
        redirectUrl = null;
        return context;
    }
}
