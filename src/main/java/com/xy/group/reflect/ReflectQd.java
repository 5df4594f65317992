/*
 * Loads platform classes by name at run time. invokeXYAPP forwards app-level init to an initApp
 * method through ReflectApi on a throwaway instance. initXY instead builds the platform object
 * through its two-argument constructor and hands that object back to the caller, typed as
 * PlatformSDK. Failures that the code catches are printed and end in null or no effect.
 */
package com.xy.group.reflect;

import android.app.Application;
import android.content.Context;

import com.xy.group.platform.PlatformSDK;
import com.xy.group.util.LogUtils;
import com.xy.group.xysdk.callback.XYResultListener;
import com.xy.group.xysdk.model.init.InitParams;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 文件描述：反射调用渠道包属性方法
 */
public class ReflectQd {

    public static void invokeXYAPP(Application application, InitParams params) {
        LogUtils.w("ReflectQd ---> invokeXYAPP");
        try {
            Object main = Class.forName("com.xy.sdk.platform.XYApp").newInstance();
            ReflectApi.invokeMethod(main, "initApp", new Class<?>[]{Application.class, InitParams.class}, new Object[]{application, params});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static PlatformSDK initXY(Context context, XYResultListener listener) {
        Object objectSdk = invoke("com.xy.sdk.platform.XY", context, listener);
        LogUtils.w("PlatformSDK Object ---> " + objectSdk);
        // Returns null both when construction fails and when the built object is not a
        // PlatformSDK, so callers must check for null before use.
        return objectSdk instanceof PlatformSDK ? (PlatformSDK) objectSdk : null;
    }

    public static Object invoke(String className, Context context, XYResultListener listener) {
        try {
            Class<?> objectClass = Class.forName(className);
            Class[] param = new Class[2];
            Object[] args = new Object[2];
            param[0] = Context.class;
            param[1] = XYResultListener.class;
            args[0] = context;
            args[1] = listener;
            // getConstructor finds only a public constructor whose parameters are exactly Context
            // then XYResultListener. A constructor declared with a subtype, or with the parameters
            // in another order, ends in NoSuchMethodException.
            Constructor constructor = objectClass.getConstructor(param);
            return constructor.newInstance(args);
        } catch (NoSuchMethodException e) {
            LogUtils.w("NoSuchMethodException=" + e);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            LogUtils.w("IllegalAccessException=" + e);
            e.printStackTrace();
        } catch (InstantiationException e) {
            LogUtils.w("InstantiationException=" + e);
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            // getTargetException gives the exception thrown inside the constructor itself rather
            // than the wrapper around it.
            LogUtils.w("InvocationTargetException=" + e.getTargetException());
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            LogUtils.w("ClassNotFoundException=" + e);
            e.printStackTrace();
        }
        return null;
    }
}
