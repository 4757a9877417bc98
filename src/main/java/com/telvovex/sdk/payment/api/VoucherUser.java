/*
 * Builds POST tasks for voucher lists, typed on KSAppActiveVoucherUserEntity. myList uses the
 * active/voucher path, and list uses the consume/voucher path. Each call builds a new task through
 * the private constructor and sets its create method from ResourceHelper.
 */
package com.telvovex.sdk.payment.api;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.miralor.client.entity.KSAppActiveVoucherUserEntity;

public final class VoucherUser extends
		NoxRequestTask<KSAppActiveVoucherUserEntity, KSAppActiveVoucherUserEntity> {

	private VoucherUser(AppContext context, String httpMethod) {
		super(context, httpMethod);
	}

	public final static VoucherUser myList(AppContext context) {
		String httpMethod = "POST:https://payments.example/ws/active/voucher/mylist";
		VoucherUser task = new VoucherUser(context, httpMethod);
		task.setCreateMethod(ResourceHelper.getString());
		return task;
	}
	
	/**
	 * Same setup as myList, but it targets consume/voucher/list instead of active/voucher/mylist.
	 */
	public final static VoucherUser list(AppContext context) {
		String httpMethod = "POST:https://payments.example/ws/consume/voucher/list";
		VoucherUser task = new VoucherUser(context, httpMethod);
		task.setCreateMethod(ResourceHelper.getString());
		return task;
	}

	/**
	 * Returns KSAppActiveVoucherUserEntity for both factories' tasks.
	 */
	@Override
	protected final Class<KSAppActiveVoucherUserEntity> getType() {
		return KSAppActiveVoucherUserEntity.class;
	}

}
