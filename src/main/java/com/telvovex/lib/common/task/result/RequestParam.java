package com.telvovex.lib.common.task.result;

import com.miralor.client.entity.KSBaseEntity;

/**
 * 异步请求的参数
 */
public final class RequestParam {

    private KSBaseEntity entity;

    public final KSBaseEntity getEntity() {
        return this.entity;
    }

    public final void setEntity(KSBaseEntity entity) {
        this.entity = entity;
    }
}
