package com.telvovex.sdk.payment.ui.jsinterface;

import com.telvovex.sdk.share.ui.view.WebAppInterface;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

/**
 * 礼包网页的 JS 桥：通用的网页 JS 桥，创建后再绑定其界面
 */
public class GiftInterface extends WebAppInterface {

    public GiftInterface(NoxActivity activity) {
        super(activity, null);
    }
}
