/*
 * Fragment for registration by name that inflates its layout once and hands the views to a
 * NameRegisterPanel for binding and resetting. setListener must be called before onCreateView,
 * because the listener is used without a null check.
 */
package com.telvovex.sdk.user.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.view.CommonFragment;

public class NameRegisterFragment extends CommonFragment {
    private View rootView;

    private NameRegisterPanel listener;
    public static NameRegisterFragment create() {
        return new NameRegisterFragment();
    }
    public final void setListener(NameRegisterPanel listener) {
        this.listener = listener;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // With a saved state, the cached rootView is returned as it is, without binding views or
        // scheduling a reset.
        if (savedInstanceState == null) {
            // The inflated view is kept, so a later recreation reuses it and binds the views only
            // once.
            if (rootView == null) {
                rootView = inflater.inflate(ResourceHelper.getLayout(context, "nox_fragment_name_register"), container, false);
                listener.bindViews(rootView);
            }
            rootView.requestFocus();
            listener.scheduleReset();
        }
        return rootView;
    }

}
