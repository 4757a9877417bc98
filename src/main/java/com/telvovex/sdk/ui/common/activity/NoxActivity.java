/*
 * Hosts the SDK's screens in one activity. onCreate reads a ViewType from the launch intent, calls
 * the controller for that type with data from other extras, and for the web, consume and
 * user-center types slides the root view in from the bottom. Back presses and activity results go
 * first to the fragment in fragment_root. finish plays the matching slide-out before the real
 * finish, and onStop hands the stored Result to the callback fetched from NoxViewLauncher once the
 * activity is finishing.
 */
package com.telvovex.sdk.ui.common.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.navigation.VerticalAnimators;
import com.telvovex.sdk.common.ui.callback.ResultCallback;
import com.telvovex.sdk.common.ui.callback.WebListener;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.common.ui.helper.ScreenMetrics;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.noxpay.ui.action.ExitCallback;
import com.telvovex.sdk.noxpay.ui.action.UserCenterPresenter;
import com.telvovex.sdk.payment.ui.page.ConsumeController;
import com.telvovex.sdk.payment.ui.view.ToolbarTabController;
import com.telvovex.sdk.share.ui.type.ViewType;
import com.telvovex.sdk.share.ui.presenter.BindParams;
import com.telvovex.sdk.share.ui.presenter.NoticeController;
import com.telvovex.sdk.share.ui.presenter.ShareController;
import com.telvovex.sdk.share.ui.view.PageCallback;
import com.telvovex.sdk.upgrade.ui.controller.UpgradeController;
import com.telvovex.sdk.user.ui.controller.AntiIndulgenceController;
import com.telvovex.sdk.user.ui.controller.AutoLoginController;
import com.telvovex.sdk.user.ui.controller.LoginController;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveLaunchEntity;
import com.miralor.client.entity.KSAppForceUpgradeEntity;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSUserEntity;

public class NoxActivity extends Activity {

    private static final String TAG = NoxActivity.class.getName();
    /**
     * Target of the slide-in and slide-out animators; bound in onCreate after setContentView.
     */
    private View rootView;
    private RelativeLayout toolbar;
    private ProgressBar progressBar;
    /**
     * Set in onCreate only for the web, consume and user-center types; when null, finish closes
     * the activity without animation.
     */
    private ObjectAnimator hideAnimator;
    private ObjectAnimator showAnimator;
    private ViewType viewType;
    /**
     * Package-private so AnimatorFinishListener in this package can read it; fetched from
     * NoxViewLauncher by the PROCESS_HASH extra and may be null.
     */
    ResultCallback listener;
    /**
     * Set by pages through setResult and passed to listener.onFinish in onStop; stays null if no
     * page sets it.
     */
    private Result result;

    public final RelativeLayout getToolbar() {
        return toolbar;
    }

