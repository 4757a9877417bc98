/*
 * Gives press feedback for an account row. On ACTION_DOWN the name takes the primary colour and
 * the row takes the weak background. On ACTION_UP or ACTION_CANCEL the name returns to the weak
 * font colour and the row turns white. Each colour is looked up by resource name through
 * ResourceHelper, using the owning adapter's context.
 */
package com.telvovex.sdk.user.ui.account;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;

/**
 * 点击账号、删除图标时发生的动作恢复
 */
final class ItemTouchListener implements View.OnTouchListener {
    private AccountAdapter owner;
    private TextView nameView;
    private LinearLayout rowLayout;

    ItemTouchListener(AccountAdapter owner, TextView nameView, LinearLayout rowLayout) {
        this.owner = owner;
        this.nameView = nameView;
        this.rowLayout = rowLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                nameView.setTextColor(owner.context.getResources().
                        getColor(ResourceHelper.getColorId(owner.context, "nox_colorPrimarySdk")));
                rowLayout.setBackgroundColor(owner.context.getResources().
                        getColor(ResourceHelper.getColorId(owner.context, "nox_bgColorWeak")));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                nameView.setTextColor(owner.context.getResources().
                        getColor(ResourceHelper.getColorId(owner.context, "nox_fontColorWeak")));
                rowLayout.setBackgroundColor(Color.WHITE);
                break;
            default:
                return false;
        }
        // Every path returns false, so the event is never consumed and the click listeners on the
        // same views still receive their clicks.
        return false;
    }
}
