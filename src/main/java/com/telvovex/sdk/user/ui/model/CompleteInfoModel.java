package com.telvovex.sdk.user.ui.model;

import com.telvovex.sdk.share.ui.model.ChoiceModel;
import com.miralor.client.entity.KSUserEntity;

/**
 * 完善资料提示的数据：需要完善资料的账号
 */
public final class CompleteInfoModel extends ChoiceModel {

    private KSUserEntity entity;

    public KSUserEntity getEntity() {
        return entity;
    }

    public void setEntity(KSUserEntity entity) {
        this.entity = entity;
    }
}
