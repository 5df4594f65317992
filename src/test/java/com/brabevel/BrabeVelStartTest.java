/*
 * Drives the BrabeVel start-up path under Robolectric against the test server that BrabeVelRun
 * holds, with one new run per test and the teardown stopping it. The first test follows the whole
 * start: accepting the privacy dialog leads to the statistics init, the start-up requests,
 * lifecycle and event records, and a second application start. The other tests cover declining and
 * then re-reading the agreement, heartbeat codes that raise the update and time-limit dialogs, and
 * the channel bridge's signing. AppLog.calls is read as an ordered record, so the order of calls
 * within each test decides what the assertions see.
 */
package com.brabevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Sdk.click;
import static testutil.Sdk.dialogWith;
import static testutil.Sdk.waitFor;

import android.os.Looper;

import com.brabevel.yysdk.BrabeVel;
import com.brabevel.yysdk.BrabeVelApplication;
import com.brabevel.yysdk.BrabeVelChannel;
import com.bytedance.applog.AppLog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import testutil.BrabeVelRun;

/** Android starts BrabeVelApplication, the game starts BrabeVel. */
@RunWith(RobolectricTestRunner.class)
public class BrabeVelStartTest {
    private BrabeVelRun run;

    @After
    public void stop() throws Exception {
        run.stop();
    }

    @Test
    public void agreementThenStartupStepsStatisticsAndLifecycle() throws Exception {
        run = new BrabeVelRun();
        // The application step has already run by the time the run is built; the decline test
        // clears this flag to reach the warning path instead.
        assertTrue(BrabeVel.getInstance().isApplicationInit);
        run.init();
        // Init waits on this answer; the dialog text carries game id 1001, the same id that
        // appears in the wx1001 value checked below.
        click(dialogWith("隐私协议：游戏 1001"), "同意");
        // Both the AppLog init with app id 264810 and the activation log arrive in the background
        // after the click, so the test polls for them.
        waitFor(() -> AppLog.calls.contains("init:264810") && run.server.paths().contains("log/sdk-active-log"));
        assertEquals(List.of(true), run.agreement);
        // The failure message prints every recorded path, so a missing request shows what was sent
        // in its place.
        assertTrue(run.server.paths().toString(), run.server.paths().containsAll(List.of("game/config", "log/start-log",
                "log/device-log", "game/heartbeat", "game/report")));
        assertTrue(AppStateUtil.isAgreed() && BrabeVelChannel.getInstance().getprotocolStatu());
        assertEquals("wx1001", BrabeVel.getInstance().getWXId());

        // Pause then resume add "pause" and "resume" after the "resume" recorded at start, and
        // actionReport is recorded as the event name followed by its map as JSON.
        BrabeVel.getInstance().onPause();
        BrabeVel.getInstance().onResume();
        HashMap<String, Object> event = new HashMap<>();
        event.put("stage", 3);
        BrabeVel.getInstance().actionReport("pass_stage", event);
        assertEquals(List.of("init:264810", "resume", "pause", "resume", "pass_stage:{\"stage\":3}"), AppLog.calls);

        // With the manifest meta-data cleared, a fresh BrabeVelApplication is started; the channel
        // URL still equals the test server's afterwards.
        shadowOf(run.activity.getPackageManager()).getInternalMutablePackageInfo(run.activity.getPackageName())
                .applicationInfo.metaData = null;
        BrabeVelApplication app = new BrabeVelApplication();
        app.attachBaseContext(run.activity.getApplicationContext());
        app.onCreate();
        assertEquals(run.server.url(), BrabeVelChannel.getInstance().getUrl());
    }

    @Test
    public void declineShowsCancelAuthAndWarnsWithoutApplicationStep() throws Exception {
        run = new BrabeVelRun();
        // Clearing the flag makes init show the "Application no init" toast, and closing device
        // reports before init keeps log/device-log from being sent.
        BrabeVel.getInstance().isApplicationInit = false;
        BrabeVel.getInstance().closeDeviceReport();
        run.init();
        assertEquals("Application no init", ShadowToast.getTextOfLatestToast());
        // Declining opens a warning whose "查看协议" button brings the agreement back, so it can still
        // be accepted.
        click(dialogWith("隐私协议"), "不同意");
        click(dialogWith("不同意隐私协议将无法进入游戏"), "查看协议");
        click(dialogWith("隐私协议"), "同意");
        waitFor(() -> run.agreement.contains(true));
        assertFalse(run.server.paths().contains("log/device-log"));
    }

    @Test
    public void heartbeatCodesAndUpdateDialog() throws Exception {
        run = new BrabeVelRun();
        run.server.isUpdate = 1;
        // isUpdate 1 makes start-up show the new-version dialog; only the later switch to code
        // 30001 brings the time-limit dialog.
        run.server.heartbeatCode = 1000;
        run.started();
        dialogWith("发现新版本");
        run.server.heartbeatCode = 30001;
        // Advancing the main looper by one HEARTBEAT_INTERVAL fires the next heartbeat, which now
        // receives 30001; the dialog's exit button finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(DataLogPresenter.HEARTBEAT_INTERVAL, TimeUnit.MILLISECONDS);
        click(dialogWith("您今日游戏时间已用完"), "退出游戏");
        assertTrue(run.activity.isFinishing());
    }

    @Test
    public void channelBridgeSignsAndReportsState() throws Exception {
        run = new BrabeVelRun();
        run.started();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("b", 2);
        map.put("a", "x");
        // The fields are joined in key order as a=x&b=2, then &key=gamekey is added and the MD5 of
        // that string is added as "sign" after the sorted fields.
        assertEquals("{\"a\":\"x\",\"b\":2,\"sign\":\"" + ConfigUtil.md5("a=x&b=2&key=gamekey") + "\"}",
                BrabeVelChannel.getInstance().getMsg(map));
        assertEquals(run.server.url(), BrabeVelChannel.getInstance().getUrl());
        assertEquals("1001", BrabeVelChannel.getInstance().getMsgData().get("game_id"));
        // The share request goes out in the background, so the test polls for the share path.
        BrabeVel.getInstance().shareUrl("标题", "口令", "https://game.test/p");
        waitFor(() -> run.server.paths().contains("share"));
    }
}
