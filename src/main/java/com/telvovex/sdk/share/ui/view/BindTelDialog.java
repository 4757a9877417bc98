/*
 * A dialog that binds a phone number to the user. The code button validates the number and asks
 * BindController to send a verification code. The finish button validates the number and the code
 * and asks it to bind them. Before each controller call, the inputs are copied into a new
 * KSUserEntity on the shared BindModel. Dismissing sets result to SUCCESS or CANCEL, and
 * onDestroyView turns that into a BindListener callback carrying whatever setResultData stored.
 * Button clicks and cancels are reported to two analytics trackers.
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
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.analytics.ReportManager;
import com.telvovex.sdk.analytics2.SensorsTracker;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.common.ui.callback.BindListener;
import com.telvovex.sdk.common.ui.callback.DialogState;
import com.telvovex.sdk.common.ui.helper.BindValidator;
import com.telvovex.sdk.common.ui.helper.WebHelper;
import com.telvovex.sdk.common.ui.view.CommonDialog;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.share.ui.model.BindModel;
import com.telvovex.sdk.share.ui.dialog.BindController;
import com.telvovex.sdk.share.ui.presenter.BindParams;
import com.telvovex.sdk.share.ui.widget.CodeButton;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

public class BindTelDialog extends CommonDialog implements DialogInterface.OnKeyListener, View.OnClickListener {
    private BindParams params;
    private BindModel model;
    private BindController controller;
    private BindValidator validator;
    /**
     * Created with the instance from the pay context registered in ContextRegistry.
     */
    private ReportManager analytics = ReportManager.getInstance(ContextRegistry.getPayContext());

    private EditText codeInput;
    private EditText phoneInput;
    private Button cancelButton;
    private Button finishButton;
    private CodeButton codeButton;
    private TextView alertText;

    private BindListener listener;
    private Result resultData;
    /**
     * Keeps its default value until cancel or finishSuccessfully sets it. onDestroyView only
     * reports SUCCESS or CANCEL.
     */
    private int result;
    private SensorsTracker statsTracker;


    /**
     * Wires the model, controller, validator and tracker from the activity in params. onCreateView
     * builds any of these that are still null when the dialog was created without this factory.
     */
    public static BindTelDialog newInstance(BindParams params) {
        BindTelDialog dialog = new BindTelDialog();
        dialog.params = params;
        BindModel model = new BindModel();
        BindController controller = new BindController(dialog);
        dialog.model = model;
        dialog.controller = controller;
        dialog.validator = BindValidator.getInstance(params.getActivity());
        dialog.statsTracker = SensorsTracker.getInstance(params.getActivity());
        return dialog;
    }

    /**
     * Sets CANCEL before dismissing so that onDestroyView, which runs during dismissal, reports a
     * cancel. The back key also ends up here.
     */
    private void cancel() {
        analytics.logClick("90", "nox_bind_tel", "BindTelDialog", "btn_cancel");
        statsTracker.trackView("nox_bind_tel", "click", "BindTelDialog", "btn_cancel");
        result = DialogState.CANCEL;
        FragmentNavigator.dismissDialog(this.params.getActivity(), this);
    }



    public final void setResultData(Result result) {
        this.resultData = result;
    }

    public final void setListener(BindListener bindListener) {
        this.listener = bindListener;
    }

    public final void setCodeState(CodeButton.CodeButtonState codeButtonState) {
        this.codeButton.setState(codeButtonState);
    }

    @Override
    protected final void bindTouchListener() {
        super.bindTouchListener();
        getDialog().setOnKeyListener(this);
        this.codeButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.finishButton.setOnClickListener(this);
    }

    public final void finishSuccessfully() {
        // The result must be set before dismissing, or onDestroyView would not call onSuccess.
        this.result = DialogState.SUCCESS;
        FragmentNavigator.dismissDialog(this.params.getActivity(), this);
    }



    public final BindParams getParams() {
        return this.params;
    }

    public final BindValidator getValidator() {
        return this.validator;
    }

    public final BindModel getModel() {
        return this.model;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceHelper.getId(this.context, "btn_code")) {
            WebHelper.hideSoftKeyboard(this.contentView);
            String telephone = this.phoneInput.getText().toString();
            // checkTelephone returns null for a valid number and an error text otherwise; the text
            // is shown through the validator.
            String error = com.telvovex.sdk.ResourceHelper.checkTelephone(this.context, telephone.trim());
            if (error == null) {
                // When the validator is not available, the click does nothing and shows no
                // message.
                if (this.validator.isAvailable()) {
                    this.validator.show();
                    KSUserEntity kSUserEntity = new KSUserEntity();
                    kSUserEntity.setTelephone(this.phoneInput.getText().toString());
                    this.model.setUserEntity(kSUserEntity);
                    this.controller.sendCode();
                    return;
                }
                return;
            }
            this.validator.showMessage(error);
        } else if (id == ResourceHelper.getId(this.context, "btn_cancel")) {
            cancel();
        } else if (id == ResourceHelper.getId(this.context, "btn_finish")) {
            this.analytics.logClick("90", "nox_bind_tel", "BindTelDialog", "btn_finish");
            this.statsTracker.trackView("nox_bind_tel", "click", "BindTelDialog", "btn_finish");
            WebHelper.hideSoftKeyboard(this.contentView);
            this.params.getActivity().getResources();
            // The number is checked first and the code only when the number passes, so error ends
            // up holding the first failure or null.
            String error = this.phoneInput.getText().toString().trim();
            error = com.telvovex.sdk.ResourceHelper.checkTelephone(this.context, error);
            if (error == null){
                String code = this.codeInput.getText().toString().trim();
                error = com.telvovex.sdk.ResourceHelper.checkDynamicCode(this.context, code);
                if (error == null){
                    error = null;
                }
            }
            if (error == null) {
                if (this.validator.isAvailable()) {
                    this.validator.show();
                    KSUserEntity kSUserEntity2 = new KSUserEntity();
                    // Both values are stored trimmed, matching what was validated.
                    kSUserEntity2.setTelephone(this.phoneInput.getText().toString().trim());
                    kSUserEntity2.setDynamicCode(this.codeInput.getText().toString().trim());
                    this.model.setUserEntity(kSUserEntity2);
                    this.controller.bindTelephone();
                    return;
                }
                return;
            }
            this.validator.showMessage(error);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Later lookups read from this inflated view, so it must be assigned before them.
        this.contentView =  layoutInflater.inflate(ResourceHelper.getLayout(this.context, "nox_view_bind_tel"), viewGroup, false);
        if (this.params == null) {
            BindParams created = BindParams.create(this.activity);
            this.params = created;
            this.params = created;
        }
        if (this.model == null) {
            this.model = new BindModel();
        }
        if (this.controller == null) {
            this.controller = new BindController(this);
        }
        if (this.validator == null) {
            this.validator = BindValidator.getInstance(this.activity);
        }
        if (this.statsTracker == null) {
            this.statsTracker = SensorsTracker.getInstance(this.activity);
        }
        View view = this.contentView;
        this.phoneInput = (EditText) view.findViewById(ResourceHelper.getId(this.context, "et_tel"));
        this.codeInput = (EditText) view.findViewById(ResourceHelper.getId(this.context, "et_code"));
        // The autofill setting exists only from API 26 onward.
        if (Build.VERSION.SDK_INT >= 26) {
            // Exclude both inputs and their descendants from autofill.
            this.phoneInput.setImportantForAutofill(8);
            this.codeInput.setImportantForAutofill(8);
        }
        this.codeButton = (CodeButton) view.findViewById(ResourceHelper.getId(this.context, "btn_code"));
        this.cancelButton = (Button) view.findViewById(ResourceHelper.getId(this.context, "btn_cancel"));
        this.finishButton = (Button) view.findViewById(ResourceHelper.getId(this.context, "btn_finish"));
        this.alertText = (TextView) view.findViewById(ResourceHelper.getId(this.context, "tv_bind_alert"));
        // Runs after the buttons are found, since it registers listeners on them.
        bindTouchListener();
        // The alert line is hidden when the model has no alert message, and shown with that text
        // otherwise.
        if (this.model.getAlertMessage() == null || this.model.getAlertMessage().length() <= 0) {
            this.alertText.setVisibility(View.GONE);
        } else {
            this.alertText.setVisibility(View.VISIBLE);
            this.alertText.setText(this.model.getAlertMessage());
        }
        return this.contentView;
    }

    @Override
    public void onDestroy() {
        Logger.debug(this.tag, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Stops the code button's countdown before the view goes away, then reports the stored
        // result. resultData is null if setResultData was never called.
        this.codeButton.stopTimer();
        if (this.listener != null) {
            if (this.result == DialogState.SUCCESS) {
                this.listener.onSuccess(this.resultData);
            } else if (this.result == DialogState.CANCEL) {
                this.listener.onCancel();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Logger.debug(this.tag, "onDetach");
        super.onDetach();
    }

    // Key code 4 is the back key.
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only the down event is consumed, so cancel runs once per press while other keys pass
        // through.
        if (keyCode == 4 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            cancel();
            return true;
        }
        return false;
    }
}
