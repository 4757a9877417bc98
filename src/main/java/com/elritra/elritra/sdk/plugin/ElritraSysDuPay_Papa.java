/*
 * Opens channel payment pages: the String/int overload launches WebViewActivity with the pay URL
 * under "urlMSDK" and the channel type under "type", and the other two methods have empty bodies.
 * A single instance is shared, and getInstance uses a per-thread marker so that each thread takes
 * the class lock only on its first call.
 */
package com.elritra.elritra.sdk.plugin;

import android.content.Intent;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;
import com.elritra.elritra.sdk.view.WebViewActivity;

public class ElritraSysDuPay_Papa {
    private static ElritraSysDuPay_Papa instance;

    /**
     * Becomes non-null once the current thread has run createInstance. The value stored is the
     * ThreadLocal itself and is only ever tested for null.
     */
    private static final ThreadLocal perThreadInstance = new ThreadLocal();

    private ElritraSysDuPay_Papa() {


    }

    public static ElritraSysDuPay_Papa getInstance() {
        if (perThreadInstance.get() == null)
            createInstance();
        return instance;
    }

    private static final void createInstance() {
        synchronized (ElritraSysDuPay_Papa.class) {
            if (instance == null)
                instance = new ElritraSysDuPay_Papa();
        }
        ThreadLocal perThreadInstance = ElritraSysDuPay_Papa.perThreadInstance;
        perThreadInstance.set(perThreadInstance);
    }

    public void payByMSDKForMyself(ElritraPayParamsBean data, String message) {
    }

    /**
     * 重载的支付方法，使用WebViewActivity打开支付页面
     */
    public void payByMSDKForMyself(String payurl, int channelType) {
        Intent intent = new Intent(ElritraZzSDK.getInstance().getActivity(), WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlMSDK", payurl);
        intent.putExtra("type", channelType);
        ElritraZzSDK.getInstance().getActivity().startActivity(intent);
    }

    public void payByMSDKForOthers() {

    }
}
