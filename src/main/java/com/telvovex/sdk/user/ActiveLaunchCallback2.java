/*
 * Handles the reply to an active-launch request. It shows a notice for the first entry whose
 * position is "1" and whose activity URL is non-empty. The caller's callback then goes to the
 * launcher with that notice and is not finished here. If no entry qualifies, the callback is
 * finished at once with code 0.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSAppActiveLaunchEntity;

import java.util.List;

final class ActiveLaunchCallback2 implements com.telvovex.sdk.common.callback.ResultCallback<KSAppActiveLaunchEntity> {
    @Override
    public final void onSuccess(Response<KSAppActiveLaunchEntity> response) {
        List<KSAppActiveLaunchEntity> items = response == null ? null : response.getItems();
        // Stays true when the response is null, has no items, or no entry qualifies, so the caller
        // still gets a code-0 result.
        boolean noOK = true;

        if (items != null) {
            // 只展示第一个位置为 "1" 且有活动地址的公告
            for (KSAppActiveLaunchEntity entity : items) {
                if ("1".equals(entity.getPosition()) && entity.getActUrl() != null && !"".equals(entity.getActUrl())) {
                    NoxViewLauncher.getInstance().showNotice(this.owner.getContext(), entity, this.callback);

                    noOK = false;
                    break;
                }
            }
        }

        if (noOK) {
            Result<Object> success = new Result<Object>(0);
            this.callback.finish(success);
        }
    }

    @Override
    public final void onFailure(Response<KSAppActiveLaunchEntity> failure) {
        // A failed request also finishes with code 0, the same outcome as having nothing to show.
        Result<Object> success = new Result<Object>(0);
        this.callback.finish(success);
    }

    ActiveLaunchCallback2(UserModule owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    final ResultCallback callback;
    private UserModule owner;
}
