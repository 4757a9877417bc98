/*
 * Find-password step where the user enters a phone number. On next, the number is trimmed and
 * validated, and a valid number is passed to the presenter for submission once the validator
 * helper also reports valid. Cancel and the back key both log the click and close through the
 * controller. On first creation the cached config seeds the model and the presenter loads a hint,
 * while updateHint shows or hides the contacts hint and adjusts the input margin. The model is
 * serialized across state saves.
 */
package com.telvovex.sdk.user.ui.view;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.analytics.ReportManager;
import com.telvovex.sdk.analytics2.SensorsTracker;
import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.common.ui.helper.BindValidator;
import com.telvovex.sdk.common.ui.helper.WebHelper;
import com.telvovex.sdk.common.ui.view.CommonDialog;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.user.ui.model.FindPassInputTelModel;
import com.telvovex.sdk.user.ui.controller.FindPassInputTelController;
import com.telvovex.sdk.user.ui.login.FindPassInputTelPresenter;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

/**
 * 找回密码-验证手机号弹窗
 */
public class FindPassInputTelDialog extends CommonDialog implements DialogInterface.OnKeyListener, View.OnClickListener {
  private FindPassInputTelController params;
  private FindPassInputTelModel model;
  private FindPassInputTelPresenter presenter;
  private EditText phoneInput;
  private TextView contactsHint;
  private Button cancelButton;
  private Button nextButton;
  private BindValidator toast;
  /**
   * True until the first onCreateView, which is the only time the cached config is read and a hint
   * load is started.
   */
  private boolean firstLaunch = true;
  private SensorsTracker eventLogger;
  private ReportManager statsLogger;

  public FindPassInputTelDialog() {
  }

  public static FindPassInputTelDialog newInstance(FindPassInputTelController params) {
    FindPassInputTelDialog dialog = new FindPassInputTelDialog();
    dialog.params = params;
    FindPassInputTelModel model = new FindPassInputTelModel();
    FindPassInputTelPresenter presenter = new FindPassInputTelPresenter(dialog);
    dialog.model = model;
    dialog.presenter = presenter;
    dialog.toast = BindValidator.create(params.getActivity());
    dialog.eventLogger = SensorsTracker.getInstance(params.getActivity());
    return dialog;
  }

  /**
   * Shared by the cancel button and the back key, so both log and close the same way.
   */
  private void cancel() {
    statsLogger.logClick("90", "find_pass", "FindPassInputTelDialog", "btn_cancel");
    this.eventLogger.trackView("find_pass", "click", "FindPassInputTelDialog", "btn_cancel");
    this.params.close();
  }

  @Override
  protected final void bindTouchListener() {
    super.bindTouchListener();
    this.getDialog().setOnKeyListener(this);
    this.nextButton.setOnClickListener(this);
    this.cancelButton.setOnClickListener(this);
  }

  /**
   * Hides the hint and restores the normal bottom margin when the config or hint text is missing
   * or empty; otherwise it sets the margin to zero and shows the hint text. requestLayout is
   * needed for the margin change to take effect.
   */
  public final void updateHint() {
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.phoneInput.getLayoutParams();
    if (this.model.getConfig() == null || this.model.getHintText() == null
            || this.model.getHintText().length() <= 0) {
      layoutParams.bottomMargin = (int) this.phoneInput.getResources().getDimension(ResourceHelper.getDimen(this.context, "nox_margin"));
      this.phoneInput.requestLayout();
      this.contactsHint.setVisibility(View.GONE);
    } else {
      layoutParams.bottomMargin = 0;
      this.phoneInput.requestLayout();
      this.contactsHint.setVisibility(View.VISIBLE);
      contactsHint.setText(this.model.getHintText());
    }
  }

  public final BindValidator getToast() {
    return this.toast;
  }

  public final FindPassInputTelModel getModel() {
    return this.model;
  }

