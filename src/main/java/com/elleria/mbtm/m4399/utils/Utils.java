/*
 * Static helpers that read device facts from Android system services and Build, the app's version
 * code through the MyApplication instance, and whether a network is up; the failures they handle
 * come back as "", 0 or false instead of an exception.
 */
package com.elleria.mbtm.m4399.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.elleria.mbtm.m4399.MyApplication;

public class Utils {

    // The device's IMEI, or "" where the system withholds it.
    public static String getIMEI(Context context) {
        // The SecurityException catch covers devices where the phone-state permission is not
        // granted; a null id is also turned into "".
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    // The app's own version code, from the manifest.
    public static int getVersionCode() {
        MyApplication app = MyApplication.newInstance();
        try {
            // Flag 0 asks for no extra package data; only versionCode is read from the result.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the result is null, which gives false; a network that exists but
        // is not yet connected also gives false.
        return info != null && info.isConnected();
    }
}
