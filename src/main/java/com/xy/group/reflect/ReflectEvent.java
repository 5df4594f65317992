/*
 * Forwards event-tracking calls, such as init, login, purchases and Activity lifecycle callbacks,
 * to a class that is loaded by name at run time. Each method loads that class, creates a new
 * instance through its no-argument constructor, and passes ReflectApi.invokeMethod the instance,
 * the method name, the exact parameter types and the arguments, discarding the return value.
 * Failures to load or instantiate are printed here, while lookup and invocation failures are
 * printed inside ReflectApi. In both cases the call is skipped without telling the caller.
 */
package com.xy.group.reflect;

import android.app.Application;
import android.content.Context;

import com.xy.group.util.LogUtils;
import com.xy.group.xysdk.model.init.InitEvent;

import java.util.HashMap;

/**
 * 数据统计SDK外部接口使用反射获得的类
 *
 */

public class ReflectEvent {

    /**
     * 初始化
     * @param application
     * @param params  初始化参数
     */
    public static void invokeEventApp(Application application, InitEvent params) {
        try {
            LogUtils.d("------invokeEventApp------");
            // The no-argument constructor must be accessible. Otherwise one of the caught
            // exceptions is printed and initApp is never reached.
            Object main = Class.forName("com.xy.group.track.XYEvent").newInstance();
            ReflectApi.invokeMethod(main, "initApp", new Class<?>[]{Application.class, InitEvent.class}, new Object[]{application, params});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化SDK
     *
     * @param activity
     * @param params   初始化参数
     */
    public static void invokeEventInit(Context activity, InitEvent params, String dev_id, String channel) {
        try {
            Object main = Class.forName("com.xy.group.track.XYEvent").newInstance();
            // The target must declare exactly Context, InitEvent, String, String in this order.
            // Both getMethod and getDeclaredMethod match parameter types exactly and do not accept
            // a subtype in the signature.
            ReflectApi.invokeMethod(main, "init", new Class<?>[]{Context.class, InitEvent.class, String.class, String.class}, new Object[]{activity, params, dev_id, channel});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * 权限请求结果  转发 onRequestPermissionsResult
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public static void invokeEventOnRequestPermissionsResult(Context activity, int requestCode, String[] permissions, int[] grantResults) {
        try {
            Object main = Class.forName("com.xy.group.track.XYEvent").newInstance();
            // The activity argument is not forwarded; only the three result values are.
            // requestCode is boxed into an Integer for the Object array and Method.invoke unboxes
            // it for the int parameter, so int.class, not Integer.class, must stay in the type
            // array.
            ReflectApi.invokeMethod(main, "onRequestPermissionsResult", new Class<?>[]{int.class, String[].class, int[].class}, new Object[]{requestCode, permissions, grantResults});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册事件
     *
     * @param registration
     */
    public static void invokeEventRegister(String registration) {
        try {
            Object main = Class.forName("com.xy.group.track.XYEvent").newInstance();
            ReflectApi.invokeMethod(main, "eventRegister", new Class<?>[]{String.class}, new Object[]{registration});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * 登入事件
     *
     * @param registration
     */
    public static void invokeEventLogin(String registration) {
        try {
            Object main = Class.forName("com.xy.group.track.XYEvent").newInstance();
            ReflectApi.invokeMethod(main, "eventLogin", new Class<?>[]{String.class}, new Object[]{registration});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }




    /**
     * 内购事件
     */
    public static void invokeEventPurchase(String contentType, String contentName,
                                           String contentId, String contentNumber,
                                           String paymentChannel, String isSuccess, String amount) {
        try {
            Object main = Class.forName("com.xy.group.track.XYEvent").newInstance();
            // All seven values, including isSuccess and amount, are passed as Strings in this
            // order. The target must therefore take seven String parameters, and meaning is
            // matched only by position, so swapped arguments go unnoticed.
            ReflectApi.invokeMethod(main, "eventPurchase", new Class<?>[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, new Object[]{contentType, contentName, contentId, contentNumber, paymentChannel, isSuccess, amount});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * 创建游戏角色上报
     */
    public static void invokeEventCreateGameRole(HashMap<String, String> data) {
        try {
            Object main = Class.forName("com.xy.group.track.XYEvent").newInstance();
            // HashMap.class must match the target's declared type exactly. A target declared with
            // Map would not be found, and the call would be skipped with only a printed trace.
            ReflectApi.invokeMethod(main, "eventCreateGameRole", new Class<?>[]{HashMap.class}, new Object[]{data});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 玩家升级上报
     */
    public static void invokeEventUpdateLevel(HashMap<String, String> data) {
        try {
            Object main = Class.forName("com.xy.group.track.XYEvent").newInstance();
            ReflectApi.invokeMethod(main, "eventUpdateLevel", new Class<?>[]{HashMap.class}, new Object[]{data});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Activity->onResume
     */
    public static void invokeEventResume(Context context) {
        try {
            Object main = Class.forName("com.xy.group.track.XYEvent").newInstance();
            // Because each call builds a new instance, instance fields set during onResume are not
            // seen by the instance that handles onPause; only static state carries over.
            ReflectApi.invokeMethod(main, "onResume", new Class<?>[]{Context.class}, new Object[]{context});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Activity->onPause
     */
    public static void invokeEventPause(Context context) {
        try {
            Object main = Class.forName("com.xy.group.track.XYEvent").newInstance();
            ReflectApi.invokeMethod(main, "onPause", new Class<?>[]{Context.class}, new Object[]{context});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the context to onWatchAppAd on a new instance. Like the other methods here, it
     * gives the caller no sign of failure.
     */
    public static void invokeOnWatchAppAd(Context context) {
        try {
            Object main = Class.forName("com.xy.group.track.XYEvent").newInstance();
            ReflectApi.invokeMethod(main, "onWatchAppAd", new Class<?>[]{Context.class}, new Object[]{context});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 成功看完游戏广告后回调
     * @param context
     */
    public static void invokeOnGameWatchRewardVideo(Context context) {
        try {
            Object main = Class.forName("com.xy.group.track.XYEvent").newInstance();
            ReflectApi.invokeMethod(main, "onGameWatchRewardVideo", new Class<?>[]{Context.class}, new Object[]{context});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
