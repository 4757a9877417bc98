/*
 * Bridges the network callback for a deal log request back to PaymentPresenter: both outcomes
 * forward the response, the presenter and the caller's listener to its static deal list handlers.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.miralor.client.entity.KSDealLogEntity;

final class DealLogCallback implements ResultCallback<KSDealLogEntity> {

      /**
       * Fully qualified because this class implements the other ResultCallback, from the common
       * package.
       */
      private com.telvovex.sdk.config.callback.ResultCallback listener;
      private PaymentPresenter presenter;

      DealLogCallback(PaymentPresenter presenter,
          com.telvovex.sdk.config.callback.ResultCallback listener) {
        this.presenter = presenter;
        this.listener = listener;
      }

      @Override
      public final void onSuccess(Response<KSDealLogEntity> response) {
        PaymentPresenter.onDealListSuccess(this.presenter, response, this.listener);
      }

      @Override
      public final void onFailure(Response<KSDealLogEntity> response) {
        PaymentPresenter.onDealListFailure(this.presenter, response, this.listener);
      }
    }
