/*
 * Forwards ad calls to a class that is loaded by name at run time, so this code builds and runs
 * whether or not that class is packaged. Every method loads the same class, creates a new instance
 * through its no-argument constructor, and hands ReflectApi.invokeMethod the instance, a method
 * name, the exact parameter types and the arguments. No instance is kept between calls, so each
 * call reaches a separate object. Failures are printed and swallowed, and callers get no result
 * and no signal.
 */
package com.xy.group.reflect;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.xy.group.util.LogUtils;
import com.xy.group.xysdk.callback.XYAdResultListener;
import com.xy.group.xysdk.model.init.InitParams;

import org.json.JSONObject;

public class ReflectAd {

    /**
     * 初始化广告
     * @param application
     * @param params
     */

    public static void invokeGameAPP(Application application, InitParams params) {
        try {
            LogUtils.d("------invokeGameApp------");
            // Class.newInstance needs an accessible no-argument constructor. A missing class or
            // constructor lands in the catch below, and the ad call is skipped.
            Object main = Class.forName("com.xingyou.ad.GameApp").newInstance();
            // The type array must match the target's declared parameters exactly, here Application
            // then InitParams. Otherwise the lookup fails and ReflectApi returns null, which is
            // ignored here.
            ReflectApi.invokeMethod(main, "initApp", new Class<?>[]{Application.class, InitParams.class}, new Object[]{application, params});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    /**
     * 初始化广告完成
     * @param activity
     * @param context
     * @param userId
     */
    public static void invokeGameInit(Activity activity, Context context, String userId) {
        try {
            Object main = Class.forName("com.xingyou.ad.GameApp").newInstance();
            ReflectApi.invokeMethod(main, "init", new Class<?>[]{Activity.class, Context.class, String.class}, new Object[]{activity, context, userId});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载广告
     * @param context
     * @param type  广告类型
     * @param isLoad
     * @param Ext_data  广告配置信息
     */
    public static void invokeGameAdv(Context context, String type, String isLoad, JSONObject Ext_data, XYAdResultListener xyAdResultListener) {
        try {
            Object main = Class.forName("com.xingyou.ad.GameApp").newInstance();
            // The five arguments go in the order context, type, isLoad, Ext_data, listener. The
            // return value is dropped, so any ad result can reach the caller only through the
            // listener.
            ReflectApi.invokeMethod(main, "GameAdv", new Class<?>[]{Context.class, String.class, String.class, JSONObject.class, XYAdResultListener.class}, new Object[]{context, type, isLoad, Ext_data, xyAdResultListener});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于关闭banner广告的方法
     * @param context
     */
    public static void invokecloseBanner(Context context) {
        try {
            Object main = Class.forName("com.xingyou.ad.GameApp").newInstance();
            ReflectApi.invokeMethod(main, "closeBanner", new Class<?>[]{Context.class}, new Object[]{context});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Activity  onDestroy ()  调用
     * @param context
     */
    public static void invokeDestroy(Context context) {
        try {
            Object main = Class.forName("com.xingyou.ad.GameApp").newInstance();
            // Only failures to load or instantiate are caught here. Errors while finding or
            // running onDestroy are caught and printed inside ReflectApi.invokeMethod.
            ReflectApi.invokeMethod(main, "onDestroy", new Class<?>[]{Context.class}, new Object[]{context});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
