/*
 * Builds a POST task for the channel superConsume endpoint, typed on KSThirdConsumeEntity. The
 * caller's channelId becomes the last path segment.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.miralor.client.entity.KSThirdConsumeEntity;

public final class ThirdConsume extends
		NoxRequestTask<KSThirdConsumeEntity, KSThirdConsumeEntity> {

	private ThirdConsume(AppContext context, String httpMethod) {
		super(context, httpMethod);
	}

	public final static ThirdConsume superConsume(AppContext context, String channelId) {
		// channelId is appended as given, with no encoding. A null value becomes the text "null"
		// in the URL, and an empty value leaves the URL ending in a slash.
		String httpMethod = "POST:https://payments.example/ws/channel/superConsume/" + channelId;
		ThirdConsume task = new ThirdConsume(context, httpMethod);
		task.setCreateMethod(ResourceHelper.getString());
		return task;
	}

	/**
	 * Returns KSThirdConsumeEntity, which both type arguments also name.
	 */
	@Override
	protected final Class<KSThirdConsumeEntity> getType() {
		return KSThirdConsumeEntity.class;
	}

}
