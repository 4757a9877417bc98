/*
 * Reacts to the end of a download started by LoaderContext. On a status of 0 with a non-empty item
 * list, it turns the first request's file path into a file Uri and passes it to
 * LoaderContext.handleDownloadedFile. Every other outcome only writes a failure log line.
 */
package com.telvovex.sdk.payment;

import android.net.Uri;

import com.telvovex.sdk.common.download.model.DownloadRequest;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;

import java.io.File;
import java.util.List;

final class DownloadCallback implements ResultCallback<DownloadRequest> {

  private LoaderContext parent;


  DownloadCallback(LoaderContext context) {
    this.parent = context;
  }

  @Override
  public final void onSuccess(Response<DownloadRequest> resp) {
    // Success is judged by the response status, not its code; a non-zero status logs the same
    // failure line as onFailure.
    if (resp.getStatus() == 0) {
      Logger.log("NoxLoaderContext", "download success");
      List<DownloadRequest> reqs = resp.getItems();

      if (reqs != null && !reqs.isEmpty()) {
        // Only the item at index 0 is used; any further requests in the list are ignored.
        DownloadRequest req = reqs.get(0);
        Uri apkUri = Uri.fromFile(new File(req.getFilePath()));

        LoaderContext.handleDownloadedFile(this.parent, apkUri);
      } else {
        Logger.log("NoxLoaderContext", "download fail");
      }
    } else {
      Logger.log("NoxLoaderContext", "download fail");
    }
  }

  @Override
  public final void onFailure(Response<DownloadRequest> resp) {
    Logger.log("NoxLoaderContext", "download fail");

  }
}
