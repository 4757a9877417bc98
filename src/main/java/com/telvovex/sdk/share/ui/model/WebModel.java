package com.telvovex.sdk.share.ui.model;

import com.miralor.client.entity.KSUserEntity;

/**
 * 网页界面数据
 */
public final class WebModel {
    private String url;
    private KSUserEntity userEntity;
    private String imageData;

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setUserEntity(KSUserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public final String getImageData() {
        return imageData;
    }
}
