/*
 * Non-cancelable prompt that shows the account being logged in automatically and lets the user
 * switch accounts before that happens. onCreateView posts an AutoLoginTask on a WeakHandler after
 * a delay read from an integer resource. Tapping the switch text sets the switched flag, removes
 * the pending task and asks the controller to switch login. newInstance sets up the collaborators,
 * onCreateView recreates any that are null, and onResume fixes the window width from a dimension
 * resource.
 */
package com.telvovex.sdk.user.ui.view;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.analytics.ReportManager;
import com.telvovex.sdk.analytics2.SensorsTracker;
import com.telvovex.sdk.common.ui.handler.WeakHandler;
import com.telvovex.sdk.common.ui.helper.BindValidator;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.share.ui.widget.prompt.BasePrompt;
import com.telvovex.sdk.user.ui.model.AutoLoginAccountInfo;
import com.telvovex.sdk.user.ui.controller.AutoLoginController;
import com.telvovex.sdk.user.ui.login.AutoLoginPresenter;

public class AutoLoginPrompt extends BasePrompt implements View.OnClickListener {
  AutoLoginPresenter presenter;
  private AutoLoginController model;
  private AutoLoginAccountInfo accountInfo;
  private View contentView;
  private TextView loadingText;
  private TextView switchText;
  /**
   * Becomes true once the user taps switch, is exposed through isSwitched, and is never reset in
   * this class.
   */
  private boolean switched;
  private BindValidator activityHelper;
  private SensorsTracker eventLogger;

  private WeakHandler handler = new WeakHandler<>(this);
  /**
   * Created once and reused, so removeCallbacks in onClick targets the same runnable that was
   * posted.
   */
  private Runnable autoLoginTask;
  private ReportManager statsLogger = ReportManager.getInstance(ContextRegistry.getPayContext());

  public AutoLoginPrompt() {
  }

  public static AutoLoginPrompt newInstance(AutoLoginController model) {
    AutoLoginPrompt prompt = new AutoLoginPrompt();
    prompt.setCancelable(false);
    prompt.model = model;
    AutoLoginAccountInfo accountInfo = new AutoLoginAccountInfo();
    AutoLoginPresenter presenter = new AutoLoginPresenter(prompt);
    BindValidator activityHelper = new BindValidator(
            model.getActivity());
    prompt.accountInfo = accountInfo;
    prompt.presenter = presenter;
    prompt.activityHelper = activityHelper;
    prompt.eventLogger = SensorsTracker.getInstance(model.getActivity());
    return prompt;
  }

  public final AutoLoginController getModel() {
    return this.model;
  }

  public final AutoLoginAccountInfo getAccountInfo() {
    return this.accountInfo;
  }

  public final boolean isSwitched() {
    return switched;
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == ResourceHelper.getId(parentContext, "tv_switch")) {
      statsLogger.logClick("90", "nox_login", "AutoLoginPrompt", "btn_switch");
      eventLogger.trackView("nox_login", "click", "AutoLoginPrompt", "btn_switch");
      // The flag is set and the pending task removed before switchLogin, so the delayed auto-login
      // is not run after a switch.
      switched = true;
      handler.removeCallbacks(autoLoginTask);
      this.model.switchLogin();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_FRAME, ResourceHelper.getStyle(this.parentContext,
            "NoxCustomDialog"));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Gives the dialog window a transparent background so that only the inflated layout is
    // visible.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    super.onCreateView(inflater, container, savedInstanceState);
    this.contentView = inflater.inflate(ResourceHelper.getLayout(parentContext,
            "nox_view_auto_login"), container, false);
    setCancelable(false);
    // Fallbacks for a prompt created through the empty constructor, where newInstance never ran
    // and these fields are still null.
    if (this.model == null) {
      this.model = this.model = AutoLoginController.create(parentActivity);
    }
    if (this.accountInfo == null) {
      this.accountInfo = new AutoLoginAccountInfo();
    }
    if (this.presenter == null) {
      this.presenter = new AutoLoginPresenter(this);
    }
    if (this.activityHelper == null) {
      this.activityHelper = new BindValidator(model.getActivity());
    }
    if (this.eventLogger == null) {
      this.eventLogger = SensorsTracker.getInstance(this.model.getActivity());
    }
    if (this.handler == null) {
      this.handler = new WeakHandler<>(this);
    }
    if (statsLogger == null) {
      this.statsLogger = ReportManager.getInstance(ContextRegistry.getPayContext());
    }
    View view = this.contentView;
    this.loadingText = (TextView) view.findViewById(ResourceHelper.getId(parentContext, "tv_loading"));
    this.switchText = (TextView) view.findViewById(ResourceHelper.getId(parentContext, "tv_switch"));

    Resources res = this.model.getActivity().getResources();
    WeakHandler handle = this.handler;
    // Reusing an existing task keeps one runnable per prompt, but each onCreateView call still
    // posts it again.
    if (autoLoginTask == null) {
      autoLoginTask = new AutoLoginTask(this);
    }
    // The delay is in milliseconds and comes from an integer resource; for example, a value of
    // 3000 runs the task after three seconds unless switch is tapped first.
    int duration = res.getInteger(ResourceHelper.getInteger(parentContext, "nox_auto_login_duration"));
    handle.postDelayed(autoLoginTask, duration);
    this.switchText.setOnClickListener(this);

    res = this.model.getActivity().getResources();
    // Formats the loading string with the stored user's name, so accountInfo must already hold a
    // user at this point.
    this.loadingText.setText(res.getString(ResourceHelper.getString(parentContext, "nox_user_autologining"), this.accountInfo.getUser().getUserName()));
    return this.contentView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The width comes from a dimension resource and the height wraps the content; this is applied
    // each time the prompt resumes.
    this.getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(
            ResourceHelper.getDimen(parentContext, "nox_auto_login_prompt_width")), ViewGroup.LayoutParams.WRAP_CONTENT);
  }
}
