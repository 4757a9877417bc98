package com.telvovex.sdk.upgrade.task;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.request.RequestParams;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.telvovex.sdk.upgrade2.UpgradeLoaderContext;
import com.miralor.client.entity.KSLoaderEntity;

/**
 * 查询插件（大厅）的最新版本
 */
public final class TaskRunner {
    /** 本地插件版本 */
    private static final int LOCAL_VERSION = 470;

    private UpgradeLoaderContext loaderContext;

    public TaskRunner(UpgradeLoaderContext loaderContext) {
        this.loaderContext = loaderContext;
    }

    public final void run(ResultCallback<KSLoaderEntity> callback) {
        KSLoaderEntity entity = new KSLoaderEntity();
        entity.setAppId(loaderContext.getAppEntity().getAppId());
        entity.setVersionCode(LOCAL_VERSION);
        entity.setSdkClientVersion("4.7");
        LoaderVersionRequest request = new LoaderVersionRequest(loaderContext);
        request.disableEncrypt();
        request.disableSignCheck();
        request.registerCallback(callback);
        RequestParams params = new RequestParams();
        params.setEntity(entity);
        request.executeOnExecutor(NoxRequestTask.getThreadPool(), params);
    }

    static final class LoaderVersionRequest extends NoxRequestTask<KSLoaderEntity, KSLoaderEntity> {
        LoaderVersionRequest(AppContext context) {
            super(context, "POST:https://pay.telvovex.com/ws/app/loaderUpgrade/");
        }
    }
}
