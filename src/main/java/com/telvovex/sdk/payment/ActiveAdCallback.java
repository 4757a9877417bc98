/*
 * Turns the response of an active-ad load into a Result for the caller's callback. A response code
 * of 0 becomes a code-0 Result carrying the message and items. Any other code goes through
 * onFailure, which keeps only the code and message; both paths report via
 * ActiveAdContext.dispatchResult.
 */
package com.telvovex.sdk.payment;

import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.miralor.client.entity.KSAppActiveUcAdEntity;

final class ActiveAdCallback implements com.telvovex.sdk.common.callback.ResultCallback<KSAppActiveUcAdEntity>{

  private ActiveAdContext parent;
  private ResultCallback rc;


  ActiveAdCallback(ActiveAdContext context, ResultCallback rc) {
    this.parent = context;
    this.rc = rc;
  }

  @Override
  public final void onSuccess(Response<KSAppActiveUcAdEntity> resp) {

    if (resp.getCode() == 0) {
      Result ret = new Result(0, resp.getMessage());
      ret.setItems(resp.getItems());

      ActiveAdContext.dispatchResult(this.rc, ret);
    } else {
      // A non-zero code in a delivered response is treated exactly like a failure, so its items
      // are not passed on.
      onFailure(resp);
    }
  }

  @Override
  public final void onFailure(Response<KSAppActiveUcAdEntity> resp) {
    Result ret = new Result(resp.getCode(), resp.getMessage());
    ActiveAdContext.dispatchResult(this.rc, ret);

  }

}
