package com.elritra.elritra.sdk.facilitators;

import com.elritra.elritra.sdk.inter.IADNativeListener;

/**
 * 广告回调的空实现，游戏按需重写
 */
public class ADNativeCall implements IADNativeListener {

    @Override
    public void onIdle() {
    }

    @Override
    public void onError(int code, String extra) {
    }

    @Override
    public void onDownloadFailed() {
    }

    @Override
    public void onDownloadFinished() {
    }

    @Override
    public void onDownloadPaused() {
    }

    @Override
    public void onDownloadActive() {
    }

    @Override
    public void onInstalled() {
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onVideoComplete() {
    }
}
