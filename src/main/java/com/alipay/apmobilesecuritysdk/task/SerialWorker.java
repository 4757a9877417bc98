package com.alipay.apmobilesecuritysdk.task;

import android.os.Process;

// Drains the executor's queue in order, then clears its worker thread.
final class SerialWorker
  implements Runnable
{
  final SerialExecutor mExecutor;

  SerialWorker(SerialExecutor executor)
  {
    this.mExecutor = executor;
  }

  @Override
  public final void run()
  {
    try
    {
      Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
      while (!this.mExecutor.tasks.isEmpty())
      {
        Runnable task = this.mExecutor.tasks.get(0);
        this.mExecutor.tasks.remove(0);
        if (task != null)
          task.run();
      }
    }
    catch (Exception e)
    {
    }
    finally
    {
      this.mExecutor.worker = null;
    }
  }
}
