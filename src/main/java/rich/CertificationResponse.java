/*
 * Wraps a ResponseData2 in a public, mutable data field set by the constructor.
 */
package rich;

/**
 * 本机号码认证响应
 **/
public class CertificationResponse {
    public ResponseData2 data;

    public CertificationResponse(ResponseData2 data) {
        this.data = data;
    }
}
