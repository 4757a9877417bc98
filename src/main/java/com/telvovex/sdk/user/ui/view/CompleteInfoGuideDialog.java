/*
 * Choice dialog that prompts the user to complete account info and is driven by a
 * CompleteInfoController passed as params. Confirming opens the complete-info flow. Cancelling
 * dismisses the controller's dialog and shows the login view prefilled with the local user from
 * the registered user context.
 */
package com.telvovex.sdk.user.ui.view;

import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.share.ui.view.ConfirmChoiceDialog;
import com.telvovex.sdk.user.UserModule;
import com.telvovex.sdk.user.ui.model.CompleteInfoChoiceListener;
import com.telvovex.sdk.user.ui.model.CompleteInfoModel;
import com.telvovex.sdk.user.ui.controller.CompleteInfoController;
import com.telvovex.sdk.user.ui.controller.LoginController;
import com.telvovex.sdk.utils.Logger;

/**
 * 完善账号信息-提示弹窗
 */
public class CompleteInfoGuideDialog extends ConfirmChoiceDialog {
  private static final String TAG = CompleteInfoGuideDialog.class.getName();

  @Override
  public final void cancelChoice() {
    Logger.info(TAG, "cancel");
      // getParams must hold a CompleteInfoController, as set by newInstance, or this cast fails.
      CompleteInfoController controller = (CompleteInfoController) getParams();
    // The guide is dismissed first, and then login opens with the stored local user.
    FragmentNavigator.dismissDialog(controller.getDialog().getActivity(),
            controller.getDialog());
      UserModule userModule = (UserModule) ContextRegistry.getContext("user_context");
      LoginController.create(controller.getActivity()).showLoginWithUser(userModule.getLocalUser());
  }

  @Override
  public final void confirmChoice() {
    Logger.info(TAG, "cancel");
    ((CompleteInfoController) getParams()).showCompleteInfo();
  }

  public CompleteInfoGuideDialog() {
  }

  public static CompleteInfoGuideDialog newInstance(CompleteInfoController params) {
    CompleteInfoGuideDialog dialog = new CompleteInfoGuideDialog();
    dialog.setParams(params);
    dialog.setModel(new CompleteInfoModel());
    dialog.setListener(new CompleteInfoChoiceListener());
    return dialog;
  }
}
