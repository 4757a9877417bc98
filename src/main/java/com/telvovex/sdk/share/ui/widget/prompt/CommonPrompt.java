package com.telvovex.sdk.share.ui.widget.prompt;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.handler.WeakHandler;
import com.telvovex.sdk.common.ui.listener.PromptCallback;
import com.telvovex.sdk.utils.Logger;

/**
 * Dialog fragment shown under the single tag VIEW_TAG, so a new prompt replaces whichever prompt
 * holds that tag. setActivity must be called before any show or dismiss.
 */
public class CommonPrompt extends BasePrompt {

    public static final String VIEW_TAG = "PROMPT";
    private static final String TAG = CommonPrompt.class.getName();
    protected WeakHandler<CommonPrompt> handler;
    protected Activity activity;
    public volatile boolean isShown;
    private int dismissDelayTime;

    public CommonPrompt() {
        handler = new WeakHandler<>(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    final void innerShow(boolean autoDismiss) {
        Logger.log(TAG, toString());
        // Repeated show requests on this instance are ignored until dismiss clears the flag.
        if (isShown) {
            return;
        }
        isShown = true;
        FragmentManager fragmentManager = activity.getFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        CommonPrompt fragmentByTag = (CommonPrompt) fragmentManager.findFragmentByTag(VIEW_TAG);
        if (fragmentByTag != null) {
            Logger.log(TAG, "remove");
            // The removal and the add share one transaction, so the tag never points at two
            // prompts at once.
            beginTransaction.remove(fragmentByTag);
        }
        beginTransaction.add(this, VIEW_TAG);
        // Commits even after the activity has saved its state, instead of throwing.
        beginTransaction.commitAllowingStateLoss();
        if (fragmentByTag != null) {
            // Lets the replaced prompt be shown again later.
            fragmentByTag.isShown = false;
        }
        Logger.log(TAG, "show commit");
        if (autoDismiss) {
            delayDismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        Logger.log(TAG, "onCancel");
        // Cancel goes through dismiss so isShown is cleared.
        dismiss();
    }

    @Override
    public void dismiss() {
        Logger.log(TAG, "dismiss");
        if (isAdded()) {
            FragmentTransaction beginTransaction = activity.getFragmentManager().beginTransaction();
            beginTransaction.remove(this);
            beginTransaction.commitAllowingStateLoss();
        }
        // Cleared even when the fragment is not added, so an earlier show that never attached does
        // not block later ones.
        isShown = false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(DialogFragment.STYLE_NO_FRAME, ResourceHelper.getStyleId(parentContext, "NoxCustomDialog"));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        getDialog().getWindow().setBackgroundDrawableResource(ResourceHelper.getDrawableId(parentContext, "nox_shape_prompt"));
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    public void delayDismiss(PromptCallback callback) {
        Logger.log(TAG, "delayDismiss");
        // onStart runs at once. The dismiss follows after dismissDelayTime ms, which is 0 unless
        // it was set.
        callback.onStart();
        handler.postDelayed(new CallbackDismissTask(this, callback), dismissDelayTime);
    }

    public void delayDismiss() {
        Logger.log(TAG, "delayDismiss");
        handler.postDelayed(new DismissTask(this), dismissDelayTime);
    }

    public void show(PromptCallback callback) {
        Logger.log(TAG, "show");
        Logger.log(TAG, "isFinishing=" + activity + activity.isFinishing());
        if (!activity.isFinishing()) {
            int[] delayTime = new int[]{0};
            // The configured delay applies only while another prompt holds the tag, giving it time
            // to leave. Otherwise the prompt shows on the next handler turn.
            if (activity.getFragmentManager().findFragmentByTag(VIEW_TAG) != null) {
                delayTime[0] = activity.getResources().getInteger
                        (ResourceHelper.getIntegerId(activity, "nox_prompt_delay_time"));
            }
            handler.postDelayed(new CallbackShowTask(this, callback),
                    delayTime[0]);
        }
    }

    public void setDismissDelayTime(int dismissDelayTime) {
        this.dismissDelayTime = dismissDelayTime;
    }

    public void show(boolean autoDismiss) {
        Logger.log(TAG, "show");
        Logger.log(TAG, "isFinishing=" + activity + activity.isFinishing());
        if (!activity.isFinishing()) {
            int[] delayTime = new int[]{0};
            if (activity.getFragmentManager().findFragmentByTag(VIEW_TAG) != null) {
                delayTime[0] = activity.getResources().getInteger(ResourceHelper.getIntegerId(activity, "nox_prompt_delay_time"));
            }
            handler.postDelayed(new ShowTask(this, autoDismiss), delayTime[0]);
        }
    }
}
