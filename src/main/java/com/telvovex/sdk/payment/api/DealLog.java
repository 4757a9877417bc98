/*
 * Builds a POST task for the account dealInfo endpoint, typed on KSDealLogEntity. The factory sets
 * the create method from ResourceHelper after construction.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.miralor.client.entity.KSDealLogEntity;

public final class DealLog extends
		NoxRequestTask<KSDealLogEntity, KSDealLogEntity> {

	/**
	 * The URL is fixed here instead of being passed in, so every DealLog instance targets
	 * dealInfo.
	 */
	private DealLog(AppContext context) {
		super(context, "POST:https://payments.example/ws/account/dealInfo");
	}

	public final static DealLog dealInfo(AppContext context) {
		DealLog task = new DealLog(context);
		task.setCreateMethod(ResourceHelper.getString());
		return task;
	}

	@Override
	protected final Class<KSDealLogEntity> getType() {
		return KSDealLogEntity.class;
	}

}
