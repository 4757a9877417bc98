/*
 * Replays queryExclusiveDealLog after an automatic login, keeping the paging values and the
 * exclusive user that were asked for. A login code of 0 calls loadExclusiveDealLog with them. Any
 * other code is reported as a Result holding only that code, followed by a failed-auto-login
 * event.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSUserEntity;

final class ExclusiveDealLogCallback implements ResultCallback<KSUserEntity> {
 
  private WealthContext parent;
  private ResultCallback rc;
  private int pageIndex;
  /**
   * Holds the value queryExclusiveDealLog received as pageSize; it is replayed in the same
   * argument position it had in the direct call.
   */
  private int offset;
  private KSAppUserExclusiveEntity exclusiveUser;
  
  ExclusiveDealLogCallback(WealthContext context, int pageIndex, int offset, 
      KSAppUserExclusiveEntity exclusiveUser, ResultCallback rc) {
    this.parent = context;
    this.rc = rc;
    this.pageIndex = pageIndex;
    this.offset = offset;
    this.exclusiveUser = exclusiveUser;
  }
  
  @Override
  public final void finish(Result<KSUserEntity> ret) {
    if (ret.getCode() == 0) {
      this.parent.onlineHandler.loadExclusiveDealLog(pageIndex, offset, this.exclusiveUser,
          rc);
    } else {
      Result result = new Result(ret.getCode());
      WealthContext.dispatchResult(this.rc, result);

			SessionTracker.getInstance().recordEvent("ctx_fail_auto_login");
    }
  }
}
