/*
 * Decides what follows a user result. For one result code it builds a complete-info controller and
 * guide dialog, fills the dialog's title, button texts and the returned user entity, and shows it.
 * For any other code it invokes the optional callback instead. The callback must be set through
 * setCallback before handleResult for that fallback to run.
 */
package com.telvovex.sdk.user.ui.view;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.controller.CompleteInfoController;
import com.telvovex.sdk.user.ui.model.CompleteInfoModel;
import com.miralor.client.entity.KSUserEntity;

public class CompleteInfoHandler {
    private static final String TAG = CompleteInfoHandler.class.getName();
    private NoxActivity activity;
    private CompleteInfoHandler.Callback callback;

    public CompleteInfoHandler(NoxActivity activity) {
        this.activity = activity;
    }

    public final void handleResult(Result<KSUserEntity> result) {
        // 100501: the account still needs its info completed before entering the game
        if (result.getCode() == 100501) {
            NoxActivity activity = this.activity;
            CompleteInfoController config = new CompleteInfoController();
            config.setActivity(activity);
            // The dialog is created from the controller and stored back on it, so every later step
            // reaches the model through config.getDialog().
            config.setDialog(CompleteInfoGuideDialog.newInstance(config));
            KSUserEntity result1 = result.getObject();
            Resources res = config.getActivity().getResources();
            // Each text is looked up by resource name through ResourceHelper and then resolved to
            // a string from the activity's resources.
            config.getDialog().getModel().setTitle(res.getString(ResourceHelper
                    .getString(config.getActivity(), "nox_before_game_complete_info")));
            config.getDialog().getModel().setCancelText(res.getString(ResourceHelper
                    .getString(config.getActivity(), "nox_cancel")));
            config.getDialog().getModel().setConfirmText(res.getString(ResourceHelper
                    .getString(config.getActivity(), "nox_complete_info")));
            ((CompleteInfoModel) config.getDialog().getModel()).setEntity(result1);
            FragmentNavigator.showDialog(config.getActivity(), config.getDialog());
        } else if (this.callback != null) {
            this.callback.onFallback();
        }

    }

    public final void setCallback(CompleteInfoHandler.Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onFallback();
    }
}
