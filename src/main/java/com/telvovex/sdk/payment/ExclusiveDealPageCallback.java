/*
 * Replays queryAppMessages after an automatic login. A login code of 0 calls loadAppMessages with
 * the saved page index and offset. Otherwise it records a failed-auto-login event and hands the
 * stored callback a Result carrying only the login's code.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

final class ExclusiveDealPageCallback implements ResultCallback<KSUserEntity> {

  private WealthContext parent;
  private ResultCallback rc;
  private int pageIndex;
  private int offset;

  ExclusiveDealPageCallback(WealthContext context, int pageIndex, int offset, ResultCallback rc) {
    this.parent = context;
    this.pageIndex = pageIndex;
    this.offset = offset;
    this.rc = rc;
  }

  @Override
  public final void finish(Result<KSUserEntity> ret) {
    if (ret.getCode() == 0) {
      this.parent.onlineHandler.loadAppMessages(pageIndex, offset, rc);
    } else {
      SessionTracker.getInstance().recordEvent("ctx_fail_auto_login");
      Result result = new Result(ret.getCode());
      WealthContext.dispatchResult(this.rc, result);
    }
  }
}
