/*
 * Drives the example game end to end under Robolectric. It starts two local HTTP servers, points
 * the BrabeVel domain config and the XY API base URL at them, builds GameActivity, then walks
 * agreement, login, role reports, start, pay, real name, ad and exit in that order, finding and
 * clicking the SDK's dialogs by their visible text. Which dialogs appear depends on isChannelSDK,
 * so the pay, real-name and exit steps branch on it. Between steps, settle pumps the main looper
 * so replies and the dialogs they open get processed. The servers are stopped at the end.
 */
package com.xy.example;

import static com.xy.example.GameActivity.print;
import static testutil.Sdk.click;
import static testutil.Sdk.clickTrappingExit;
import static testutil.Sdk.dialogWith;
import static testutil.Sdk.texts;
import static testutil.Sdk.type;
import static testutil.Sdk.waitFor;

import android.app.Dialog;

import com.brabevel.DomainConfig;
import com.xy.group.http.api.ApiUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;

import standin.BrabeVelServer;
import standin.XYServer;

/**
 * The example's start (not a test): Robolectric is the host. It starts both server stand-ins on
 * 127.0.0.1, points the SDK at them, starts GameApplication and GameActivity, and walks them as a
 * player would. Run it from the README.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public class ExampleWalk {

    /**
     * Idles the main looper over and over for about millis milliseconds, sleeping 20 ms between
     * passes so replies from network threads can arrive and their main-thread callbacks run. For
     * example, settle(1500) makes roughly 75 passes. An interrupt ends the wait early.
     */
    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Waits until the newest dialog differs from previous and its texts contain words, then looks
     * it up with dialogWith. This keeps a step from matching an earlier dialog that shows the same
     * text.
     */
    private static Dialog newDialogWith(String words, Dialog previous) {
        waitFor(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog()).toString().contains(words));
        return dialogWith(words);
    }

    @Test
    public void walk() throws Exception {
        BrabeVelServer brabevel = new BrabeVelServer("gamekey");
        XYServer xy = new XYServer("xy-secret");
        // Both addresses are set before the activity is built, since setup() runs onCreate and
        // with it initSDK.
        DomainConfig.getInstance().setCustomDomain(brabevel.url());
        ApiUrl.setBaseUrl(xy.url());
        // setup() takes the activity through create, start and resume, so GameActivity's lifecycle
        // forwarding runs here.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        print("mode: " + (com.xy.group.XYGameSDK.getInstance().isChannelSDK() ? "channel (BrabeVel)" : "standalone (XYChannel)"));

        // The agreement dialog is expected to be on screen already after setup, and is found by
        // its title text.
        Dialog agreement = dialogWith("隐私协议");
        print("agreement shown: " + texts(agreement).get(0));
        click(agreement, "同意");
        settle(1500);

        game.login();
        Dialog login = dialogWith("登录即同意");
        type(login, "player1", "secret");
        click(login, "登录");
        settle(1500);

        game.reportRoles();
        settle(1000);
        print("role reports on the XY server: " + xy.roles.size() + ", BrabeVel role logs: "
                + brabevel.paths().stream().filter(p -> p.startsWith("role/")).count());
        game.startGame();
        settle(500);

        game.pay();
        // Only channel mode is walked through an order dialog here; standalone mode clicks nothing
        // for pay.
        if (com.xy.group.XYGameSDK.getInstance().isChannelSDK()) {
            Dialog order = dialogWith("商品：60钻石");
            print("BrabeVel order: " + texts(order).get(0).replace('\n', ' '));
            click(order, "立即支付");
        }
        settle(1500);

        game.realName();
        if (!com.xy.group.XYGameSDK.getInstance().isChannelSDK()) {
            Dialog realName = dialogWith("实名认证");
            // The ID number puts a birth date exactly 30 years before today between a fixed prefix
            // and suffix, so the age it carries stays 30 whatever day the walk runs.
            type(realName, "张三", "110105" + LocalDate.now().minusYears(30).toString().replace("-", "") + "0011");
            click(realName, "提交");
        }
        settle(1000);

        game.showAd();
        settle(500);

        // The newest dialog is remembered before exit, so newDialogWith waits for the one exit
        // opens and not an older one.
        Dialog before = ShadowDialog.getLatestDialog();
        game.exit();
        Dialog exit = newDialogWith("确定要退出游戏吗？", before);
        if (com.xy.group.XYGameSDK.getInstance().isChannelSDK()) {
            // In channel mode the confirm button is clicked through clickTrappingExit, and its
            // return value is printed as the System.exit code.
            print("exit confirmed: System.exit(" + clickTrappingExit(exit, "确定") + ")");
        } else {
            click(exit, "退出");
        }
        settle(500);
        brabevel.stop();
        xy.stop();
        // A final idle runs whatever the shutdown left queued on the main looper before done is
        // printed.
        ShadowLooper.shadowMainLooper().idle();
        print("done");
    }
}
