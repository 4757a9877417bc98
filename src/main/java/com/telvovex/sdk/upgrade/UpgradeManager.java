/*
 * Keeps upgrade state in the Upgrade shared preferences and reads download progress from the
 * platform DownloadManager. checkUpgrade sends the app id, channel, installed version code and
 * game type to UpgradeChecker; saveDownloadInfo records the entity and download id when a download
 * starts, and saveDownloadedFile or getDownloadResult then set the finished flag. A downloadId
 * above zero marks a recorded download, cancelDownloads wipes the file, and status defaults to
 * 1907 when none is stored.
 */
package com.telvovex.sdk.upgrade;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.analytics.PointLogBuilder;
import com.telvovex.sdk.analytics.ReportManager;
import com.telvovex.sdk.common.BaseManager;
import com.telvovex.sdk.common.callback.ParamsCallback;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.framework.error.ErrorMessageProvider;
import com.telvovex.sdk.upgrade.download.DownloadProgress;
import com.telvovex.sdk.upgrade.check.UpgradeChecker;
import com.telvovex.sdk.utils.AppUtils;
import com.telvovex.sdk.utils.CodecUtils;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSAppForceUpgradeEntity;
import com.miralor.client.entity.KSPointLogEntity;

import java.io.File;

public final class UpgradeManager extends BaseManager<UpgradeController> {
    private DownloadManager downloadManager;
    private ReportManager reporter;
    private UpgradeChecker upgradeChecker;

    public UpgradeManager(UpgradeController controller, Context context, KSAppEntity entity) {
        super(controller, context, entity);
        reporter = ReportManager.getInstance(controller);
        upgradeChecker = new UpgradeChecker(controller);
        // "download" is the platform download service name.
        downloadManager = (DownloadManager) this.context.getSystemService("download");
    }

    public final DownloadProgress getUpgradeStatus() {
        SharedPreferences pref = context.getSharedPreferences("Upgrade", Context.MODE_PRIVATE);
        long downloadId = pref.getLong("downloadId", 0);
        boolean finished = pref.getBoolean("nox_finish", false);
        int status = pref.getInt("status", 1907);
        String message = pref.getString("message", "");
        // With a recorded download, live progress comes from queryDownload and the stored finished
        // flag, status and message are laid over it; the stored status goes into versionCode and
        // the message into backupUrl, while the status field keeps the platform's value.
        if (downloadId > 0) {
            DownloadProgress progress = queryDownload(downloadId);
            // If the platform no longer knows the id, an empty DownloadProgress still carries the
            // stored fields.
            progress = progress == null ? new DownloadProgress() : progress;
            progress.setFinished(finished);
            progress.setVersionCode(status);
            progress.setBackupUrl(message);
            return progress;
        }
        DownloadProgress progress = new DownloadProgress();
        // Without a download id the stored status also fills the status field and both sizes are
        // zero.
        progress.setStatus(status);
        progress.setTotalSize(0);
        progress.setDownloadedSize(0);
        progress.setFinished(false);
        progress.setVersionCode(status);
        progress.setBackupUrl(message);
        return progress;
    }

    public final void updateStatus(int status) {
        // Example: updateStatus(1916) stores 1916 with the message ErrorMessageProvider gives for
        // that code.
        saveStatus(status, ErrorMessageProvider.getMessage(status));
    }

