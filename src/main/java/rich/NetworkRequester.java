package rich;

/**
 * 网络请求发起方
 **/
public class NetworkRequester {
}
