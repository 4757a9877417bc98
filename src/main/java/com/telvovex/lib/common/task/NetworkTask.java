package com.telvovex.lib.common.task;

import android.content.Context;
import android.os.AsyncTask;

import com.telvovex.lib.common.http.HttpClient;
import com.telvovex.lib.common.task.result.RequestParam;
import com.telvovex.lib.common.task.result.TaskResult;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * @file NetworkTask.java
 * @description Android端异步网络请求
 * 
 */
public abstract class NetworkTask extends AsyncTask<RequestParam, Integer, Object> {


    /**
     * request的URL
     */
    private String url;

    /**
     * 任务标识
     */
    private String tag;

    /**
     * @description 创建一个异步网络
     * @param szUrl 请求的URL
     */
    public NetworkTask(Context ctx, String szUrl, boolean isSendNotify) {
        this.url = szUrl;
        this.tag =
                "Task" + Long.toString(System.currentTimeMillis())
                        + Integer.toString(100 + (int) (Math.random() * (999 - 100 + 1)));
    }

    /**
     * @description background执行函数
     */
    @Override
    protected Object doInBackground(RequestParam... params) {
        return this.executeRequest(params);
    }

    /**
     * @description 核心执行
     */
    private TaskResult executeRequest(RequestParam... params) {
        long lTimeStamp = System.currentTimeMillis();
        // 解析请求数据，拼装json体
        String szRequest = this.buildRequest(params[0]);
        String szRst = "";
        int requestCode = 1001;
        try {
            {
                Object[] objArray = {this.tag, this.url, "httpclient,request:" + szRequest};
            }
            // 发送请求
            szRst = HttpClient.request(this.url, szRequest, null);
            requestCode = 0;
        } catch (SocketTimeoutException ste) {
            // 响应超时
            requestCode = 1002;
        } catch (ConnectException ce) {
            // 连接失败
        } catch (Exception e) {
            // client exception
        }

        if (szRst != null) {
            // 结束处理并返回结果
            {
                Object[] objArray = {this.tag, this.url, "httpclient,response:" + szRst};
            }
        }
        long useTime = (System.currentTimeMillis() - lTimeStamp);
        {
            Object[] objArray = {this.tag, this.url, "httpclient,used time:" + useTime};
        }
        // 构造TASK的返回结果
        return this.createResult(requestCode, szRst);

    }

    /**
     * @description 根据返回的错误号和响应结果创建TaskResult对象
     */
    protected abstract TaskResult createResult(int requestCode, String responseBody);

    protected abstract String buildRequest(RequestParam params);

}
