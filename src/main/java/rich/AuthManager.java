/*
 * Holds TimeoutTask, a Runnable that sends its launcher a timeout result whose JSON body, built by
 * ResponseParser.buildJson, repeats the same code and message.
 */
package rich;

/**
 * 授权管理
 **/
public class AuthManager {

    // 超时任务：到时以 200023 通知结果
    public static class TimeoutTask implements Runnable {
        public final AuthLauncher launcher;
        public final RequestParams params;

        public TimeoutTask(AuthLauncher launcher, RequestParams params) {
            this.launcher = launcher;
            this.params = params;
        }

        @Override
        public void run() {
            launcher.notifyResult("200023", "请求超时", params, ResponseParser.buildJson("200023", "请求超时"));
        }
    }
}
