package com.telvovex.sdk.upgrade2;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;

/**
 * 插件版本检查结束：3102 已下载，3105 无需更新，3101/3106 失败
 */
final class LoadResultCallback implements ResultCallback {

    private UpgradeLoaderContext loaderContext;

    LoadResultCallback(UpgradeLoaderContext loaderContext) {
        this.loaderContext = loaderContext;
    }

    @Override
    public final void finish(Result result) {
        Logger.log(UpgradeLoaderContext.TAG, "checkVersion status:" + result.getCode());
    }
}
