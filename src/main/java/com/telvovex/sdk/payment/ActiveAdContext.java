/*
 * Exposes the active-ad query to SDK users. queryActiveAd hands an ActiveAdHandler a callback that
 * turns the handler's response into a Result for the caller.
 */
package com.telvovex.sdk.payment;

import android.content.Context;

import com.telvovex.sdk.common.BaseManager;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.payment.deal.ActiveAdHandler;
import com.miralor.client.entity.KSAppEntity;

public final class ActiveAdContext extends BaseManager<LoaderContext> {

  private ActiveAdHandler activeAdHandler;

  public ActiveAdContext(LoaderContext parent, Context context, KSAppEntity ksAppEntity) {
    super(parent, context, ksAppEntity);

    // The handler is built from the parent LoaderContext, not from this manager's Android context
    // or app entity.
    this.activeAdHandler = new ActiveAdHandler(parent);
  }

  // lets the callbacks of this package report through the protected base helper
  static void dispatchResult(ResultCallback cb, Result result) {
    notifyResult(cb, result);
  }

  public final void queryActiveAd(ResultCallback cb) {
    // Each call builds a new ActiveAdCallback, so every request carries its own caller callback.
    this.activeAdHandler.load(new ActiveAdCallback(this, cb));
  }
}
