/*
 * Shows the login dialog and sends its buttons to login, quick play, registration and password
 * recovery. The static factory wires in the controller, a user-info holder, a presenter, the form
 * helper and the event tracker before the dialog is shown, and onActivityCreated rebuilds
 * whichever of these is still null. onCreateView only inflates the layout and sets pendingInit.
 * The next onStart then finds the views, builds the account adapter and binds listeners. It then
 * either asks the presenter to load accounts (first launch) or fills the fields from the holder. A
 * login click validates the input, stores the typed user in the holder and hands over to the
 * presenter, while the back key needs two presses before it leaves for the home screen.
 */
package com.telvovex.sdk.user.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.analytics.ReportManager;
import com.telvovex.sdk.analytics2.SensorsTracker;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.handler.WeakHandler;
import com.telvovex.sdk.common.ui.helper.BindValidator;
import com.telvovex.sdk.common.ui.helper.WebHelper;
import com.telvovex.sdk.common.ui.view.CommonDialog;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.share.ui.widget.ToggleImageView;
import com.telvovex.sdk.user.ui.account.AccountAdapter;
import com.telvovex.sdk.user.ui.model.UserInfoHolder;
import com.telvovex.sdk.user.ui.controller.FindPassInputTelController;
import com.telvovex.sdk.user.ui.controller.LoginController;
import com.telvovex.sdk.user.ui.controller.RegisterController;
import com.telvovex.sdk.user.ui.login.LoginPresenter;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

import java.util.ArrayList;

/**
 * 用户登录界面
 *
 */
public class LoginDialog extends CommonDialog implements View.OnClickListener, DialogInterface.OnKeyListener {

    /**
     * Wraps the holder's displayed-accounts list; it is built in onStart, so it stays null until
     * the view has started once.
     */
    private AccountAdapter accountAdapter;

    EditText passwordInput;
    EditText accountInput;
    ImageView clearIcon;
    View separator;
    ListView accountList;
    /**
     * Set by the first back press; onKey opens the home screen only when a press arrives while
     * this is already true.
     */
    boolean backPressed;

    protected SensorsTracker eventTracker;

    /**
     * Chooses, in onStart, between asking the presenter to load accounts and filling the form from
     * the holder; only the first onStart after it is set does the loading.
     */
    private boolean initialLaunch = true;

    private Button loginButton;
    private Button registerButton;
    private Button findPasswordButton;
    private Button fastPlayButton;
    ToggleImageView toggleList;
    /**
     * Posts LoginHideTask three seconds after the first back press.
     */
    private WeakHandler handler;
    private BindValidator formHelper;
    UserInfoHolder userInfo;
    ReportManager reportManager;
    private LoginController session;
    private LoginPresenter presenter;
    /**
     * Set by onCreateView and cleared at the end of onStart, so view lookup and listener binding
     * run once per inflated view rather than on every start.
     */
    private boolean pendingInit;

    /**
     * Sets every collaborator before the dialog is shown; the controller must already hold its
     * activity, because the form helper and tracker are fetched through it.
     */
    public static LoginDialog create(LoginController session) {
        LoginDialog dialog = new LoginDialog();
        dialog.session = session;
        UserInfoHolder userInfo = new UserInfoHolder();
        LoginPresenter presenter = new LoginPresenter(dialog);
        dialog.userInfo = userInfo;
        dialog.presenter = presenter;
        dialog.formHelper = BindValidator.getInstance(session.getActivity());
        dialog.eventTracker = SensorsTracker.getInstance(session.getActivity());//埋点
        return dialog;
    }

    public LoginDialog() {
        this.handler = new WeakHandler<>(this);
        this.reportManager = ReportManager.getInstance(ContextRegistry.getPayContext());
    }

