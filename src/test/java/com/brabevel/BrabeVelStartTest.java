package com.brabevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.Sdk.click;
import static testutil.Sdk.dialogWith;
import static testutil.Sdk.waitFor;

import android.app.Activity;

import com.brabevel.yysdk.BrabeVel;
import com.bytedance.applog.AppLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.BrabeVelServer;
import testutil.Sdk;

/** B1, B2: Android starts BrabeVelApplication, the game starts BrabeVel on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BrabeVelStartTest {
    private BrabeVelServer server;
    private Activity activity;
    private final List<Boolean> agreement = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = new BrabeVelServer("gamekey");
        DomainConfig.getInstance().setCustomDomain(server.url());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BrabeVel.getInstance().addListener(agreement::add);
        BrabeVel.getInstance().onCreate(activity, null);
    }

    @After
    public void stop() throws Exception {
        server.stop();
        Sdk.reset("com.brabevel.yysdk.BrabeVel", "com.brabevel.yysdk.BrabeVelSDK", "com.brabevel.DomainConfig",
                "com.brabevel.sdk.plugins.YYStatistics", "com.brabevel.sdk.plugins.YYADs", "com.brabevel.OrderRetryManager");
        AppLog.calls.clear();
    }

    @Test
    public void agreementThenStartupStepsAndStatistics() {
        assertTrue(BrabeVel.getInstance().isApplicationInit);
        BrabeVel.getInstance().init(activity, "1001", "gamekey", "1.0");
        click(dialogWith("隐私协议：游戏 1001"), "同意");
        waitFor(() -> AppLog.calls.contains("init:264810") && server.paths().contains("log/sdk-active-log"));
        assertEquals(List.of(true), agreement);
        assertTrue(server.paths().toString(), server.paths().containsAll(List.of("game/config", "log/start-log",
                "log/device-log", "game/heartbeat", "game/report")));
        assertEquals("wx1001", BrabeVel.getInstance().getWXId());
    }
}
