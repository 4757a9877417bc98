/*
 * Shows a change-password dialog with old and new password fields, checks the input and hands it
 * to a ModifyPassHolder to submit. newInstance wires the session, model, holder and validator, and
 * onCreateView rebuilds any that are missing after the dialog is recreated, restoring the model
 * from saved state. For users that DisplayUtils.isUserType14 accepts, the old-password field is
 * hidden and is neither checked nor copied. Cancel, the back key and confirmClose all dismiss
 * through FragmentNavigator after recording a DialogState in state.
 */
package com.telvovex.sdk.share.ui.view;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.helper.BindValidator;
import com.telvovex.sdk.common.ui.helper.WebHelper;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.common.ui.callback.DialogState;
import com.telvovex.sdk.common.ui.view.CommonDialog;
import com.telvovex.sdk.share.ui.dialog.ModifyPassHolder;
import com.telvovex.sdk.share.ui.model.ModifyPassModel;
import com.telvovex.sdk.share.ui.presenter.ShareSession;
import com.telvovex.sdk.share.ui.util.DisplayUtils;

public class ModifyPassDialog extends CommonDialog implements DialogInterface.OnKeyListener, View.OnClickListener {
    private EditText newPassEdit;
    private EditText oldPassEdit;
    /**
     * Holds DialogState.CANCEL or DialogState.CONFIRM, set just before each dismissal so it tells
     * how the dialog closed.
     */
    private int state;
    private Button cancelButton;
    private Button finishButton;
    private ShareSession dataModel;
    private ModifyPassHolder presenter;
    private ModifyPassModel userModel;
    private BindValidator validator;

    /**
     * Fields set here exist only on this instance; when the framework recreates the dialog with
     * the no-argument constructor, onCreateView fills them again.
     */
    public static ModifyPassDialog newInstance(ShareSession data) {
        ModifyPassDialog dialog = new ModifyPassDialog();
        dialog.dataModel = data;
        ModifyPassModel model = new ModifyPassModel();
        ModifyPassHolder presenter = new ModifyPassHolder(dialog);
        dialog.userModel = model;
        dialog.presenter = presenter;
        dialog.validator = BindValidator.create(data.getActivity());
        return dialog;
    }

    private void cancelClose() {
        state = DialogState.CANCEL;
        FragmentNavigator.dismissDialog(dataModel.getActivity(), this);
    }

    @Override
    protected final void bindTouchListener() {
        super.bindTouchListener();
        // Key events on the dialog window reach onKey, which turns a back press into a cancel.
        getDialog().setOnKeyListener(this);
        this.cancelButton.setOnClickListener(this);
        this.finishButton.setOnClickListener(this);
    }

    /**
     * Counterpart of cancelClose that records CONFIRM before dismissing.
     */
    public final void confirmClose() {
        this.state = DialogState.CONFIRM;
        FragmentNavigator.dismissDialog(this.dataModel.getActivity(), this);
    }

    public final ShareSession getDataModel() {
        return this.dataModel;
    }

    public final ModifyPassModel getUserModel() {
        return this.userModel;
    }

    public final BindValidator getValidator() {
        return this.validator;
    }

    @Override
    public void onClick(View view) {
        String error;
        int id = view.getId();
        // Ids are resolved by resource name through ResourceHelper on every click.
        if (id == ResourceHelper.getId(context, "btn_cancel")) {
            cancelClose();
        } else if (id == ResourceHelper.getId(context, "btn_finish")) {
            // The keyboard is hidden before any error is shown or the request is submitted.
            WebHelper.hideSoftKeyboard(contentView);
            dataModel.getActivity().getResources();
            // the old password is only checked when the field is shown
            if (!DisplayUtils.isUserType14(userModel.getUser())) {
                String password = oldPassEdit.getText().toString();
                error = ResourceHelper.validatePassword(context, password);
                // An invalid old password stops here, so its error is shown and the new password
                // is not checked.
                if (error != null) {
                    validator.showError(error);
                    return;
                }
            } else {
                error = null;
            }
            // By this point error is null on both branches, because a failing old password already
            // returned; only the new password's message can reach showError below.
            String password = newPassEdit.getText().toString();
            String error2 = ResourceHelper.validatePassword(context, password);
            if (error2 != null) {
                error = error2;
            }
            if (error != null) {
                validator.showError(error);
            } else if (validator.isValid()) {
                validator.clearError();
                // The old password is copied only when its field was shown, matching the check
                // above.
                if (!DisplayUtils.isUserType14(userModel.getUser())) {
                    userModel.getUser().setPassword(oldPassEdit.getText().toString());
                }
                userModel.getUser().setNewPassword(newPassEdit.getText().toString());
                // submit takes no arguments; the values reach it by being set on the user object
                // first.
                presenter.submit();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.contentView = inflater.inflate(ResourceHelper.getLayout(context, "nox_view_modify_pass"), container, false);
        // Each null check covers recreation, when newInstance did not run; the model comes from
        // the "model" entry that onSaveInstanceState wrote.
        if (dataModel == null) {
            dataModel = ShareSession.create(this.activity);
        }
        if (userModel == null && savedInstanceState != null) {
            userModel = (ModifyPassModel) savedInstanceState.getSerializable("model");
        }
        if (userModel == null) {
            userModel = new ModifyPassModel();
        }
        if (presenter == null) {
            presenter = new ModifyPassHolder(this);
        }
        if (validator == null) {
            validator = BindValidator.create(dataModel.getActivity());
        }
        View view = this.contentView;
        oldPassEdit = (EditText) view.findViewById(ResourceHelper.getId(context, "et_old_pass"));
        newPassEdit = (EditText) view.findViewById(ResourceHelper.getId(context, "et_new_pass"));
        // Autofill exists from API 26; excluding both fields and their descendants keeps autofill
        // services from offering to fill or save these passwords.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            oldPassEdit.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            newPassEdit.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        cancelButton = (Button) view.findViewById(ResourceHelper.getId(context, "btn_cancel"));
        finishButton = (Button) view.findViewById(ResourceHelper.getId(context, "btn_finish"));
        // Called after the buttons are found, because it registers this dialog as their click
        // listener.
        bindTouchListener();
        if (DisplayUtils.isUserType14(userModel.getUser())) {
            oldPassEdit.setVisibility(View.GONE);
        } else {
            oldPassEdit.setVisibility(View.VISIBLE);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is consumed; every other key event returns false
        // and goes to the dialog's own handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        cancelClose();
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This entry is what onCreateView reads back when userModel is null.
        outState.putSerializable("model", this.userModel);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }
}
