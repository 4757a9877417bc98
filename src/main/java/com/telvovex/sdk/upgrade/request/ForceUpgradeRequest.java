/*
 * Builds a POST request to the force-upgrade endpoint and turns its raw task response into a
 * Response holding at most one KSAppForceUpgradeEntity. create is the only way to get an instance;
 * it sets the create method and switches off encryption and signature checking before the task
 * runs.
 */
package com.telvovex.sdk.upgrade.request;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.request.TaskResponse;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.telvovex.sdk.common.response.Response;
import com.miralor.client.entity.KSAppForceUpgradeEntity;
import com.miralor.client.entity.KSResponseResult;

import java.util.ArrayList;
import java.util.List;

public final class ForceUpgradeRequest extends NoxRequestTask<KSAppForceUpgradeEntity, KSAppForceUpgradeEntity> {
    private ForceUpgradeRequest(AppContext appContext) {
        super(appContext, "POST:https://pay.telvovex.com/ws/app/forceUpgrade/");
    }

    public static ForceUpgradeRequest create(AppContext appContext) {
        ForceUpgradeRequest request = new ForceUpgradeRequest(appContext);
        request.setCreateMethod(ResourceHelper.getString());
        request.disableEncrypt();
        request.disableSignCheck();
        return request;
    }

    @Override
    protected final Response<KSAppForceUpgradeEntity> taskResultToNoxResult(TaskResponse response) {
        Response result = new Response();
        // A transport-level failure is passed through with only its code and no message.
        if (response.getCode() != 0) {
            result.setCode(response.getCode());
            return result;
        }

        KSResponseResult kResult = (KSResponseResult) response.getResult(KSResponseResult.class);
        // An envelope that cannot be read is reported as code 4 with a server-busy message.
        if (kResult == null) {
            result.setCode(4);
            result.setMessage("服务器繁忙，请稍后再试！");

            return result;
        }

        String content = kResult.getContentBody();
        KSAppForceUpgradeEntity entity = null;
        try {
            // The entity is parsed from the envelope's content body using the task's declared
            // type, then wrapped in a one-element list.
            entity = (KSAppForceUpgradeEntity) ResourceHelper.fromJson(content,
                    getType());
            List obj = new ArrayList();
            obj.add((KSAppForceUpgradeEntity) entity);
            result.setItems(obj);
        } catch (Exception e) {
            // an unparsable body leaves the result without items
        }

        // Code and message come from the envelope even when body parsing failed, so a result can
        // carry the envelope's status with no items.
        result.setCode(toSDKStatus(kResult.getErrNum()));
        result.setMessage(kResult.getMessage());

        return result;
    }
}
