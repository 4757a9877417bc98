package com.telvovex.sdk.payment;

import android.content.Context;
import android.net.Uri;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.download.DownloadManager2;
import com.telvovex.sdk.common.download.model.DownloadRequest;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.utils.Logger;

/**
 * 用户中心的活动广告及广告游戏的下载安装
 */
public final class LoaderContext extends AppContext {

    private ActiveAdContext activeAdContext;

    public LoaderContext(AppContext parent, Context context) {
        super(parent, context);
        activeAdContext = new ActiveAdContext(this, context, parent.getAppEntity());
    }

    /** 下载完成：安装 apk */
    static void handleDownloadedFile(LoaderContext loaderContext, Uri apkUri) {
        Logger.log("NoxLoaderContext", "install " + apkUri);
        ResourceHelper.successResult(loaderContext.getContext(), apkUri.getPath());
    }

    public final void queryActiveAd(ResultCallback callback) {
        activeAdContext.queryActiveAd(callback);
    }

    /** 下载广告游戏 */
    public final void download(String url) {
        DownloadRequest request = new DownloadRequest();
        request.setUrl(url);
        DownloadManager2 downloader = (DownloadManager2) ContextRegistry.getContext("download_context");
        downloader.enqueue(request, false, new DownloadCallback(this));
    }
}
