/*
 * Builds and starts a POST request to a fixed QR activation endpoint whose result type is
 * KSQrEntity. getAskTask prepares a task with encryption and sign checking turned off and a create
 * method taken from ResourceHelper. runTask registers the callback and runs the task on the
 * executor from getThreadPool with empty request parameters.
 */
package com.telvovex.sdk.share.task;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.request.RequestParams;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.miralor.client.entity.KSQrEntity;

public class QRCodeActiveTask extends NoxRequestTask<KSQrEntity, KSQrEntity>
{
    public QRCodeActiveTask(AppContext context)
    {
        super(context, "POST:https://pay.example/ws/active/qr");
    }

    public static QRCodeActiveTask getAskTask(AppContext context)
    {
        QRCodeActiveTask task = new QRCodeActiveTask(context);
        task.disableEncrypt();
        task.disableSignCheck();
        task.setCreateMethod(ResourceHelper.getCreateMethod());
        return task;
    }

    public static void runTask(QRCodeActiveTask task, ResultCallback<KSQrEntity> callback)
    {
        // Encryption and sign checking are turned off again here, so a task built with the plain
        // constructor is sent the same way as one from getAskTask.
        task.disableEncrypt();
        task.disableSignCheck();
        task.registerCallback(callback);

        // No fields are set, so the request goes out with an empty parameter set.
        RequestParams param = new RequestParams();
        task.executeOnExecutor(getThreadPool(), param);
    }
}
