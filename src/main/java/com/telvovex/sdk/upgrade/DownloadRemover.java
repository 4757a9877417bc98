package com.telvovex.sdk.upgrade;

import android.app.DownloadManager;
import android.content.Context;

import com.telvovex.sdk.common.callback.ParamsCallback;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.utils.Logger;

/**
 * 删除之前的下载任务
 */
public final class DownloadRemover implements ParamsCallback<Long, Void> {
    private AppContext appContext;

    public DownloadRemover(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public final Void accept(Long... downloadIds) {
        long[] ids = new long[downloadIds.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = downloadIds[i];
        }
        DownloadManager downloadManager = (DownloadManager) appContext.getContext()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        int removed = downloadManager.remove(ids);
        Logger.log(UpgradeController.TAG, "remove download:" + removed);
        return null;
    }
}
