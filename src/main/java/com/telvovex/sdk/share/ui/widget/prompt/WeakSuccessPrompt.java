package com.telvovex.sdk.share.ui.widget.prompt;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;

/**
 * Success prompt. It stays cancelable. Text set before the view is inflated is stored and shown
 * once initView runs.
 */
public class WeakSuccessPrompt extends CommonPrompt {

    private String successText = "";
    private TextView tvSuccess;

    private void initView(View view) {
        tvSuccess = (TextView) view.findViewById(ResourceHelper.getViewId(activity, "tv_success"));
        tvSuccess.setText(successText);
    }

    public static WeakSuccessPrompt newInstance(Activity activity) {
        WeakSuccessPrompt weakSuccessPrompt = new WeakSuccessPrompt();
        weakSuccessPrompt.setActivity(activity);
        weakSuccessPrompt
                .setDismissDelayTime(activity.getResources()
                        .getInteger(ResourceHelper.getIntegerId(activity, "nox_prompt_delay_time_success")));
        return weakSuccessPrompt;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Only applies the window background; the view it returns is not used.
        super.onCreateView(layoutInflater, viewGroup, bundle);

        View inflate = layoutInflater.inflate(
                ResourceHelper.getLayoutId(parentContext, "nox_prompt_weak_success"), viewGroup, false);
        initView(inflate);
        return inflate;
    }

    public void setSuccessText(String text) {
        successText = text;
        TextView textView = tvSuccess;
        // Null until the layout is inflated; successText carries the value until then.
        if (textView != null) {
            textView.setText(text);
        }
    }
}
