/*
 * Posts a KSLogEntity to a fixed point-log endpoint through NoxRequestTask. The body is the entity
 * serialized by ResourceHelper.toJson, and response parsing is left to the base class.
 */
package com.telvovex.sdk.d.logupload;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.request.RequestParams;
import com.telvovex.sdk.common.request.TaskResponse;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.telvovex.sdk.common.response.Response;
import com.miralor.client.entity.KSLogEntity;

public final class PointLogTask extends NoxRequestTask<KSLogEntity, KSLogEntity> {
	public PointLogTask(AppContext context) {
		super(context, "POST:https://pay.sdkmaker.example/ws/log/point");
	}

	@Override
	protected final TaskResponse makeResponseParams(int code, String body) {
		return super.makeResponseParams(code, body);
	}

	@Override
	protected final Response<KSLogEntity> taskResultToNoxResult(TaskResponse response)
	{
		// The server reply is not read; each call returns a freshly constructed Response.
		return new Response<KSLogEntity>();
	}

	@Override
	protected final String makeRequestParams(RequestParams params)
	{
		return ResourceHelper.toJson(params.getEntity());
	}
}
