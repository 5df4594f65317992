/*
 * Runs XYGameSDK in standalone mode against the two test servers in XYRun: run.xy answers the
 * SDK's own requests and run.server the BrabeVel ones, both recording paths and bodies. Each test
 * starts from an initialised run, so run.results already holds the init reply at index 0 and later
 * listener results follow in call order. Several tests sleep 600 ms before pay, because calls
 * close together count as quick clicks and the second is dropped. Toasts, dialogs and the event
 * lists XYEvent.events and DataCollectHelper.events are read after each step to see what the SDK
 * did. payInfo() and role() build the inputs also used by XYChannelModeTest.
 */
package com.xy.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Sdk.click;
import static testutil.Sdk.dialogWith;
import static testutil.Sdk.type;
import static testutil.Sdk.waitFor;

import android.os.Looper;

import com.stargame.collect.DataCollectHelper;
import com.xy.group.data.BaseCache;
import com.xy.group.track.XYEvent;
import com.xy.group.util.TimerNewUtils;
import com.xy.group.xysdk.callback.XYAdResultListener;
import com.xy.group.xysdk.login.LoginDataConfig;
import com.xy.group.xysdk.pay.MPayInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import testutil.XYRun;

/** Login, startGame, role reports, pay, real name, account switching, exit, ads, analytics and lifecycle in standalone mode (usesdk 100, the XYChannel channel). */
@RunWith(RobolectricTestRunner.class)
public class XYGameTest {
    private XYRun run;
    private final XYGameSDK sdk = XYGameSDK.getInstance();

    @Before
    public void start() throws Exception {
        run = new XYRun(true).initialised();
    }

    @After
    public void stop() throws Exception {
        run.stop();
    }

    /**
     * An order of 6 for 钻石 by role r1 on server s1; the amount appears as 600 in the order request
     * and in the purchase event.
     */
    static MPayInfo payInfo() {
        MPayInfo info = new MPayInfo();
        info.setDoid("cp-9");
        info.setDmoney(6);
        info.setDrid("r1");
        info.setDrname("勇者");
        info.setDrlevel(10);
        info.setDsid("s1");
        info.setDsname("一区");
        info.setProductId("g1");
        info.setProductName("钻石");
        info.setProductDesc("60钻石");
        info.setDext("ext");
        return info;
    }

    /**
     * Role map with the keys the role report methods read; only the level differs between calls.
     */
    static HashMap<String, String> role(String level) {
        HashMap<String, String> role = new HashMap<>();
        role.put("roleId", "r1");
        role.put("roleName", "勇者");
        role.put("roleLevel", level);
        role.put("serverId", "s1");
        role.put("serverName", "一区");
        return role;
    }

    @Test
    public void loginExchangesTheBrabeVelTokenOnceAndCancelFails() throws Exception {
        sdk.login(run.activity, run.listener("login"));
        // Closing the login dialog without logging in fails the listener with 203.
        click(dialogWith("登录即同意"), "关闭");
        // The init reply carries cchid 10 and the device_init path with its slashes escaped by
        // JSON.
        assertEquals(List.of("init ok {\"cchid\":\"10\",\"mode\":\"\\/sdk\\/device_init\"}", "login fail 203 登录失败"), run.results);

        run.loggedIn("hero");
        String data = run.results.get(2);
        // Strips the "login ok " prefix to read the returned JSON, whose token must equal the one
        // LoginDataConfig stored.
        String token = new JSONObject(data.substring("login ok ".length())).getString("access_token");
        assertEquals(token, LoginDataConfig.getLoginToken(run.activity));
        assertTrue(BaseCache.CACHE.get("user_info").contains("\"event_type\":2"));
        // With a token already stored, a second login makes no new user/login request, so the
        // server sees it once.
        sdk.login(run.activity, run.listener("again"));
        assertEquals(1, run.server.paths().stream().filter("user/login"::equals).count());
    }

    @Test
    public void loginNotifyFailsOn203ElseKeepsTheDataAndReportsTheEvent() throws Exception {
        sdk.login(run.activity, run.listener("login"));
        // Code 203 fails the listener with the msg text; code 0 passes the whole JSON on as login
        // data and stores its access_token.
        sdk.loginNotify(203, new JSONObject().put("msg", "渠道登录失败"));
        sdk.loginNotify(0, new JSONObject().put("access_token", "xy-t").put("uinfo", new JSONObject().put("event_type", 2)));
        assertEquals(List.of("login fail 203 渠道登录失败",
                "login ok {\"access_token\":\"xy-t\",\"uinfo\":{\"event_type\":2}}"), run.results.subList(1, 3));
        assertEquals("xy-t", LoginDataConfig.getLoginToken(run.activity));
        // This login also records a register event for xingyou.
        assertTrue(XYEvent.events.contains("register:xingyou"));
    }

