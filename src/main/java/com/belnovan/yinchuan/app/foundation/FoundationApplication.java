/*
 * Sets up the whole process. onCreate stores the instance for getInstance and then initialises the
 * user repository, the X5 web environment, JPush, xUtils, Utils, Bugly crash reporting and Umeng
 * analytics. attachBaseContext installs MultiDex before any of this runs.
 */
package com.belnovan.yinchuan.app.foundation;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.belnovan.yinchuan.app.repository.UserRepository;
import com.belnovan.yinchuan.app.utils.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.xutils.x;

public class FoundationApplication extends Application {
    private static FoundationApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before any initialisation, so code reached from these calls can
        // already use getInstance.
        instance = this;

        UserRepository.getInstance().init(this);
        QbSdk.initX5Environment(getApplicationContext(), null);
        JPushInterface.init(this);
        JPushInterface.setDebugMode(false);
        x.Ext.init(this);
        x.Ext.setDebug(false);
        Utils.init(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_DUM_NORMAL);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // load.
        MultiDex.install(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static FoundationApplication getInstance() {
        return instance;
    }

}
