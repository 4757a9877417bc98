package com.telvovex.sdk.export.listener;

import com.miralor.client.entity.KSConsumeEntity;

/**
 * 支付结果回调
 */
public interface OnConsumeListener {
    void finish(NoxEvent<KSConsumeEntity> event);
}
