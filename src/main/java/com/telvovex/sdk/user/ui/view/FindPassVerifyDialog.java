/*
 * Shows the password-recovery step where the user enters the received verification code and a new
 * password, then passes them to a FindPassPresenter. create() wires in the
 * FindPassVerifyController, a fresh ResetPasswordEntity and the presenter, and onCreateView builds
 * any of these that are still null before it looks up the views. The finish button validates the
 * code first and then the password, and submits only when BindValidator allows it. The code button
 * asks the presenter for a new code. Both the cancel button and the back key return to login
 * through the controller, and onDestroyView stops the code button's timer.
 */
package com.telvovex.sdk.user.ui.view;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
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
import com.telvovex.sdk.common.ui.helper.BindValidator;
import com.telvovex.sdk.common.ui.helper.WebHelper;
import com.telvovex.sdk.common.ui.view.CommonDialog;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.share.ui.widget.CodeButton;
import com.telvovex.sdk.user.ui.model.ResetPasswordEntity;
import com.telvovex.sdk.user.ui.controller.FindPassVerifyController;
import com.telvovex.sdk.user.ui.login.FindPassPresenter;

/**
 * 找回密码验证界面
 *
 */
public class FindPassVerifyDialog extends CommonDialog implements View.OnClickListener, DialogInterface.OnKeyListener {

    /**
     * Supplies the host activity and the navigation back to login; create() sets it, and
     * onCreateView builds one when it is still null.
     */
    private FindPassVerifyController session;
    /**
     * Holds the user whose telephone fills the hint text and who receives the entered code and
     * password just before presenter.resetPassword().
     */
    private ResetPasswordEntity resetEntity;
    private FindPassPresenter presenter;
    private BindValidator formHelper;
    private SensorsTracker eventTracker;
    private TextView telephoneHint;
    private EditText codeInput;
    private EditText passwordInput;
    private Button finishButton;
    private Button cancelButton;
    private CodeButton codeButton;

    private ReportManager reportManager;

    /**
     * The presenter is built around this dialog instance, so it has to be created after the dialog
     * object exists.
     */
    public static FindPassVerifyDialog create(FindPassVerifyController session) {
        FindPassVerifyDialog dialog = new FindPassVerifyDialog();
        dialog.session = session;
        ResetPasswordEntity resetEntity = new ResetPasswordEntity();
        FindPassPresenter presenter = new FindPassPresenter(dialog);
        dialog.resetEntity = resetEntity;
        dialog.presenter = presenter;
        dialog.formHelper = BindValidator.getInstance(session.getActivity());
        dialog.eventTracker = SensorsTracker.getInstance(session.getActivity());//埋点
        return dialog;
    }

    /**
     * codeButton is assigned only in onCreateView, so this must not be called before the view
     * exists.
     */
    public final void setCodeState(CodeButton.CodeButtonState newState) {
        codeButton.setState(newState);
    }

    /**
     * Runs at the end of onCreateView, after the three buttons are looked up; getDialog() must
     * already be non-null here.
     */
    @Override
    protected final void bindTouchListener() {
        super.bindTouchListener();
        getDialog().setOnKeyListener(this);
        finishButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
    }

    public final FindPassVerifyController getSession() {
        return session;
    }

    public final ResetPasswordEntity getResetEntity() {
        return resetEntity;
    }

