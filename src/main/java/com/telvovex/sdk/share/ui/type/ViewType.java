package com.telvovex.sdk.share.ui.type;

/**
 * NoxActivity 显示的界面类型
 */
public enum ViewType {
    VIEW_TYPE_LOGIN,
    VIEW_TYPE_AUTO_LOGIN,
    VIEW_TYPE_BIND_TEL,
    VIEW_TYPE_COMMON_WEB_VIEW,
    VIEW_TYPE_CONSUME,
    VIEW_TYPE_USER_CENTER,
    VIEW_TYPE_NOTICE,
    VIEW_TYPE_UPGRADE,
    VIEW_TYPE_EXIT,
    VIEW_TYPE_ANTI_INDULGENCE
}
