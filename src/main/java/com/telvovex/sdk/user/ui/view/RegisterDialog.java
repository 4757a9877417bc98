/*
 * Hosts the registration dialog with two tabs, phone and account name, each backed by a panel that
 * validates its form and fills the shared RegisterModel. The dialog owns the state those panels
 * read: the controller, model, ViewController, BindValidator and two analytics trackers.
 * onCreateView finds the tab toggles and wires listeners, onActivityCreated opens the phone tab,
 * and checking a toggle swaps the content under child_fragment_root, either as child fragments or
 * by inflating layouts straight into the container, depending on API level. Tab views and panels
 * are created on first use and reused afterwards.
 */
package com.telvovex.sdk.user.ui.view;

import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.analytics.ReportManager;
import com.telvovex.sdk.analytics2.SensorsTracker;
import com.telvovex.sdk.common.ui.helper.BindValidator;
import com.telvovex.sdk.common.ui.helper.WebHelper;
import com.telvovex.sdk.common.ui.view.CommonDialog;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.user.ui.controller.RegisterController;
import com.telvovex.sdk.user.ui.login.ViewController;
import com.telvovex.sdk.user.ui.model.RegisterModel;

public class RegisterDialog extends CommonDialog implements DialogInterface.OnKeyListener, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Null until the phone tab is first shown; onDestroyView stops its code timer when set.
     */
    public TelRegisterPanel telPresenter;
    public SensorsTracker eventTracker;
    /**
     * Set at construction; onCreateView only fetches it again if it has become null.
     */
    public ReportManager clickStats = ReportManager.getInstance(ContextRegistry.getPayContext());
    private NameRegisterFragment nameFragment;
    private NameRegisterPanel namePresenter;
    private TelRegisterFragment telFragment;
    private ToggleButton telTab;
    private ToggleButton nameTab;
    private LinearLayout telTabLayout;
    private LinearLayout nameTabLayout;
    private RegisterModel userController;
    private RegisterController config;
    private ViewController viewController;
    private BindValidator tipHelper;
    private View telView;
    private View nameView;

    /**
     * Factory for a known controller: wires the model, a ViewController bound to this dialog, the
     * validator and the tracker up front. Anything still null when onCreateView runs, as on a
     * dialog built without create, is filled in there.
     */
    public static RegisterDialog create(RegisterController config) {
        RegisterDialog dialog = new RegisterDialog();
        dialog.config = config;
        RegisterModel userController = new RegisterModel();
        ViewController viewController = new ViewController(dialog);
        BindValidator tipHelper = BindValidator.getInstance(config.getActivity());
        dialog.userController = userController;
        dialog.viewController = viewController;
        dialog.tipHelper = tipHelper;
        dialog.eventTracker = SensorsTracker.getInstance(config.getActivity());
        return dialog;
    }

    // Child fragments need API 17; older devices inflate the tab layouts directly.
    private void switchTab(int resId) {
        if (Build.VERSION.SDK_INT >= 17) {
            // Without the container in the dialog's view, switching is skipped entirely.
            if (this.getDialog().findViewById(ResourceHelper.getId(this.context, "child_fragment_root")) == null) {
                return;
            }

            if (resId == ResourceHelper.getId(this.context, "tb_tel")) {
                // Fragment and panel are created once and reused on later switches to this tab.
                if (this.telFragment == null) {
                    this.telFragment = TelRegisterFragment.create();
                    this.telPresenter = new TelRegisterPanel();
                    this.telPresenter.setRegisterDialog(this);
                    this.telFragment.setPresenter(this.telPresenter);
                }

                FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
                // add is used while the container holds no fragment yet, as on the first call from
                // onActivityCreated; otherwise the current fragment is replaced.
                if (this.getChildFragmentManager().findFragmentById(ResourceHelper
                        .getId(this.context, "child_fragment_root")) == null) {
                    ft.add(ResourceHelper.getId(this.context, "child_fragment_root"), this.telFragment);
                } else {
                    ft.replace(ResourceHelper.getId(this.context, "child_fragment_root"), this.telFragment);
                }
                ft.commit();
                return;
            }

            if (resId == ResourceHelper.getId(this.context, "tb_name")) {
                if (this.nameFragment == null) {
                    this.nameFragment = NameRegisterFragment.create();
                    this.namePresenter = new NameRegisterPanel();
                    this.namePresenter.setRegisterDialog(this);
                    this.nameFragment.setListener(this.namePresenter);
                }

                FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
                // The name tab always uses replace, which also works on an empty container.
                ft.replace(ResourceHelper.getId(this.context, "child_fragment_root"), this.nameFragment);
                ft.commit();
            }
        } else {
            FrameLayout container = (FrameLayout) this.getDialog().findViewById(
                    ResourceHelper.getId(this.context, "child_fragment_root"));
            if (container == null) {
                return;
            }

            if (resId == ResourceHelper.getId(this.context, "tb_tel")) {
                // The container is cleared first so only one tab's view is attached; a kept view
                // is re-added instead of inflated again.
                container.removeAllViews();
                if (this.telView == null) {
                    View.inflate(this.getActivity(),
                            ResourceHelper.getLayout(this.context, "nox_fragment_tel_register"), container);
                    // View.inflate with a root attaches the inflated layout to the container, so
                    // its first child is the new tab view.
                    this.telView = container.getChildAt(0);
                    this.telPresenter = new TelRegisterPanel();
                    this.telPresenter.setRegisterDialog(this);
                    this.telPresenter.bindViews(this.telView);
                } else {
                    container.addView(this.telView);
                }
                this.telView.requestFocus();
            } else if (resId == ResourceHelper.getId(this.context, "tb_name")) {
                container.removeAllViews();
                if (this.nameView == null) {
                    View.inflate(this.getActivity(),
                            ResourceHelper.getLayout(this.context, "nox_fragment_name_register"), container);
                    this.nameView = container.getChildAt(0);
                    this.namePresenter = new NameRegisterPanel();
                    this.namePresenter.setRegisterDialog(this);
                    this.namePresenter.bindViews(this.nameView);
                } else {
                    container.addView(this.nameView);
                }
                this.nameView.requestFocus();
            }
        }

    }

    @Override
    protected final void bindTouchListener() {
        // Runs from onCreateView after the tab views are found; calling it earlier would
        // dereference null tab fields.
        super.bindTouchListener();
        // The dialog itself receives key events so onKey can intercept them.
        this.getDialog().setOnKeyListener(this);
        this.nameTabLayout.setOnClickListener(this);
        this.telTabLayout.setOnClickListener(this);
        this.telTab.setOnCheckedChangeListener(this);
        this.nameTab.setOnCheckedChangeListener(this);
    }

    public final RegisterController getConfig() {
        return this.config;
    }

    public final RegisterModel getUserController() {
        return this.userController;
    }

    public final ViewController getViewController() {
        return this.viewController;
    }

    public final BindValidator getTipHelper() {
        return this.tipHelper;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Opens the phone tab by switching to it directly; its toggle's checked state is not
        // changed here.
        this.switchTab(ResourceHelper.getId(this.context, "tb_tel"));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checks, never unchecks, trigger a switch. The newly checked tab is disabled so
        // tapping cannot uncheck it, and unchecking the other tab re-enters this method with
        // isChecked false, which does nothing. E.g. checking tb_name disables it, shows the name
        // form, then enables and unchecks tb_tel.
        int resId = buttonView.getId();
        // The keyboard is hidden on every change, including the unchecks caused by a swap.
        WebHelper.hideSoftKeyboard(this.contentView);
        if (resId == ResourceHelper.getId(this.context, "tb_tel") && isChecked) {
            this.telTab.setEnabled(false);
            this.switchTab(resId);
            this.nameTab.setEnabled(true);
            this.nameTab.setChecked(false);
        }

        if (resId == ResourceHelper.getId(this.context, "tb_name") && isChecked) {
            this.nameTab.setEnabled(false);
            this.switchTab(resId);
            this.telTab.setEnabled(true);
            this.telTab.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        // Tapping a tab's surrounding layout logs the click and checks its toggle, which reaches
        // onCheckedChanged to do the switch.
        if (resId == ResourceHelper.getId(this.context, "ll_tab_tel")) {
            this.clickStats.logClick("90", "register",
                    "RegisterDialog", "tab_tel");
            this.eventTracker.trackView("register", "click", "RegisterDialog", "tab_tel");
            this.telTab.setChecked(true);
        } else if (resId == ResourceHelper.getId(this.context, "ll_tab_name")) {
            this.clickStats.logClick("90", "register",
                    "RegisterDialog", "tab_name");
            this.eventTracker.trackView("register", "click", "RegisterDialog", "tab_name");
            this.nameTab.setChecked(true);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated before the null checks so contentView exists for the findViewById calls below.
        this.contentView = inflater.inflate(ResourceHelper.getLayout(this.context, "nox_view_register"),
                container, false);
        // Each collaborator still missing, as on a dialog not built through create, is made from
        // the same sources create uses, with the controller built from this.activity.
        if (this.config == null) {
            this.config = RegisterController.create(this.activity);
        }

        if (this.userController == null) {
            this.userController = new RegisterModel();
        }

        if (this.viewController == null) {
            this.viewController = new ViewController(this);
        }

        if (this.tipHelper == null) {
            this.tipHelper = BindValidator.getInstance(this.config.getActivity());
        }

        if (this.eventTracker == null) {
            this.eventTracker = SensorsTracker.getInstance(this.config.getActivity());
        }

        if (this.clickStats == null) {
            this.clickStats = ReportManager.getInstance(ContextRegistry.getPayContext());
        }

        View view = this.contentView;
        this.telTab = (ToggleButton) view.findViewById(
                ResourceHelper.getId(this.context, "tb_tel"));
        this.nameTab = (ToggleButton) view.findViewById(
                ResourceHelper.getId(this.context, "tb_name"));
        this.telTabLayout = (LinearLayout) view.findViewById(
                ResourceHelper.getId(this.context, "ll_tab_tel"));
        this.nameTabLayout = (LinearLayout) view.findViewById(
                ResourceHelper.getId(this.context, "ll_tab_name"));
        // Listeners are bound only after all four tab views are found; the validator is bound
        // after that.
        this.bindTouchListener();
        this.tipHelper.bind();
        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        if (this.telPresenter != null) {
            // Stops the phone panel's code countdown before the views go away.
            this.telPresenter.stopCodeTimer();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only key code 4 on action 0 closes the whole flow through the controller and consumes
        // the event; any other key returns false so normal handling continues.
        if (keyCode == 4 && event.getAction() == 0) {
            this.config.close();
            return true;
        } else {
            return false;
        }
    }
}