    @Test
    public void startGameNeedsTokenThenChecksOnlineUntilRefused() throws Exception {
        // Without a token startGame only shows a toast.
        sdk.startGame();
        assertEquals("请在登录成功后再进入游戏", ShadowToast.getTextOfLatestToast());
        run.loggedIn("hero");
        sdk.startGame();
        // After login, startGame polls /user/online; switching the code to 403 and advancing by
        // ONLINE_INTERVAL makes the next poll show the time-up dialog, whose exit button finishes
        // the activity.
        waitFor(() -> run.xy.paths().contains("/user/online"));
        run.xy.onlineCode = 403;
        shadowOf(Looper.getMainLooper()).idleFor(TimerNewUtils.ONLINE_INTERVAL, TimeUnit.MILLISECONDS);
        click(dialogWith("您今日的游戏时长已用完"), "退出游戏");
        assertTrue(run.activity.isFinishing());
    }

    @Test
    public void roleReportsReachBothServersAndEvents() throws Exception {
        run.loggedIn("hero");
        sdk.createRoleInfo(role("1"));
        sdk.enterGameInfo(role("1"));
        sdk.upgradeRoleInfo(role("10"));
        sdk.fixRoleNameInfo(role("10"));
        // All four reports reach run.xy but only three role/ paths reach run.server; they are sent
        // in the background, hence the wait and the sort below.
        waitFor(() -> run.xy.roles.size() == 4 && run.server.paths().stream().filter(p -> p.startsWith("role/")).count() == 3);
        assertEquals(List.of("create", "enter", "up_level", "update"), run.xy.roles.stream().map(r -> r.optString("action")).sorted().toList());
        String created = run.server.requests.stream().filter(r -> r.startsWith("role/create ")).findFirst().get();
        // The BrabeVel role request renames serverId to service_id and serverName to service_name.
        assertTrue(created, created.contains("\"role_id\":\"r1\"") && created.contains("\"service_id\":\"s1\"")
                && created.contains("\"service_name\":\"一区\""));
        assertTrue(XYEvent.events.containsAll(List.of("createRole:r1", "level:10")));
    }

    @Test
    public void payIsGuardedThenFailsUnpaidAndSucceedsOncePaid() throws Exception {
        // Before login pay only toasts; after login the 600 ms pause keeps the next pay from
        // counting as a quick click.
        sdk.pay(run.activity, payInfo(), run.listener("pay"));
        assertEquals("请在登录成功后再发起支付", ShadowToast.getTextOfLatestToast());
        run.loggedIn("hero");
        Thread.sleep(600);
        sdk.pay(run.activity, payInfo(), run.listener("pay"));
        // Made straight after the previous pay, so it is dropped as a quick click and "quick"
        // never gets a result.
        sdk.pay(run.activity, payInfo(), run.listener("quick"));
        waitFor(() -> run.has("pay "));
        // run.xy reports the order unpaid, so the listener fails with 203.
        assertEquals("pay fail 203 订单未支付", run.results.get(2));
        assertFalse(run.has("quick"));

        // With order XY2 marked paid, the next pay succeeds, records a purchase event with amount
        // 600 and reports to /log/action.
        run.xy.markPaid("XY2");
        Thread.sleep(600);
        sdk.pay(run.activity, payInfo(), run.listener("paid"));
        waitFor(() -> run.has("paid "));
        assertEquals("paid ok ", run.results.get(3));
        assertTrue(XYEvent.events.toString(), XYEvent.events.contains("purchase:钻石:0:600"));
        assertTrue(run.xy.requests.toString(), run.xy.paths().contains("/log/action"));
    }

