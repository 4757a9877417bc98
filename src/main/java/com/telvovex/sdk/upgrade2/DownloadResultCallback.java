/*
 * Handles the outcome of a plugin download queued by loadPlugin and reports one result to the
 * wrapped callback. A response with status 0 and at least one item records the download in
 * UpgradePrefs and finishes with 3102. Any other response finishes with 3106.
 */
package com.telvovex.sdk.upgrade2;

import com.telvovex.sdk.common.download.model.DownloadRequest;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSLoaderEntity;

import java.util.List;

/**
 * Receives the entity and request captured when the download was queued, so the record can be
 * written under the entity's version with the request's download id.
 */
final class DownloadResultCallback implements com.telvovex.sdk.common.callback.ResultCallback<DownloadRequest> {

    private UpgradeLoaderContext loaderContext;
    private ResultCallback callback;
    private KSLoaderEntity entity;
    private DownloadRequest request;

    DownloadResultCallback(UpgradeLoaderContext loaderContext, KSLoaderEntity entity,
            DownloadRequest request, ResultCallback callback) {
        this.loaderContext = loaderContext;
        this.entity = entity;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(final Response<DownloadRequest> response) {
        // A nonzero status goes through onFailure, so the caller still gets a finish call.
        if (response.getStatus() != 0) {
            onFailure(response);
            return;
        }

        Logger.log(UpgradeLoaderContext.TAG, "download success");
        List<DownloadRequest> items = response.getItems();
        // An empty item list counts as failure because the file path is taken from the first item.
        if (items == null || items.isEmpty()) {
            onFailure(response);
            return;
        }

        // 此时更新一下SharedPrefs
        loaderContext.prefs.saveDownload(entity, request.getDownloadId());

        // 此时更新一下SharedPrefs
        DownloadRequest downloadRequest = items.get(0);
        // Must run after saveDownload: onDownloadFinished finds its prefs file through
        // versionToUse, which saveDownload has just set to this entity's version. Reversing the
        // order would update an older record or none at all.
        loaderContext.prefs.onDownloadFinished(downloadRequest.getFilePath());

        final Result<NoxConfigEntity> result = new Result<>(3102);
        callback.finish(result);
    }

    @Override
    public final void onFailure(Response<DownloadRequest> response) {
        Logger.log(UpgradeLoaderContext.TAG, "download fail");
        // The same code is used for a nonzero status, an empty item list and the downloader's own
        // failure call.
        final Result<NoxConfigEntity> result = new Result<>(3106);
        callback.finish(result);
    }
}