    public final void setResult(Result result) {
        this.result = result;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    /** 关闭页面的加载进度 */
    public final void dismissMyLoading() {
        progressBar.setVisibility(View.GONE);
    }

    public final Result getResult() {
        return result;
    }

    @Override
    public void finish() {
        // With an exit animator the real finish waits for AnimatorFinishListener to call
        // finishDirectly at the animation's end.
        if (this.hideAnimator != null) {
            this.hideAnimator.setTarget(rootView);
            this.hideAnimator.start();
            this.hideAnimator.addListener(new AnimatorFinishListener(this));
        } else {
            super.finish();
        }
    }

    /**
     * Closes without animation; the end-of-animation path uses it so finish is not re-entered.
     */
    void finishDirectly() {
        super.finish();
    }

    @Override
    public Resources getResources() {
        // A new Resources is built on each call from this activity's assets with the application's
        // display metrics and configuration, so lookups such as the layout and view ids use the
        // application's configuration.
        AssetManager aManager = getAssets();
        Resources appRes = getApplicationContext().getResources();
        Resources newResource =
                new Resources(aManager, appRes.getDisplayMetrics(), appRes.getConfiguration());
        return newResource;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info(TAG, "onActivityResult");
        Fragment fragment =
                getFragmentManager().findFragmentById(ResourceHelper.getId(this, "fragment_root"));
        // Only a CommonFragment receives the result, and then the activity's own handling is
        // skipped; any other fragment, or none, falls back to the default.
        if (fragment != null && fragment instanceof CommonFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Logger.info(TAG, "onBackPressed");
        Fragment fragment =
                getFragmentManager().findFragmentById(ResourceHelper.getId(this, "fragment_root"));
        // A CommonFragment handles back itself and a PageCallback page steps back in its web view;
        // only when fragment_root holds neither does the default back behaviour run.
        if (fragment != null) {
            if (fragment instanceof CommonFragment) {
                ((CommonFragment) fragment).onBackPressed();
                return;
            } else if (fragment instanceof PageCallback) {
                ((PageCallback) fragment).handleWebViewBack();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.info(TAG, "onCreate" + hashCode());
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate======savedInstance  not  null");
        getResources().getBoolean(ResourceHelper.getBoolean(this, "nox_is_land"));
        ScreenMetrics.refresh(this);
        ToolbarTabController.create(this);
        // The ViewType extra is keyed by the enum's simple class name; it must be present on a
        // fresh start, since switching on a null enum throws NullPointerException.
        this.viewType = (ViewType) getIntent().getSerializableExtra(ViewType.class.getSimpleName());
        int hash = getIntent().getIntExtra("PROCESS_HASH", -1);
        // -1 is used when PROCESS_HASH is absent; the cast assumes the object registered under
        // that hash is a ResultCallback.
        listener = (ResultCallback) NoxViewLauncher.getInstance().takeCallback(hash);
        // Only these three page types slide in from the bottom and out on finish; both animators
        // come from the shared VerticalAnimators instance.
        if (this.viewType == ViewType.VIEW_TYPE_COMMON_WEB_VIEW
                || this.viewType == ViewType.VIEW_TYPE_CONSUME
                || this.viewType == ViewType.VIEW_TYPE_USER_CENTER) {
            this.showAnimator = VerticalAnimators.getInstance(this).getEnterFromBottom();
            this.hideAnimator = VerticalAnimators.getInstance(this).getExitToBottom();
        } else {
            this.hideAnimator = null;
            this.showAnimator = null;
        }
        setContentView(ResourceHelper.getLayout(this, "nox_activity_nox"));
        this.rootView = findViewById(ResourceHelper.getId(this, "activity_root"));
        // hideToolbar in the switch below depends on this lookup having run first.
        this.toolbar = ((RelativeLayout) findViewById(ResourceHelper.getId(this, "my_toolbar")));
        this.progressBar =
                ((ProgressBar) findViewById(ResourceHelper.getId(this, "progress_bar_top")));
        // Pages are set up and the entry animation played only on a fresh start; on recreation the
        // platform's fragment manager restores the fragments it saved.
        if (savedInstanceState == null) {
            switch (this.viewType) {
                case VIEW_TYPE_LOGIN:
                    hideToolbar();
                    LoginController.create(this).showLogin();
                    break;
                case VIEW_TYPE_COMMON_WEB_VIEW:
                    KSUserEntity user =
                            (KSUserEntity) getIntent().getSerializableExtra("WEB_USER");
                    String url = getIntent().getStringExtra("WEB_URL");
                    String title = getIntent().getStringExtra("WEB_TITLE");
                    // The web listener is fetched from NoxViewLauncher the same way as the
                    // activity callback, under its own hash extra, with -1 when absent.
                    int webViewListenerHash = getIntent().getIntExtra("VIEW_LISTENER_HASH", -1);
                    WebListener webListener = (WebListener) NoxViewLauncher.getInstance()
                            .takeCallback(webViewListenerHash);
                    ShareController.create(this).showWithCallback(url, title, user, webListener);
                    View rootView =
                            findViewById(ResourceHelper.getId(this, "activity_root"));
                    ObjectAnimator toBottomAnimator =
                            VerticalAnimators.getInstance(this).getEnterFromBottom();
                    toBottomAnimator.setTarget(rootView);
                    toBottomAnimator.start();
                    break;
                case VIEW_TYPE_BIND_TEL:
                    hideToolbar();
                    String bindText = getIntent().getStringExtra("BIND_ALERT_TEXT");
                    BindParams.create(this).showMessage(bindText, new BindTelCallback(this));
                    break;
                case VIEW_TYPE_AUTO_LOGIN:
                    hideToolbar();
                    KSUserEntity autoUser = (KSUserEntity) getIntent()
                            .getSerializableExtra("AUTO_LOGIN_USER");
                    AutoLoginController.create(this).showAutoLogin(autoUser);
                    break;
                case VIEW_TYPE_CONSUME:
                    // Consume, notice and upgrade pages each read their entity from the same
                    // PARAM_DATA extra, cast to the type that page expects.
                    KSConsumeEntity consumeEntity =
                            (KSConsumeEntity) getIntent().getSerializableExtra("PARAM_DATA");
                    ConsumeController.create(this).showConsume(consumeEntity);
                    break;
                case VIEW_TYPE_USER_CENTER:
                    SessionTracker.getInstance().startAction("entry_ball");
                    UserCenterPresenter.create(this).attachFragment();
                    break;
                case VIEW_TYPE_NOTICE:
                    hideToolbar();
                    KSAppActiveLaunchEntity launchEntity = (KSAppActiveLaunchEntity) getIntent()
                            .getSerializableExtra("PARAM_DATA");
                    NoticeController.create(this).showLaunch(launchEntity);
                    break;
                case VIEW_TYPE_UPGRADE:
                    hideToolbar();
                    KSAppForceUpgradeEntity appForceUpgradeEntity = (KSAppForceUpgradeEntity)
                            getIntent().getSerializableExtra("PARAM_DATA");
                    UpgradeController.create(this).showUpgrading(appForceUpgradeEntity);
                    break;
                case VIEW_TYPE_EXIT:
                    hideToolbar();
                    ExitCallback.create(this).show();
                    break;
                case VIEW_TYPE_ANTI_INDULGENCE:
                    hideToolbar();
                    String text = getIntent().getStringExtra("ANTI_INDULGENCE_TEXT");
                    AntiIndulgenceController.create(this).showAntiIndulgence(text);
                default:
                    break;
            }
            // Pages of the other types appear without animation, since showAnimator is null for
            // them.
            if (this.showAnimator != null) {
                this.showAnimator.setTarget(rootView);
                this.showAnimator.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        Logger.info(TAG, "onDestroy" + this);
        super.onDestroy();
        finish();
    }

    @Override
    protected void onPause() {
        Logger.info(TAG, "onPause" + this);
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger.info(TAG, "onSaveInstanceState" + this);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        Logger.info(TAG, "onStop" + this);
        super.onStop();
        // Reporting only when finishing keeps stops caused by another screen on top or by a
        // configuration change from calling back; the result passed is null unless a page set it.
        if (isFinishing() && listener != null) {
            listener.onFinish(this.result);
        }
    }

    /**
     * The null check covers calls before the toolbar is bound and layouts without my_toolbar.
     */
    private void hideToolbar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }
}
