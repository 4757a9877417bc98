package com.elritra.elritra.sdk.verify;

import android.os.AsyncTask;

import com.elritra.elritra.sdk.inter.ICHSYSRequestUpListener;

/**
 * 在线程池中执行上抛请求：1 角色等级，2 在线时长，3 日志，其它 通用
 */
public class AsyncHttpPool extends AsyncTask<Integer, Integer, Boolean> {
    private ICHSYSRequestUpListener listener;

    public AsyncHttpPool(ICHSYSRequestUpListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Integer... types) {
        switch (types[0]) {
            case 1:
                return listener.requestLevel();
            case 2:
                return listener.requestTimeLength();
            case 3:
                return listener.requestLog();
            default:
                return listener.request();
        }
    }
}
