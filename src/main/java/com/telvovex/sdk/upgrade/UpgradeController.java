/*
 * Front end for app upgrades. checkUpgrade asks UpgradeManager to query the server, and
 * UpgradeFinishCallback stores the returned entity when the code is 0 and it carries an upgrade
 * URL; startUpgrade then cancels any recorded download, enqueues a new one for that entity's URL
 * and MD5, and saves its id, while UpgradeDownloadCallback verifies the finished file. getStatus
 * and getDownloadResult read progress kept in the Upgrade shared preferences. startUpgrade needs
 * an entity set first.
 */
package com.telvovex.sdk.upgrade;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.download.DownloadManager2;
import com.telvovex.sdk.common.download.model.DownloadRequest;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.upgrade.download.DownloadProgress;
import com.miralor.client.entity.KSAppForceUpgradeEntity;

public class UpgradeController extends AppContext {

    static final String TAG = UpgradeController.class.getName();
    /**
     * Looked up by name in ContextRegistry; the cast assumes the registered object is a
     * DownloadManager2.
     */
    DownloadManager2 downloadContext;
    /**
     * Package-private so UpgradeDownloadCallback can reach it.
     */
    UpgradeManager manager;
    /**
     * Filled by UpgradeFinishCallback when a check finds an upgrade URL; startUpgrade downloads
     * from it.
     */
    private KSAppForceUpgradeEntity upgradeEntity = null;

    public UpgradeController(AppContext parentContext, Context context) {
        super(parentContext, context);
        manager = new UpgradeManager(this, context, parentContext.getEntity());
        downloadContext = (DownloadManager2) ContextRegistry.getContext("download_context");
    }

    public final void checkUpgrade(ResultCallback callback) {
        if (manager == null) {
            callback.finish(new Result<>(1003));
        }
        UpgradeFinishCallback finishCallback = new UpgradeFinishCallback(this, callback);
        manager.checkUpgrade(finishCallback);
    }

    public final DownloadProgress getStatus() {
        if (manager == null) {
            // Without a manager the status is rebuilt from the stored preferences with zero sizes,
            // defaulting to 1907 when none is stored.
            SharedPreferences preferences = context.getSharedPreferences("Upgrade", Context.MODE_PRIVATE);
            int status = preferences.getInt("status", 1907);
            String message = preferences.getString("message", "");
            DownloadProgress status1 = new DownloadProgress();
            status1.setStatus(status);
            status1.setTotalSize(0);
            status1.setDownloadedSize(0);
            status1.setFinished(false);
            status1.setVersionCode(status);
            status1.setBackupUrl(message);
            return status1;
        }
        return manager.getUpgradeStatus();
    }

    public final Result<KSAppForceUpgradeEntity> getDownloadResult() {
        return manager == null ? new Result<KSAppForceUpgradeEntity>(1003)
                : manager.getDownloadResult();
    }

    public final Result<KSAppForceUpgradeEntity> startUpgrade(boolean is_silent) {
        if (manager == null) {
            return new Result<>(1003);
        }
        KSAppForceUpgradeEntity entity = upgradeEntity;
        // Any earlier download id goes to DownloadRemover and the Upgrade preferences are cleared
        // before the new download is set up.
        manager.cancelDownloads(new DownloadRemover(this));
        DownloadRequest downloadRequest = new DownloadRequest();
        downloadRequest.setNotificationVisible(true);
        downloadRequest.setAllowedOverMetered(true);
        downloadRequest.setAllowedOverRoaming(false);
        downloadRequest.setUrl(entity.getUpgradeUrl());
        downloadRequest.setTitle("nox_upgrade");
        downloadRequest.setDescription("NoxUpgrade");
        downloadRequest.setExpectedMd5(entity.getPackageMD5());

        UpgradeDownloadCallback callback = new UpgradeDownloadCallback(this);
        // The request is registered with the callback, then enqueue yields the id that
        // saveDownloadInfo stores with the entity's fields.
        downloadContext.download(downloadRequest, false, callback);
        long downloadId = downloadRequest.enqueue();
        manager.saveDownloadInfo(entity, downloadId);
        // Code 1903 comes back right after enqueueing; the outcome arrives later through
        // UpgradeDownloadCallback.
        return new Result<>(1903);
    }

    public final KSAppForceUpgradeEntity getUpgradeEntity() {
        return upgradeEntity;
    }

    public final void setUpgradeEntity(KSAppForceUpgradeEntity appForceUpgradeEntity) {
        this.upgradeEntity = appForceUpgradeEntity;
    }
}
