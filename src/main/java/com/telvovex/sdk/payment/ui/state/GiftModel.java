package com.telvovex.sdk.payment.ui.state;

import com.miralor.client.entity.KSCommonEntity;
import com.miralor.client.entity.KSUserEntity;

/**
 * 礼包页：礼包列表与我的礼包的地址，以及写入 cookie 的用户与公共信息
 */
public final class GiftModel {
    private KSUserEntity userEntity;
    private KSCommonEntity commonEntity;
    private String giftListUrl;
    private String myGiftUrl;

    public final void setUserEntity(KSUserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public final void setCommonEntity(KSCommonEntity commonEntity) {
        this.commonEntity = commonEntity;
    }

    public final void setNewUrl(String url) {
        giftListUrl = url;
    }

    public final String getGiftListUrl() {
        return giftListUrl;
    }

    public final void setMineUrl(String url) {
        myGiftUrl = url;
    }

    public final String getMyGiftUrl() {
        return myGiftUrl;
    }

    public final KSUserEntity getCookieName() {
        return userEntity;
    }

    public final KSCommonEntity getCookieValue() {
        return commonEntity;
    }
}
