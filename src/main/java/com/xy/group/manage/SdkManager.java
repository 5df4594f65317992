/*
 * An enum singleton that records the application context and lazily loads the channel
 * implementation. initApplication has to run in the main process before getApplicationContext
 * returns non-null and before BaseCache is initialized. getChannel builds the channel by
 * reflection on first use and caches it.
 */
package com.xy.group.manage;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.xy.group.data.BaseCache;
import com.xy.group.manage.channel.Channel;
import com.xy.group.reflect.ReflectApi;
import com.xy.group.util.LogUtils;

import java.util.List;

public enum SdkManager {
    getInstance;

    private Context mContext;
    private Channel mChannel;

    public void initApplication(Application application) {
        //解决多进程问题
        String processName = getProcessName(application);
        // If the process name cannot be found, initialization proceeds as if this were the main
        // process.
        if (processName != null) {
            LogUtils.d("当前进程名："+processName);
            String packageName = application.getApplicationContext().getPackageName();
            LogUtils.d("当前包名："+packageName);
            // Secondary processes have names that differ from the package name; they return here
            // and leave the context and cache unset.
            if (!processName.equals(packageName)) {
                return;
            }
        }
        LogUtils.d("游戏初始化："+application.getApplicationContext().getPackageName());
        mContext = application.getApplicationContext();
        BaseCache.CACHE.init(mContext);
    }

    /**
     * 获取当前进程名
     */
    private String getProcessName(Context context) {
        try {
            ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            if (processInfos == null) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
                // Finds the current process by pid. Any exception or no match yields null.
                if (appProcess.pid == android.os.Process.myPid()) {
                    if (appProcess.processName != null) {
                        return appProcess.processName;
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }



    private Channel initChannel() {
        // Returns null when the reflected object is absent or is not a Channel.
        Object object = ReflectApi.invokeGetInstance("com.xingyouyx.group.XYChannel");
        if (object instanceof Channel) {
            return (Channel)object;
        }else {
            return null;
        }
    }

    public Context getApplicationContext() {
        return this.mContext;
    }

    public void showToast(String msg) {
        // Relies on getChannel returning a Channel; a null channel makes this call throw.
        getChannel().showToast(msg);
    }

    /**
     * Synchronized so that simultaneous first calls create only one channel. A null result is not
     * cached, so the next call tries reflection again.
     */
    public synchronized Channel getChannel() {
        if (this.mChannel == null) {
            this.mChannel = initChannel();
        }
        return this.mChannel;
    }

    public void initActivity(Activity activity) { }
}