    public final BindValidator getFormHelper() {
        return formHelper;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        String error;
        // View ids are resolved by name at click time through ResourceHelper and compared with the
        // clicked view's id, so each branch depends on the layout using those names.
        if (id == ResourceHelper.getId(context, "btn_finish")) {
            reportManager.logClick("90", "find_pass", "FindPassVerifyDialog", "btn_finish");
            eventTracker.trackView("find_pass", "click", "FindPassVerifyDialog", "btn_finish");
            WebHelper.hideSoftKeyboard(contentView);
            session.getActivity().getResources();
            // The code is trimmed but the password is not, so spaces around a password count
            // toward its validation.
            String code = codeInput.getText().toString().trim();
            error = ResourceHelper.validateCode(context, code);
            // The password is checked only when the code passed, so at most one error message is
            // shown, and a code error takes priority.
            if (error == null) {
                String password = passwordInput.getText().toString();
                error = ResourceHelper.validatePassword(context, password);
            }
            if (error == null) {
                // canSubmit/startSubmit keep repeated taps from starting another reset; the fields
                // are read again here rather than reusing the locals.
                if (formHelper.canSubmit()) {
                    formHelper.startSubmit();
                    resetEntity.getUser().setDynamicCode(codeInput.getText().toString().trim());
                    resetEntity.getUser().setPassword(passwordInput.getText().toString());
                    presenter.resetPassword();
                }
            } else {
                formHelper.showError(error);
            }
        } else if (id == ResourceHelper.getId(context, "btn_cancel")) {
            cancelVerify();
        } else if (id == ResourceHelper.getId(context, "btn_code")) {
            presenter.requestCode();
        }
    }

    /**
     * Shared by the cancel button and the back key, so both log the same "btn_cancel" events
     * before popping to login.
     */
    private void cancelVerify() {
        reportManager.logClick("90", "find_pass", "FindPassVerifyDialog", "btn_cancel");
        eventTracker.trackView("find_pass", "click", "FindPassVerifyDialog", "btn_cancel");
        session.popToLogin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        contentView = inflater.inflate(ResourceHelper.getLayout(context, "nox_view_verify_setpass"), container, false);
        // Fills in whatever create() did not set, so an instance built some other way still has a
        // controller, entity, presenter and helpers.
        if (session == null) {
            session = session = FindPassVerifyController.create(activity);
        }
        if (resetEntity == null) {
            resetEntity = new ResetPasswordEntity();
        }
        if (presenter == null) {
            presenter = new FindPassPresenter(this);
        }
        if (formHelper == null) {
            formHelper = BindValidator.getInstance(session.getActivity());
        }
        if (eventTracker == null) {
            eventTracker = SensorsTracker.getInstance(session.getActivity());
        }
        reportManager = ReportManager.getInstance(ContextRegistry.getPayContext());

        final View contentView = this.contentView;
        telephoneHint = contentView.findViewById(ResourceHelper.getId(context, "tv_code_send_to_tel"));
        finishButton = contentView.findViewById(ResourceHelper.getId(context, "btn_finish"));
        cancelButton = contentView.findViewById(ResourceHelper.getId(context, "btn_cancel"));
        codeButton = contentView.findViewById(ResourceHelper.getId(context, "btn_code"));
        codeButton.setState(CodeButton.CodeButtonState.START);
        codeInput = contentView.findViewById(ResourceHelper.getId(context, "et_code"));
        passwordInput = contentView.findViewById(ResourceHelper.getId(context, "et_pass"));
        // setImportantForAutofill exists only from API 26, so older devices skip the opt-out for
        // both inputs.
        if (Build.VERSION.SDK_INT >= 26) {//auto fill block
            codeInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            passwordInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        bindTouchListener();

        // The hint is filled only when a telephone is known: the format string receives the number
        // and the result is rendered as HTML, so markup in the string resource is kept.
        if (resetEntity.getUser() != null && resetEntity.getUser().getTelephone() != null) {
            String format = String.format(getResources().getString(ResourceHelper.getString(context, "nox_code_send_to_tel")), resetEntity.getUser().getTelephone());
            telephoneHint.setText(Html.fromHtml(format));
        }

        if (formHelper != null) {
            formHelper.reset();
        }

        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        // The timer is stopped before the view is torn down, so it does not keep updating a button
        // that is being destroyed.
        codeButton.stopTimer();
        super.onDestroyView();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled, so one press does not cancel twice when the matching UP
        // arrives; returning true consumes the key, so the dialog does not apply its own back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            cancelVerify();
            return true;
        }
        return false;
    }
}
