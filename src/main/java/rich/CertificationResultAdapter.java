/*
 * Adapts a certification HTTP response to PhoneNumberCertificationCallback. The response body
 * bytes become the success string, and a response without data becomes a failure JSON. A nested
 * IndexRange holds a start and end pair, each initialised to -1.
 */
package rich;

import com.rich.oauth.callback.PhoneNumberCertificationCallback;
import com.rich.oauth.util.JsonBuildUtil;

/**
 * 认证结果适配器
 **/
public class CertificationResultAdapter implements CertificationHttpClient.ResponseListener {
    public final PhoneNumberCertificationCallback callback;

    public CertificationResultAdapter(CertificationCaller caller, PhoneNumberCertificationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCertificationResult(CertificationResponse response) {
        // Data reports its body as success; null data fails with code 55558.
        ResponseData2 responseData = response.data;
        if (responseData == null) {
            callback.onPhoneNumberCertificationFailure(JsonBuildUtil.getJsonString(55558, "数据解析异常"));
        } else {
            // 这里直接返回字节数据转成String
            String jsonMsg = new String(responseData.body);
            callback.onPhoneNumberCertificationSuccess(jsonMsg);
        }
    }

    public static class IndexRange {
        public int start = -1;
        public int end = -1;
    }
}
