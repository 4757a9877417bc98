/*
 * Shows a QR-code payment screen with a countdown until the page closes. onCreateView fills the
 * title, QR bitmap and guide text from QrPayInfo. It stores the "nox_pay_close_time" resource as
 * the model's status and shows that as a formatted duration, then posts the countdown task one
 * second later and starts the presenter. onStop stops the presenter and removes the pending
 * countdown, and every later onStart runs the countdown at once and restarts the presenter. A back
 * press, from the system or the back icon, cancels the countdown, stops the presenter and closes
 * the host page.
 */
package com.telvovex.sdk.payment.ui.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.handler.WeakHandler;
import com.telvovex.sdk.common.ui.helper.BindValidator;
import com.telvovex.sdk.common.ui.view.CommonFragment;
import com.telvovex.sdk.payment.ui.page.QrPaymentPage;
import com.telvovex.sdk.payment.ui.presenter.QrPaymentPresenter;
import com.telvovex.sdk.payment.ui.state.QrPayInfo;
import com.telvovex.sdk.share.ui.util.DisplayUtils;

public class QrPaymentFragment extends CommonFragment implements View.OnClickListener {
    private QrPaymentPresenter qrPresenter;
    QrPaymentPage host;
    private ImageView ivQrCode;
    QrPayInfo qrModel;
    private TextView tvGuide;
    TextView tvTime;
    /**
     * The single countdown instance, created lazily by getCloseTask.
     */
    private Runnable closeTask;
    BindValidator loader;
    /**
     * False until the first onStart. It separates that first start, already handled by
     * onCreateView, from later restarts.
     */
    private boolean started;
    WeakHandler delayHandler = new WeakHandler<>(this);

    private View contentView3;
    /**
     * Factory that also fetches the BindValidator for the host's activity. Fragments built
     * otherwise get these objects in onCreateView.
     */
    public static QrPaymentFragment newInstance(QrPaymentPage host) {
        QrPaymentFragment qrPay = new QrPaymentFragment();
        qrPay.host = host;
        QrPayInfo qrPayInfo = new QrPayInfo();
        QrPaymentPresenter qrPaymentPresenter = new QrPaymentPresenter(qrPay);
        qrPay.qrModel = qrPayInfo;
        qrPay.qrPresenter = qrPaymentPresenter;
        qrPay.loader = BindValidator.getInstance(host.getActivity());
        return qrPay;
    }

    /**
     * Keeps reusing one runnable. removeCallbacks matches by instance, so a new object on each
     * post could not later be removed through closeTask.
     */
    private Runnable getCloseTask() {
        if (this.closeTask == null) {
            this.closeTask = new QrPaymentCountdownRunnable(this);
        }
        return this.closeTask;
    }

    @Override
    public final void onBackPressed() {
        // Acts only when isWithinBackPressWindow returns false; otherwise the press is ignored.
        if (!isWithinBackPressWindow()) {
            super.onBackPressed();
            cancelCloseTask();
            qrPresenter.stop();
            host.close();
        }
    }

    @Override
    protected final void bindTouchListener() {
        super.bindTouchListener();
        // The back icon belongs to the host page, so its clicks are routed into onClick here.
        host.getIconBack().setOnClickListener(this);
    }

    public final QrPaymentPage getPage() {
        return host;
    }

    public final QrPayInfo getQrModel() {
        return qrModel;
    }

    public final BindValidator getLoader() {
        return loader;
    }

    public final void cancelCloseTask() {
        // closeTask stays null until getCloseTask is first called, so before that there is nothing
        // to remove.
        if (closeTask != null) {
            delayHandler.removeCallbacks(closeTask);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceHelper.getId(this.context, "icon_back")) {
            onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstance) {
        super.onCreateView(inflater, container, saveInstance);
        this.contentView3 =
                inflater.inflate(ResourceHelper.getLayout(this.context, "nox_fragment_qr_payment"), container, false);
        // Fallbacks for a fragment that did not come through newInstance; loader depends on host,
        // so host is filled first.
        if (this.host == null) {
            this.host = QrPaymentPage.create(activity);
        }
        if (this.qrModel == null) {
            this.qrModel = new QrPayInfo();
        }
        if (this.qrPresenter == null) {
            this.qrPresenter = new QrPaymentPresenter(this);
        }
        if (this.loader == null) {
            this.loader = BindValidator.getInstance(this.host.getActivity());
        }
        if (this.delayHandler == null) {
            delayHandler = new WeakHandler<>(this);
        }
        View view = this.contentView3;
        contentView = view;
        this.ivQrCode = (ImageView) view.findViewById(ResourceHelper.getId(this.context, "iv_qrcode"));
        this.tvGuide = (TextView) view.findViewById(ResourceHelper.getId(this.context, "tv_guide"));
        this.tvTime = (TextView) view.findViewById(ResourceHelper.getId(this.context, "tv_time"));
        bindTouchListener();
        Resources resources = this.host.getActivity().getResources();
        this.host.getTitleView().setText(this.qrModel.getPayTitle(this.context));
        this.ivQrCode.setImageBitmap(this.qrModel.getQrBitmap());
        this.tvGuide.setText(this.qrModel.getGuideText(this.context));
        // The status field holds the remaining close time, read from the integer resource; tvTime
        // shows it through DisplayUtils.formatDuration.
        this.qrModel.setStatus(resources.getInteger(ResourceHelper.getInteger(this.context, "nox_pay_close_time")));
        this.tvTime.setText(resources.getString(
                ResourceHelper.getString(this.context, "nox_pay_close_after_time_of"),
                DisplayUtils.formatDuration(this.context, this.qrModel.getStatus())));
        // The first countdown tick comes one second after the view is built.
        this.delayHandler.postDelayed(getCloseTask(), 1000L);
        qrPresenter.start();
        return this.contentView3;
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start onCreateView has already posted the task and started the presenter.
        // Only starts after an onStop run the task right away, synchronously rather than posted,
        // and restart the presenter.
        if (this.started) {
            getCloseTask().run();
            this.qrPresenter.start();
        }
        this.started = true;
    }

    @Override
    public void onStop() {
        qrPresenter.stop();
        // Removes the pending countdown so it does not fire while the fragment is stopped.
        this.delayHandler.removeCallbacks(this.closeTask);
        super.onStop();
    }
}
