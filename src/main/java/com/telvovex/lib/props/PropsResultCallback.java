package com.telvovex.lib.props;

import com.telvovex.lib.common.ApiResponse;
import com.telvovex.lib.common.callback.ResultCallback;
import com.telvovex.lib.common.listener.NoxLibEvent;
import com.telvovex.lib.props.entity.KSPropertiesEntity;

/**
 * 外置属性上报的结果回调
 */
final class PropsResultCallback implements ResultCallback<KSPropertiesEntity> {

    private PropsFinishListener owner;

    PropsResultCallback(PropsFinishListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(ApiResponse<KSPropertiesEntity> rst) {
        this.owner.listener.finish(new NoxLibEvent<KSPropertiesEntity>(rst.getStatus(), rst.getMessage()));
    }

    @Override
    public final void onError(ApiResponse<KSPropertiesEntity> rst) {
        this.owner.listener.finish(new NoxLibEvent<KSPropertiesEntity>(rst.getStatus(), rst.getMessage()));
    }
}
