/*
 * Checks the layers under XYGameSDK: httpUtils signing, XYHttpUtils reply parsing and common
 * parameters, InitParams defaults, XYHttpClient's handling of HTTP status and a missing network,
 * applyPermission's time windows, and ReflectApi's loading of plug-ins by name. Most tests build
 * XYRun(true) without initialising it, so the singletons read the shipped config while no init has
 * been made; initialised() is called only where device_init requests are counted. got records
 * OpenCallBack results in order and, as a CopyOnWriteArrayList, takes appends from the client's
 * threads while the test polls it. run is set at the start of every test because the @After method
 * stops it.
 */
package com.xy.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Sdk.click;
import static testutil.Sdk.dialogWith;
import static testutil.Sdk.waitFor;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.xy.group.http.api.HttpManager;
import com.xy.group.http.api.ResponseData;
import com.xy.group.http.api.XYHttpUtils;
import com.xy.group.http.api.httpUtils;
import com.xy.group.http.client.OpenCallBack;
import com.xy.group.http.client.XYHttpClient;
import com.xy.group.manage.SdkManager;
import com.xy.group.reflect.ReflectApi;
import com.xy.group.util.SDKUtils;
import com.xy.group.xysdk.model.init.InitParams;
import com.xy.group.xysdk.model.init.MSDKInitManager;
import com.xy.group.xysdk.model.init.SDKDataConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import testutil.XYRun;

/** Permissions, signing, parsing, the settings' fallbacks, the client and the helpers. */
@RunWith(RobolectricTestRunner.class)
public class XYRulesTest {
    private XYRun run;
    private final List<String> got = new CopyOnWriteArrayList<>();
    private final OpenCallBack callBack = new OpenCallBack() {
        @Override
        public void onFail(int code, String msg) {
            got.add("fail " + code + " " + msg);
        }

        @Override
        public void onSuccess(ResponseData data) {
            got.add("ok " + data.getCode() + " " + data.getData());
        }
    };

    @After
    public void stop() throws Exception {
        run.stop();
    }

