/*
 * Builds a POST task for the uc/ad endpoint, reachable only through the static factory because the
 * constructor is private. The factory sets the create method from ResourceHelper before returning
 * the task.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.miralor.client.entity.KSAppActiveUcAdEntity;

public final class ActiveUcAd extends
		NoxRequestTask<KSAppActiveUcAdEntity, KSAppActiveUcAdEntity> {

	private ActiveUcAd(AppContext context, String httpMethod) {
		super(context, httpMethod);
	}

	public final static ActiveUcAd create(AppContext context) {
		String httpMethod = "POST:https://payments.example/ws/active/uc/ad";
		ActiveUcAd task = new ActiveUcAd(context, httpMethod);
		task.setCreateMethod(ResourceHelper.getString());
		// Unlike the other task factories here, this one turns off encryption and the sign check
		// on the task before handing it back, so requests built from it skip both steps.
		task.disableEncrypt();
		task.disableSignCheck();
		return task;
	}
	
}
