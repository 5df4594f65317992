package rich;

/**
 * 响应数据（原始字节）
 **/
public class ResponseData2 {
    /**
     * Holds a response body as raw bytes in a public final field.
     */
    public final byte[] body;

    public ResponseData2(byte[] body) {
        this.body = body;
    }
}
