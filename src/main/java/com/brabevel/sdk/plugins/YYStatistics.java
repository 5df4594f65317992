/*
 * Sends statistics events to every loaded plug-in. The constructor creates each class named in
 * PLUGINS that can be loaded and cast to MWStatistics. Each public method then calls the same
 * method on every loaded plug-in, in list order. Classes that fail to load are logged and skipped,
 * so with none present every call does nothing. The list is filled only in the constructor, and
 * getInstance creates the instance on first use, so plug-ins load the first time any statistics
 * call arrives.
 */
package com.brabevel.sdk.plugins;

import android.app.Activity;
import android.app.Application;

import com.brabevel.sdk.base.MWStatistics;
import com.brabevel.sdk.base.ReportData;
import com.brabevel.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The statistics plug-ins present on the class path, each told every event.
 */
public class YYStatistics {
    /**
     * Fully qualified class names, tried in order. Each class is built with newInstance, so it
     * needs an accessible no-argument constructor.
     */
    private static final String[] PLUGINS = {"com.brabevel.other.sdk.JRTTSDK"};
    private static YYStatistics instance;
    private final ArrayList<MWStatistics> plugins = new ArrayList<>();

    private YYStatistics() {
        for (String name : PLUGINS) {
            try {
                // A failure on one name does not end the loop, so later names are still tried.
                plugins.add((MWStatistics) Class.forName(name).newInstance());
            } catch (Exception e) {
                LogUtil.d("statistics plug-in absent: " + name);
            }
        }
    }

    public static YYStatistics getInstance() {
        if (instance == null) {
            instance = new YYStatistics();
        }
        return instance;
    }

    public void onApplicationInit(Application application, String... params) {
        // The same params array reaches each plug-in unchanged.
        for (MWStatistics plugin : plugins) plugin.onApplicationInit(application, params);
    }

    public void agreementStatus(boolean status) {
        for (MWStatistics plugin : plugins) plugin.agreementStatus(status);
    }

    public void init(Activity activity, boolean status, ReportData reportData, String... params) {
        for (MWStatistics plugin : plugins) plugin.init(activity, status, reportData, params);
    }

    public void onResume(Activity activity) {
        for (MWStatistics plugin : plugins) plugin.onResume(activity);
    }

    public void onPause(Activity activity) {
        for (MWStatistics plugin : plugins) plugin.onPause(activity);
    }

    public void onDestroy(Activity activity) {
        for (MWStatistics plugin : plugins) plugin.onDestroy(activity);
    }

    public void exitGame() {
        for (MWStatistics plugin : plugins) plugin.exitGame();
    }

    public void registered(String methodName) {
        for (MWStatistics plugin : plugins) plugin.registered(methodName);
    }

    public void levelLog(int level) {
        for (MWStatistics plugin : plugins) plugin.levelLog(level);
    }

    public void creatingRole(String roleName) {
        for (MWStatistics plugin : plugins) plugin.creatingRole(roleName);
    }

    public void pay(String goodsName, String goodsId, String payChannel, boolean isSuccess, int amount) {
        for (MWStatistics plugin : plugins) plugin.pay(goodsName, goodsId, payChannel, isSuccess, amount);
    }

    public void action(String eventName, HashMap<String, Object> params) {
        for (MWStatistics plugin : plugins) plugin.action(eventName, params);
    }
}
