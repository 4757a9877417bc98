/*
 * Drives the loader upgrade. checkVersion runs a VersionCheckCallback through TaskRunner. If that
 * callback finds a newer version with no matching finished cache, it calls loadPlugin. loadPlugin
 * either reports an already verified download at once, or clears the current record and queues a
 * download whose outcome DownloadResultCallback writes back. The package-visible prefs and
 * downloader fields are shared with those callbacks.
 */
package com.telvovex.sdk.upgrade2;

import android.content.Context;

import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.download.DownloadManager2;
import com.telvovex.sdk.common.download.model.DownloadRequest;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.upgrade.DownloadRemover;
import com.telvovex.sdk.upgrade.task.TaskRunner;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSLoaderEntity;

public class UpgradeLoaderContext extends AppContext {

    static final String TAG = UpgradeLoaderContext.class.getName();

    private TaskRunner taskRunner = new TaskRunner(this);

    UpgradePrefs prefs = new UpgradePrefs(this);
    /**
     * Looked up by the key "download_context" while the object is built; the cast requires that
     * registered context to be a DownloadManager2.
     */
    DownloadManager2 downloader = (DownloadManager2) ContextRegistry.getContext(
            "download_context");

    public UpgradeLoaderContext(AppContext parent, Context appContext) {
        super(parent, appContext);
    }

    public final void checkVersion() {

        final LoadResultCallback loadCallback = new LoadResultCallback(this);
        // forceLogin is false here, so VersionCheckCallback skips its load-type check.
        VersionCheckCallback callback = new VersionCheckCallback(this, false, loadCallback);
        taskRunner.run(callback);
    }

    /**
     * Returns true when the result was delivered synchronously from the cache. Returns false when
     * it will arrive later through DownloadResultCallback.
     */
    public final boolean loadPlugin(final KSLoaderEntity entity, boolean beforeLogin,
            final ResultCallback callback) {

        //判断本地是否下载过这个md5的apk
        String serverMd5 = entity.getApkFileMd5();
        int serverVersion = entity.getVersionCode();

        // verifyDownload reads the record for the entity's version and hashes the cached file;
        // only the code 3102 skips the download.
        if (prefs.verifyDownload(serverMd5, serverVersion) == 3102) {
            Logger.log(TAG, "plugin apk is already downloaded");
            Logger.log("NoxLoaderContext", "Loader Fail");
            callback.finish(new Result<>(3102));
            return true;
        } else {
            //下载插件
            prefs.clearDownload(new DownloadRemover(this));
            // The record named by versionToUse is cleared just above, and its download id is
            // passed to DownloadRemover. The new request is not resumable, is not allowed on
            // metered networks, shows a notification, and writes to the fixed name NoxPayAssets in
            // nox_assets.
            DownloadRequest request = new DownloadRequest();
            request.setAllowMetered(false);
            request.setShowNotification(true);
            request.setResumable(false);
            request.setUrl(entity.getApkUpgradeUrl());
            request.setDirectory("nox_assets");
            request.setFileName("NoxPayAssets");
            request.setMd5(entity.getApkFileMd5());
            // The request object is handed to the callback so its download id can be saved once
            // the download succeeds.
            downloader.enqueue(request, false,
                    new DownloadResultCallback(this, entity, request, callback));
            return false;
        }
    }
}
