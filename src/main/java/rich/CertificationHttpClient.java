package rich;

/**
 * 本机号码认证请求
 **/
public class CertificationHttpClient {

    /**
     * Declares ResponseListener, the callback that receives a CertificationResponse.
     */
    public interface ResponseListener {
        void onCertificationResult(CertificationResponse response);
    }
}
