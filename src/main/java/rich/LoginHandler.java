/*
 * Keeps the LoginCallbackAdapter it is given in a public final field.
 */
package rich;

/**
 * 登录事件处理，持有回调分发器
 **/
public class LoginHandler {
    public final LoginCallbackAdapter adapter;

    public LoginHandler(LoginCallbackAdapter adapter) {
        this.adapter = adapter;
    }
}
