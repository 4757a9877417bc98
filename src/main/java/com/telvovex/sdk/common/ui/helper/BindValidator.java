package com.telvovex.sdk.common.ui.helper;

import android.app.Activity;

import com.telvovex.sdk.common.ui.callback.Callback;
import com.telvovex.sdk.common.ui.listener.PromptCallback;
import com.telvovex.sdk.share.ui.widget.prompt.CommonPrompt;
import com.telvovex.sdk.share.ui.widget.prompt.LoadPrompt;
import com.telvovex.sdk.share.ui.widget.prompt.WeakErrorPrompt;
import com.telvovex.sdk.share.ui.widget.prompt.WeakSuccessPrompt;

/**
 * 页面提示助手：加载中、错误、成功提示，并防止重复提交（一次提交未结束前不能再次提交）
 */
public class BindValidator {

    private Activity activity;

    /** 加载提示 */
    public LoadPrompt prompt;
    public LoadPrompt progressDialog;

    /** 是否有提交正在进行 */
    private boolean busy;

    public BindValidator(Activity activity) {
        this.activity = activity;
    }

    public static BindValidator getInstance(Activity activity) {
        return new BindValidator(activity);
    }

    public static BindValidator create(Activity activity) {
        return new BindValidator(activity);
    }

    /** 可以提交 */
    public final boolean canSubmit() {
        return !busy;
    }

    public final boolean isValid() {
        return canSubmit();
    }

    public final boolean validate() {
        return canSubmit();
    }

    public final boolean isAvailable() {
        return canSubmit();
    }

    public final boolean isAllowed() {
        return canSubmit();
    }

    /** 标记提交开始 */
    public final void startSubmit() {
        busy = true;
    }

    public final void clearError() {
        startSubmit();
    }

    public final void show() {
        startSubmit();
    }

    public final void markUsed() {
        startSubmit();
    }

    /** 提交结束，可以再次提交 */
    public final void reset() {
        busy = false;
    }

    public final void bind() {
        reset();
    }

    /** 显示加载提示 */
    public final void showLoading(String text) {
        if (prompt == null) {
            prompt = LoadPrompt.newInstance(activity);
            progressDialog = prompt;
        }
        prompt.setLoadingText(text);
        prompt.show(false);
    }

    public final void showProgress(String text) {
        showLoading(text);
    }

    /** 关闭加载提示，提交结束 */
    public final void dismiss() {
        if (prompt != null) {
            prompt.dismiss();
        }
        reset();
    }

    public final void hideLoading() {
        dismiss();
    }

    public final void hideProgress() {
        dismiss();
    }

    /** 加载提示延时关闭后执行 */
    public final void runAfterDismiss(final Runnable action) {
        reset();
        runAfterDismiss(prompt, action);
    }

    /** 提示延时关闭后执行，没有提示时立即执行 */
    private static void runAfterDismiss(CommonPrompt shown, final Runnable action) {
        if (shown == null) {
            action.run();
            return;
        }
        shown.delayDismiss(new PromptCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                action.run();
            }
        });
    }

    /** 加载提示关闭后确认 */
    public final void showPrompt(final Callback callback) {
        runAfterDismiss(new Runnable() {
            @Override
            public void run() {
                callback.onConfirm();
            }
        });
    }

    private WeakErrorPrompt messagePrompt;

    /** 错误提示，自动关闭 */
    public final void showError(String text) {
        messagePrompt = WeakErrorPrompt.newInstance(activity);
        messagePrompt.setErrorText(text);
        messagePrompt.show(true);
    }

    public final void showMessage(String text) {
        showError(text);
    }

    public final void show(String text) {
        showError(text);
    }

    /** 提示关闭后执行 */
    public final void setDismissAction(final Runnable action) {
        runAfterDismiss(messagePrompt, action);
    }

    /** 关闭加载提示，显示成功提示，提示结束后回调 */
    public final void showSuccess(String text, PromptCallback callback) {
        if (prompt != null) {
            prompt.dismiss();
        }
        WeakSuccessPrompt successPrompt = WeakSuccessPrompt.newInstance(activity);
        successPrompt.setSuccessText(text);
        successPrompt.show(callback);
    }
}
