/*
 * Shows an exit prompt and routes the user's choice to an ExitCallback: the quit button calls
 * quitGame, while the return button or a back-key press calls returnToGame. onCreateView inflates
 * the layout, settles the callback, finds both buttons and then wires the listeners.
 */
package com.telvovex.sdk.noxpay.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.view.CommonDialog;
import com.telvovex.sdk.noxpay.ui.action.ExitCallback;

public class ExitDialog extends CommonDialog implements DialogInterface.OnKeyListener, View.OnClickListener {

    private Button quitButton;
    private Button gameButton;
    private ExitCallback callback;

    public static ExitDialog newInstance(ExitCallback callback) {
        ExitDialog dialog = new ExitDialog();
        dialog.callback = callback;
        return dialog;
    }

    @Override
    protected final void bindTouchListener() {
        super.bindTouchListener();
        getDialog().setOnKeyListener(this);
        gameButton.setOnClickListener(this);
        quitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are resolved by resource name on each click; clicks from any other view do nothing.
        if (id == ResourceHelper.getId(context, "btn_quit")) {
            callback.quitGame();
        } else if (id == ResourceHelper.getId(context, "btn_game")) {
            callback.returnToGame();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.contentView = inflater.inflate(ResourceHelper.getLayout(context, "nox_view_exit"), container, false);
        // Fall back to a callback bound to the host activity when none was supplied
        this.callback = callback == null ? ExitCallback.create(activity) : callback;
        this.quitButton = (Button) contentView.findViewById(ResourceHelper.getId(context, "btn_quit"));
        this.gameButton = (Button) contentView.findViewById(ResourceHelper.getId(context, "btn_game"));
        bindTouchListener();
        return contentView;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keycode, KeyEvent event) {

        // Reacting only to key-down makes one back press call returnToGame once; returning true
        // consumes the key so the dialog's default back handling is skipped, while other keys
        // return false and pass through.
        if (keycode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            callback.returnToGame();
            return true;
        }
        return false;
    }
}
