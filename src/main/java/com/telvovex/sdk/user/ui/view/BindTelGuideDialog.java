/*
 * Non-cancelable guide dialog that asks the user to bind a phone number or continue to the game.
 * Both buttons log the click to two analytics trackers and share one CompleteInfoHandler whose
 * callback is a BindTelGuideCallback. The bind button starts the bind flow through BindParams with
 * a result listener wrapping that handler, while the game button passes the model's stored result
 * straight to it. The model is serialized on save and restored in onCreateView when the dialog is
 * rebuilt without newInstance.
 */
package com.telvovex.sdk.user.ui.view;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.analytics.ReportManager;
import com.telvovex.sdk.analytics2.SensorsTracker;
import com.telvovex.sdk.common.ui.view.CommonDialog;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.share.ui.presenter.BindParams;
import com.telvovex.sdk.user.ui.model.BindTelGuideModel;
import com.telvovex.sdk.user.ui.controller.BindTelController;

public class BindTelGuideDialog extends CommonDialog implements View.OnClickListener {
  /**
   * Serializable state that carries the alert message and the result handed on when the user picks
   * the game button.
   */
  BindTelGuideModel model;
  private TextView alertText;
  private Button gameButton;
  private Button bindButton;
  BindTelController params;
  private SensorsTracker eventLogger;
  private ReportManager statsLogger;

  /**
   * The stats logger is created in the constructor, so it exists even when the framework builds
   * the dialog without newInstance.
   */
  public BindTelGuideDialog() {
    this.statsLogger = ReportManager.getInstance(ContextRegistry.getPayContext());
  }

  public static BindTelGuideDialog newInstance(BindTelController params) {
    BindTelGuideDialog dialog = new BindTelGuideDialog();
    dialog.setCancelable(false);
    dialog.params = params;
    dialog.model = new BindTelGuideModel();
    dialog.eventLogger = SensorsTracker.getInstance(params.getActivity());
    return dialog;
  }

  @Override
  protected final void bindTouchListener() {
    super.bindTouchListener();
    this.gameButton.setOnClickListener(this);
    this.bindButton.setOnClickListener(this);
  }

  public final BindTelGuideModel getModel() {
    return this.model;
  }

  @Override
  public void onClick(View view) {
    int i = view.getId();
    // A fresh handler is built on every click, so each bind or game action reports through its own
    // callback instance.
    final CompleteInfoHandler callback = new CompleteInfoHandler(this.params.getActivity());
    callback.setCallback(new BindTelGuideCallback(this));
    if (i == ResourceHelper.getId(this.context, "btn_bind")) {
      statsLogger.logClick("90", "nox_bind_tel", "BindTelGuideDialog", "btn_bind");
      this.eventLogger.trackView("nox_bind_tel", "click", "BindTelGuideDialog", "btn_bind");
      BindParams.create(this.params.getActivity())
              .bind(new BindTelGuideResultListener(this, callback));
    } else if (i == ResourceHelper.getId(this.context, "btn_game")) {
      statsLogger.logClick("90", "nox_bind_tel", "BindTelGuideDialog", "btn_game");
      this.eventLogger.trackView("nox_bind_tel", "click", "BindTelGuideDialog", "btn_game");
      // Skips binding and forwards the stored result directly.
      callback.handleResult(this.model.getResult());
    }
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    super.onCreateView(layoutInflater, viewGroup, bundle);
    this.contentView = layoutInflater.inflate(ResourceHelper.getLayout(this.context, "nox_view_bind_tel_guide"), viewGroup, false);
    setCancelable(false);
    if (this.params == null) {
      this.params = BindTelController.create(this.activity);
    }
    // A saved bundle is used only when newInstance did not set a model, and a new empty model is
    // the last fallback.
    if (this.model == null && bundle != null) {
      this.model = (BindTelGuideModel) bundle.getSerializable("model");
    }
    if (this.model == null) {
      this.model = new BindTelGuideModel();
    }
    if (this.eventLogger == null) {
      this.eventLogger = SensorsTracker.getInstance(this.params.getActivity());
    }
    View view = this.contentView;
    this.alertText = (TextView) view.findViewById(ResourceHelper.getId(this.context, "tv_alert_msg"));
    this.gameButton = (Button) view.findViewById(ResourceHelper.getId(this.context, "btn_game"));
    this.bindButton = (Button) view.findViewById(ResourceHelper.getId(this.context, "btn_bind"));
    bindTouchListener();
    // The message is parsed as HTML; with no message, the layout's default text stays.
    if (this.model.getMessage() != null) {
      this.alertText.setText(Html.fromHtml(this.model.getMessage()));
    }
    return this.contentView;
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    bundle.putSerializable("model", this.model);
  }

  @Override
  public void onViewStateRestored(Bundle bundle) {
    super.onViewStateRestored(bundle);
  }
}
