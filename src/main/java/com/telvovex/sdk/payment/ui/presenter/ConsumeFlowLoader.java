/*
 * Runs the submit step of a consume payment. load() shows a paying spinner and passes the model's
 * consume, balance and exclusive entities to the payment context with a PayCallback, which calls
 * back into onConsumeSuccess or onConsumeFailure. Success stores the returned entity and defers a
 * ConsumeFlowStep until the loading dialog is dismissed. Failure shows an error, hides the spinner
 * and sets the activity result.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.payment.ui.view.ConsumeFragment;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSConsumeEntity;

final class ConsumeFlowLoader extends PageLoader<KSConsumeEntity> {
    final ConsumePresenter presenter;

    ConsumeFlowLoader(ConsumePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load() {
        // load() dereferences the view without a null check, so it must only be called while the
        // fragment is attached.
        ConsumeFragment fragment = presenter.view.get();

        Resources res = fragment.getController().getActivity().getResources();
        fragment.getLoader().showLoading(res.getString(ResourceHelper.getString(
            fragment.getController().getActivity(), "nox_msg_paying")));

        Logger.info(ConsumePresenter.tag, String.format(
            "getKsConsumeEntity=%s,getKsBalanceEntity=%s,getKsAppUserExclusiveEntity=%s",
            fragment.getModel().getConsumeEntity(),
            fragment.getModel().getBalanceEntity(),
            fragment.getModel().getExclusiveEntity()));

        presenter.paymentContext.submit(fragment.getController().getActivity(),
            fragment.getModel().getConsumeEntity(),
            fragment.getModel().getBalanceEntity(),
            fragment.getModel().getExclusiveEntity(),
            new PayCallback(this));
    }

    public void onConsumeSuccess(Result<KSConsumeEntity> result) {
        ConsumeFragment fragment = presenter.view.get();
        fragment.getModel().setConsumeEntity(result.getObject());

        // The next step runs only once the loading dialog has been dismissed, and by then the new
        // consume entity is already in the model.
        fragment.getLoader().runAfterDismiss(new ConsumeFlowStep(this, result));
    }

    public void onConsumeFailure(Result<KSConsumeEntity> result) {
        int code = result.getCode();
        String message;
        // balance errors carry their own message
        if (code == 10162
            || code == 10163
            || code == 10164) {
            message = result.getMessage();
        } else {
            message = result.resolveMessage();
        }
        presenter.view.get().getLoader().showError(message);
        presenter.view.get().getLoader().hideLoading();
        presenter.view.get().getController().getActivity().setResult(result);
    }
}
