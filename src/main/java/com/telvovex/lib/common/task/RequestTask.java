package com.telvovex.lib.common.task;

import com.telvovex.lib.common.ApiResponse;
import com.telvovex.lib.common.callback.ResultCallback;
import com.telvovex.lib.common.config.AppConfig;
import com.miralor.client.entity.KSBaseEntity;
import com.miralor.client.entity.KSBodyEntity;
import com.miralor.client.entity.KSResponseResult;
import com.telvovex.lib.common.task.result.RequestParam;
import com.telvovex.lib.common.task.result.TaskResult;
import com.telvovex.sdk.utils.CodecUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class RequestTask<T extends KSBaseEntity, V extends KSBaseEntity> extends NetworkTask {

    private static ExecutorService threadPool = Executors.newCachedThreadPool();

    public static ExecutorService getThreadPool() {
        return threadPool;
    }

    private ResultCallback<V> callback;

    private AppConfig config;

    public RequestTask(AppConfig config, String url) {
        this(config, url, false);
    }

    /**
     * @description 初始化Task
     * @param config appConfig
     * @param url 请求的url
     */
    private RequestTask(AppConfig config, String url, boolean msgCallback) {
        super(config.getContext(), url, false);
        this.config = config;
    }

    @Override
    protected final TaskResult createResult(int requestCode, String responseBody) {
        return new TaskResult(requestCode, responseBody);
    }

    @Override
    protected final String buildRequest(RequestParam requestParam) {

        KSBodyEntity body = new KSBodyEntity();
        body.setSignMethod(1);
        body.setApp(this.config.getApp());
        body.setUser(this.config.getUser());
        body.setVersion("1.0");
        if (requestParam != null && requestParam.getEntity() != null) {
            KSBaseEntity p = requestParam.getEntity();

            // 设置参数
            String s = CodecUtils.digest(p.toString());
            p.setSign(s.substring(8, 24));

            String bodyJson = ApiResponse.toJson(p);
            {
                Object[] objArray = {"bodyJson", bodyJson};
            }

            body.setContentBody(bodyJson);
        }
        return ApiResponse.toJson(body);
    }

    /**
     * 设置异步回调的对象
     */
    public final void setCallback(ResultCallback<V> callback) {
        this.callback = callback;
    }

    /**
     * 响应返回后的处理
     */
    @Override
    protected void onPostExecute(Object taskResult) {
        // 返回结果对象
        ApiResponse<V> response = new ApiResponse<V>();
        // 校验服务端的响应码是否为0
        if (((TaskResult) taskResult).getCode() == 0) {
            KSResponseResult contentRstObj =
                    (KSResponseResult) ((TaskResult) taskResult).parseBody(KSResponseResult.class);
            if (contentRstObj != null) {
                String rstJsonStr = contentRstObj.getContentBody();
                // 解析返回的数据集合类型
                Type superClass = getClass().getGenericSuperclass();
                Type[] paramsType = ((ParameterizedType) superClass).getActualTypeArguments();
                Class<V> clazz = (Class<V>) paramsType[paramsType.length - 1];
                // 解析返回的数据对象
                response.parseList(rstJsonStr, clazz);
                // 设置服务端返回的错误号和消息
                response.setStatus(contentRstObj.getErrNum());
                response.setMessage(contentRstObj.getMessage());
            } else {
                // 设置本地错误号
                response.setStatus(4);
            }
        } else {
            // 设置本地错误号
            response.setStatus(((TaskResult) taskResult).getCode());
        }
        boolean isSuc = response.getStatus() == 0;
        // 根据错误码回调
        if (isSuc) {
            this.callback.onSuccess(response);
        } else {
            this.callback.onError(response);
        }

    }
}
