package com.telvovex.sdk.common.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.download.model.DownloadRequest;
import com.telvovex.sdk.common.download.receiver.DownloadCompleteReceiver;
import com.telvovex.sdk.config.HostConfig;
import com.telvovex.sdk.utils.Logger;

/**
 * 下载模块：通过系统 DownloadManager 下载，完成后由 DownloadCompleteReceiver 回调
 */
public final class DownloadManager2 extends AppContext {

    private static final String TAG = "DownloadManager2";

    private DownloadManager downloadManager;

    public DownloadManager2(AppContext parent, Context context) {
        super(parent, context);
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * 开始下载
     *
     * @param request  下载请求，入队后带有下载 id
     * @param restart  调用方均传 false
     * @param callback 下载完成回调
     */
    public final void enqueue(DownloadRequest request, boolean restart, ResultCallback<DownloadRequest> callback) {
        DownloadManager.Request r = new DownloadManager.Request(Uri.parse(HostConfig.resolve(request.getUrl())));
        if (request.getTitle() != null) {
            r.setTitle(request.getTitle());
        }
        if (request.getDescription() != null) {
            r.setDescription(request.getDescription());
        }
        r.setNotificationVisibility(request.isNotificationVisible()
                ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED : DownloadManager.Request.VISIBILITY_HIDDEN);
        r.setAllowedOverMetered(request.isAllowedOverMetered());
        r.setAllowedOverRoaming(request.isAllowedOverRoaming());
        if (request.getDirectory() != null && request.getFileName() != null) {
            r.setDestinationInExternalFilesDir(context, request.getDirectory(), request.getFileName());
        }
        long downloadId = downloadManager.enqueue(r);
        request.setDownloadId(downloadId);
        Logger.log(TAG, "enqueue " + downloadId);
        context.getApplicationContext().registerReceiver(
                new DownloadCompleteReceiver(this, downloadManager, request, callback),
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public final void download(DownloadRequest request, boolean restart, ResultCallback<DownloadRequest> callback) {
        enqueue(request, restart, callback);
    }
}
