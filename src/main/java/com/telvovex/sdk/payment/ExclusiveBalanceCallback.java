/*
 * Finishes queryExclusiveBalance after an automatic login. A login code of 0 loads the exclusive
 * balance for the stored callback. Any other code is reported to the caller as a bare Result, and
 * after that a failed-auto-login event is recorded.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

final class ExclusiveBalanceCallback implements ResultCallback<KSUserEntity> {
  
  private WealthContext parent;
  private ResultCallback rc;
  
  ExclusiveBalanceCallback(WealthContext context, ResultCallback rc) {
    this.parent = context;
    this.rc = rc;
  }
  
  @Override
  public final void finish(Result<KSUserEntity> ret) {
    if (ret.getCode() == 0) {
      this.parent.onlineHandler.loadExclusiveBalance(rc);
    } else {

      Result result = new Result(ret.getCode());
      WealthContext.dispatchResult(this.rc, result);

			SessionTracker.getInstance().recordEvent("ctx_fail_auto_login");
    }
  }
}