    /**
     * Flips the toggle first and then reads its new checked state, so the list's visibility always
     * matches the icon; it does nothing before onStart has found the toggle.
     */
    final void toggleAccountList() {
        if (toggleList != null) {
            toggleList.toggle();
            if (toggleList.isChecked()) {
                accountList.setVisibility(View.VISIBLE);
            } else {
                accountList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes the next onStart that follows a fresh view ask the presenter to load accounts again,
     * instead of filling the form from the holder.
     */
    public final void markInitialLaunch(boolean b) {
        initialLaunch = true;
    }

    /**
     * Needs the views and adapter that onStart looks up, so it may run only after those lookups;
     * otherwise the setters hit null fields.
     */
    @Override
    protected final void bindTouchListener() {
        super.bindTouchListener();
        getDialog().setOnKeyListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        findPasswordButton.setOnClickListener(this);
        fastPlayButton.setOnClickListener(this);
        clearIcon.setOnClickListener(this);
        toggleList.setOnClickListener(this);
        // Focus changes on the account field and picks or deletes in the account list each go to a
        // small listener holding this dialog.
        accountInput.setOnFocusChangeListener(new LoginFocusListener(this));
        accountAdapter.setSelectListener(new LoginAccountSelectListener(this));
        accountAdapter.setDeleteListener(new LoginAccountDeleteListener(this));
    }

    /**
     * Copies the holder's current user into the form. Whenever a user is present, focus goes to
     * the password field, and with a stored password the cursor moves to its end; with no user
     * nothing changes.
     */
    public final void fillSavedAccount() {
        if (userInfo.getUser() != null) {
            if (userInfo.getUser().getUserName() != null) {
                accountInput.setText(userInfo.getUser().getUserName());
            }
            if (userInfo.getUser().getPassword() != null) {
                passwordInput.setText(userInfo.getUser().getPassword());
                passwordInput.requestFocus();
                passwordInput.setSelection(passwordInput.getText().length());
            } else {
                passwordInput.requestFocus();
            }
        }
    }

    /**
     * Mirrors the saved accounts into the displayed list in place, because the adapter holds that
     * same list object; replacing the list would leave the adapter showing stale data.
     */
    public final void refreshAccountList() {
        if (userInfo.getSavedAccounts() != null && userInfo.getSavedAccounts().size() > 0) {
            separator.setVisibility(View.VISIBLE);
            toggleList.setVisibility(View.VISIBLE);
            userInfo.getDisplayedAccounts().clear();
            userInfo.getDisplayedAccounts().addAll(userInfo.getSavedAccounts());
            // With more than three accounts the list is capped at 3.6 item heights; for example, a
            // nox_height of 40 px gives 144 px, so part of a fourth row shows.
            if (userInfo.getSavedAccounts().size() > 3) {
                float dimension = getResources().getDimension(ResourceHelper.getDimen(context, "nox_height"));
                double wantDimen = dimension * 3.6;
                accountList.getLayoutParams().height = (int) (wantDimen);

            }

            accountAdapter.notifyDataSetChanged();
        } else {
            separator.setVisibility(View.GONE);
            toggleList.setVisibility(View.GONE);
        }
    }

    public final LoginController getSession() {
        return session;
    }

    public final UserInfoHolder getUserInfo() {
        return userInfo;
    }

    public final BindValidator getFormHelper() {
        return formHelper;
    }

    /**
     * Fills in any collaborator that create() did not set, such as after the system re-creates the
     * fragment, building the controller from the host activity if needed.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (session == null) {
            session = LoginController.create(activity);
        }
        // Replaces only empty fields, so values given to create() are kept.
        session = session;
        if (userInfo == null) {
            userInfo = new UserInfoHolder();
        }
        if (presenter == null) {
            presenter = new LoginPresenter(this);
        }
        if (formHelper == null) {
            formHelper = BindValidator.getInstance(session.getActivity());
        }
        if (eventTracker == null) {
            eventTracker = SensorsTracker.getInstance(session.getActivity());
        }
    }

    /**
     * Hands the activity a Result with code 1116 and closes the controller.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        Logger.debug(tag, "onCancel");
        LoginController session = this.session;
        Result result = new Result(1116);
        session.getActivity().setResult(result);
        session.close();
    }

    /**
     * Each branch compares the clicked view against an id resolved by name at runtime, so the ids
     * must match those used in onStart.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceHelper.getId(context, "btn_find_password")) {
            reportManager.logClick("90", "find_pass", "LoginDialog", "btn_find_pass");
            eventTracker.trackView("find_pass", "click", "LoginDialog", "btn_find_pass");
            //显示忘记密码界面
            FindPassInputTelController.create(session.getActivity()).showDialog(this);
        } else if (id == ResourceHelper.getId(context, "btn_register")) {
            reportManager.logClick("90", "register", "LoginDialog", "btn_register");
            eventTracker.trackView("register", "click", "LoginDialog", "btn_register");
            RegisterController.create(session.getActivity()).showRegister(this);
        } else if (id == ResourceHelper.getId(context, "btn_login")) {//login
            reportManager.logClick("90", "nox_login", "LoginDialog", "btn_login");
            eventTracker.trackView("nox_login", "click", "LoginDialog", "btn_login");
            WebHelper.hideSoftKeyboard(contentView);
            String error;
            Resources resources = session.getActivity().getResources();
            String account = accountInput.getText().toString().trim();
            if (account.length() != 0) {
                if (!(ResourceHelper.validateAccountName(context, account) == null || ResourceHelper.validateAccountFormat(context, account) == null)) {
                    String errStrIsNull = null;
                    Context _context = context;
                    Resources res = _context.getResources();
                    if (TextUtils.isEmpty(account)) {
                        errStrIsNull = res.getString(ResourceHelper.getString(_context, "nox_error_email_null"));
                    } else if (!account.matches("\\w+@\\w+\\.[a-z]+(\\.[a-z]+)?")) {
                        errStrIsNull = res.getString(ResourceHelper.getString(_context, "nox_error_email_illegal"));
                    }
                    if (errStrIsNull != null) {
                        error = resources.getString(ResourceHelper.getString(context, "nox_error_login_name_no_exist"));
                    } else {
                        String password = passwordInput.getText().toString();
                        error = ResourceHelper.validatePassword(context, password);
                    }
                    //判断是否为邮箱
                } else {
                    String password = passwordInput.getText().toString();
                    error = ResourceHelper.validatePassword(context, password);
                }
            } else {
                error = resources.getString(ResourceHelper.getString(context, "nox_error_login_name_null"));
            }
            // canSubmit and startSubmit gate repeated taps, so a second tap while a submission is
            // underway does not start another login.
            if (error == null) {//登录验证成功
                if (formHelper.canSubmit()) {
                    formHelper.startSubmit();
                    // The account is stored trimmed while the password is kept exactly as typed,
                    // matching how each was validated.
                    KSUserEntity user = new KSUserEntity();
                    user.setUserName(accountInput.getText().toString().trim());
                    user.setPassword(passwordInput.getText().toString());//获得密码框内容
                    userInfo.setUser(user);
                    presenter.login();
                }
            } else {//校验失败，显示错误信息
                formHelper.showError(error);
            }
        } else if (id == ResourceHelper.getId(context, "btn_fast_play")) {
            reportManager.logClick("90", "nox_fast_play", "LoginDialog", "btn_fast_play");
            eventTracker.trackView("nox_fast_play", "click", "LoginDialog", "btn_fast_play");
            // Quick play skips all field checks but shares the same submit gate as login.
            if (formHelper.canSubmit()) {
                formHelper.startSubmit();
                presenter.fastPlay();
            }
        } else if (id == ResourceHelper.getId(context, "iv_clear")) {
            // Clears both fields, leaving the holder's stored user unchanged.
            accountInput.setText("");
            passwordInput.setText("");
        } else if (id == ResourceHelper.getId(context, "toggle_list")) {
            toggleAccountList();
        }
    }

    /**
     * View lookup waits for onStart; here the layout is only inflated and the form helper's submit
     * state reset.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        contentView = inflater.inflate(ResourceHelper.getLayout(context, "nox_view_login"), container, false);
        this.pendingInit = true;
        // The dialog cannot be cancelled, so leaving it goes through onKey's two-press rule or the
        // buttons.
        setCancelable(false);
        if (formHelper != null) {
            formHelper.reset();
        }
        return contentView;
    }

    /**
     * Handles only back-key downs and returns true for them; every other event, including the back
     * key's up event, returns false and passes on.
     */
    @Override
    public boolean onKey(final DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!backPressed) {
                backPressed = true;
                // The placeholder text is thrown away, because the toast's view is emptied and
                // refilled with the prompt layout.
                Toast toast = Toast.makeText(session.getActivity(), "Default", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                ViewGroup viewGroup = (ViewGroup) toast.getView();
                if (viewGroup == null) {//Android 11 起文字 Toast 没有 View
                    viewGroup = new FrameLayout(getActivity());
                    toast.setView(viewGroup);
                }
                viewGroup.removeAllViews();
                viewGroup.setPadding(0, 0, 0, 0);
                int resId = ResourceHelper.getDrawable(context, "nox_shape_prompt");
                viewGroup.setBackgroundResource(resId);
                View contentView = View.inflate(getActivity(), ResourceHelper.getLayout(context, "nox_prompt_weak_error"), null);
                TextView textView = contentView.findViewById(ResourceHelper.getId(context, "tv_error"));
                // The message comes from a resource id passed to setText, not from a literal
                // string.
                textView.setText(ResourceHelper.getString(context, "nox_msg_back_launch"));
                viewGroup.addView(contentView);
                toast.show();
                // LoginHideTask holds this dialog and runs on the weak handler after 3000 ms.
                handler.postDelayed(new LoginHideTask(this), 3000);
            } else {
                Logger.debug(tag, "返回桌面");
                // A main/home intent sends the user to the launcher without closing the dialog or
                // the activity.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * All setup runs before super.onStart, so the views and listeners exist by the time the dialog
     * shows.
     */
    @Override
    public void onStart() {
        Logger.info(tag, "onStart");
        if (pendingInit) {
            passwordInput = contentView.findViewById(ResourceHelper.getId(context, "edit_password"));
            accountInput = contentView.findViewById(ResourceHelper.getId(context, "edit_user_name"));
            // From API 26, both fields and their children are kept out of autofill.
            if (Build.VERSION.SDK_INT >= 26) {//auto fill block
                this.passwordInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
                this.accountInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            }
            toggleList = contentView.findViewById(ResourceHelper.getId(context, "toggle_list"));
            separator = contentView.findViewById(ResourceHelper.getId(context, "v_sep"));
            accountList = contentView.findViewById(ResourceHelper.getId(context, "lv_accounts"));

            // A fresh list for each inflated view; the adapter keeps this reference, so later
            // refreshes must change it in place.
            userInfo.setDisplayedAccounts(new ArrayList<KSUserEntity>());
            int layoutId = ResourceHelper.getLayout(context, "nox_listview_account_item");
            accountAdapter = new AccountAdapter(session.getActivity(), layoutId, userInfo.getDisplayedAccounts());
            accountList.setAdapter(accountAdapter);

            loginButton = contentView.findViewById(ResourceHelper.getId(context, "btn_login"));
            registerButton = contentView.findViewById(ResourceHelper.getId(context, "btn_register"));
            findPasswordButton = contentView.findViewById(ResourceHelper.getId(context, "btn_find_password"));
            fastPlayButton = contentView.findViewById(ResourceHelper.getId(context, "btn_fast_play"));
            clearIcon = contentView.findViewById(ResourceHelper.getId(context, "iv_clear"));

            bindTouchListener();
            // The first launch defers to the presenter to load accounts; later starts reuse
            // whatever the holder already has.
            if (initialLaunch) {
                initialLaunch = false;
                presenter.loadAccounts();
            } else {
                fillSavedAccount();
                refreshAccountList();
            }
            pendingInit = false;
        }
        super.onStart();
    }
}
