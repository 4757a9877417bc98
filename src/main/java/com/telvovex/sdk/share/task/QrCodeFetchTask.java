/*
 * Fetches QR code data with a GET request whose query holds from=sdk and a package name read from
 * the request entity. The JSON reply becomes a Response holding one KSCommonEntity whose "qrCode"
 * param carries data.qrCodeData. A nonzero transport code is passed through unchanged, a reply
 * without error_code 0 gives 1010, and any exception while parsing gives 1.
 */
package com.telvovex.sdk.share.task;

import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.request.RequestParams;
import com.telvovex.sdk.common.request.TaskResponse;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.telvovex.sdk.common.response.Response;
import com.miralor.client.entity.KSCommonEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class QrCodeFetchTask extends NoxRequestTask<KSCommonEntity,KSCommonEntity>
{
  public QrCodeFetchTask(AppContext context)
  {
    super(context,"GET:http://app.example/games/qr");
  }

  @Override
  protected final Response<KSCommonEntity> taskResultToNoxResult(TaskResponse taskResponse)
  {
    Response<KSCommonEntity> result = new Response<KSCommonEntity>();
    // A failed transport keeps its own code, and the body is never read.
    if(taskResponse.getCode() != 0){
      result.setCode(taskResponse.getCode());
      return result;
    }

    try{
      JSONObject scObj = taskResponse.getBody(JSONObject.class);
      // A missing error_code and a nonzero one are handled alike: for example, {"error_code":5}
      // ends in code 1010 with no items.
      if(scObj.has("error_code") && scObj.getInt("error_code") == 0){
        KSCommonEntity params = new KSCommonEntity();
        // A reply with no "data" object makes optJSONObject return null, so this call throws and
        // the catch below sets code 1.
        params.setParams("qrCode",scObj.optJSONObject("data").optString("qrCodeData"));
        result.setCode(0);

        List<KSCommonEntity> list = new ArrayList<KSCommonEntity>();
        list.add(params);
        result.setItems(list);
      }else{
        result.setCode(1010);
      }
    }catch (Exception ex){
      result.setCode(1);
    }

    return result;
  }

  @Override
  protected final String makeRequestParams(RequestParams requestParams){
    KSCommonEntity kscommonEntity = (KSCommonEntity)requestParams.getEntity();
    StringBuilder builder = new StringBuilder();
    builder.append("from=sdk");
    // The value is read under the key "packetName", so an entity holding "com.a.b" there gives the
    // query "from=sdk&packageName=com.a.b".
    builder.append("&packageName=").append(kscommonEntity.getParams("packetName"));
    return builder.toString();
  }
}
