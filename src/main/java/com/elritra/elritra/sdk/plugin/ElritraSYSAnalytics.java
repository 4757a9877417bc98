package com.elritra.elritra.sdk.plugin;

import com.elritra.elritra.sdk.inter.ICHAnalytics;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.verify.PluginFactory;

/**
 * @描 述：SDK统计服务接口.
 */
public class ElritraSYSAnalytics {
    private static ElritraSYSAnalytics instance;
    private ICHAnalytics analyticsPlugin;

    public static ElritraSYSAnalytics getInstance() {
        if (instance == null) {
            instance = new ElritraSYSAnalytics();
        }
        return instance;
    }

    /**
     * 初始化统计插件，没有配置时为空.
     */
    public void init() {
        this.analyticsPlugin = (ICHAnalytics) PluginFactory.getInstance().initPlugin(ICHAnalytics.PLUGIN_TYPE);
        LogUtils.getInstance().d("----------analyticsPlugin---------" + analyticsPlugin);
    }

    /**
     * 充值统计.
     */
    public void pay(double money, int mop) {
        if (analyticsPlugin != null) {
            analyticsPlugin.pay(money, mop);
        }
    }

    /**
     * 注销统计.
     */
    public void logout() {
        if (analyticsPlugin != null) {
            analyticsPlugin.logout();
        }
    }
}
