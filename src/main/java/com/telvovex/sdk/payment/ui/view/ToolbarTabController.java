/*
 * Replaces the toolbar title of a NoxActivity with a pair of toggle tabs and reports which one the
 * user picks. showTabs must run first, because it inflates the tab layout and looks up every view
 * the other methods use; setTabTitles, the select calls and hideTabs then act on those cached
 * views. A tap on either tab container checks its toggle, and onCheckedChanged unchecks the other
 * toggle before calling the listener. The one-shot suppressed flag turns the next showTabs into a
 * no-op and stops hideTabs from touching the views.
 */
package com.telvovex.sdk.payment.ui.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

public final class ToolbarTabController implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Callbacks fire only when a toggle becomes checked, never when one is cleared.
     */
    public interface TabSwitchListener {
        void onLeftTabSelected();

        void onRightTabSelected();
    }

    /**
     * Shared by all callers; getInstance ignores its argument once this is set, while create
     * always replaces it.
     */
    private static ToolbarTabController instance;
    private NoxActivity activity;
    private LinearLayout leftTab;
    private LinearLayout rightTab;
    private ToggleButton leftToggle;
    private ToggleButton rightToggle;
    private RelativeLayout rootLayout;
    private LinearLayout tabLayout;
    private TextView titleView;

    /**
     * While true, the next showTabs clears it and builds nothing, and hideTabs skips its view
     * changes; hideTabs does not clear it.
     */
    public boolean suppressed;
    private TabSwitchListener listener;

    private ToolbarTabController(NoxActivity activity) {
        this.activity = activity;
    }

    public static ToolbarTabController getInstance(NoxActivity activity) {
        if (instance == null) {
            instance = new ToolbarTabController(activity);
        }
        return instance;
    }

    public static ToolbarTabController create(NoxActivity activity) {
        instance = new ToolbarTabController(activity);
        return instance;
    }

    public final void showTabs()
    {
        if (suppressed)
        {
            suppressed = false;
            return;
        }

        rootLayout = activity.getToolbar();
        titleView = (TextView) rootLayout.findViewById(ResourceHelper.getId(activity, "title"));

        activity.getResources();
        tabLayout = (LinearLayout) View.inflate(activity, ResourceHelper.getLayout(activity, "nox_toolbar_tab"), null);
        // Added as the fourth child. Inflating with a null root leaves the view without layout
        // params, and addView gives it RelativeLayout params, so the params can only be read after
        // this call.
        rootLayout.addView(tabLayout,  3);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        leftToggle = (ToggleButton) tabLayout.findViewById(ResourceHelper.getId(activity, "tb_left"));
        rightToggle = (ToggleButton) tabLayout.findViewById(ResourceHelper.getId(activity, "tb_right"));
        leftTab = (LinearLayout) tabLayout.findViewById(ResourceHelper.getId(activity, "ll_tab_left"));
        rightTab = (LinearLayout) tabLayout.findViewById(ResourceHelper.getId(activity, "ll_tab_right"));

        // Clicks on the containers go to onClick, which checks the matching toggle, so
        // onCheckedChanged does the actual switching.
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
        leftToggle.setOnCheckedChangeListener(this);
        rightToggle.setOnCheckedChangeListener(this);
    }

    public final void setListener(TabSwitchListener listener)
    {
        this.listener = listener;
    }

    public final void setTabTitles(String title1, String title2)
    {
        // Throws a NullPointerException unless showTabs has built the views first. Each label is
        // set as the text, the on-text and the off-text, so it stays the same in either state.
        titleView.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        leftToggle.setText(title1);
        leftToggle.setTextOn(title1);
        leftToggle.setTextOff(title1);
        rightToggle.setText(title2);
        rightToggle.setTextOn(title2);
        rightToggle.setTextOff(title2);
    }

    public final void hideTabs()
    {
        // The listener is dropped even when suppressed, so later checks no longer reach it.
        listener = null;
        if (suppressed) return;

        titleView.setVisibility(View.VISIBLE);
        // The title comes back but empty.
        titleView.setText("");
        rootLayout.removeView(tabLayout);
    }

    public final void selectRightTab()
    {
        // Fires onCheckedChanged only if the toggle was not already checked; checking an already
        // checked CompoundButton changes nothing.
        rightToggle.setChecked(true);
    }

    public final void selectLeftTab()
    {
        leftToggle.setChecked(true);
    }

    public final LinearLayout getRightTab() {
        return rightTab;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        int id = view.getId();

        if (id == ResourceHelper.getId(activity, "tb_left") && isChecked)
        {
            // Disabling the checked toggle stops a second tap from unchecking it. Unchecking the
            // other toggle runs this method again with isChecked false, which matches neither
            // branch. Example: right is checked and the user taps left; left is disabled, right is
            // enabled and cleared, then onLeftTabSelected runs.
            leftToggle.setEnabled(false);
            rightToggle.setEnabled(true);
            rightToggle.setChecked(false);

            if (listener != null) listener.onLeftTabSelected();
        }

        if (id == ResourceHelper.getId(activity, "tb_right") && isChecked)
        {
            rightToggle.setEnabled(false);
            leftToggle.setEnabled(true);
            leftToggle.setChecked(false);

            if (listener != null) listener.onRightTabSelected();
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();

        if (id == ResourceHelper.getId(activity, "ll_tab_left"))
        {
            leftToggle.setChecked(true);
        }
        else if (id == ResourceHelper.getId(activity, "ll_tab_right"))
        {
            rightToggle.setChecked(true);
        }
    }
}
