/*
 * Provides reflection helpers that the other wrappers here build on. They call a named method with
 * exact parameter types on a given object, or on a new instance of a named class, or they create
 * an instance from a class name. Each helper prints the stack trace and returns null instead of
 * throwing when loading, lookup or the call fails.
 */
package com.xy.group.reflect;

import android.text.TextUtils;

import com.xy.group.util.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectApi {

    /**
     * Returns the method's result, or null when the method is void or anything fails. mainObject
     * must not be null: getClass runs before the try, so a null object throws NullPointerException
     * to the caller.
     */
    public static Object invokeMethod(Object mainObject, String methodName, Class<?>[] classes, Object[] objects) {
        Class<?> c = mainObject.getClass();
        Method m = null;
        try {
            // getMethod finds only public methods, inherited ones included. Any other failure here
            // drops to getDeclaredMethod below, which also sees non-public methods declared on the
            // class itself.
            m = c.getMethod(methodName, classes);
            m.setAccessible(true);
            return m.invoke(mainObject, objects);
        } catch (InvocationTargetException e) {
            // InvocationTargetException means the target method itself threw, so there is no
            // retry; the trace is printed and null is returned.
            e.printStackTrace();
        } catch (Exception e) {
            try {
                m = c.getDeclaredMethod(methodName, classes);
                m.setAccessible(true);
                return m.invoke(mainObject, objects);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return null;

    }

    /**
     * If loading or instantiating fails, objectClass is still null. The fallback lookup then
     * throws, the inner catch prints it, and null is returned.
     */
    public static Object invokeMethod(String className, String methodName, Class<?>[] classes, Object[] objects) {
        Object object = null;
        Class<?> objectClass = null;
        try {
            object = Class.forName(className).newInstance();
            objectClass = object.getClass();
            Method m = objectClass.getMethod(methodName, classes);
            m.setAccessible(true);
            return m.invoke(object, objects);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            try {
                Method m = objectClass.getDeclaredMethod(methodName, classes);
                m.setAccessible(true);
                return m.invoke(object, objects);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    public static Object invokeGetInstance(String clasName) {
        // A null or empty name returns null without trying to load anything.
        if (TextUtils.isEmpty(clasName)) {
            return null;
        }
        try {
            LogUtils.w("invokeGetInstance-->" + clasName);
            return Class.forName(clasName).newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
