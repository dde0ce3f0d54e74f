/*
 * Sets up the process at start. It starts a background check of whether ads may show, logs the
 * analytics config class's fields, then initializes the analytics library for a phone game. The ad
 * decision reaches ConstansAdArgsProvider.isShowAD only when that thread finishes, so
 * MainActivity's ad calls may run before it is set.
 */
package com.elleria.mbtm.m4399;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.gamemeng.sdk.AppInfo;
import com.gamemeng.sdk.GGSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.elleria.mbtm.m4399.utils.ConstansAdArgsProvider;
import com.elleria.mbtm.m4399.utils.Utils;

import java.lang.reflect.Field;

public class MyApplication extends Application {
    /**
     * Set in onCreate; newInstance returns null before that.
     */
    public static MyApplication instance = null;

    public static MyApplication newInstance() {
        return instance;
    }

    public void onCreate() {
        super.onCreate();
        instance = this;

        this.configShowAd();

        // 设置是否对日志信息进行加密
        UMConfigure.setEncryptEnabled(true);
        UMConfigure.setLogEnabled(false);

        try {
            // Logs each declared field's name and type at error level; if the class is missing,
            // only a stack trace is printed and startup goes on.
            Class<?> cls = Class.forName("com.umeng.commonsdk.UMConfigure");
            Field[] fields = cls.getDeclaredFields();

            for (Field ff : fields) {
                Log.e("xxxxxx", "ff=" + ff.getName() + "   " + ff.getType().getName());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        /**
         * 第一个参数 -- 上下文对象
         *
         * 第二个参数 -- Android 设备类型
         *
         * 第三个参数 -- Push推送的密钥(Message Secret),如果没有开通推送服务可以忽略此参数
         *
         */
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMGameAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_GAME);//游戏埋点

        // Background gaps shorter than 30 s continue the same session.
        UMGameAgent.setSessionContinueMillis(30 * 1000L);
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    private void configShowAd() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // GGSdk.adShow blocks only this worker thread, not application startup.
                ConstansAdArgsProvider.isShowAD = isShowAd();
            }
        }).start();
    }

    /**
     * Builds the same device description as MainActivity.getAppinfo, but from this application
     * context, so it works before any activity exists.
     */
    private boolean isShowAd() {
        AppInfo appInfo = new AppInfo();
        appInfo.setImei(Utils.getIMEI(this));
        appInfo.setChannel("cq10000124");
        appInfo.setApkName("com.elleria.mbtm.m4399");
        appInfo.setPhoneType(Utils.getDeviceBrand());
        appInfo.setOsVersion(Utils.getSystemVersion());
        appInfo.setVersionCode(Utils.getVersionCode());
        return GGSdk.adShow(appInfo);
    }
}
