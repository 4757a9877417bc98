/*
 * Shows a red-packet dialog that the user cannot cancel and that has a closed and an opened state.
 * Tapping the open image swaps the layouts and slides the card into place. Tapping confirm calls
 * the close listener's onConfirm and dismisses the dialog through FragmentNavigator. The
 * listener's onDismiss runs whenever the dialog's view is destroyed. The amount text is read from
 * RedPacketModel when the view is created, so callers fill the model through getModel before then.
 */
package com.telvovex.sdk.payment.ui.view;

import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.listener.Callback;
import com.telvovex.sdk.common.ui.navigation.FragmentNavigator;
import com.telvovex.sdk.common.ui.view.BaseDialog;
import com.telvovex.sdk.payment.ui.page.PaySuccessPage;
import com.telvovex.sdk.payment.ui.state.RedPacketModel;

public class RedPacketDialog extends BaseDialog implements View.OnClickListener {
    private RelativeLayout closedLayout;
    private View rootView;
    private ImageView openButton;
    private LinearLayout exclusiveCardLayout;
    private TextView exclusiveNumText;
    private ImageView confirmButton;
    private Callback closeListener;
    private RelativeLayout openedLayout;
    /**
     * Source of the amount shown in the opened state; newInstance creates it and onCreateView
     * replaces it when null.
     */
    private RedPacketModel model;
    private PaySuccessPage host;
    public RedPacketDialog() {
        // Back presses and outside touches do not dismiss the dialog; in this class the confirm
        // button is the route that closes it.
        setCancelable(false);
    }

    /**
     * Fragments created otherwise get their host and model in onCreateView.
     */
    public static RedPacketDialog newInstance(PaySuccessPage host) {
        RedPacketDialog dialog = new RedPacketDialog();
        dialog.host = host;
        dialog.model = new RedPacketModel();
        return dialog;
    }

    /**
     * May stay null; every call into it is guarded.
     */
    public final void setCloseListener(Callback closeListener) {
        this.closeListener = closeListener;
    }

    public final RedPacketModel getModel() {
        return this.model;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceHelper.getId(this.context, "iv_open")) {
            // Opening is one-way: no branch here returns to the closed layout.
            closedLayout.setVisibility(View.GONE);
            openedLayout.setVisibility(View.VISIBLE);
            // translationY is in pixels, so the card starts 100 px below its resting place and
            // reaches 0 after 600 ms.
            ObjectAnimator.ofFloat(exclusiveCardLayout, View.TRANSLATION_Y,
                    100.0f, 0.0f).setDuration(600).start();
        } else if (id == ResourceHelper.getId(this.context, "iv_confirm")) {
            if (closeListener != null) {
                // onConfirm fires before the dismissal is requested.
                closeListener.onConfirm();
            }
            FragmentNavigator.dismissDialog(this.host.getActivity(),this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, and theme 0 keeps the default theme.
        setStyle(1, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstance) {
        // A transparent window background lets only the layout's own drawing show. getDialog must
        // already exist here, which holds when the fragment is shown as a dialog.
        this.getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        super.onCreateView(inflater, container, saveInstance);
        setCancelable(false);
        if (this.host == null) {
            this.host = PaySuccessPage.create(activity);
        }
        if (this.model == null) {
            this.model = new RedPacketModel();
        }
        View inflate =
                inflater.inflate(ResourceHelper.getLayout(this.context, "nox_view_consume_red_packet"), container,
                        false);
        this.rootView = inflate;
        this.closedLayout = (RelativeLayout) inflate.findViewById(ResourceHelper.getId(this.context, "rl_red_packet_closed"));
        this.openedLayout = (RelativeLayout) this.rootView.findViewById(ResourceHelper.getId(this.context, "rl_red_packet_opened"));
        this.openButton = (ImageView) this.rootView.findViewById(ResourceHelper.getId(this.context, "iv_open"));
        this.confirmButton = (ImageView) this.rootView.findViewById(ResourceHelper.getId(this.context, "iv_confirm"));
        this.exclusiveCardLayout = (LinearLayout) this.rootView.findViewById(ResourceHelper.getId(this.context, "ll_exclusive_card"));
        this.exclusiveNumText = (TextView) this.rootView.findViewById(ResourceHelper.getId(this.context, "tv_exclusive_num"));
        this.openButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        // The text is set only here, so later changes to the model are not shown.
        this.exclusiveNumText.setText(ResourceHelper.formatCoin(model.getAmount()));
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Runs on every teardown of the view. After a confirm, the listener therefore gets
        // onConfirm and then onDismiss once the view is destroyed.
        Callback listener = this.closeListener;
        if (listener != null) {
            listener.onDismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Width and height both use "nox_dialog_width", which gives a square window sized in
        // pixels from that dimension.
        this.getDialog().getWindow()
                .setLayout(this.getResources().getDimensionPixelSize(ResourceHelper.getDimen(this.context, "nox_dialog_width")),
                        this.getResources().getDimensionPixelSize(ResourceHelper.getDimen(this.context, "nox_dialog_width")));
    }
}
