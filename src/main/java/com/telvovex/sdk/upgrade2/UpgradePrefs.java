/*
 * Keeps per-version download records in SharedPreferences files named LoaderUpgrade_<version>,
 * plus an index file LoaderUpgradeVersionList. The index holds versionToUse, versionUsing,
 * versionUsed and the versionList set. saveDownload writes a pending record and points
 * versionToUse at it. clearDownload and onDownloadFinished then act on whatever record
 * versionToUse names. checkCachedVersion and verifyDownload instead open the record for a given
 * server version directly.
 */
package com.telvovex.sdk.upgrade2;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvovex.sdk.analytics.ReportManager;
import com.telvovex.sdk.analytics2.SensorsTracker;
import com.telvovex.sdk.common.callback.ParamsCallback;
import com.telvovex.sdk.utils.CodecUtils;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSLoaderEntity;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

public class UpgradePrefs {

    private static final String TAG = UpgradePrefs.class.getName();

    private Context context;
    private UpgradeLoaderContext loaderContext;
    private SensorsTracker stats;

    public UpgradePrefs(UpgradeLoaderContext loaderContext) {
        this.loaderContext = loaderContext;
        this.context = loaderContext.getContext().getApplicationContext();
        this.stats = SensorsTracker.getInstance(this.loaderContext.getContext());
    }

    /**
     * A result of 0 means no version has been saved yet.
     */
    private int getVersionToUse() {
        SharedPreferences prefs = context
                .getSharedPreferences("LoaderUpgradeVersionList", Context.MODE_PRIVATE);
        return prefs.getInt("versionToUse", 0);
    }

    /**
     * For example, version 480 gives the name LoaderUpgrade_480.
     */
    private static String getVersionPrefsName(int version) {
        return "LoaderUpgrade_" + version;
    }

    /**
     * Builds the same name as getVersionPrefsName for versionToUse, but throws when that value is
     * 0 or negative. Both callers catch the exception, so nothing is changed.
     */
    private String getCurrentPrefsName() throws Exception {
        int version = getVersionToUse();
        if (version <= 0) {
            throw new Exception("No ToUse Version Record");
        }
        return "LoaderUpgrade_" + version;
    }

