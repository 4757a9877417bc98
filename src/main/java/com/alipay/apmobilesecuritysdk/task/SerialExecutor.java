package com.alipay.apmobilesecuritysdk.task;

import java.util.LinkedList;

public final class SerialExecutor
{
    private static SerialExecutor instance = new SerialExecutor();
    LinkedList<Runnable> tasks = new LinkedList<Runnable>();
    Thread worker = null;

    public static SerialExecutor getInstance()
    {
        return instance;
    }

    public final synchronized void execute(Runnable task)
    {
        this.tasks.add(task);
        if (this.worker == null)
        {
            this.worker = new Thread(new SerialWorker(this));
            this.worker.start();
        }
    }
}
