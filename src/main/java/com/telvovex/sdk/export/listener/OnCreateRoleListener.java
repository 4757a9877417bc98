package com.telvovex.sdk.export.listener;

import com.miralor.client.entity.KSUserRoleEntity;

/**
 * 创建角色结果回调
 */
public interface OnCreateRoleListener {
    void finish(NoxEvent<KSUserRoleEntity> event);
}
