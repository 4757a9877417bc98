package com.telvovex.sdk.export.listener;

import com.miralor.client.entity.KSThirdConsumeEntity;

/**
 * 第三方支付结果回调
 */
public interface OnThirdConsumeListener {
    void finish(NoxEvent<KSThirdConsumeEntity> event);
}
