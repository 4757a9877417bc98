package com.elritra.elritra.sdk.verify;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elbeto.sdk.util.TextFileReader;
import com.elritra.elritra.sdk.utils.LogUtils;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 读取SDK配置的工具：assets 配置文件、meta-data、渠道标识、网络状态
 */
public class CHSYSTools {

    /**
     * 读取 assets 下的配置文件全文，读取失败返回 null
     */
    public static String getAssetConfigs(Context context, String assetsFile) {
        return TextFileReader.readAsset(context, assetsFile);
    }

    /**
     * 读取 assets 下的 properties 配置
     */
    public static Map<String, String> getAssetPropConfig(Context context, String assetsPropertiesFile) {
        Map<String, String> configs = new HashMap<String, String>();
        try {
            InputStream in = context.getAssets().open(assetsPropertiesFile);
            Properties prop = new Properties();
            prop.load(in);
            in.close();
            for (String key : prop.stringPropertyNames()) {
                configs.put(key, prop.getProperty(key));
            }
        } catch (Exception e) {
            LogUtils.getInstance().setTestString(4, "fail to load " + assetsPropertiesFile + ": " + e.getMessage());
        }
        return configs;
    }

    /**
     * 读取 application 的 meta-data 值，没有时返回 null
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null && appInfo.metaData.get(key) != null) {
                return String.valueOf(appInfo.metaData.get(key));
            }
        } catch (Exception e) {
            LogUtils.getInstance().setTestString(4, "getMetaData " + key + ": " + e.getMessage());
        }
        return null;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 逻辑渠道号：APK 中 META-INF/{prefix}_{渠道号} 条目的渠道号，没有时返回空字符串
     */
    public static String getLogicChannel(Context context, String prefix) {
        String start = "META-INF/" + prefix + "_";
        try {
            ZipFile zip = new ZipFile(context.getApplicationInfo().sourceDir);
            try {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (name.startsWith(start)) {
                        return name.substring(start.length());
                    }
                }
            } finally {
                zip.close();
            }
        } catch (Exception e) {
            LogUtils.getInstance().setTestString(3, "getLogicChannel: " + e.getMessage());
        }
        return "";
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
