/*
 * Handles the reply to the app-download URL request. On success it needs both code 0 and a
 * "qrCode" parameter that decodes to a bitmap. Only then are the download info stored, the QR code
 * shown and the progress indicator hidden. Every other outcome goes to the loader's notifyError,
 * not to a toast here.
 */
package com.telvovex.sdk.noxpay.ui.callback;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.helper.WebHelper;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.noxpay.ui.view.UserCenterFragment;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSCommonEntity;

final class AppDownloadUrlCallback implements ResultCallback<KSCommonEntity> {

    private AppDownloadUrlLoader loader;

    AppDownloadUrlCallback(AppDownloadUrlLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void finish(Result<KSCommonEntity> result) {
        Logger.log(UserCenterController.TAG, "findAppDownloadUrl status:" + result.getCode());
        if (loader.owner.fragmentRef.get() == null) {
            return;
        }
        // finishedFlag is set before the QR check, so a reply that fails the check still counts as
        // finished but not successful.
        loader.loadState |= loader.finishedFlag;
        UserCenterFragment fragment = loader.owner.fragmentRef.get();
        Resources resources = fragment.getPresenter().getActivity().getResources();
        if (result.getCode() == 0) {
            // a QR payload that cannot be decoded is reported as an error
            if (WebHelper.decodeBase64Bitmap(result.getObject().getParams("qrCode").toString()) != null) {
                loader.loadState |= loader.successFlag;
                loader.owner.fragmentRef.get().getModel().setDownloadInfo(result.getObject());
                loader.owner.fragmentRef.get().showQrCode();
                // The return keeps a successful reply from also reaching notifyError below.
                loader.owner.hideProgress();
                return;
            }
            // Replaces the server message with the localized "nox_error_qrcode_illegal" text, so
            // the error path reports the bad QR code. A non-zero code keeps its own message.
            result.setMessage(resources.getString(ResourceHelper.getString(fragment.getPresenter().getActivity(), "nox_error_qrcode_illegal")));
        }
        loader.notifyError(result);
    }
}