    @Test
    public void payAntiAddictionAndServerRefusal() throws Exception {
        run.loggedIn("hero");
        // payLimit makes run.xy refuse the order; the dialog's button then hands its text to the
        // listener as a 203 failure.
        run.xy.payLimit = true;
        Thread.sleep(600);
        sdk.pay(run.activity, payInfo(), run.listener("pay"));
        click(dialogWith("未成年人单次充值不得超过50元"), "我知道了");
        assertEquals("pay fail 203 未成年人单次充值不得超过50元", run.results.get(2));
        // A token run.xy does not know makes pay fail with the session-expired text, both as a
        // toast and at the listener.
        LoginDataConfig.setLoginToken(run.activity, "xy-unknown");
        Thread.sleep(600);
        sdk.pay(run.activity, payInfo(), run.listener("pay"));
        waitFor(() -> run.results.size() == 4);
        assertEquals("pay fail 203 登录已失效", run.results.get(3));
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void realNameOfMinorReachesCallbackAndStopsTheGame() throws Exception {
        run.loggedIn("hero");
        List<String> auth = new CopyOnWriteArrayList<>();
        sdk.setRealNameCallback(auth::add);
        sdk.realName(run.activity, auth::add);
        // An 18-digit id whose birth date is exactly 12 years before today, so the reported age is
        // 12 on whatever day the test runs.
        String minor = "110105" + LocalDate.now().minusYears(12).toString().replace("-", "") + "0021";
        type(dialogWith("实名认证"), "小明", minor);
        click(dialogWith("实名认证"), "提交");
        dialogWith("未成年人仅可在规定时段进入游戏");
        // Both setRealNameCallback and the realName listener add to auth, yet one entry arrives,
        // carrying age 12.
        assertEquals(1, auth.size());
        assertEquals(12, new JSONObject(auth.get(0)).getInt("age"));
        // For this minor startGame sends no /user/online; the idle and the sleep give any
        // background request time to appear.
        sdk.startGame();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertFalse(run.xy.paths().contains("/user/online"));
    }

    @Test
    public void accountSwitchAndBackToLoginReachTheirListeners() throws Exception {
        run.loggedIn("hero");
        // A stored pre-login account lets the check below show that switching clears it.
        BaseCache.CACHE.put(BaseCache.PRE_LOGIN_PREFIX + "account", "hero");
        sdk.setBackToLoginListener(run.listener("back"));
        // changeAccount calls the back-to-login listener first, then changeAccountNotify(0) gives
        // change ok and backToLoginCallback calls the back listener again.
        sdk.changeAccount(run.activity, run.listener("change"));
        waitFor(() -> run.has("back "));
        sdk.changeAccountNotify(0);
        sdk.backToLoginCallback();
        assertEquals(List.of("back ok ", "change ok ", "back ok "), run.results.subList(2, 5));
        // Both cached values are left as empty strings rather than removed.
        assertEquals("", BaseCache.CACHE.get("user_info"));
        assertEquals("", BaseCache.CACHE.get(BaseCache.PRE_LOGIN_PREFIX + "account"));
    }

    @Test
    public void exitThroughTheChannelClearsTheToken() throws Exception {
        run.loggedIn("hero");
        sdk.exit(run.activity, run.listener("exit"));
        // In this mode the dialog's button is "退出"; confirming gives exit ok and empties the
        // stored token.
        click(dialogWith("确定要退出游戏吗？"), "退出");
        assertEquals("exit ok ", run.results.get(2));
        assertEquals("", LoginDataConfig.getLoginToken(run.activity));
    }

    @Test
    public void advertisingNeedsLoginThenThePluginReports() throws Exception {
        List<String> ad = new CopyOnWriteArrayList<>();
        XYAdResultListener listener = (XYAdResultListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{XYAdResultListener.class}, (proxy, method, args) -> ad.add(method.getName()));
        // Before login the ad request only toasts and no listener method is called.
        sdk.Advertising(run.activity, "site1", "reward", "0", listener);
        assertEquals("请登录之后再请求广告", ShadowToast.getTextOfLatestToast());
        run.loggedIn("hero");
        // With "1" as the fourth argument only onAdLoadSuccess is called; with "0" the ad shows,
        // rewards and closes.
        sdk.Advertising(run.activity, "site1", "reward", "1", listener);
        sdk.Advertising(run.activity, "site1", "reward", "0", listener);
        assertEquals(List.of("onAdLoadSuccess", "onAdShow", "onRewarded", "onAdClose"), ad);
    }

    @Test
    public void analyticsGoToThePlugin() throws Exception {
        // Before any user id the distinct id is anon-tk1001, and it is the same after userDelete
        // at the end.
        assertEquals("anon-tk1001", sdk.getDistinctId());
        sdk.setUserId("r1");
        sdk.setSuperProperties(new JSONObject().put("vip", 1).put("channel", "10"));
        sdk.unsetSuperProperty("channel");
        sdk.setDynamicSuperProperties(new JSONObject().put("level", 3));
        sdk.sendEvent("track", "login", "1", new JSONObject().put("k", "v"));
        sdk.recordEventTime("track", "battle");
        // The event carries the super properties left after unsetting channel, then the dynamic
        // ones, then its own fields.
        assertEquals(List.of("track:login:1:{\"vip\":1,\"level\":3,\"k\":\"v\"}", "timer:track:battle"), DataCollectHelper.events);
        sdk.clearSuperProperties();
        assertEquals("{}", sdk.getSuperProperties().toString());
        // userSetOnce keeps the first server_id and ignores the second; the vip set by the second
        // call is then removed by userUnset.
        sdk.userSet("userSetOnce", new JSONObject().put("server_id", "s1"));
        sdk.userSet("userSetOnce", new JSONObject().put("server_id", "s2").put("vip", 2));
        sdk.userUnset("vip");
        assertEquals("{\"server_id\":\"s1\"}", DataCollectHelper.userProperties.toString());
        sdk.userDelete();
        assertEquals("anon-tk1001", sdk.getDistinctId());
    }

    @Test
    public void lifecycleReachesTheChannelAndEventsAndHelpersAnswer() throws Exception {
        sdk.onResume();
        sdk.onPause();
        sdk.onStart();
        sdk.onRestart();
        sdk.onStop();
        sdk.onNewIntent(null);
        sdk.onActivityResult(1, 0, null);
        sdk.onDestroy();
        // Lifecycle calls given null intents or data pass without error; of these, resume and
        // pause are the ones recorded as events.
        assertTrue(XYEvent.events.toString(), XYEvent.events.containsAll(List.of("resume", "pause")));
        assertFalse(sdk.isChannelSDK());
        assertEquals("1001", sdk.getGameConfig().getGameId());
        // After the pause the first isQuickClick is false and one immediately after it is true.
        Thread.sleep(600);
        assertFalse(sdk.isQuickClick());
        assertTrue(sdk.isQuickClick());
    }
}
