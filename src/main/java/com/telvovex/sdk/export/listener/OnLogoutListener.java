package com.telvovex.sdk.export.listener;

import com.miralor.client.entity.KSUserEntity;

/**
 * 注销结果回调
 */
public interface OnLogoutListener {
    void finish(NoxEvent<KSUserEntity> event);
}
