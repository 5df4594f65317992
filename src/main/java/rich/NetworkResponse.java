/*
 * Immutable result of one request: status code, body text and location, which
 * RedirectState.handleRedirect follows as the next url.
 */
package rich;

/**
 * 网络响应
 **/
public class NetworkResponse {
    public final int statusCode;
    public final String body;
    // 重定向时的 Location
    public final String location;

    public NetworkResponse(int statusCode, String body, String location) {
        this.statusCode = statusCode;
        this.body = body;
        this.location = location;
    }
}
