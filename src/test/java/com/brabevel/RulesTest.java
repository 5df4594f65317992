/*
 * Checks, on a plain Application, how ApiResponseCallback turns replies and transport failures
 * into ResultCallBack and ErrorCallBack calls and when DomainConfig moves to its backup domain. It
 * also checks when JRTTSDK is allowed to call AppLog and report, how LogUtil's debug switch and
 * formatting behave, and that CrashHandler passes a crash to the handler it was given. Both
 * callbacks append to the one list got, so each test compares a single ordered list of outcomes.
 * DomainConfig's fields and AppLog.calls are static and outlive a test, which is why reset()
 * clears them after every test.
 */
package com.brabevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.brabevel.other.sdk.JRTTSDK;
import com.brabevel.sdk.utils.LogUtil;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.other.CrashHandler;
import com.bytedance.applog.AppLog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** The reply rules, the statistics plug-in's run rules, logging and crashes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RulesTest {
    /**
     * Ordered record of every callback outcome, one string per call; each test instance gets its
     * own list.
     */
    private final List<String> got = new ArrayList<>();
    /**
     * code is the request code given to ApiResponseCallback, status is the reply's own code (-1
     * when there is no usable reply), and message is the text passed on.
     */
    private final ErrorCallBack error = (code, status, message) -> got.add("error " + code + " " + status + " " + message);
    private final ResultCallBack result = new ResultCallBack() {
        @Override
        public void onSuccess(UserDataBean bean) {
            got.add("ok " + bean.getCode() + " " + bean.getMessage() + " " + bean.getOrder_id());
        }

        @Override
        public void onRetry() {
            got.add("retry");
        }
    };

    @After
    public void reset() {
        // Clearing the singleton, its failure counter and the backup flag keeps a domain switch in
        // one test from carrying into the next.
        DomainConfig.instance = null;
        DomainConfig.failureCount = 0;
        DomainConfig.useBackupDomain = false;
        AppLog.calls.clear();
    }

    /**
     * Hands a successful HTTP reply straight to onResponse with null for the Call, so this path
     * runs without any request having been made.
     */
    private void reply(int code, String body) {
        new ApiResponseCallback(code, error, result).onResponse(null,
                Response.success(ResponseBody.create(MediaType.get("application/json"), body)));
    }

    /**
     * Wraps the JSON, encoded by JsonUtil.encode, in the {"data": ...} envelope that onResponse
     * decodes.
     */
    private static String encoded(String json) {
        return "{\"data\":\"" + JsonUtil.encode(json) + "\"}";
    }

    @Test
    public void repliesByCodeAndStatus() {
        // Traced in order: code 0 reaches onSuccess with order_id from the nested data; 2001 goes
        // to the error callback with its message; 30001 under request code 5002 still reaches
        // onSuccess; request code 4004 passes any body to onSuccess unread; an empty envelope and
        // undecodable data both give status -1 with the network-error text.
        reply(1, encoded("{\"code\":0,\"message\":\"ok\",\"data\":{\"order_id\":\"BV1\"}}"));
        reply(1, encoded("{\"code\":2001,\"message\":\"金额不正确\"}"));
        reply(5002, encoded("{\"code\":30001,\"message\":\"防沉迷\"}"));
        reply(4004, "{\"anything\":1}");
        reply(1, "{}");
        reply(1, "{\"data\":\"not base64 json\"}");
        assertEquals(List.of("ok 0 null BV1", "error 1 2001 金额不正确", "ok 30001 防沉迷 null", "ok 0 null null",
                "error 1 -1 网络错误，请稍后重试", "error 1 -1 网络错误，请稍后重试"), got);
    }

    @Test
    public void transportFailuresSwitchToBackupAndRetryAtMostThreeTimes() {
        // A closed local port; onFailure is called directly below, so nothing is actually sent.
        DomainConfig.getInstance().setCustomDomain("http://127.0.0.1:1");
        // The first failure asks for a retry and the second reports the error with the permission
        // hint, by which time the backup domain is in use.
        new ApiResponseCallback(1, error, result).onFailure(null, new IOException("refused"));
        new ApiResponseCallback(1, error, result).onFailure(null, new IOException("refused"));
        assertTrue(DomainConfig.isBackupDomain());
        // On the backup domain, failures under request codes 0 and 5004 ask for two more retries
        // before the last call reports the error.
        new ApiResponseCallback(0, error, result).onFailure(null, new IOException("refused"));
        new ApiResponseCallback(5004, error, result).onFailure(null, new IOException("refused"));
        new ApiResponseCallback(0, error, result).onFailure(null, new IOException("refused"));
        assertEquals(List.of("retry", "error 1 -1 refused\n请确认网络权限是否打开，授权后重新打开应用", "retry", "retry",
                "error 0 -1 refused\n请确认网络权限是否打开，授权后重新打开应用"), got);
        // The custom domain still gets /api/mobile/v1/ appended to form apiV1Url.
        assertEquals("http://127.0.0.1:1/api/mobile/v1/", DomainConfig.getInstance().apiV1Url);
    }

    @Test
    public void statisticsPluginRunsOnlyByItsRules() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> reports = new ArrayList<>();
        AppStateUtil.init(app);
        // notRun passes "2" as the fourth argument and shortId a one-digit app id; neither leads
        // to an AppLog init or any report.
        JRTTSDK notRun = new JRTTSDK();
        notRun.onApplicationInit(app, "264810", "game", "2");
        notRun.init(activity, true, (name, data) -> reports.add(name), "264810", "game");
        notRun.registered("account");
        JRTTSDK shortId = new JRTTSDK();
        shortId.onApplicationInit(app, "1", "game");
        shortId.init(activity, true, (name, data) -> reports.add(name), "1", "game");
        // Two resumes and two pauses on shortId record only one "resume" and one "pause".
        shortId.onResume(activity);
        shortId.onResume(activity);
        shortId.onPause(activity);
        shortId.onPause(activity);
        assertEquals(List.of("resume", "pause"), AppLog.calls);
        assertTrue(reports.isEmpty());

        JRTTSDK plugin = new JRTTSDK();
        plugin.onApplicationInit(app, "264810", "game", "1");
        plugin.init(activity, true, (name, data) -> reports.add(name + data), "264810", "game");
        // Nothing is reported before the agreement, even with "1" as the fourth argument.
        assertTrue(reports.isEmpty());
        // Both the stored protocol status and agreementStatus(true) are set; only after this do
        // init:264810 and resume appear.
        AppStateUtil.setProtocolStatus(true);
        plugin.agreementStatus(true);
        plugin.registered("account");
        plugin.pay("gem", "g1", "brabevel", false, 6);
        plugin.onPause(activity);
        plugin.onPause(activity);
        // Unlike with shortId, both onPause calls on the running plug-in are recorded.
        assertEquals(List.of("resume", "pause", "init:264810", "resume", "register:account:true",
                "purchase:gem:g1:brabevel:false:6", "pause", "pause"), AppLog.calls);
        // Three reports reach the callback, and the third is the pay log carrying status=0.
        assertEquals(3, reports.size());
        assertTrue(reports.get(2), reports.get(2).startsWith("log/sdk-pay-log") && reports.get(2).contains("status=0"));
    }

    @Test
    public void logFormatsOnlyWhenOnAndCrashGoesToPreviousHandler() {
        // With debug off nothing is logged; with it on, a message without arguments is logged as
        // it stands, so "100%" is not read as a format, while one with arguments is formatted.
        LogUtil.setDebugMode(false);
        LogUtil.d("hidden");
        LogUtil.setDebugMode(true);
        LogUtil.d("100%");
        LogUtil.i("level %d of %s", 3, "game");
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BRABEVEL_SDK")) logged.add(item.msg);
        assertEquals(List.of("100%", "level 3 of game"), logged);

        List<Throwable> previous = new ArrayList<>();
        // The handler passes the crash on to the handler it was constructed with, which this list
        // captures.
        new CrashHandler(RuntimeEnvironment.getApplication(), (t, e) -> previous.add(e))
                .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertEquals("boom", previous.get(0).getMessage());
    }
}
