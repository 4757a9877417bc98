/*
 * Posts a KSPointLogEntity to a fixed SDK log endpoint through NoxRequestTask. The body is the
 * entity serialized by ResourceHelper.toJson, and response parsing is left to the base class.
 */
package com.telvovex.sdk.d.logupload;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.request.RequestParams;
import com.telvovex.sdk.common.request.TaskResponse;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.telvovex.sdk.common.response.Response;
import com.miralor.client.entity.KSPointLogEntity;

public final class SdkLogTask extends NoxRequestTask<KSPointLogEntity, KSPointLogEntity> {
	public SdkLogTask(AppContext context) {
		super(context, "POST:https://logs.vendor.example/log/v2_0/sdkLog");
	}

	@Override
	protected final TaskResponse makeResponseParams(int code, String body) {
		return super.makeResponseParams(code, body);
	}

	@Override
	protected final Response<KSPointLogEntity> taskResultToNoxResult(TaskResponse response)
	{
		// The TaskResponse is ignored, so each call yields a new Response built without the
		// server's reply.
		return new Response<KSPointLogEntity>();
	}

	@Override
	protected final String makeRequestParams(RequestParams params)
	{
		return ResourceHelper.toJson(params.getEntity());
	}
}
