/*
 * Gathers device and app facts as strings or numbers for the report params, all through the
 * application Inspector holds, so ReportBus.init must have run first. The version, network and CPU
 * frequency reads catch failures and return "". The memory, disk, resolution and UUID reads do not
 * catch.
 */
package com.zennolio.reportbus;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.UUID;

/** Device and app facts for the game params, read through the application Inspector holds. */
public final class DeviceParam {

    private static Context app() {
        return Inspector.getInspector().getApplication();
    }

    /**
     * Flag 0 asks for basic package info only, looked up by the application's own package name.
     */
    private static PackageInfo packageInfo() throws Exception {
        return app().getPackageManager().getPackageInfo(app().getPackageName(), 0);
    }

    public static String getAppVersionName() {
        try {
            return packageInfo().versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppVersionCode() {
        try {
            // Turns the int version code into text, so version 42 becomes "42".
            return String.valueOf(packageInfo().versionCode);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOs() {
        return "android";
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** "wifi", "mobile", … or "none" without a network; "" when it cannot be read. */
    public static String getNetWordType() {
        try {
            NetworkInfo info = ((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // toLowerCase uses the default locale, so the type name is lowercased under the
            // device's language rules.
            return info == null ? "none" : info.getTypeName().toLowerCase();
        } catch (Exception e) {
            return "";
        }
    }

    /** A random id made on the first call and kept in this app's preferences. */
    public static String getUUID() {
        SharedPreferences sp = app().getSharedPreferences("reportbus", Context.MODE_PRIVATE);
        // A null result means no id has been stored yet, so one is created and written once.
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes to disk later but updates the in-memory preferences at once, so a
            // second call in the same process returns the same id. Clearing app data removes it
            // and a new id is made.
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public static String getMemoy() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // totalMem is total RAM in bytes, so about 4 GB is reported as roughly "4000000000".
        return String.valueOf(info.totalMem);
    }

    public static String getCpuHardWare() {
        return Build.HARDWARE;
    }

    public static int getCpuCount() {
        // Counts the processors available to the VM right now, which can be fewer than the cores
        // on the chip.
        return Runtime.getRuntime().availableProcessors();
    }

    public static String getCpuMaxFrequency() {
        // Reads cpu0's maximum frequency from sysfs, in kHz as the kernel writes it. A missing
        // file or any read error gives "".
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            // If the file is empty, readLine returns null, and the resulting exception is also
            // caught, giving "".
            return reader.readLine().trim();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDiskSize() {
        // Total bytes of the data partition, which is internal storage, not external.
        return String.valueOf(new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes());
    }

    public static String getRemainDiskSize() {
        // Bytes of the data partition still available to apps.
        return String.valueOf(new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes());
    }

    public static String getResolution() {
        DisplayMetrics dm = app().getResources().getDisplayMetrics();
        // Uses the app's display metrics, so the values follow the current orientation and may
        // leave out system bars, for example "1080x2200".
        return dm.widthPixels + "x" + dm.heightPixels;
    }
}
