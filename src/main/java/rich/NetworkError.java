/*
 * Code-and-message error value; fromCode attaches a fixed message for two known codes and 未知错误 for
 * any other.
 */
package rich;

/**
 * 网络错误
 **/
public class NetworkError {
    public final int code;
    public final String message;

    public NetworkError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * 102223 maps to 数据解析异常 and 200025 to 请求上下文无效; the code itself is kept as given in every case.
     */
    public static NetworkError fromCode(int code) {
        switch (code) {
            case 102223:
                return new NetworkError(code, "数据解析异常");
            case 200025:
                return new NetworkError(code, "请求上下文无效");
            default:
                return new NetworkError(code, "未知错误");
        }
    }
}
