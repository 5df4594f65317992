package rich;

/**
 * 本机号码认证调用方
 **/
public class CertificationCaller {
}
