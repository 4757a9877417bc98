/*
 * Continues fetchProfileList after the user profile had to be fetched because no telephone was
 * known. A profile code of 0 queries active vouchers with the saved start index and size. Any
 * other code records a user-profile failure event and reports a Result holding only that code.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSUserEntity;

final class UserProfileCallback implements ResultCallback<KSUserEntity> {
  
  private WealthContext parent;
  private ResultCallback rc;
  private int index;
  private int size;
  
  UserProfileCallback(WealthContext context, int start, int size, ResultCallback rc) {
    this.parent = context;
    this.index = start;
    this.size = size;
    this.rc = rc;
  }
  
  @Override
  public final void finish(Result<KSUserEntity> ret) {
    if (ret.getCode() == 0) {
      this.parent.profileHandler.queryActiveVouchers(index, size, rc);
    } else {
      SessionTracker.getInstance().recordEvent("ctx_fail_user_proifile");
      Result result = new Result(ret.getCode());
      WealthContext.dispatchResult(this.rc, result);
    }
  }
}
