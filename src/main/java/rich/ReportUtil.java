/*
 * Writes the result code and elapsed time into the request's params under resultCode and
 * elapsedTime, replacing any earlier values.
 */
package rich;

/**
 * 请求结果上报，记录在请求参数中
 **/
public class ReportUtil {

    public static void recordResultCode(RequestParams params, String resultCode) {
        params.putString("resultCode", resultCode);
    }

    public static void recordElapsedTime(RequestParams params, String elapsedTime) {
        params.putString("elapsedTime", elapsedTime);
    }
}
