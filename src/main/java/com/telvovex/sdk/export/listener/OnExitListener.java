package com.telvovex.sdk.export.listener;

import com.miralor.client.entity.KSAppEntity;

/**
 * 退出结果回调
 */
public interface OnExitListener {
    void finish(NoxEvent<KSAppEntity> event);
}
