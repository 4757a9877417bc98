/*
 * Resumes an app-message update after WealthContext.updateAppMsg started an automatic login
 * because no access token was present. If the login's code is 0, it retries loadAppMsg with the
 * saved entity and callback. Otherwise it records a failed-auto-login event and reports a Result
 * carrying only the login's code.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSAppMsgEntity;
import com.miralor.client.entity.KSUserEntity;

final class AppMsgCallback2 implements ResultCallback<KSUserEntity> { 
  
  private WealthContext parent;
  private ResultCallback rc;
  private KSAppMsgEntity entity;
  
  AppMsgCallback2(WealthContext context, KSAppMsgEntity entity, ResultCallback rc) {
    this.parent = context;
    this.entity = entity;
    this.rc = rc;
  }

  @Override
  public final void finish(Result<KSUserEntity> ret) {
    if (ret.getCode() == 0) {
      this.parent.onlineHandler.loadAppMsg(entity, rc);
    } else {
      SessionTracker.getInstance().recordEvent("ctx_fail_auto_login");    
      Result result = new Result(ret.getCode());
      WealthContext.dispatchResult(rc, result);
    }
  }
  }
