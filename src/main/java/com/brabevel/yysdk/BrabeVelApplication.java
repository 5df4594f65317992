/*
 * Application base class that prepares the SDK before any Activity runs. attachBaseContext
 * installs MultiDex and hands both contexts to YYSDK. onCreate then applies the log setting and
 * loads the OAID native library when its helper class is present. It also installs a crash
 * handler, collects device IDs, starts YYSDK with the statistics parameters, flags BrabeVel as
 * application-initialised and reads an optional domain from manifest meta-data.
 */
package com.brabevel.yysdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.brabevel.ClassChecker;
import com.brabevel.DomainConfig;
import com.brabevel.sdk.YYSDK;
import com.brabevel.sdk.utils.LogUtil;
import com.brabevel.yysdk.other.CrashHandler;
import com.brabevel.yysdk.utils.PhoneParameterUtils;

/**
 * The host app must use this class or a subclass. Otherwise isApplicationInit stays false and
 * BrabeVel.init shows a warning toast.
 */
public class BrabeVelApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);//这是分包
        YYSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so that the LogUtil calls below already follow the log setting.
        LogUtil.init(getApplicationContext());
        if (ClassChecker.classExists("com.brabevel.yysdk.utils.OaidUtils")) {//OaidUtils存在情况下，才初始化
            try {
                System.loadLibrary("msaoaidsec");
            } catch (Exception | UnsatisfiedLinkError e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.d("oaid工具类不存在");
        }
        Thread.UncaughtExceptionHandler originalHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous default handler is passed to CrashHandler before this one replaces it.
        CrashHandler crashHandler = new CrashHandler(this, originalHandler);
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        // Called before the statistics getters below are read.
        PhoneParameterUtils.getInstance().obtainOtherID(getApplicationContext());
        YYSDK.getInstance().onApplicationInit(this,
                PhoneParameterUtils.getInstance().getStatisticsAppId(),
                PhoneParameterUtils.getInstance().getStatisticsAppName(),
                PhoneParameterUtils.getInstance().getStatisticsSerialNumber(),
                PhoneParameterUtils.getInstance().getVestId());
        // Set only after YYSDK.onApplicationInit returns; BrabeVel.init checks it.
        BrabeVel.getInstance().isApplicationInit = true;
        String domain;
        try {
            Bundle bundle = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // A missing key, or no meta-data at all, yields null, which is passed to setCustomDomain.
            domain = bundle == null ? null : bundle.getString("brabevel_domain");
            LogUtil.d("domain=" + domain);
            DomainConfig.getInstance().setCustomDomain(domain);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }


}
