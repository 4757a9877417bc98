/*
 * Continues refundConsume after the user profile had to be fetched because no telephone was known.
 * A profile code of 0 looks up the voucher for the saved consume entity's order. Any other code
 * records a user-profile failure event and passes the caller a Result with only that code.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSUserEntity;

final class ConsumeRefundCallback implements ResultCallback<KSUserEntity> {
  
  private WealthContext parent;
  private ResultCallback rc;

  private KSConsumeEntity entity;
  
  ConsumeRefundCallback(WealthContext context, KSConsumeEntity entity, ResultCallback rc) {
    this.parent = context;
    this.entity = entity;
    this.rc = rc;
  }
  
  @Override
  public final void finish(Result<KSUserEntity> ret) {
    if (ret.getCode() == 0) {
      this.parent.profileHandler.queryVoucherByOrder(entity, this.rc);
    } else {
      SessionTracker.getInstance().recordEvent("ctx_fail_user_proifile");
      Result result = new Result(ret.getCode());
      WealthContext.dispatchResult(this.rc, result);
    }
  }
}
