/*
 * A two-button confirmation dialog whose title and optional button texts come from a ChoiceModel.
 * Confirm, cancel and the back key each set result and dismiss through FragmentNavigator.
 * onDestroyView then calls the listener's onConfirm only for a confirmed choice; a cancel produces
 * no callback. The model is saved to and restored from the instance state bundle under the key
 * "model", so it survives recreation.
 */
package com.telvovex.sdk.share.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.common.ui.callback.ChoiceListener;
import com.telvovex.sdk.common.ui.callback.DialogState;
import com.telvovex.sdk.common.ui.view.CommonDialog;
import com.telvovex.sdk.share.ui.model.ChoiceModel;
import com.telvovex.sdk.share.ui.presenter.ChoiceParams;
import com.telvovex.sdk.share.ui.util.DisplayUtils;

public class ConfirmChoiceDialog extends CommonDialog implements DialogInterface.OnKeyListener, View.OnClickListener {
    private ChoiceParams params;
    private ChoiceModel model;

    private TextView titleText;
    private Button cancelButton;
    private Button confirmButton;

    private ChoiceListener listener;
    private int result;

    public static ConfirmChoiceDialog newInstance(ChoiceParams params) {
        ConfirmChoiceDialog dialog = new ConfirmChoiceDialog();
        dialog.params = params;
        // A blank model is used until setModel replaces it, which must happen before onCreateView
        // for its texts to show.
        dialog.model = new ChoiceModel();
        return dialog;
    }


    public final void setListener(ChoiceListener choiceListener) {
        this.listener = choiceListener;
    }

    /**
     * A model restored from a saved bundle overrides the one set here.
     */
    public final void setModel(ChoiceModel choiceModel) {
        this.model = choiceModel;
    }

    public final void setParams(ChoiceParams choiceParams) {
        this.params = choiceParams;
    }

    @Override
    protected final void bindTouchListener() {
        super.bindTouchListener();
        getDialog().setOnKeyListener(this);
        this.cancelButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
    }

    public void cancelChoice() {
        // The result is set before dismissing because onDestroyView reads it during dismissal.
        this.result = DialogState.CANCEL;
        FragmentNavigator.dismissDialog(this.params.getActivity(), this);
    }

    public void confirmChoice() {
        this.result = DialogState.CONFIRM;
        FragmentNavigator.dismissDialog(this.params.getActivity(), this);
    }

    

    public final ChoiceParams getParams() {
        return this.params;
    }

    public final ChoiceModel getModel() {
        return this.model;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceHelper.getId(this.context, "btn_cancel")) {
            cancelChoice();
        } else if (id == ResourceHelper.getId(this.context, "btn_confirm")) {
            confirmChoice();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        this.contentView = layoutInflater.inflate(ResourceHelper.getLayout(this.context, "nox_view_confirm_choice"), viewGroup, false);
        // A saved model replaces any model that was set, so the views show the restored texts.
        if (bundle != null) {
            this.model = (ChoiceModel) bundle.getSerializable("model");
        }
        // These fallbacks cover a dialog built without newInstance.
        if (this.params == null) {
            ChoiceParams created = ChoiceParams.create(this.activity);
            this.params = created;
            this.params = created;
        }
        if (this.model == null) {
            this.model = new ChoiceModel();
        }
        View view = this.contentView;
        this.titleText = (TextView) view.findViewById(ResourceHelper.getId(this.context, "tv_title"));
        this.cancelButton = (Button) view.findViewById(ResourceHelper.getId(this.context, "btn_cancel"));
        this.confirmButton = (Button) view.findViewById(ResourceHelper.getId(this.context, "btn_confirm"));
        // The buttons keep their layout texts unless the model supplies non-empty ones.
        if (DisplayUtils.isNotEmpty(this.model.getCancelText())) {
            this.cancelButton.setText(this.model.getCancelText());
        }
        if (DisplayUtils.isNotEmpty(this.model.getConfirmText())) {
            this.confirmButton.setText(this.model.getConfirmText());
        }
        bindTouchListener();
        this.titleText.setText(this.model.getTitle());
        return this.contentView;
    }



    @Override
    public void onDestroyView() {
        // Only CONFIRM leads to a listener call; CANCEL and any other result are silent.
        if (this.listener != null) {
            if (this.result == DialogState.CONFIRM) {
                this.listener.onConfirm();
            } else if (this.result == DialogState.CANCEL) {
                int i = DialogState.CANCEL;
            }
        }
        super.onDestroyView();
    }

    // Key code 4 is the back key.
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only the back key's down event cancels and is consumed; every other event passes
        // through.
        if (keyCode != 4 || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        cancelChoice();
        return true;
    }
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Storing the model as a Serializable lets onCreateView and onViewStateRestored read it
        // back after recreation.
        bundle.putSerializable("model", this.model);
    }
    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        // Repeats the restore done in onCreateView; the views already show the model read there.
        if (bundle != null) {
            this.model = (ChoiceModel) bundle.getSerializable("model");
        }
    }
}
