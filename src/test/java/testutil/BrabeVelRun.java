/*
 * Starts the BrabeVel SDK in a Robolectric activity against a local test server, in the order a
 * game does. The server and the custom domain come first, then the activity, the agreement
 * listener and onCreate. init and the privacy dialog are left to init() or started(). stop() shuts
 * the server down and resets the static singletons and flags, so the next run starts fresh.
 */
package testutil;

import android.app.Activity;

import com.brabevel.AppConfig;
import com.brabevel.DomainConfig;
import com.brabevel.yysdk.BrabeVel;
import com.bytedance.applog.AppLog;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import standin.BrabeVelServer;

/** A game's start of BrabeVel on the stand-in server, as the game calls it. */
public class BrabeVelRun {
    public final BrabeVelServer server;
    public final Activity activity;
    /**
     * Every value the SDK hands to the added listener, in order; started() waits for a true entry.
     */
    public final List<Boolean> agreement = new ArrayList<>();

    public BrabeVelRun() throws Exception {
        server = new BrabeVelServer("gamekey");
        // Set before any SDK call so that every request goes to the test server.
        DomainConfig.getInstance().setCustomDomain(server.url());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BrabeVel.getInstance().addListener(agreement::add);
        BrabeVel.getInstance().onCreate(activity, null);
    }

    public void init() {
        BrabeVel.getInstance().init(activity, "1001", "gamekey", "1.0");
    }

    /** init, then the player agrees; returns once the SDK and its statistics are started. */
    public BrabeVelRun started() {
        init();
        Sdk.click(Sdk.dialogWith("隐私协议"), "同意");
        Sdk.waitFor(() -> agreement.contains(true) && server.paths().contains("log/sdk-active-log"));
        return this;
    }

    public void stop() throws Exception {
        server.stop();
        Sdk.reset("com.brabevel.yysdk.BrabeVel#instance", "com.brabevel.yysdk.BrabeVelSDK#instance",
                "com.brabevel.DomainConfig#instance", "com.brabevel.sdk.plugins.YYStatistics#instance",
                "com.brabevel.sdk.plugins.YYADs#instance", "com.brabevel.OrderRetryManager#instance");
        DomainConfig.failureCount = 0;
        DomainConfig.useBackupDomain = false;
        AppLog.calls.clear();
        AppConfig.uId = "";
    }
}
