/*
 * Callbacks for an ad's lifecycle: idle state, coded errors, showing and closing, bar clicks,
 * video skip, error or completion, and download progress and install of the promoted app.
 */
package com.elritra.elritra.sdk.inter;

public interface IADNativeListener {

    void onIdle();

    void onError(int code, String extra);

    void onDownloadFailed();

    void onDownloadFinished();

    void onDownloadPaused();

    void onDownloadActive();

    void onInstalled();

    void onAdClose();

    void onAdShow();

    void onAdVideoBarClick();

    void onSkippedVideo();

    void onVideoError();

    void onVideoComplete();
}
