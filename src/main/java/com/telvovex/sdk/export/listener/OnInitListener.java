package com.telvovex.sdk.export.listener;

import com.miralor.client.entity.KSAppEntity;

/**
 * 初始化结果回调
 */
public interface OnInitListener {
    void finish(NoxEvent<KSAppEntity> event);
}