    /**
     * 删除本地数据
     */
    public final void clearDownload(ParamsCallback<Long, Void> callback) {
        try {
            String name = getCurrentPrefsName();

            SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            // The id is read before clear() removes it. The callback is invoked only when the id
            // is positive, and it receives a one-element array.
            long downloadId = prefs.getLong("downloadId", 0);
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.clear();
            prefsEditor.apply();
            if (downloadId > 0) {
                callback.accept(new Long[]{downloadId});
            }
        } catch (Exception e) {
            // When versionToUse is unset, the exception message is logged and the callback is
            // never invoked.
            Logger.log(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * 保存下载状态
     */
    public final void saveDownload(KSLoaderEntity entity, long downloadId) {
        Logger.log(TAG, "save download" + entity.toString());
        int versionCode = entity.getVersionCode();
        SharedPreferences prefs = context
                .getSharedPreferences(getVersionPrefsName(versionCode),
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // A positive id marks the record as tracked by the download manager. Otherwise
        // downloadManager is stored as false, so verifyDownload skips its id check.
        if (downloadId > 0) {
            prefsEditor.putLong("downloadId", downloadId);
            prefsEditor.putBoolean("downloadManager", true);
        } else {
            prefsEditor.putBoolean("downloadManager", false);
        }
        prefsEditor.putString("upgradeUrl", entity.getApkUpgradeUrl());
        prefsEditor.putString("md5", entity.getApkFileMd5());
        prefsEditor.putInt("versionCode", entity.getVersionCode());
        // Status 3103 with finished false keeps the record pending until onDownloadFinished
        // overwrites both fields.
        prefsEditor.putInt("status", 3103);
        prefsEditor.putBoolean("finished", false);
        prefsEditor.apply();

        Logger.log("nox_loading", "set to use version:" + versionCode);
        SharedPreferences serverVersion = context
                .getSharedPreferences("LoaderUpgradeVersionList", Context.MODE_PRIVATE);
        SharedPreferences.Editor serverVersionEditor = serverVersion.edit();
        // From here on, clearDownload and onDownloadFinished act on this version's record.
        serverVersionEditor.putInt("versionToUse", versionCode);
        serverVersionEditor.apply();

        String versionCodeText = String.valueOf(versionCode);
        Set<String> versionList = context
                .getSharedPreferences("LoaderUpgradeVersionList", Context.MODE_PRIVATE)
                .getStringSet("versionList", null);
        // A missing set starts as an empty TreeSet, and each version string is added at most once.
        if (versionList == null) {
            versionList = new TreeSet<>();
        }
        if (!versionList.contains(versionCodeText)) {
            versionList.add(versionCodeText);
        }
        SharedPreferences.Editor editor = context
                .getSharedPreferences("LoaderUpgradeVersionList", Context.MODE_PRIVATE).edit();
        editor.putStringSet("versionList", versionList);
        editor.apply();
    }

    /**
     * 下载完毕
     */
    public final void onDownloadFinished(String filePath) {
        try {
            String name = getCurrentPrefsName();
            SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = prefs.edit();
            // Sets the three fields that checkCachedVersion and verifyDownload require: status
            // 3102, the file path and finished true.
            prefsEditor.putInt("status", 3102);
            prefsEditor.putString("filePath", filePath);
            prefsEditor.putBoolean("finished", true);
            prefsEditor.apply();
            // Read only for logging; it falls back to 470 if the key is absent.
            int versionCode = prefs.getInt("versionCode", 470);
            Logger.log("nox_loading", "download version code :" + versionCode);
            int versionToUse = getVersionToUse();

            // Shifts the versions along. The old versionUsing (default 470) becomes versionUsed,
            // and versionToUse becomes versionUsing. For example, versionUsing 470 and
            // versionToUse 480 become versionUsed 470 and versionUsing 480.
            int versionUsing = context
                    .getSharedPreferences("LoaderUpgradeVersionList", Context.MODE_PRIVATE)
                    .getInt("versionUsing", 470);
            Logger.log("nox_loading", "set used version:" + versionUsing);
            SharedPreferences usedPrefs = context
                    .getSharedPreferences("LoaderUpgradeVersionList", Context.MODE_PRIVATE);
            SharedPreferences.Editor usedEditor = usedPrefs.edit();
            usedEditor.putInt("versionUsed", versionUsing);
            usedEditor.apply();

            Logger.log("nox_loading", "set using version:" + versionToUse);
            SharedPreferences usingPrefs = context
                    .getSharedPreferences("LoaderUpgradeVersionList", Context.MODE_PRIVATE);
            SharedPreferences.Editor usingEditor = usingPrefs.edit();
            usingEditor.putInt("versionUsing", versionToUse);
            usingEditor.apply();

            // The report and the tracking event are sent only after the record and index have been
            // written.
            ReportManager.getInstance(this.loaderContext).log("82");

            stats.trackEvent("loader", "downloaded");
        } catch (Exception e) {
            // An exception, such as versionToUse being unset, is printed; in that case nothing is
            // written or reported.
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the record for serverVersion is finished, has a non-empty filePath,
     * and stores a non-empty md5 equal to serverMd5 and a versionCode equal to serverVersion. It
     * reads prefs only and never opens the file.
     */
    public final boolean checkCachedVersion(String serverMd5, int serverVersion) {
        SharedPreferences prefs = context
                .getSharedPreferences(getVersionPrefsName(serverVersion),
                        Context.MODE_PRIVATE);
        boolean finished = prefs.getBoolean("finished", false);
        String cacheFilePath = prefs.getString("filePath", null);

        Logger.log(TAG, "filePath=" + cacheFilePath);
        Logger.log(TAG, "finished=" + finished);
        if (finished && cacheFilePath != null && !cacheFilePath.equals("")) {
            int cacheVersion = prefs.getInt("versionCode", 0);
            String md5 = prefs.getString("md5", "");
            Logger.log(TAG, "storage version=" + cacheVersion);
            Logger.log(TAG, "server version=" + serverVersion);
            Logger.log(TAG, "md5=" + md5);
            Logger.log(TAG, "serverMd5=" + serverMd5);

            // An empty stored md5 never matches, so a record without an md5 is not reused.
            if (!md5.equals("") && serverMd5.equals(md5) && serverVersion == cacheVersion) {
                Logger.log(TAG, "Version " + serverVersion + " Check Success");
                return true;
            }
        }

        Logger.log(TAG, "Version " + serverVersion + " Check Fail");
        return false;
    }

    /**
     * 校验版本，MD5等信息是否有效。
     */
    public final int verifyDownload(String serverMd5, int serverVersion) {
        // Returns 3102 only when every check below passes, and 3104 at the first failure. The file
        // is hashed last, after the cheaper prefs and existence checks.
        SharedPreferences prefs = context
                .getSharedPreferences(getVersionPrefsName(serverVersion),
                        Context.MODE_PRIVATE);
        long downloadId = prefs.getLong("downloadId", 0);

        boolean finished = prefs.getBoolean("finished", false);

        int cacheVersion = prefs.getInt("versionCode", 0);

        String cacheFilePath = prefs.getString("filePath", null);

        // The default is true, so a version with no record at all fails the first check, because
        // its id reads as 0.
        boolean downloadManager = prefs.getBoolean("downloadManager", true);

        if (downloadManager && downloadId <= 0) {
            Logger.log(TAG, "check fail for download manager id empty");
            return 3104;
        }

        if (serverVersion != cacheVersion) {
            Logger.log(TAG, "check fail for version code not match");
            return 3104;
        }

        if (cacheFilePath == null || cacheFilePath.equals("")) {
            Logger.log(TAG, "check fail for cache file path not exist");
            return 3104;
        }

        File nowFile = new File(cacheFilePath);
        if (!nowFile.exists()) {
            Logger.log(TAG, "check fail for file not exist");
            return 3104;
        }

        String md5 = CodecUtils.md5(nowFile);
        // A matching file is still rejected unless the record is marked finished, for example a
        // pending record left by saveDownload.
        if (finished && md5.equals(serverMd5)) {
            return 3102;
        }

        Logger.log(TAG, "check fail for md5 match");
        return 3104;
    }
}
