package com.telvovex.sdk.upgrade.ui.model;

import com.miralor.client.entity.KSAppForceUpgradeEntity;

import java.io.Serializable;

/**
 * 升级首页对话框数据
 */
public final class UpgradeIndexModel implements Serializable {
    private KSAppForceUpgradeEntity entity;

    public final KSAppForceUpgradeEntity getEntity() {
        return this.entity;
    }

    public final void setEntity(KSAppForceUpgradeEntity entity) {
        this.entity = entity;
    }
}
