package com.telvovex.sdk.share.ui.widget.prompt;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;

/**
 * Loading prompt. Text set before the view exists is kept in loadingText and applied when the
 * layout is inflated.
 */
public class LoadPrompt extends CommonPrompt {

    private TextView tvLoading;
    private String loadingText = "";

    private void initView(View view) {
        tvLoading = (TextView) view
                .findViewById(ResourceHelper.getViewId(activity, "tv_loading"));
        tvLoading.setText(loadingText);
    }

    public static LoadPrompt newInstance(Activity activity) {
        LoadPrompt loadPrompt = new LoadPrompt();
        loadPrompt.setActivity(activity);
        // Back press and outside touches do not cancel it.
        loadPrompt.setCancelable(false);
        loadPrompt.setDismissDelayTime(
                activity.getResources()
                        .getInteger(ResourceHelper.getIntegerId(activity, "nox_prompt_delay_time_loading")));
        return loadPrompt;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Called for the window background only; its returned view is replaced by the inflated
        // layout.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View inflate =
                layoutInflater.inflate(ResourceHelper.getLayoutId(parentContext, "nox_prompt_load"),
                        viewGroup, false);
        initView(inflate);
        return inflate;
    }

    public void setLoadingText(String text) {
        loadingText = text;
        TextView textView = tvLoading;
        // Null until onCreateView has run.
        if (textView != null) {
            textView.setText(text);
        }
    }
}
