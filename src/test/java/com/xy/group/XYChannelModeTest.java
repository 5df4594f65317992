/*
 * Runs XYGameSDK in channel mode, where XYRun(false) sends init, login, pay and exit through the
 * BrabeVel side and its test server. The first test checks the order request built from MPayInfo,
 * the pay and exit dialogs, and lifecycle calls reaching AppLog. The second loads the platform
 * plug-in, signs in silently and plays an ad through a recording listener. run.results holds one
 * line per listener callback in arrival order, which is why assertions index into it.
 */
package com.xy.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.Sdk.click;
import static testutil.Sdk.dialogWith;
import static testutil.Sdk.waitFor;

import android.Manifest;
import android.content.pm.PackageManager;

import com.bytedance.applog.AppLog;
import com.xy.group.platform.PlatformSDK;
import com.xy.group.xysdk.callback.XYAdResultListener;
import com.xy.sdk.platform.XYApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testutil.Sdk;
import testutil.XYRun;

/** Channel mode: init, login, pay and exit through BrabeVel, and the platform plug-in. */
@RunWith(RobolectricTestRunner.class)
public class XYChannelModeTest {
    private XYRun run;
    private final XYGameSDK sdk = XYGameSDK.getInstance();

    @After
    public void stop() throws Exception {
        run.stop();
    }

    @Test
    public void initLoginPayAndExitGoThroughBrabeVel() throws Exception {
        run = new XYRun(false).initialised().loggedIn("hero");
        // Index 0 is the init reply, which contains the JSON-escaped sdk\/init path; index 1 is
        // the login reply with an xy- token.
        assertTrue(run.results.get(0), run.results.get(0).contains("sdk\\/init"));
        assertTrue(run.results.get(1), run.results.get(1).startsWith("login ok {\"access_token\":\"xy-"));
        sdk.pay(run.activity, XYGameTest.payInfo(), run.listener("pay"));
        String details = String.join("|", Sdk.texts(dialogWith("商品：钻石")));
        // The confirm dialog shows the 6 of setDmoney as 6.0, while the order request sends money
        // as 600, a factor of 100.
        assertTrue(details, details.contains("金额：6.0元"));
        String order = run.server.requests.stream().filter(r -> r.startsWith("pay/create-order")).findFirst().get();
        assertTrue(order, order.contains("\"money\":600") && order.contains("\"cp_order_id\":\"cp-9\"")
                && order.contains("\"extras_params\":\"ext\"") && order.contains("\"role_id\":\"r1\""));
        // The pay listener's result becomes the third entry, fail 203.
        click(dialogWith("商品：钻石"), "立即支付");
        waitFor(() -> run.has("pay "));
        assertEquals("pay fail 203 支付失败", run.results.get(2));

        sdk.onPause();
        sdk.onResume();
        sdk.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(AppLog.calls.toString(), AppLog.calls.containsAll(List.of("pause", "resume")));
        sdk.exit(run.activity, run.listener("exit"));
        // Confirming the exit yields exit status 0 from clickTrappingExit, and the exit listener
        // then gets exit ok.
        assertEquals(0, Sdk.clickTrappingExit(dialogWith("确定要退出游戏吗？"), "确定"));
        assertEquals("exit ok ", run.results.get(3));
    }

    @Test
    public void platformPluginInitsSignsInSilentlyAndShowsAds() throws Exception {
        run = new XYRun(false).initialised();
        sdk.initPlatformSDK(run.listener("platform"));
        // initPlatformApp sets XYApp.appId to the game id 1001 from the shipped config.
        PlatformSDK.initPlatformApp(run.activity.getApplication());
        assertEquals("1001", XYApp.appId);
        sdk.getPlatformSDK(run.activity, run.listener("built")).login(run.activity, run.listener("silent"));
        waitFor(() -> run.has("silent "));
        assertTrue(run.results.toString(), run.results.containsAll(List.of("platform ok ", "built ok ")));
        // Index 3 follows init, platform and built, so silent's reply arrives last, carrying an
        // xy- token.
        assertTrue(run.results.get(3), run.results.get(3).startsWith("silent ok {\"access_token\":\"xy-"));
        List<String> ad = new CopyOnWriteArrayList<>();
        // The listener is a dynamic proxy that records each called method's name, so the list
        // shows the callback order: show, reward, close.
        sdk.Advertising(run.activity, "site1", "reward", "0", (XYAdResultListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{XYAdResultListener.class}, (p, m, a) -> ad.add(m.getName())));
        assertEquals(List.of("onAdShow", "onRewarded", "onAdClose"), ad);
    }
}
