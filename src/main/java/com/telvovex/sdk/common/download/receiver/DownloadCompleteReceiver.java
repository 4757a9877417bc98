/*
 * Reports the end of one DownloadManager download to a callback. On each completion broadcast it
 * ignores ids other than the stored request's id, then queries the manager for that download's
 * status. On success it turns the downloaded file's uri into a filesystem path, stores the path in
 * the request and passes a one-item success response. Any other status, or a path that cannot be
 * resolved, goes to onFailure with a result code.
 */
package com.telvovex.sdk.common.download.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.download.model.DownloadRequest;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    // 下载管理
    private DownloadManager downloadManager;
    private DownloadRequest downloadTask;
    private ResultCallback<DownloadRequest> callback;

    /**
     * The context argument is not kept. The receiver holds only the manager, the request whose
     * download id it matches, and the callback.
     */
    public DownloadCompleteReceiver(AppContext context, DownloadManager downloadManager, DownloadRequest task, ResultCallback<DownloadRequest> callback) {
        this.downloadManager = downloadManager;
        this.downloadTask = task;
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Yields -1 when the broadcast carries no download id.
        long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        long taskId = downloadTask.getDownloadId();
        if (downloadApkId == taskId) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(taskId);
            Cursor cuse = downloadManager.query(query);
            // 3101 remains the status when the cursor is null or has no row, so a missing row is
            // reported through onFailure with that code.
            int status = 3101;
            if (null != cuse && cuse.moveToFirst()) {
                status = cuse.getInt(cuse.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
            // Only STATUS_SUCCESSFUL reaches onSuccess. Failed, paused or pending statuses are
            // passed on as the result code itself.
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                Uri uri = downloadManager.getUriForDownloadedFile(taskId);
                String path = AppUtils.getPathFromUri(context, uri);
                // When the uri cannot be resolved, the request gets no path and the failure
                // carries code 1008.
                if (null == path) {
                    Response<DownloadRequest> r = new Response<DownloadRequest>();
                    r.setResultCode(1008);
                    callback.onFailure(r);
                    return;
                }
                // 将下载的文件路径给与下载实体类
                downloadTask.setFilePath(path);
                // The request is wrapped in a one-element list because Response carries its
                // payload as items, and code 0 marks success.
                List<DownloadRequest> list = new ArrayList<DownloadRequest>();
                list.add(downloadTask);
                Response<DownloadRequest> r = new Response<DownloadRequest>();
                r.setResultCode(0);
                r.setItems(list);
                callback.onSuccess(r);
            } else {
                Response<DownloadRequest> r = new Response<DownloadRequest>();
                r.setResultCode(status);
                callback.onFailure(r);
            }
        }
    }
}
