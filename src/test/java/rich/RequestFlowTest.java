/*
 * Exercises the request side of the one-click authentication flow: forwarding of the business
 * result and its timeout, parsing of network callbacks into RequestParams, the retry and redirect
 * interceptor, the token callback and the certification adapter. Each test wires the classes by
 * hand. Every ResultListener call is recorded as code:desc:response, so assertions compare ordered
 * strings. Delayed work runs by idling the Robolectric main looper instead of waiting in real
 * time.
 */
package rich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.rich.oauth.callback.PhoneNumberCertificationCallback;
import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.core.UIConfigBuild;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** The request chain, the business result, the token and the certification callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestFlowTest {
    /**
     * JUnit creates a new instance for each test method, so each test starts with an empty list.
     */
    private final List<String> results = new ArrayList<>();
    private final ResultListener recorder = (code, desc, response) -> results.add(code + ":" + desc + ":" + response);

    @Test
    public void businessCompleteCancelsTimeoutAndOpensAuthPageOnlyForStoredTrace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AuthLauncher launcher = new AuthLauncher(app, recorder);
        RequestParams params = new RequestParams();
        params.putString("traceId", "trace-1");
        AuthManager.TimeoutTask timeout = new AuthManager.TimeoutTask(launcher, params);
        BusinessCompleteHandler handler = new BusinessCompleteHandler(launcher, timeout);
        ResultForwarder forwarder = new ResultForwarder(new BusinessExecutor(), params, handler);

        // The timeout is posted first to show that the business result removes it: idling 10
        // seconds passes the 5000 ms delay, yet only the one result appears.
        launcher.handler.postDelayed(timeout, 5000);
        forwarder.onResult("103000", "ok", new JSONObject());
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("103000:ok:{}"), results);
        // No activity starts, because trace-1 has not been put into TraceStore yet.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Once the trace is stored, the same result opens the authorization page and carries the
        // trace id as an extra.
        TraceStore.put("trace-1", params);
        launcher.handler.postDelayed(timeout, 5000);
        forwarder.onResult("103000", "ok", new JSONObject());
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.cmic.gen.sdk.view.GenLoginAuthActivity", started.getComponent().getClassName());
        assertEquals("trace-1", started.getStringExtra("traceId"));
        // Still one result: the second completion starts the page instead of reporting again, and
        // its timeout was removed as well.
        assertEquals(1, results.size());

        // Running the task directly, outside the looper, shows what a timeout reports: code 200023
        // with a JSON body that repeats the code and desc.
        timeout.run();
        assertEquals("200023:请求超时:{\"resultCode\":\"200023\",\"desc\":\"请求超时\"}", results.get(1));
    }

    @Test
    public void networkCallbackReadsCodesReportsTimeAndDropsStaleContexts() {
        RequestParams params = new RequestParams();
        // A start time 40 ms in the past makes the recorded elapsedTime at least 40.
        RequestContext context = new RequestContext("https://auth.test/api/getPrePhonescrip", SystemClock.elapsedRealtime() - 40);
        NetworkRequestCallback callback = new NetworkRequestCallback(new NetworkRequester(), context, params, recorder);

        // Both key spellings are present, and the asserted resultCode of 103000 shows that the
        // lowercase resultcode key wins.
        callback.onNetworkResponse(new NetworkResponse(200, "{\"resultcode\":\"103000\",\"resultCode\":\"1\",\"desc\":\"成功\"}", null));
        assertEquals("103000", params.getString("resultCode", ""));
        assertTrue(Long.parseLong(params.getString("elapsedTime", "0")) >= 40);
        // A body with only resultCode passes its code with an empty desc. A null body, and a body
        // with no code at all, both end as 102223 with a generated JSON response.
        callback.onNetworkResponse(new NetworkResponse(200, "{\"resultCode\":\"200023\"}", null));
        callback.onNetworkResponse(new NetworkResponse(200, null, null));
        callback.onNetworkResponse(new NetworkResponse(200, "{\"desc\":\"no code\"}", null));
        assertEquals(Arrays.asList("103000:成功:{\"resultcode\":\"103000\",\"resultCode\":\"1\",\"desc\":\"成功\"}",
                "200023::{\"resultCode\":\"200023\"}",
                "102223:数据解析异常:{\"resultCode\":\"102223\",\"desc\":\"数据解析异常\"}",
                "102223:数据解析异常:{\"resultCode\":\"102223\",\"desc\":\"数据解析异常\"}"), results);

        // An error on this context stores the error code 500 as resultCode and leaves elapsedTime
        // unset.
        RequestParams uniParams = new RequestParams();
        new NetworkRequestCallback(new NetworkRequester(), new RequestContext("https://auth.test/uniConfig", 0), uniParams, recorder)
                .onNetworkError(new NetworkError(500, "down"));
        assertEquals("500", uniParams.getString("resultCode", ""));
        assertNull(uniParams.getString("elapsedTime", null));

        results.clear();
        // A context with a null URL counts as stale: neither the response nor the error below
        // reaches the listener.
        NetworkRequestCallback stale = new NetworkRequestCallback(new NetworkRequester(), new RequestContext(null, 0), params, recorder);
        stale.onNetworkResponse(new NetworkResponse(200, "{\"resultCode\":\"103000\"}", null));
        stale.onNetworkError(new NetworkError(1, "x"));
        assertTrue(results.isEmpty());
    }

    /** The next interceptor answers from a script keyed by URL and counts what it was sent. */
    private static class ScriptedInterceptor implements Interceptor {
        /**
         * Every URL handed to this interceptor, in order, so a test can count attempts, including
         * redirects and retries.
         */
        final List<String> sent = new ArrayList<>();
        /**
         * The number of upcoming calls that fail with 102102. It is decremented on every call and
         * goes negative once used up, which still means no failure.
         */
        int failures;

        @Override
        public void execute(RequestContext context, NetworkCallback callback, RequestParams params) {
            sent.add(context.url);
            // Post-decrement: with failures set to 2, the first two calls fail and the third
            // answers normally.
            if (failures-- > 0) {
                callback.onNetworkError(new NetworkError(102102, "网络异常"));
            } else if (context.url.endsWith("/old")) {
                callback.onNetworkResponse(new NetworkResponse(302, "", "https://auth.test/new"));
            } else {
                callback.onNetworkResponse(new NetworkResponse(200, "{\"resultCode\":\"103000\"}", null));
            }
        }
    }

    @Test
    public void interceptorFollowsRedirectsRetriesTwiceAndRejectsInvalidContexts() {
        List<String> outcomes = new ArrayList<>();
        NetworkCallback outcome = new NetworkCallback() {
            @Override public void onNetworkResponse(NetworkResponse response) { outcomes.add(response.statusCode + " " + response.body); }
            @Override public void onNetworkError(NetworkError error) { outcomes.add("error " + error.code); }
        };
        RetryRedirectInterceptor interceptor = new RetryRedirectInterceptor();
        ScriptedInterceptor next = new ScriptedInterceptor();
        interceptor.nextInterceptor = next;

        interceptor.execute(new RequestContext("https://auth.test/old", 0), outcome, new RequestParams());
        // The /old request redirects to /new, and /new is sent twice. Only one outcome reaches the
        // callback, so only the final 200 is passed on.
        assertEquals(Arrays.asList("https://auth.test/old", "https://auth.test/new", "https://auth.test/new"), next.sent);
        assertEquals(Arrays.asList("200 {\"resultCode\":\"103000\"}"), outcomes);
        // The redirect target is cleared once the chain ends, so the next execute starts from its
        // own URL.
        assertNull(interceptor.redirectState.redirectUrl);

        next.sent.clear();
        next.failures = 2;
        interceptor.execute(new RequestContext("https://auth.test/a", 0), outcome, new RequestParams());
        // Two failures and then a success take three sends and report the success. Three failures
        // also take three sends and report the last error, so at most two retries follow the first
        // attempt.
        assertEquals(3, next.sent.size());
        assertEquals("200 {\"resultCode\":\"103000\"}", outcomes.get(1));

        next.sent.clear();
        next.failures = 3;
        interceptor.execute(new RequestContext("https://auth.test/a", 0), outcome, new RequestParams());
        assertEquals(3, next.sent.size());
        assertEquals("error 102102", outcomes.get(2));

        // An empty URL is rejected with error 200025.
        interceptor.execute(new RequestContext("", 0), outcome, new RequestParams());
        assertEquals("error 200025", outcomes.get(3));
    }

    @Test
    public void tokenResultReachesCallbackWithCarrierAndClosesAuthPage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The SIM operator decides the carrier type passed with the token: 46001 gives 1 here, and
        // 46000 gives 2 below.
        shadowOf((TelephonyManager) page.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46001");
        List<String> tokens = new ArrayList<>();
        RichAuth richAuth = new RichAuth(page);
        richAuth.tokenCallback = new TokenCallback() {
            @Override public void onTokenSuccessResult(String token, int carrierType) { tokens.add(token + ":" + carrierType); }
            @Override public void onTokenFailureResult(String error) { tokens.add("fail:" + error); }
        };
        richAuth.uiConfig = new UIConfigBuild();
        richAuth.authPage = page;
        RichAuthTokenCallback callback = new RichAuthTokenCallback(richAuth);

        callback.getTokenSuccess("tk");
        // autoClosAuthPage is still at its UIConfigBuild default here, and the finishing page
        // shows that this default closes the page after a token.
        assertTrue(page.isFinishing());
        shadowOf((TelephonyManager) page.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
        // With auto close turned off, the second page stays open after both callbacks.
        richAuth.uiConfig.autoClosAuthPage = false;
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        richAuth.authPage = second;
        callback.getTokenSuccess("tk2");
        callback.getTokenFailure("bad");
        assertEquals(Arrays.asList("tk:1", "tk2:2", "fail:bad"), tokens);
        assertTrue(!second.isFinishing());
    }

    @Test
    public void certificationPassesBodyTextOr55558() {
        List<String> got = new ArrayList<>();
        PhoneNumberCertificationCallback callback = new PhoneNumberCertificationCallback() {
            @Override
            public void onPhoneNumberCertificationSuccess(String result) {
                got.add("ok " + result);
            }

            @Override
            public void onPhoneNumberCertificationFailure(String result) {
                got.add("fail " + result);
            }
        };
        CertificationResultAdapter adapter = new CertificationResultAdapter(new CertificationCaller(), callback);
        // A response with a body passes its text unchanged to the success callback. A response
        // with null data fails with a generated JSON of code 55558.
        adapter.onCertificationResult(new CertificationResponse(new ResponseData2("{\"resultCode\":\"103000\"}".getBytes(StandardCharsets.UTF_8))));
        adapter.onCertificationResult(new CertificationResponse(null));
        assertEquals(Arrays.asList("ok {\"resultCode\":\"103000\"}", "fail {\"resultCode\":55558,\"resultDesc\":\"数据解析异常\"}"), got);
    }
}
