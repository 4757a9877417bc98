/*
 * Drives the phone registration form inside RegisterDialog. setRegisterDialog must run before
 * bindViews or any click, since every id lookup, validator, tracker and model call goes through
 * that dialog. bindViews finds the views, readies the code button and routes all clicks to
 * onClick. The code button validates the phone number and asks the ViewController to request a
 * code. Finish validates phone, code, password and agreement, then stores a MOBILE-type entity on
 * the shared RegisterModel and shows loading; RegisterDialog calls stopCodeTimer when its view is
 * destroyed.
 */
package com.telvovex.sdk.user.ui.view;

import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.helper.BindValidator;
import com.telvovex.sdk.common.ui.helper.WebHelper;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.share.ui.widget.CodeButton;
import com.telvovex.sdk.share.ui.widget.ToggleImageView;
import com.telvovex.sdk.user.ui.model.RegisterModel;
import com.miralor.client.entity.KSUserEntity;

public class TelRegisterPanel implements View.OnClickListener {
    private static final String TAG = TelRegisterPanel.class.getName();
    private View rootView;
    private RegisterDialog registerDialog;
    private EditText telEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private Button cancelButton;
    private Button finishButton;
    private CodeButton codeButton;
    private TextView agreeText;
    private TextView agreeCatText;
    private ToggleImageView agreeToggle;

    public TelRegisterPanel() {
    }

    /**
     * Does nothing while the code button is still null, e.g. before bindViews.
     */
    public final void stopCodeTimer() {
        if (this.codeButton != null) {
            this.codeButton.stopTimer();
        }
    }

    public final void bindViews(View rootView) {
        this.rootView = rootView;
        this.telEdit = (EditText) this.rootView.findViewById(
                ResourceHelper.getId(this.registerDialog.getHostContext(), "et_tel"));
        this.codeEdit = (EditText) this.rootView.findViewById(
                ResourceHelper.getId(this.registerDialog.getHostContext(), "et_code"));
        this.passwordEdit = (EditText) this.rootView.findViewById(
                ResourceHelper.getId(this.registerDialog.getHostContext(), "et_pass"));
        // Autofill settings exist only from API 26, so older devices skip these calls.
        if (Build.VERSION.SDK_INT >= 26) {
            this.telEdit.setImportantForAutofill(8);
            this.codeEdit.setImportantForAutofill(8);
            this.passwordEdit.setImportantForAutofill(8);
        }

        this.codeButton = (CodeButton) this.rootView.findViewById(ResourceHelper.getId(
                this.registerDialog.getHostContext(), "btn_code"));
        // The code button is put back in its READY state each time views are bound.
        this.codeButton.setState(CodeButton.CodeButtonState.READY);
        this.cancelButton = (Button) this.rootView.findViewById(ResourceHelper.getId(
                this.registerDialog.getHostContext(), "btn_cancel"));
        this.finishButton = (Button) this.rootView.findViewById(ResourceHelper.getId(
                this.registerDialog.getHostContext(), "btn_finish"));
        this.agreeText = (TextView) this.rootView.findViewById(ResourceHelper.getId(
                this.registerDialog.getHostContext(), "tv_agree"));
        this.agreeCatText = (TextView) this.rootView.findViewById(ResourceHelper.getId(
                this.registerDialog.getHostContext(), "tv_agree_cat"));
        this.agreeToggle = (ToggleImageView) this.rootView.findViewById(ResourceHelper.getId(
                this.registerDialog.getHostContext(), "toggle_agree"));
        // The agreement starts ticked, so an untouched toggle passes the agreement check.
        this.agreeToggle.setChecked(true);
        this.finishButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.codeButton.setOnClickListener(this);
        this.agreeText.setOnClickListener(this);
        this.agreeCatText.setOnClickListener(this);
        this.agreeToggle.setOnClickListener(this);
    }

    /**
     * Changes the code button's state from outside; ignored while the button is null before
     * bindViews.
     */
    public final void setCodeState(CodeButton.CodeButtonState state) {
        if (this.codeButton != null) {
            this.codeButton.setState(state);
        }

    }

