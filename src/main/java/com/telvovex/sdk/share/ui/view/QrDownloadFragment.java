/*
 * Shows a download screen with a title and a QR image view, using the controller's shared title
 * view and back icon. onCreateView fills in any dependency missing after recreation, sets the
 * title from a string resource, binds the back icon and clears the image. Tapping the back icon
 * runs the same path as the back key, which hides the screen through the controller unless
 * isWithinBackPressWindow returns true.
 */
package com.telvovex.sdk.share.ui.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.share.ui.dialog.QrPresenter;
import com.telvovex.sdk.share.ui.model.QrModel;
import com.telvovex.sdk.share.ui.presenter.QrDownloadController;

public class QrDownloadFragment extends CommonFragment implements View.OnClickListener {
    private QrPresenter controller;
    private QrDownloadController presenter;
    private QrModel qrModel;
    private View rootView;
    private ImageView qrImageView;

    public static QrDownloadFragment newInstance(QrDownloadController model) {
        QrDownloadFragment fragment = new QrDownloadFragment();
        fragment.presenter = model;
        fragment.qrModel = new QrModel();
        fragment.controller = new QrPresenter();
        return fragment;
    }

    @Override
    public final void onBackPressed() {
        // When isWithinBackPressWindow returns true the press is ignored entirely, base handling
        // included.
        if (!isWithinBackPressWindow()) {
            super.onBackPressed();
            this.presenter.hide();
        }
    }

    @Override
    protected final void bindTouchListener() {
        // The back icon comes from the controller, not from rootView, so it is bound through the
        // controller.
        this.presenter.getIconBack().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceHelper.getId(context, "icon_back")) {
            onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(ResourceHelper.getLayout(context, "nox_fragment_qr_download"), container, false);
        // These null checks restore dependencies after recreation, when newInstance did not run.
        if (presenter == null) {
            presenter = QrDownloadController.create(activity);
        }
        if (qrModel == null) {
            qrModel = new QrModel();
        }
        if (controller == null) {
            controller = new QrPresenter();
        }
        View view = this.rootView;
        Resources resources = presenter.getActivity().getResources();
        // Called before bindTouchListener; both rely on presenter, which must be set by here.
        presenter.getTitleView().setText(resources.getString(ResourceHelper.getString(context, "nox_download_game")));
        qrImageView = (ImageView) view.findViewById(ResourceHelper.getId(context, "iv_qrcode"));
        bindTouchListener();
        qrImageView.setImageBitmap(null);
        return rootView;
    }
}
