package com.telvovex.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

/**
 * 应用信息
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static PackageInfo getPackageInfo(Context context, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(info.loadLabel(context.getPackageManager()));
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, 0);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, 0);
        return info == null ? "" : info.versionName;
    }

    /**
     * 渠道号：应用 meta-data "channelNum"，没有时为空
     */
    public static String getChannelNum(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("channelNum") != null) {
                return String.valueOf(info.metaData.get("channelNum"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("AppUtils", e.toString());
        }
        return "";
    }

    /**
     * 下载文件 uri 对应的本地路径，无法解析时为 null
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Logger.error("AppUtils", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return getFilePath(context, uri);
    }

    /**
     * 让安装程序能读取下载的安装包
     */
    public static void prepareFile(String path) {
        if (path != null) {
            new File(path).setReadable(true, false);
        }
    }
}
