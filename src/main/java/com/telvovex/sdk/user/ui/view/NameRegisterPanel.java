/*
 * Drives the account-name registration form inside RegisterDialog. setRegisterDialog must be
 * called before bindViews or any click, because id lookups, validation, analytics and submission
 * all go through that dialog. bindViews finds the form's views, ticks the agreement toggle and
 * routes their clicks to onClick. On finish, onClick validates name, password and agreement in
 * turn, then stores a new user entity of type ACCOUNT on the dialog's RegisterModel and asks its
 * ViewController to show loading.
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
import com.telvovex.sdk.share.ui.widget.ToggleImageView;
import com.telvovex.sdk.user.ui.model.RegisterModel;
import com.miralor.client.entity.KSUserEntity;

public final class NameRegisterPanel implements View.OnClickListener {
    private View rootView;
    private RegisterDialog registerDialog;
    /**
     * Package-visible, unlike the other views; null until bindViews runs.
     */
    EditText nameEdit;
    private EditText passwordEdit;
    private Button cancelButton;
    private Button finishButton;
    private TextView agreeText;
    private TextView agreeCatText;
    private ToggleImageView agreeToggle;

    /**
     * Queues a NameFieldTask on the name field's message queue; does nothing before bindViews and
     * discards any exception thrown while posting.
     */
    public final void scheduleReset() {
        try {
            if (this.nameEdit == null) {
                return;
            }

            this.nameEdit.post(new NameFieldTask(this));
        } catch (Exception ignored) {
            // ignored
        }

    }

    public final void bindViews(View rootView) {
        this.rootView = rootView;
        this.nameEdit = (EditText) this.rootView.findViewById(
                ResourceHelper.getId(this.registerDialog.getHostContext(), "et_name"));
        this.passwordEdit = (EditText) this.rootView.findViewById(
                ResourceHelper.getId(this.registerDialog.getHostContext(), "et_pass"));
        // Autofill settings exist only from API 26, so older devices skip these calls.
        if (Build.VERSION.SDK_INT >= 26) {
            this.nameEdit.setImportantForAutofill(8);
            this.passwordEdit.setImportantForAutofill(8);
        }

        this.cancelButton = (Button) this.rootView.findViewById(ResourceHelper.getId
                (this.registerDialog.getHostContext(), "btn_cancel"));
        this.finishButton = (Button) this.rootView.findViewById(ResourceHelper.getId
                (this.registerDialog.getHostContext(), "btn_finish"));
        this.agreeText = (TextView) this.rootView.findViewById(ResourceHelper.getId
                (this.registerDialog.getHostContext(), "tv_agree"));
        this.agreeCatText = (TextView) this.rootView.findViewById(ResourceHelper.getId
                (this.registerDialog.getHostContext(), "tv_agree_cat"));
        this.agreeToggle = (ToggleImageView) this.rootView.findViewById(ResourceHelper.getId
                (this.registerDialog.getHostContext(), "toggle_agree"));
        // The agreement starts ticked, so a user who never touches it passes the agreement check.
        this.agreeToggle.setChecked(true);
        this.finishButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.agreeText.setOnClickListener(this);
        this.agreeCatText.setOnClickListener(this);
        this.agreeToggle.setOnClickListener(this);
        // Replacing the key listener limits typed name characters to ASCII letters and digits.
        this.nameEdit.setKeyListener(new AlphanumericKeyListener(this));
    }

    public final void setRegisterDialog(RegisterDialog registerDialog) {
        this.registerDialog = registerDialog;
    }

    @Override
    public final void onClick(View v) {
        // Each branch resolves its id by name through the host context on every click and compares
        // it with the clicked view's id.
        int resId = v.getId();
        String result;
        String name;
        String password;
        if (resId == ResourceHelper.getId(this.registerDialog.getHostContext(), "btn_finish")) {
            this.registerDialog.clickStats.logClick("90", "register",
                    "NameRegisterViewAdapter", "btn_finish");
            this.registerDialog.eventTracker.trackView("register",
                    "click", "NameRegisterViewAdapter", "btn_finish");
            WebHelper.hideSoftKeyboard(this.rootView);
            Resources resources = this.registerDialog.getConfig().getActivity().getResources();
            // The name is trimmed but the password is not, both here and when copied into the
            // entity.
            name = this.nameEdit.getText().toString().trim();
            // Validators return null on success or an error message; each check runs only if the
            // one before passed, so the first failure wins. E.g. a valid name with an empty
            // password stops at the password message and never tests the agreement.
            result = ResourceHelper.validateName(this.registerDialog.getConfig().getActivity(), name);
            if (result == null) {
                password = this.passwordEdit.getText().toString();
                result = ResourceHelper.validatePassword(this.registerDialog.getConfig().getActivity(), password);
                if (result == null) {
                    if (!this.agreeToggle.isChecked()) {
                        result = resources.getString(ResourceHelper.getString(this.registerDialog.getConfig().getActivity(),
                                "nox_error_agree"));
                    } else {
                        result = null;
                    }
                }
            }

            BindValidator validator = this.registerDialog.getTipHelper();
            // Even when the form checks pass, the shared validator's validate() must also succeed;
            // if it fails, nothing is submitted and no message is shown here.
            if (result == null) {
                if (validator.validate()) {
                    this.registerDialog.getTipHelper().clearError();
                    // A fresh entity each time, so no field from an earlier attempt carries over.
                    KSUserEntity userEntity = new KSUserEntity();
                    userEntity.setUserName(this.nameEdit.getText().toString().trim());
                    userEntity.setPassword(this.passwordEdit.getText().toString());
                    this.registerDialog.getUserController().setUserEntity(userEntity);
                    this.registerDialog.getUserController().setRegisterType(RegisterModel.Type.ACCOUNT);
                    // The panel only fills the model and triggers showLoading; the rest is left to
                    // the ViewController.
                    this.registerDialog.getViewController().showLoading();
                }
            } else {
                validator.showError(result);
            }

            return;
        }

        if (resId == ResourceHelper.getId(this.registerDialog.getHostContext(), "btn_cancel")) {
            this.registerDialog.clickStats.logClick("90", "register",
                    "NameRegisterViewAdapter", "btn_cancel");
            this.registerDialog.eventTracker.trackView("register",
                    "click", "NameRegisterViewAdapter", "btn_cancel");
            // Cancel closes the whole register flow through the controller, not just this tab.
            this.registerDialog.getConfig().close();
            return;
        }

        if (resId == ResourceHelper.getId(this.registerDialog.getHostContext(), "tv_agree")) {
            // Tapping the agreement text flips the same toggle as tapping the toggle itself.
            this.agreeToggle.toggle();
            return;
        }

        if (resId == ResourceHelper.getId(this.registerDialog.getHostContext(), "tv_agree_cat")) {
            // Opens the agreements page in the SDK web view, titled with the nox_yeshen_agreements
            // string.
            NoxViewLauncher.getInstance().showWebView(this.registerDialog.getConfig().getActivity(),
                    "http://promo.vendor.example/sdk/agreements", this.registerDialog.getConfig().getActivity()
                            .getResources().getString(ResourceHelper.getString(this.registerDialog.getConfig()
                            .getActivity(), "nox_yeshen_agreements")), null, null);
            return;
        }

        if (resId == ResourceHelper.getId(this.registerDialog.getHostContext(), "toggle_agree")) {
            this.agreeToggle.toggle();
        }

    }
}
