package com.telvovex.sdk.export.listener;

import com.miralor.client.entity.KSUserEntity;

/**
 * 登录结果回调
 */
public interface OnLoginListener {
    void finish(NoxEvent<KSUserEntity> event);
}
