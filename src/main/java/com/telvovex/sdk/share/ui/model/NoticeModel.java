package com.telvovex.sdk.share.ui.model;

import com.miralor.client.entity.KSAppActiveLaunchEntity;

/**
 * 公告页数据
 */
public final class NoticeModel {
    private KSAppActiveLaunchEntity launchEntity;
    private boolean fullScreen;

    public final KSAppActiveLaunchEntity getLaunchEntity() {
        return launchEntity;
    }

    public final void setLaunchEntity(KSAppActiveLaunchEntity launchEntity) {
        this.launchEntity = launchEntity;
    }

    public final boolean isFullScreen() {
        return fullScreen;
    }
}
