package com.telvovex.sdk.share.ui.widget.prompt;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;

import com.telvovex.sdk.ui.common.activity.NoxActivity;

/**
 * 提示框基类，记录所在的界面
 */
public class BasePrompt extends DialogFragment {

    protected Context parentContext;
    protected NoxActivity parentActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.parentContext = activity;
        if (activity instanceof NoxActivity) {
            this.parentActivity = (NoxActivity) activity;
        }
    }
}
