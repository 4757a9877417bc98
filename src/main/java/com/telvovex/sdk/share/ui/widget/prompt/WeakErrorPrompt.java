package com.telvovex.sdk.share.ui.widget.prompt;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;

/**
 * Error prompt. It stays cancelable, unlike LoadPrompt. Text set before inflation is applied later
 * by initView.
 */
public class WeakErrorPrompt extends CommonPrompt {

    private String errorText = "";
    private TextView tvError;

    private void initView(View view) {
        tvError = (TextView) view.findViewById(ResourceHelper.getViewId(activity, "tv_error"));
        tvError.setText(errorText);
    }

    public static WeakErrorPrompt newInstance(Activity activity) {
        WeakErrorPrompt weakErrorPrompt = new WeakErrorPrompt();
        weakErrorPrompt.setActivity(activity);
        // The auto-dismiss delay comes from its own integer resource.
        weakErrorPrompt.setDismissDelayTime(activity.getResources()
                .getInteger(ResourceHelper.getIntegerId(activity, "nox_prompt_delay_time_error")));
        return weakErrorPrompt;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Sets the window background; the view it returns is discarded.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View inflate = layoutInflater.inflate(
                ResourceHelper.getLayoutId(parentContext, "nox_prompt_weak_error"), viewGroup, false);
        initView(inflate);
        return inflate;
    }

    public void setErrorText(String text) {
        errorText = text;
        TextView textView = tvError;
        // Null before inflation; the cached errorText covers that case.
        if (textView != null) {
            textView.setText(text);
        }
    }
}
