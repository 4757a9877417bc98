/*
 * Ends an app-message sync. A non-empty result list is written to the cache under CACHE_KEY_DOT.
 * Then the WealthContext sync lock is cleared so later syncs can run, and the caller's callback,
 * if not null, receives the Result unchanged.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppMsgUcEntity;

import java.util.List;

final class SyncResultCallback implements ResultCallback<KSAppMsgUcEntity> {

  private WealthContext parent;
  private CacheManager helper;
  private ResultCallback rc;


  SyncResultCallback(WealthContext context, CacheManager helper, ResultCallback rc) {
    this.parent = context;
    this.helper = helper;
    this.rc = rc;
  }

  @Override
  public final void finish(Result<KSAppMsgUcEntity> ret) {
    List<KSAppMsgUcEntity> msgList = ret.getItems();

    // A null or empty list leaves the previously cached list as it was rather than clearing it.
    if (msgList != null && !msgList.isEmpty()) {
      helper.putList("CACHE_KEY_DOT", msgList, KSAppMsgUcEntity.class);
    }

    // The lock is cleared before the caller is notified, so a sync started from inside the
    // caller's callback is not refused with code 1.
    this.parent.syncLocked = false;
    Logger.log("NoxWealthContext", "locked release");

    if (this.rc != null) {
      this.rc.finish(ret);
    }
  }
}
