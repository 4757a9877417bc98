package com.alipay.apmobilesecuritysdk.task;

import android.os.Process;

// Drains the executor's queue in order, then clears its worker thread.
final class SerialWorker
  implements Runnable
{
  final SerialExecutor mExecutor;

  SerialWorker(SerialExecutor paramSerialExecutor)
  {
    this.mExecutor = paramSerialExecutor;
  }

  @Override
  public final void run()
  {
    try
    {
      Process.setThreadPriority(0);
      while (!this.mExecutor.tasks.isEmpty())
      {
        Runnable localRunnable = (Runnable)this.mExecutor.tasks.get(0);
        this.mExecutor.tasks.remove(0);
        if (localRunnable != null)
          localRunnable.run();
      }
    }
    catch (Exception localException)
    {
    }
    finally
    {
      this.mExecutor.worker = null;
    }
  }
}
