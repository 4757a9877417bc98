package com.telvovex.sdk.user.ui.account;

import android.view.View;
import android.widget.TextView;

/**
 * 选中账号
 */
final class ItemClickListener implements View.OnClickListener {
    private AccountAdapter owner;
    private TextView nameView;
    private int position;

    ItemClickListener(AccountAdapter owner, TextView nameView, int position) {
        this.owner = owner;
        this.nameView = nameView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.selectListener.onSelect(position);
    }
}
