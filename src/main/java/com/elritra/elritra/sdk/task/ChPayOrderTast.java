/*
 * Starts a pay-state check only when the SDK has pay-state callbacks registered. The single,
 * eagerly created instance is reached through getInstance. getIPayStateCallback reads the callback
 * list. If the list is non-empty, it runs CHSYSPayVerify.getPayState on a new background thread;
 * otherwise it only logs. Any exception is logged and swallowed.
 */
package com.elritra.elritra.sdk.task;

import android.util.Log;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.inter.IPayStateByGone;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.verify.CHSYSPayVerify;

import java.util.List;

public class ChPayOrderTast {
    public static ChPayOrderTast instance = new ChPayOrderTast();

    private ChPayOrderTast() {

    }

    public static ChPayOrderTast getInstance() {
        return instance;
    }

    public void getIPayStateCallback(){
        try {
            List<IPayStateByGone> cbs = ElritraZzSDK.getInstance().getGoPayList();
            if(cbs!=null && cbs.size() != 0){
                Log.e("test","HTTPS CFST PAY IS OK.");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        CHSYSPayVerify.getPayState();
                    }
                }).start();
            }else{
                Log.e("test","HTTPS CFST PAY IS NULL.");
            }
        }catch (Exception e){
            LogUtils.getInstance().e(e.getMessage());
        }
    }
}
