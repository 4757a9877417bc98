/*
 * Chooses what to do from the first entity of a version-check response. It finishes with 3105 on a
 * load-type mismatch under forceLogin, a server version of 470 or less, or a matching finished
 * cache. It finishes with 3101 when the url or version is missing, and with 3106 when the response
 * fails. Otherwise it hands the entity to loadPlugin with the same callback, and the result then
 * comes from that path.
 */
package com.telvovex.sdk.upgrade2;

import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSLoaderEntity;

import java.util.List;

final class VersionCheckCallback implements com.telvovex.sdk.common.callback.ResultCallback<KSLoaderEntity> {

    private UpgradeLoaderContext loaderContext;
    private ResultCallback callback;
    private boolean forceLogin;

    VersionCheckCallback(UpgradeLoaderContext loaderContext, boolean forceLogin,
            ResultCallback callback) {
        this.loaderContext = loaderContext;
        this.forceLogin = forceLogin;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Response<KSLoaderEntity> response) {
        if (response.getStatus() != 0) {
            onFailure(response);
            return;
        }

        // Only the first item is used; an empty list is reported as a failure.
        List<KSLoaderEntity> items = response.getItems();
        if (items == null || items.isEmpty()) {
            onFailure(response);
            return;
        }

        KSLoaderEntity entity = items.get(0);

        final Result<NoxConfigEntity> result;
        // Applies only when forceLogin is set: a load type other than LOAD_TYPE_BEFORE_LOGIN gives
        // 3105, while a null load type passes on.
        if (forceLogin && entity.getLoadType() != null
                && entity.getLoadType().intValue() != KSLoaderEntity.LOAD_TYPE_BEFORE_LOGIN.intValue()) {
            result = new Result<>(3105);
        } else if (entity == null || entity.getApkUpgradeUrl() == null
                || entity.getVersionCode() == null) {
            result = new Result<>(3101);
        } else {
            // The boxed version code, checked for null just above, is unboxed here.
            int serverVersion = entity.getVersionCode();
            // For example, 470 gives 3105 and 471 continues to the cache check.
            if (serverVersion <= 470) {
                String tag = "nox_loading";
                String message = "server version is " + serverVersion
                        + " smaller than local 470, ignore";
                Logger.log(tag, message);
                result = new Result<>(3105);
            } else {
                String serverMd5 = entity.getApkFileMd5();
                // This compares stored prefs only; loadPlugin then runs verifyDownload, which also
                // hashes the file.
                if (loaderContext.prefs.checkCachedVersion(serverMd5, serverVersion)) {
                    String tag = "nox_loading";
                    String message = "md5 is same to local, ignore";
                    Logger.log(tag, message);
                    result = new Result<>(3105);
                } else {
                    // Returns without calling finish, because loadPlugin or its
                    // DownloadResultCallback reports the result.
                    loaderContext.loadPlugin(entity, false, callback);
                    return;
                }
            }
        }

        callback.finish(result);
    }

    @Override
    public final void onFailure(Response<KSLoaderEntity> response) {
        Logger.log("NoxLoaderContext", "Loader Fail");
        Result<NoxConfigEntity> result = new Result<>(3106);
        // The response message is copied into the 3106 result so the caller can see why the check
        // failed.
        result.setMessage(response.getMessage());
        callback.finish(result);
    }
}
