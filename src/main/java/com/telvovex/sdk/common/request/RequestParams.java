package com.telvovex.sdk.common.request;

import com.miralor.client.entity.KSBaseEntity;

/**
 * 请求参数
 */
public final class RequestParams {
    private KSBaseEntity entity;

    public final KSBaseEntity getEntity() {
        return this.entity;
    }

    public final void setEntity(KSBaseEntity entity) {
        this.entity = entity;
    }

    public final void setParams(KSBaseEntity entity) {
        this.entity = entity;
    }
}