    /**
     * A LinkedHashMap keeps the pairs in the given order, which matters where unsorted output is
     * checked; the arguments must come in key, value pairs.
     */
    private static HashMap<String, String> map(String... pairs) {
        HashMap<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    @Test
    public void signSortsSkipsEmptyValuesAndAddsTheSecret() throws Exception {
        run = new XYRun(true);
        Context context = run.activity;
        // Keys are sorted, pairs with empty values are dropped and the secret is appended bare
        // before MD5: b=2, c= and a=1 give a=1&b=2&xy-secret.
        String expected = SDKUtils.Md5("a=1&b=2&xy-secret");
        assertEquals(expected, httpUtils.getKey(map("b", "2", "c", "", "a", "1"), context));
        assertEquals(expected, httpUtils.getType(map("b", "2", "c", "", "a", "1"), context));
        // getKey yields an empty string for a null map or a null value, whereas getType throws on
        // the null value.
        assertEquals("", httpUtils.getKey(null, context));
        assertEquals("", httpUtils.getKey(map("a", null), context));
        assertThrows(NullPointerException.class, () -> httpUtils.getType(map("a", null), context));
        // Keeps insertion order and empty values and ends with a trailing &.
        assertEquals("b=2&a=&", httpUtils.getRequestParamsToString(map("b", "2", "a", "")));
        HashMap<String, String> common = XYHttpUtils.addCommonParams(context, map("x", "1"));
        // The sign is taken out first so the remaining common params can be signed again and
        // compared with it.
        String sign = common.remove("sign");
        assertEquals(httpUtils.getKey(common, context), sign);
        assertEquals("1.1.2", common.get("sdk_ver"));
    }

    @Test
    public void repliesAndSettingsFallBack() throws Exception {
        run = new XYRun(true);
        ResponseData full = XYHttpUtils.responseData("{\"code\":200,\"msg\":\"ok\",\"data\":{\"a\":1}}");
        assertEquals("{\"a\":1}", full.getData());
        ResponseData empty = XYHttpUtils.responseData("{\"code\":null,\"data\":null}");
        // A null code becomes 0 and null msg and data become empty strings; text that is not JSON
        // yields null.
        assertEquals("0||", empty.getCode() + "|" + empty.getMsg() + "|" + empty.getData());
        assertNull(XYHttpUtils.responseData("<html>"));
        assertEquals("请\u786e认", SDKUtils.encodingtoStr("请\\u786e认"));

        InitParams defaults = InitParams.inflactBean(run.activity, new HashMap<>());
        // An empty settings map gives usesdk 100, an empty appid and these flag defaults, while
        // channel stays null.
        assertEquals("100||1|0|1|0|1|1|0", defaults.getUsesdk() + "|" + defaults.getAppid() + "|" + defaults.getIsFixed() + "|"
                + defaults.getLandScape() + "|" + defaults.getIsSplashShow() + "|" + defaults.getSplashId() + "|"
                + defaults.getLoginType() + "|" + defaults.getDataAppId() + "|" + defaults.getIsOpen());
        assertNull(defaults.getChannel());
        assertNull(InitParams.inflactBean(run.activity, null));
        // Flag values are parsed as integers, so "true" throws rather than falling back to a
        // default.
        assertThrows(NumberFormatException.class, () -> InitParams.inflactBean(run.activity, map("isLandScape", "true")));
        InitParams shipped = MSDKInitManager.getInstance().getMultiConfig(run.activity, "");
        // The shipped config, read with an empty key, supplies app id 1001, key gamekey and isOpen
        // 1.
        assertEquals("100|1001|gamekey|1", shipped.getUsesdk() + "|" + shipped.getAppid() + "|" + shipped.getAppkey() + "|" + shipped.getIsOpen());
    }

    @Test
    public void clientPassesOnlyHttp200AndNoNetworkSendsNothing() throws Exception {
        run = new XYRun(true);
        MockWebServer failing = new MockWebServer();
        // A 500 reply fails even though its body says code 200, since only HTTP 200 passes; the
        // second post goes to the shut-down server and fails the same way.
        failing.enqueue(new MockResponse().setResponseCode(500).setBody("{\"code\":200}"));
        failing.start();
        XYHttpClient client = XYHttpClient.getInstance(run.activity);
        client.post(failing.url("/x").toString(), map("a", "1"), callBack);
        failing.shutdown();
        client.post(failing.url("/x").toString(), map("a", "1"), callBack);
        waitFor(() -> got.size() == 2);
        assertEquals(List.of("fail 203 服务器请求失败", "fail 203 服务器请求失败"), got);
        assertEquals("服务器请求失败", ShadowToast.getTextOfLatestToast());

        // With no active network, checkAppUpdate fails through the callback with a toast; init
        // after the agreement then shows a dialog, adds nothing to got and calls no init listener.
        shadowOf((ConnectivityManager) run.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new HttpManager(run.activity).checkAppUpdate(callBack);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请检查网络是否链接", ShadowToast.getTextOfLatestToast());
        assertEquals("fail 203 请检查网络是否链接", got.get(2));
        XYGameSDK.getInstance().initSDK(run.activity, "biz1", run.listener("init"));
        click(dialogWith("隐私协议"), "同意");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(3, got.size());
        assertTrue(run.results.isEmpty());
    }

    @Test
    public void initFailureReachesTheListener() throws Exception {
        run = new XYRun(true);
        // A 403 from device_init reaches the init listener as fail 403.
        run.xy.initCode = 403;
        run.initialised();
        assertEquals(List.of("init fail 403 应用未授权"), run.results);
    }

    /**
     * Counts device_init requests; each applyPermission below leads to one more, whatever the
     * permission answer.
     */
    private long initRequests() {
        return run.xy.paths().stream().filter("/sdk/device_init"::equals).count();
    }

    @Test
    public void permissionsAreAskedOnTheirWindowsAndInitGoesOnWhateverTheAnswer() throws Exception {
        run = new XYRun(true).initialised();
        XYGameSDK sdk = XYGameSDK.getInstance();
        // Right after init no permission is requested, yet init runs again each time.
        sdk.applyPermission();
        waitFor(() -> initRequests() == 2);
        sdk.applyPermission();
        waitFor(() -> initRequests() == 3);
        assertNull(shadowOf(run.activity).getLastRequestedPermission());

        // A last request stamped 31 minutes ago leads to a request with code 100, and a denial
        // still lets init run.
        SDKDataConfig.putPermissionTM(run.activity, System.currentTimeMillis() - 31 * 60 * 1000);
        sdk.applyPermission();
        assertEquals(100, shadowOf(run.activity).getLastRequestedPermission().requestCode);
        sdk.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        waitFor(() -> initRequests() == 4);

        // With isForce set to 1, a stamp 25 hours old and the three permissions already granted,
        // init still runs once more.
        MSDKInitManager.getInstance().getMultiConfig(run.activity, "").setIsForce("1");
        SDKDataConfig.putPermissionTM(run.activity, System.currentTimeMillis() - 25 * 60 * 60 * 1000L);
        shadowOf((Application) run.activity.getApplicationContext()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        sdk.applyPermission();
        waitFor(() -> initRequests() == 5);
    }

    @Test
    public void reflectionHelpersAndChannelLoading() throws Exception {
        run = new XYRun(true);
        // An empty or unknown class name gives null instead of throwing.
        assertNull(ReflectApi.invokeGetInstance(""));
        assertNull(ReflectApi.invokeGetInstance("com.xy.group.NoSuchPlugin"));
        assertNull(ReflectApi.invokeMethod("com.xy.group.NoSuchPlugin", "initApp", new Class<?>[]{}, new Object[]{}));
        // Loads XYApp by name and calls its initApp with the shipped config, which sets appId to
        // 1001.
        ReflectApi.invokeMethod("com.xy.sdk.platform.XYApp", "initApp", new Class<?>[]{Application.class, InitParams.class},
                new Object[]{run.activity.getApplication(), MSDKInitManager.getInstance().getMultiConfig(run.activity, "")});
        assertEquals("1001", com.xy.sdk.platform.XYApp.appId);
        // invokeMethod also reaches a private method of an anonymous class and returns its result.
        assertEquals("1.1.2", ReflectApi.invokeMethod(new Object() {
            @SuppressWarnings("unused")
            private String version() {
                return "1.1.2";
            }
        }, "version", new Class<?>[]{}, new Object[]{}));
        // A method that throws gives null; runs reaching 2 shows that each call, by instance or by
        // class name, ran the method once.
        assertNull(ReflectApi.invokeMethod(new FailingReport(), "report", new Class<?>[]{}, new Object[]{}));
        assertNull(ReflectApi.invokeMethod(FailingReport.class.getName(), "report", new Class<?>[]{}, new Object[]{}));
        assertEquals(2, FailingReport.runs);
        // The channel loaded for this config is com.xingyouyx.group.XYChannel, and SdkManager's
        // showToast shows its text as a toast.
        assertEquals("com.xingyouyx.group.XYChannel", SdkManager.getInstance.getChannel().getClass().getName());
        SdkManager.getInstance.showToast("渠道提示");
        assertEquals("渠道提示", ShadowToast.getTextOfLatestToast());
    }

    /** A plug-in method that fails part-way: each call must run it once. */
    public static class FailingReport {
        /**
         * Static, so it also counts calls on the instance ReflectApi creates from the class name.
         */
        static int runs;

        public void report() {
            runs++;
            throw new IllegalStateException("上报失败");
        }
    }
}