    public final void saveStatus(int status, String message) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Upgrade", Context.MODE_PRIVATE)
                .edit();
        editor.putInt("status", status);
        editor.putString("message", message);
        // apply writes to disk in the background, but reads through SharedPreferences in this
        // process see the new values at once.
        editor.apply();
    }

    public final void cancelDownloads(ParamsCallback<Long, Void> callback) {
        SharedPreferences pref = context.getSharedPreferences("Upgrade", Context.MODE_PRIVATE);
        long downloadId = pref.getLong("downloadId", 0);
        // The callback gets the old id only when one is recorded; every key in the Upgrade file is
        // then cleared, including status, finished flag and checksum.
        if (downloadId > 0) {
            callback.accept(new Long[]{downloadId});
        }
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.apply();
    }

    public final void checkUpgrade(ResultCallback callback) {
        KSAppForceUpgradeEntity appForceUpgradeEntity = new KSAppForceUpgradeEntity();
        appForceUpgradeEntity.setAppId(getEntity().getAppId());
        appForceUpgradeEntity.setChannelNum(getEntity().getChannelNum());
        // The installed version code is sent; UpgradeCheckCallback later compares the server's
        // versionCode against the same value.
        appForceUpgradeEntity.setVersionCode(AppUtils.getVersionCode(context));
        appForceUpgradeEntity.setGameType(KSAppForceUpgradeEntity.GAME_TYPE_NOX);
        upgradeChecker.check(appForceUpgradeEntity,
                new UpgradeCheckCallback(this, callback));
    }

    public final void saveDownloadInfo(KSAppForceUpgradeEntity entity, long downloadId) {
        SharedPreferences preferences = context.getSharedPreferences("Upgrade", Context.MODE_PRIVATE);
        // Status and message are read and written back in the same edit so the record keeps them;
        // after cancelDownloads cleared the file they fall back to 1907 and an empty message.
        int status = preferences.getInt("status", 1907);
        String message = preferences.getString("message", "");
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("appId", entity.getAppId());
        editor.putString("appName", getEntity().getAppName());
        editor.putString("channelNum", entity.getChannelNum());
        editor.putString("upgradeUrl", entity.getUpgradeUrl());
        editor.putLong("downloadId", downloadId);
        editor.putString("md5", entity.getPackageMD5());
        // getVersionCode and getForceUpgrade are unboxed into putInt, so the entity must have both
        // set.
        editor.putInt("versionCode", entity.getVersionCode());
        editor.putInt("forceUpgrade", entity.getForceUpgrade());
        editor.putInt("status", status);
        editor.putString("message", message);
        editor.apply();
    }

    public final void saveDownloadedFile(String filePath) {
        // The file's MD5 is kept as channelMd5, and nox_finish with status 1909 marks the download
        // as done.
        String md5 = CodecUtils.md5(new File(filePath));
        android.content.SharedPreferences.Editor editor = appContext.getContext()
                .getSharedPreferences("Upgrade", Context.MODE_PRIVATE).edit();
        editor.putString("channelMd5", md5);
        editor.putBoolean("nox_finish", true);
        editor.putInt("status", 1909);
        editor.putString("message",
                ErrorMessageProvider.getMessage(1909));
        editor.apply();
    }

    /**
     * Returns 1912 when no download id is recorded or the platform has no file URI for it;
     * otherwise it prepares the file once, logs and reports an upgrade success, and returns the
     * success result for the file path.
     */
    public final Result<KSAppForceUpgradeEntity> getDownloadResult() {
        SharedPreferences pref = context.getSharedPreferences("Upgrade", Context.MODE_PRIVATE);
        long downloadId = pref.getLong("downloadId", 0L);
        boolean nox_finish = pref.getBoolean("nox_finish", false);
        if (downloadId > 0L) {
            Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
            if (uri == null) {
                return new Result<>(1912);
            }
            String filePath = AppUtils.getFilePath(context, uri);
            // nox_finish limits preparing the file and writing status 1904 to the first call; once
            // saveDownloadedFile has set it, this branch is skipped.
            if (!nox_finish) {
                AppUtils.prepareFile(filePath);
                android.content.SharedPreferences.Editor editor =
                        context.getSharedPreferences("Upgrade",
                                0).edit();
                editor.putBoolean("nox_finish", true);
                editor.putInt("status", 1904);
                editor.putString("message",
                        ErrorMessageProvider.getMessage(1904));
                editor.apply();
            }
            reporter.log("40");
            pointLogBuilder.send(
                    pointLogBuilder.newActionEntity(PointLogBuilder.ActionType.UPGRADE,
                            KSPointLogEntity.NoxActionStatus.SUCCESS, ""));
            return ResourceHelper.successResult(appContext.getContext(), filePath);
        }
        return new Result<KSAppForceUpgradeEntity>(1912);
    }

    /**
     * Reads the first row for the id using the platform's column names and closes a non-null
     * cursor on every path; returns null when the cursor is null or has no row.
     */
    private DownloadProgress queryDownload(long downloadId) {
        android.app.DownloadManager.Query query = new android.app.DownloadManager.Query();
        query.setFilterById(downloadId);
        DownloadProgress info = null;
        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    cursor.getString(cursor.getColumnIndex("title"));
                    int totalSize = cursor.getInt(cursor.getColumnIndex("total_size"));
                    int downloadedSize = cursor.getInt(cursor.getColumnIndex("bytes_so_far"));
                    int reason = cursor.getInt(cursor.getColumnIndex("reason"));

                    info = new DownloadProgress();
                    info.setStatus(status);
                    // The platform's reason code is turned into a message by
                    // DownloadProgress.ErrorMessages and stored in the url field.
                    info.setUrl(DownloadProgress.ErrorMessages.getMessage(reason));
                    info.setTotalSize(totalSize);
                    info.setDownloadedSize(downloadedSize);
                    return info;
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }
}
