/*
 * The two outcomes of a request: a NetworkResponse or a NetworkError.
 */
package rich;

/**
 * 网络请求回调
 **/
public interface NetworkCallback {
    void onNetworkResponse(NetworkResponse response);

    void onNetworkError(NetworkError error);
}
