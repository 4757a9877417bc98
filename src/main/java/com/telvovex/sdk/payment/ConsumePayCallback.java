/*
 * Continues payConsume after the user profile had to be fetched because no telephone was known. A
 * profile code of 0 looks up the discount for the saved consume entity's order with the original
 * callback. Any other code records a user-profile failure event and returns a Result carrying only
 * that code.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSUserEntity;

final class ConsumePayCallback implements ResultCallback<KSUserEntity> {
  
  private WealthContext parent;
  private ResultCallback rc;

  private KSConsumeEntity entity;
  
  ConsumePayCallback(WealthContext context, KSConsumeEntity consumeEntity, ResultCallback rc) {
    this.parent = context;
    this.entity = consumeEntity;
    this.rc = rc;
  }
  
  @Override
  public final void finish(Result<KSUserEntity> ret) {
    if (ret.getCode() == 0) {
    // call discount with an order
    this.parent.profileHandler.queryDiscountByOrder(entity, rc);
    } else {
      SessionTracker.getInstance().recordEvent("ctx_fail_user_proifile");
      Result result = new Result(ret.getCode());
      WealthContext.dispatchResult(this.rc, result);
    }
  }
}
