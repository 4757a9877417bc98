/*
 * Child fragment that shows the phone registration form and hands its view to the TelRegisterPanel
 * set beforehand through setPresenter.
 */
package com.telvovex.sdk.user.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.view.CommonFragment;

public class TelRegisterFragment extends CommonFragment {
    private View panelView;
    private TelRegisterPanel presenter;

    public static TelRegisterFragment create() {
        return new TelRegisterFragment();
    }

    public final void setPresenter(TelRegisterPanel presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated and bound only once and reused on later calls; when
        // savedInstanceState is non-null nothing is inflated, and the cached view, null on a fresh
        // instance, is returned.
        if (savedInstanceState == null) {
            if (this.panelView == null) {
                this.panelView = inflater.inflate(ResourceHelper
                        .getLayout(this.context, "nox_fragment_tel_register"), container, false);
                this.presenter.bindViews(this.panelView);
            }

            this.panelView.requestFocus();
        }

        return this.panelView;
    }
}