  public final FindPassInputTelController getParams() {
    return this.params;
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == ResourceHelper.getId(this.context, "btn_next")) {
      statsLogger.logClick("90", "find_pass", "FindPassInputTelDialog", "btn_next");
      this.eventLogger.trackView("find_pass", "click", "FindPassInputTelDialog", "btn_next");
      WebHelper.hideSoftKeyboard(this.contentView);
      this.params.getActivity().getResources();
      // validatePhone returns null for an acceptable number and an error message otherwise; a
      // rejected input shows that message through the validator helper.
      String trim = phoneInput.getText().toString().trim();
      String validatePhone = ResourceHelper.validatePhone(this.context, trim);
      if (validatePhone == null) {
        // A valid number is submitted only when the helper's isValid also passes, and any error it
        // shows is cleared first.
        if (this.toast.isValid()) {
          this.toast.clearError();
          KSUserEntity user = new KSUserEntity();
          user.setTelephone(phoneInput.getText().toString().trim());
          // The phone number also serves as the user name of the submitted entity.
          user.setUserName(user.getTelephone());
          this.model.setEntity(user);
          this.presenter.submit();
        }
      } else {
        this.toast.showError(validatePhone);
      }
    } else if (id == ResourceHelper.getId(this.context, "btn_cancel")) {
      cancel();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    this.contentView = inflater.inflate(ResourceHelper.getLayout(this.context, "nox_view_input_tel"), container, false);
    if (this.params == null) {
      this.params = FindPassInputTelController.create(this.activity);
    }
    if (this.model == null && savedInstanceState != null) {
      this.model = (FindPassInputTelModel) savedInstanceState.getSerializable("model");
    }
    if (this.model == null) {
      this.model = new FindPassInputTelModel();
    }
    if (this.presenter == null) {
      this.presenter = new FindPassInputTelPresenter(this);
    }
    if (this.toast == null) {
      this.toast = BindValidator.create(this.params.getActivity());
    }
    if (this.eventLogger == null) {
      this.eventLogger = SensorsTracker.getInstance(this.params.getActivity());
    }
    // Unlike the other helpers, the stats logger is replaced on every onCreateView, and cancel and
    // onClick rely on it being set here.
    this.statsLogger = ReportManager.getInstance(ContextRegistry.getPayContext());
    View view = this.contentView;
    this.phoneInput = (EditText) view.findViewById(ResourceHelper.getId(this.context, "et_tel"));
      // Autofill exclusion needs API 26, so older versions skip the call.
      if (Build.VERSION.SDK_INT >= 26){
          this.phoneInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
      }
    this.contactsHint = (TextView) view.findViewById(ResourceHelper.getId(this.context, "tv_contacts"));
    this.nextButton = (Button) view.findViewById(ResourceHelper.getId(this.context, "btn_next"));
    this.cancelButton = (Button) view.findViewById(ResourceHelper.getId(this.context, "btn_cancel"));
    bindTouchListener();
    if (this.firstLaunch) {
      this.firstLaunch = false;
      // The cached config seeds the model so that a hint can show at once, and then loadHint asks
      // the presenter for a fresh hint.
      Logger.info(this.tag, "使用share缓存");
      NoxConfigEntity entity = CacheManager.getInstance().get("CACHE_KEY_CONFIG",
              NoxConfigEntity.class, this.model.getConfig());
      this.model.setConfig(entity);
      updateHint();
      this.presenter.loadHint();
    } else {
      updateHint();
    }
    this.toast.reset();
    return this.contentView;
  }

  @Override
  public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
    // Reacts only to the back key (code 4) on key down (action 0); other keys fall through to
    // default handling, and the key up of back is ignored.
    if (i != 4 || keyEvent.getAction() != 0) {
      return false;
    }
    // Returning true consumes the back press, so the dialog closes through cancel instead of the
    // default dismissal.
    cancel();
    return true;
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    // The saved model is read back in onCreateView when the dialog is rebuilt without newInstance.
    bundle.putSerializable("model", this.model);
  }

  @Override
  public void onViewStateRestored(Bundle bundle) {
    super.onViewStateRestored(bundle);
  }
}
