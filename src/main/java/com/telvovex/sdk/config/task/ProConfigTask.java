/*
 * A network task that posts to a fixed endpoint with urlKey appended and converts the raw
 * TaskResponse into a Response of KSAppProEntity. Instances come only from create, because the
 * constructor is private.
 */
package com.telvovex.sdk.config.task;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.request.TaskResponse;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSAppProEntity;
import com.miralor.client.entity.KSResponseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 配置拉取任务
 * 
 */
public final class ProConfigTask extends
		NoxRequestTask<KSAppEntity, KSAppProEntity> {

	/**
	 * 构造方法
	 * 
	 * @param appContext 上下文
	 * @param urlKey 拼接在地址后的键
	 */
	private ProConfigTask(AppContext appContext,String urlKey) {
		// Method and address go to the base task as one string, with urlKey appended as the last
		// path segment.
		super(appContext,"POST:https://pay.vendor.example/ws/app/pro/" + urlKey);
	}

	/**
	 * 创建
	 * 
	 * @param appContext 上下文
	 * @param urlKey 拼接在地址后的键
	 * @return 任务
	 */
	public static ProConfigTask create(AppContext appContext,String urlKey) {
		return new ProConfigTask(appContext,urlKey);
	}

	@Override
	protected Response<KSAppProEntity> taskResultToNoxResult(TaskResponse r) {
		Response<KSAppProEntity> result = new Response<KSAppProEntity>();
		// A non-zero transport status is returned as the code, with no items and no message.
		if (r.getStatus() != 0) {
			result.setCode(r.getStatus());
			return result;
		}
		
		KSResponseResult re = r
				.parseBody(KSResponseResult.class);
		// A body that cannot be parsed becomes code 4 with a busy message.
		if (re == null) {
			result.setCode(4);
			result.setMessage("服务器繁忙，请稍后再试！");
			return result;
		}

		KSAppProEntity appEntity = null;

		String contentBody = re.getContentBody();

		// If the content body fails to convert, items stay unset, while the code and message still
		// come from the server result.
		try {
			appEntity = ResourceHelper.fromJson(contentBody,
					this.getType());

			List<KSAppProEntity> items = new ArrayList<KSAppProEntity>();
			items.add(appEntity);
			result.setItems(items);

		} catch (Exception e) {
			// 数据格式错误时不设置结果列表
		}

		// 执行结果
		result.setCode(this.toSDKStatus(re.getErrNum()));
		// 错误信息
		result.setMessage(re.getMessage());

		return result;
	}

}
