/*
 * Feeds JSON results into the pre-login, login and access-code handlers and checks what reaches a
 * RecordingLoginListener through LoginCallbackAdapter. Success depends on resultCode 103000, and
 * every handler result here arrives with providertype 2. Some failure codes have their resultDesc
 * replaced by fixed text. The test also checks that the adapter forwards all twelve listener
 * events, and that AuthPageEntryCallback writes its messages under the initSDK log tag.
 */
package rich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** The one-click login result handlers, built on LoginCallbackAdapter as the library's caller does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultHandlersTest {
    /**
     * One listener and one adapter per test instance; events build up across the calls within a
     * single test.
     */
    private final RecordingLoginListener listener = new RecordingLoginListener();
    private final LoginCallbackAdapter adapter = new LoginCallbackAdapter(listener);

    /**
     * Builds the minimal result shape the handlers read: an integer resultCode and a resultDesc
     * string.
     */
    private static JSONObject result(int code, String desc) throws Exception {
        return new JSONObject().put("resultCode", code).put("resultDesc", desc);
    }

    @Test
    public void preLoginPassesSuccessWholeAndMapsFailures() throws Exception {
        PreLoginResultHandler handler = new PreLoginResultHandler(new PreLoginHelper(), adapter);
        JSONObject ok = result(103000, "ok").put("phone", "138****0000");
        // Success passes the whole JSON through unchanged. 200005 and 200022 get fixed
        // descriptions, other codes keep their own, and a null result becomes code 55552.
        handler.onAuthResult(0, ok);
        handler.onAuthResult(0, result(200005, "x"));
        handler.onAuthResult(0, result(200022, "x"));
        handler.onAuthResult(0, result(102101, "其他错误"));
        handler.onAuthResult(0, null);
        assertEquals(Arrays.asList(
                "preOk:" + ok + ":2",
                "preFail:{\"resultCode\":200005,\"resultDesc\":\"用户未授权（READ_PHONE_STATE）\"}:2",
                "preFail:{\"resultCode\":200022,\"resultDesc\":\"无网络\"}:2",
                "preFail:{\"resultCode\":102101,\"resultDesc\":\"其他错误\"}:2",
                "preFail:{\"resultCode\":55552,\"resultDesc\":\"移动预登陆接口json为空\"}:2"), listener.events);
    }

    @Test
    public void loginSucceedsOn103000StaysSilentOn200020AndFailsOtherwise() throws Exception {
        LoginResultHandler handler = new LoginResultHandler(new PreLoginHelper(), adapter);
        JSONObject ok = result(103000, "ok").put("token", "t1");
        handler.onAuthResult(0, ok);
        // 200020 produces no listener event at all, and a result with no resultCode is reported as
        // code 0.
        handler.onAuthResult(0, result(200020, "用户取消"));
        handler.onAuthResult(0, new JSONObject().put("resultDesc", "no code"));
        assertEquals(Arrays.asList("loginOk:" + ok + ":2",
                "loginFail:{\"resultCode\":0,\"resultDesc\":\"no code\"}:2"), listener.events);
    }

    @Test
    public void accessCodePassesTokenOrFailure() throws Exception {
        AccessCodeResultHandler handler = new AccessCodeResultHandler(new PreLoginHelper(), adapter);
        // On 103000 only the token string is passed, or an empty string when the result has no
        // token.
        handler.onAuthResult(0, result(103000, "ok").put("token", "abc"));
        handler.onAuthResult(0, result(103000, "ok"));
        handler.onAuthResult(0, result(200023, "超时"));
        assertEquals(Arrays.asList("codeOk:abc:2", "codeOk::2",
                "codeFail:{\"resultCode\":200023,\"resultDesc\":\"超时\"}:2"), listener.events);
    }

    @Test
    public void adapterForwardsEveryEventAndDropsGuardedOnesWithoutListener() throws Exception {
        JSONObject p = new JSONObject().put("k", 1);
        adapter.onBackPressedListener();
        adapter.onCheckBoxChecked(null, p);
        new CheckboxChangeForwarder(new PreLoginHelper(), adapter).onCheckboxChanged(true);
        adapter.onLoginClickStart(null, p);
        adapter.onLoginClickComplete(null, p);
        adapter.onOtherLoginWayResult(3);
        adapter.onFailureResult("f", 1);
        adapter.onSuccessResult("s", 1);
        adapter.onPreLoginFailuresResult("pf", 1);
        adapter.onPreLoginSuccessResult("ps", 1);
        adapter.onGetAccessCodeSuccessResult("cs", 1);
        adapter.onGetAccessCodeFailureResult("cf", 1);
        assertEquals(Arrays.asList("back", "checked:" + p, "change:true", "start:" + p, "complete:" + p, "other:3",
                "loginFail:f:1", "loginOk:s:1", "preFail:pf:1", "preOk:ps:1", "codeOk:cs:1", "codeFail:cf:1"),
                listener.events);

        // Once the listener is null, both of the next calls add nothing, so the count stays at the
        // 12 recorded above.
        adapter.loginListener = null;
        adapter.onSuccessResult("s", 1);
        adapter.onBackPressedListener();
        assertEquals(12, listener.events.size());
    }

    @Test
    public void authPageEntryIsLoggedOnlyFor200087() {
        AuthPageEntryCallback callback = new AuthPageEntryCallback(new PreLoginHelper());
        // The messages from these two calls are checked as the last two initSDK log entries, with
        // the entry message first.
        callback.onAuthPageResult("200087", null);
        callback.onAuthPageResult("200088", null);
        StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("initSDK")) {
            logged.append(item.msg).append('|');
        }
        assertTrue(logged.toString(), logged.toString().endsWith("page in---------------|移动未进入授权页面|"));
    }
}
