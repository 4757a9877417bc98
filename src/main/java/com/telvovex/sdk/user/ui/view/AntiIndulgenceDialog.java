/*
 * Anti-indulgence dialog that shows a tips text and a quit button. newInstance fills in the model,
 * the tips provider and the presenter, and onActivityCreated recreates any of them that are
 * missing. View lookup and listener binding are deferred from onCreateView to onStart through the
 * pendingInit flag, so they run once for each newly inflated view.
 */
package com.telvovex.sdk.user.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.view.CommonDialog;
import com.telvovex.sdk.user.ui.model.AntiIndulgenceTipsProvider;
import com.telvovex.sdk.user.ui.controller.AntiIndulgenceController;
import com.telvovex.sdk.user.ui.login.AntiIndulgencePresenter;
import com.telvovex.sdk.utils.Logger;

public class AntiIndulgenceDialog extends CommonDialog {
  AntiIndulgencePresenter presenter;
  private TextView tipsView;
  private Button quitButton;
  private AntiIndulgenceController model;
  /**
   * Set when a new content view is inflated, and tells onStart that the views still need lookup
   * and binding.
   */
  private boolean pendingInit = false;
  private AntiIndulgenceTipsProvider tipsProvider;

  /**
   * Fragments need a public no-argument constructor; when built this way, model, tipsProvider and
   * presenter stay null until onActivityCreated fills them.
   */
  public AntiIndulgenceDialog() {
  }

  public static AntiIndulgenceDialog newInstance(AntiIndulgenceController model) {
    AntiIndulgenceDialog dialog = new AntiIndulgenceDialog();
    dialog.model = model;
    dialog.tipsProvider = new AntiIndulgenceTipsProvider();
    dialog.presenter = new AntiIndulgencePresenter(dialog);
    return dialog;
  }

  @Override
  protected final void bindTouchListener() {
    super.bindTouchListener();
    tipsView.setText(tipsProvider.getTips());
    quitButton.setOnClickListener(new AntiIndulgenceClickListener(this));
  }

  public final AntiIndulgenceTipsProvider getTipsProvider() {
    return tipsProvider;
  }

  public final AntiIndulgenceController getModel() {
    return model;
  }

  @Override
  public void onActivityCreated(
          Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (model == null) {
      model = AntiIndulgenceController.create(activity);
    }
    this.model = model;
    if (tipsProvider == null) {
      tipsProvider = new AntiIndulgenceTipsProvider();
    }
    if (presenter == null) {
      presenter = new AntiIndulgencePresenter(this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    contentView = inflater.inflate(ResourceHelper.getLayout(context,
            "nox_dialog_anti_indulgence"), container, false);
    pendingInit = true;
    return contentView;
  }

  @Override
  public void onStart() {
    Logger.debug(tag, "onStart");
    // Clearing the flag after binding keeps later onStart calls on the same view, such as after
    // returning from the background, from binding again.
    if (pendingInit) {
      View view = this.contentView;
      this.tipsView = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_ai_tips"));
      this.quitButton = (Button) view.findViewById(ResourceHelper.getId(context, "btn_ai_quit"));
      bindTouchListener();
      pendingInit = false;
    }
    super.onStart();
  }
}
