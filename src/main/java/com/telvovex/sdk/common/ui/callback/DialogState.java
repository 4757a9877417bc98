package com.telvovex.sdk.common.ui.callback;

/**
 * 对话框关闭时的状态
 */
public final class DialogState {

    public static final int SUCCESS = 1;

    public static final int CANCEL = 2;

    public static final int CONFIRM = 3;
}
