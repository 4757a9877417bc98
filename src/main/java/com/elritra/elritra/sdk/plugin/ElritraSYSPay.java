package com.elritra.elritra.sdk.plugin;

import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;
import com.elritra.elritra.sdk.inter.ICHPay;
import com.elritra.elritra.sdk.inter.IOnPay;
import com.elritra.elritra.sdk.task.PayOrderTask;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.utils.WriterLogUp;
import com.elritra.elritra.sdk.verify.PluginFactory;

import java.util.concurrent.Executors;

/**
 * @描 述：SDK支付服务接口.
 */
public class ElritraSYSPay {
    private static ElritraSYSPay instance;
    private ICHPay payPlugin;

    public static ElritraSYSPay getInstance() {
        if (instance == null) {
            instance = new ElritraSYSPay();
        }
        return instance;
    }

    /**
     * 初始化支付插件.
     */
    public void init() {
        this.payPlugin = (ICHPay) PluginFactory.getInstance().initPlugin(ICHPay.PLUGIN_TYPE);
        LogUtils.getInstance().d("----------payPlugin---------" + payPlugin);
    }

    /**
     * 判断当前渠道是否支持指定方法.
     */
    public boolean isSupport(String methodName) {
        if (this.payPlugin == null)
            return false;

        return this.payPlugin.isSupportMethod(methodName);
    }

    /**
     * 支付：渠道支持时由渠道支付，否则向SDK服务端下单，走SDK自己的网页支付.
     */
    public void pay(ElritraPayParamsBean data) {
        WriterLogUp.getInstall().recordData(WriterLogUp.PAY, "" + data.getPrice());
        if (isSupport("pay")) {
            LogUtils.getInstance().d("-----------channel pay()-----------");
            payPlugin.pay(data);
            return;
        }
        LogUtils.getInstance().d("-----------sdk pay()-----------");
        PayOrderTask orderTask = new PayOrderTask();
        orderTask.setOnPays(new IOnPay() {
            @Override
            public void onPay(ElritraPayParamsBean chPayParams) {
                // 服务端只给了订单号，没有支付页面：交给渠道支付
                if (payPlugin != null) {
                    payPlugin.pay(chPayParams);
                } else {
                    LogUtils.getInstance().e("no pay page and no pay plugin for order " + chPayParams.getOrderID());
                }
            }
        });
        orderTask.executeOnExecutor(Executors.newCachedThreadPool(), data);
    }
}
