/*
 * Declares execute, which takes a request's context, its params and the NetworkCallback to answer.
 */
package rich;

/**
 * 请求拦截器
 **/
public interface Interceptor {
    void execute(RequestContext context, NetworkCallback callback, RequestParams params);
}
