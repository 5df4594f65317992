/*
 * Wraps a data-collection helper class that is loaded by name at run time, covering setup,
 * identifiers, events and property calls. Every wrapper creates a new instance through the
 * no-argument constructor and calls the named method through a private copy of the ReflectApi
 * lookup, which tries public methods first and then declared ones. Getters return the call's
 * result cast to their type, or null on failure. The other calls print failures and carry on.
 */
package com.xy.group.reflect;

import android.content.Context;

import com.xy.group.util.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class ReflectTK {
    /**
     * This is the single class name that every method here loads, so changing it redirects all
     * calls at once.
     */
    private static final String className = "com.stargame.collect.DataCollectHelper";

    /**
     * 初始化SDK
     *
     * @param context
     */
    public static void initTKSDK(Context context, String appId, String serverUrl, boolean enable, String debug, String channelId) {
        try {
            LogUtils.d("------initTKSDK------TK!!!");
            Object main = Class.forName(className).newInstance();
            // enable is boxed to Boolean for the Object array and unboxed by Method.invoke, so
            // boolean.class must stay primitive to match the target's signature.
            invokeMethod(main, "initTKSDK", new Class<?>[]{Context.class, String.class, String.class, boolean.class, String.class, String.class}, new Object[]{context, appId, serverUrl, enable, debug, channelId});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设备唯一标识
     */
    public static String getDistinctId() {
        try {
            Object main = Class.forName(className).newInstance();
            // The empty type and argument arrays select a no-argument getDistinctId. The result is
            // cast to String, and a failed load, lookup or call gives null.
            return (String) invokeMethod(main, "getDistinctId", new Class<?>[]{}, new Object[]{});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 上传用户id
     *
     * @param id
     */
    public static void setUserId(String id) {
        try {
            Object main = Class.forName(className).newInstance();
            invokeMethod(main, "setUserId", new Class<?>[]{String.class}, new Object[]{id});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户行为分析
     */
    public static void sendEvent(String event, String subevent, String value, JSONObject json) {
        try {
            Object main = Class.forName(className).newInstance();
            invokeMethod(main, "sendEvent", new Class<?>[]{String.class, String.class, String.class, JSONObject.class}, new Object[]{event, subevent, value, json});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传静态公共属性
     *
     * @param properties
     */
    public static void setSuperProperties(JSONObject properties) {
        try {
            Object main = Class.forName(className).newInstance();
            invokeMethod(main, "setSuperProperties", new Class<?>[]{JSONObject.class}, new Object[]{properties});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除某个公共属性
     *
     * @param superPropertyName
     */
    public static void unsetSuperProperty(String superPropertyName) {
        try {
            Object main = Class.forName(className).newInstance();
            invokeMethod(main, "unsetSuperProperty", new Class<?>[]{String.class}, new Object[]{superPropertyName});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * 清空公共属性
     */
    public static void clearSuperProperties() {
        try {
            Object main = Class.forName(className).newInstance();
            invokeMethod(main, "clearSuperProperties", new Class<?>[]{}, new Object[]{});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回已设置的公共属性
     */
    public static JSONObject getSuperProperties() {
        try {
            Object main = Class.forName(className).newInstance();
            // As with getDistinctId, a failed load, lookup or call returns null, so callers must
            // allow for a missing JSONObject.
            return (JSONObject) invokeMethod(main, "getSuperProperties", new Class<?>[]{}, new Object[]{});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置动态公共属性。
     */
    public static void setDynamicSuperProperties(JSONObject properties) {
        try {
            Object main = Class.forName(className).newInstance();
            invokeMethod(main, "setDynamicSuperProperties", new Class<?>[]{JSONObject.class}, new Object[]{properties});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * 记录事件时长
     */
    public static void recordEventTime(String parameterName, String eventName) {
        try {
            Object main = Class.forName(className).newInstance();
            // The order is parameterName then eventName, and both are Strings. A swap at a call
            // site is caught neither by the compiler nor by the lookup.
            invokeMethod(main, "recordEventTime", new Class<?>[]{String.class, String.class}, new Object[]{parameterName, eventName});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置用户属性
     */
    public static void userSet(String parameterName, JSONObject properties) {
        try {
            Object main = Class.forName(className).newInstance();
            invokeMethod(main, "userSet", new Class<?>[]{String.class, JSONObject.class}, new Object[]{parameterName, properties});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除用户属性
     *
     * @param properties
     */
    public static void userUnset(String... properties) {
        try {
            // The class is loaded directly here instead of going through invokeMethod, because the
            // varargs array needs its own wrapping at the invoke call.
            Class<?> clazz = Class.forName(className);
            Object main = clazz.newInstance();
            // getDeclaredMethod finds userUnset only if it is declared on this class itself, not
            // inherited. There is no public-lookup fallback on this path.
            Method func = clazz.getDeclaredMethod("userUnset", String[].class);
            func.setAccessible(true);
            // Wrapping properties in an Object array makes invoke pass the whole String array as
            // the single String[] parameter. If properties were passed directly, invoke would
            // treat its elements as separate arguments, and the one-parameter method would not
            // match.
            func.invoke(main, new Object[]{properties});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除用户
     */
    public static void userDelete() {
        try {
            Object main = Class.forName(className).newInstance();
            invokeMethod(main, "userDelete", new Class<?>[]{}, new Object[]{});
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the method's result, or null for a void method or any failure. A null mainObject
     * throws NullPointerException before the try is entered.
     */
    private static Object invokeMethod(Object mainObject, String methodName, Class<?>[] classes, Object[] objects) {
        Class<?> c = mainObject.getClass();
        Method m = null;
        try {
            m = c.getMethod(methodName, classes);
            m.setAccessible(true);
            return m.invoke(mainObject, objects);
        } catch (InvocationTargetException e) {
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
}
