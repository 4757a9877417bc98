package com.elritra.elritra.sdk.verify;

import android.os.AsyncTask;

import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.utils.LogUtils;

/**
 * @desc : 记录上抛方法接口
 */

public class ReQueenApi {

    /**
     * 记录上抛信息
     *
     * @param error error情况抛出
     */
    public static void writeLogRequest(String error) {
        // Each of the three methods wraps its data in a RecordRequestHttpBocImp and starts an
        // AsyncHttpPool on AsyncTask's shared pool, so the caller returns at once. They pass 3, 1
        // and 2 respectively as the task argument.
        AsyncHttpPool asyncHttpPool = new AsyncHttpPool(new RecordRequestHttpBocImp(error));
        // THREAD_POOL_EXECUTOR lets these tasks run in parallel instead of on the default serial
        // executor.
        asyncHttpPool.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{3});
    }

    /**
     * 上抛于的用户信息
     *
     * @param extraData 附带相关参数
     */
    public static void levelRequest(UserExtraBean extraData) {
        // The task argument is 1 here, and the wrapper holds only extraData.
        AsyncHttpPool asyncHttpPool = new AsyncHttpPool(new RecordRequestHttpBocImp(extraData));
        asyncHttpPool.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{1});
    }

    /**
     * 记录时间
     *
     * @param type 记录类型
     * @param time 记录所在时间
     */
    public static void timeInRequest(int type, int time) {
        LogUtils.getInstance().i("---type:" + type + " time:" + time);
        // The task argument is 2 here, and the wrapper holds only type and time.
        AsyncHttpPool asyncHttpPool = new AsyncHttpPool(new RecordRequestHttpBocImp(type, time));
        asyncHttpPool.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{2});
    }
}
