package testutil;

import static testutil.Sdk.click;
import static testutil.Sdk.dialogWith;
import static testutil.Sdk.type;
import static testutil.Sdk.waitFor;

import android.os.Bundle;

import com.stargame.collect.DataCollectHelper;
import com.xingyou.ad.GameApp;
import com.xy.group.XYGameSDK;
import com.xy.group.http.api.ApiUrl;
import com.xy.group.track.XYEvent;
import com.xy.group.xysdk.callback.XYResultListener;
import com.xy.group.xysdk.model.init.MSDKInitManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.XYServer;

/** A game on the XY SDK, as the game calls it, on both stand-in servers and the plug-in stand-ins. */
public class XYRun extends BrabeVelRun {
    public final XYServer xy;

    /** Each listener result as "name ok data" or "name fail code msg". */
    public final List<String> results = new CopyOnWriteArrayList<>();

    public XYRun(boolean standalone) throws Exception {
        xy = new XYServer("xy-secret");
        ApiUrl.setBaseUrl(xy.url());
        if (!standalone) {
            MSDKInitManager.getInstance().getMultiConfig(activity, "").setUsesdk(101);
        }
        XYGameSDK.getInstance().initApp(activity.getApplication());
    }

    public XYResultListener listener(String name) {
        return new XYResultListener() {
            @Override
            public void onFail(int code, String msg) {
                results.add(name + " fail " + code + " " + msg);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                results.add(name + " ok " + bundle.getString("data", ""));
            }
        };
    }

    public boolean has(String prefix) {
        return results.stream().anyMatch(r -> r.startsWith(prefix));
    }

    /** initSDK, the player agrees; returns once the XY server answered the init request. */
    public XYRun initialised() {
        XYGameSDK.getInstance().initSDK(activity, "biz1", listener("init"));
        click(dialogWith("隐私协议"), "同意");
        waitFor(() -> has("init "));
        return this;
    }

    /** login on the BrabeVel login dialog; returns once the game's listener is told. */
    public XYRun loggedIn(String account) {
        int before = results.size();
        XYGameSDK.getInstance().login(activity, listener("login"));
        type(dialogWith("登录即同意"), account, "pw");
        click(dialogWith("登录即同意"), "登录");
        waitFor(() -> results.size() > before);
        return this;
    }

    @Override
    public void stop() throws Exception {
        super.stop();
        xy.stop();
        Sdk.reset("com.xy.group.XYGameSDK#instance", "com.xy.group.xysdk.model.init.MSDKInitManager#instance",
                "com.xy.group.http.client.XYHttpClient#mHttpClient", "com.xy.group.util.TimerNewUtils#instance",
                "com.xy.group.platform.PlatformSDK#initParams", "com.xingyou.ad.GameApp#userId");
        GameApp.calls.clear();
        XYEvent.events.clear();
        DataCollectHelper.events.clear();
    }
}
