package com.telvovex.sdk.export.listener;

import com.miralor.client.entity.KSUserRoleEntity;

/**
 * 进入游戏结果回调
 */
public interface OnEntryListener {
    void finish(NoxEvent<KSUserRoleEntity> event);
}
