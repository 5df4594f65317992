/*
 * The example game's side of the SDK. onCreate registers a back-to-login listener and calls
 * initSDK, the public methods are the calls ExampleWalk makes, and every lifecycle and result
 * callback is passed on to the same XYGameSDK instance. Each SDK result goes through listener,
 * which prints onFail or onSuccess tagged with the call's name. The forwarding keeps the
 * framework's order: super first on the way up (start, resume, restart), the SDK first on the way
 * down (pause, stop, destroy).
 */
package com.xy.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.xy.group.XYGameSDK;
import com.xy.group.xysdk.callback.XYAdResultListener;
import com.xy.group.xysdk.callback.XYResultListener;
import com.xy.group.xysdk.pay.MPayInfo;

import java.lang.reflect.Proxy;
import java.util.HashMap;

/**
 * The example game's Activity: initSDK in onCreate, the lifecycle forwarded, and the calls a game
 * makes. Every listener result is printed as it comes.
 */
public class GameActivity extends Activity {
    /**
     * The singleton is read once, when the activity object is created, and every call below uses
     * it.
     */
    private final XYGameSDK sdk = XYGameSDK.getInstance();

    /**
     * Every line gets the [game] prefix, so the game's lines stand out in the test output.
     */
    static void print(String line) {
        System.out.println("[game] " + line);
    }

    /**
     * call names the SDK method being reported. A success prints the bundle's data string, or
     * nothing after onSuccess when data is absent.
     */
    static XYResultListener listener(String call) {
        return new XYResultListener() {
            @Override
            public void onFail(int code, String msg) {
                print(call + ": onFail(" + code + ", " + msg + ")");
            }

            @Override
            public void onSuccess(Bundle bundle) {
                print(call + ": onSuccess " + bundle.getString("data", ""));
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back-to-login listener is set before initSDK, so it is in place for anything initSDK
        // starts.
        sdk.setBackToLoginListener(listener("backToLogin"));
        sdk.initSDK(this, "example-business", listener("initSDK"));
    }

    public void login() {
        sdk.login(this, listener("login"));
    }

    /**
     * Create and enter are called with level 1, then the same map, changed in place to level 2,
     * goes to upgrade.
     */
    public void reportRoles() {
        HashMap<String, String> role = new HashMap<>();
        role.put("roleId", "r1");
        role.put("roleName", "勇者");
        role.put("roleLevel", "1");
        role.put("serverId", "s1");
        role.put("serverName", "一区");
        sdk.createRoleInfo(role);
        sdk.enterGameInfo(role);
        role.put("roleLevel", "2");
        sdk.upgradeRoleInfo(role);
    }

    public void startGame() {
        sdk.startGame();
    }

    public void pay() {
        MPayInfo info = new MPayInfo();
        // The CP order id takes the current time in milliseconds, so each pay call sends a new id.
        info.setDoid("cp-" + System.currentTimeMillis());
        info.setDmoney(6);
        info.setDrid("r1");
        info.setDrname("勇者");
        info.setDrlevel(2);
        info.setDsid("s1");
        info.setDsname("一区");
        info.setProductId("gem60");
        info.setProductName("60钻石");
        info.setProductDesc("60钻石");
        info.setDext("example");
        sdk.pay(this, info, listener("pay"));
    }

    public void realName() {
        // The auth_info callback and the realName listener are separate outputs, each printed with
        // its own tag.
        sdk.setRealNameCallback(data -> print("realName: auth_info " + data));
        sdk.realName(this, data -> print("realName: " + data));
    }

    public void showAd() {
        if (sdk.isChannelSDK()) {
            sdk.initPlatformSDK(listener("initPlatformSDK"));
        }
        // The ad listener is a dynamic proxy, so every XYAdResultListener method lands in this one
        // lambda, which prints the method name and returns null. Null is fine only for methods
        // returning void or an object; a method with a primitive result would need another value.
        sdk.Advertising(this, "site1", "reward", "0", (XYAdResultListener) Proxy.newProxyInstance(getClassLoader(),
                new Class<?>[]{XYAdResultListener.class}, (proxy, method, args) -> {
                    print("ad: " + method.getName());
                    return null;
                }));
    }

    public void exit() {
        sdk.exit(this, listener("exit"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume();
    }

    @Override
    protected void onPause() {
        sdk.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        sdk.onStop();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart();
    }

    @Override
    protected void onDestroy() {
        sdk.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results and permission results reach the SDK only after the framework's own
        // handling.
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