    public final void setRegisterDialog(RegisterDialog registerDialog) {
        this.registerDialog = registerDialog;
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        // Each branch resolves its id by name through the host context and compares it with the
        // clicked view's id.
        if (resId == ResourceHelper.getId(this.registerDialog.getHostContext(), "btn_finish")) {
            this.registerDialog.clickStats.logClick("90", "register", "TelRegisterViewAdapter",
                    "btn_finish");
            this.registerDialog.eventTracker.trackView("register", "click",
                    "TelRegisterViewAdapter", "btn_finish");
            WebHelper.hideSoftKeyboard(this.rootView);
            Resources resources = this.registerDialog.getConfig().getActivity().getResources();
            String tel = this.telEdit.getText().toString().trim();
            // Checks run in the order phone, code, password, agreement; each validator returns
            // null on success or a message, and only the first failure is kept. E.g. a valid phone
            // with a blank code shows the code message and never checks the password.
            String result = ResourceHelper.validateTelephone(this.registerDialog.getConfig().getActivity(), tel);
            String code;
            String password;
            if (result == null) {
                code = this.codeEdit.getText().toString().trim();
                result = ResourceHelper.validateCode(this.registerDialog.getConfig().getActivity(), code);
                if (result == null) {
                    // The password is read untrimmed, so leading or trailing spaces count toward
                    // validation.
                    password = this.passwordEdit.getText().toString();
                    result = ResourceHelper.validatePassword(this.registerDialog.getConfig().getActivity(), password);
                    if (result == null) {
                        if (!this.agreeToggle.isChecked()) {
                            result = resources.getString(ResourceHelper.getString(this.registerDialog
                                    .getConfig().getActivity(), "nox_error_agree"));
                        } else {
                            result = null;
                        }
                    }
                }
            }

            BindValidator validator = this.registerDialog.getTipHelper();
            if (result == null) {
                // Beyond the form checks, the shared validator's validate() must also pass; when
                // it fails nothing is submitted and no message is shown here.
                if (validator.validate()) {
                    this.registerDialog.getTipHelper().clearError();
                    KSUserEntity userEntity = new KSUserEntity();
                    // Phone and code are trimmed, the password is not; the phone also serves as
                    // the user name.
                    userEntity.setTelephone(this.telEdit.getText().toString().trim());
                    userEntity.setUserName(userEntity.getTelephone());
                    userEntity.setDynamicCode(this.codeEdit.getText().toString().trim());
                    userEntity.setPassword(this.passwordEdit.getText().toString());
                    this.registerDialog.getUserController().setUserEntity(userEntity);
                    // MOBILE sets this apart from the name panel's ACCOUNT entry on the same
                    // model.
                    this.registerDialog.getUserController().setRegisterType(RegisterModel.Type.MOBILE);
                    this.registerDialog.getViewController().showLoading();
                }
            } else {
                // Any form error is shown through the shared validator, the same channel the code
                // button uses.
                validator.showError(result);
            }
        } else if (resId == ResourceHelper.getId(this.registerDialog.getHostContext(), "btn_cancel")) {
            this.registerDialog.clickStats.logClick("90", "register", "TelRegisterViewAdapter",
                    "btn_cancel");
            this.registerDialog.eventTracker.trackView("register", "click",
                    "TelRegisterViewAdapter", "btn_cancel");
            // Cancel closes the whole register flow through the controller, not only this tab.
            this.registerDialog.getConfig().close();
        } else if (resId == ResourceHelper.getId(this.registerDialog.getHostContext(), "btn_code")) {
            // Requesting a code checks only the phone number, not the code, password or agreement.
            WebHelper.hideSoftKeyboard(this.rootView);
            String tel = this.telEdit.getText().toString().trim();
            String result = ResourceHelper.validateTelephone(this.registerDialog.getConfig().getActivity(), tel);
            if (result == null) {
                if (this.registerDialog.getTipHelper().validate()) {
                    this.registerDialog.getTipHelper().clearError();
                    // Only the phone is set on this new entity before it is placed on the model.
                    KSUserEntity userEntity = new KSUserEntity();
                    userEntity.setTelephone(this.telEdit.getText().toString());
                    this.registerDialog.getUserController().setUserEntity(userEntity);
                    // The request itself is left to the ViewController.
                    this.registerDialog.getViewController().requestCode();
                }
            } else {
                this.registerDialog.getTipHelper().showError(result);
            }
        } else if (resId == ResourceHelper.getId(this.registerDialog.getHostContext(), "tv_agree")) {
            // Tapping the agreement text flips the same toggle as tapping the toggle itself.
            this.agreeToggle.toggle();
        } else if (resId == ResourceHelper.getId(this.registerDialog.getHostContext(), "tv_agree_cat")) {
            // Opens the agreements page in the SDK web view, titled with the nox_yeshen_agreements
            // string.
            NoxViewLauncher.getInstance().showWebView(this.registerDialog.getConfig().getActivity(),
                    "http://promo.vendor.example/sdk/agreements", this.registerDialog.getConfig().getActivity()
                            .getResources().getString(ResourceHelper.getString(this.registerDialog.getConfig()
                            .getActivity(), "nox_yeshen_agreements")), null, null);
        } else if (resId == ResourceHelper.getId(this.registerDialog.getHostContext(), "toggle_agree")) {
            this.agreeToggle.toggle();
        }

    }
}
