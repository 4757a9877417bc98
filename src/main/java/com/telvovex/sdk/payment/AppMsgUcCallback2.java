/*
 * Continues WealthContext.markMsgRead after the automatic login it starts when no access token
 * exists. If the login's code is 0, it sends the saved message entity through loadUcAppMsg with
 * the stored callback. Any other code records a failed-auto-login event and hands that callback a
 * Result holding just the code.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSAppMsgUcEntity;
import com.miralor.client.entity.KSUserEntity;

final class AppMsgUcCallback2 implements ResultCallback<KSUserEntity> {
  
  private WealthContext parent;
  private ResultCallback rc;
  private KSAppMsgUcEntity entity;
  
  AppMsgUcCallback2(WealthContext context, KSAppMsgUcEntity entity, ResultCallback rc) {
    this.parent = context;
    this.entity = entity;
    this.rc = rc;
  }
  
  @Override
  public final void finish(Result<KSUserEntity> ret) {
    if (ret.getCode() == 0) {
      this.parent.onlineHandler.loadUcAppMsg(this.entity, this.rc);
    } else {
      SessionTracker.getInstance().recordEvent("ctx_fail_auto_login");
      Result result = new Result(ret.getCode());
      WealthContext.dispatchResult(this.rc, result);
    }
  }
}
