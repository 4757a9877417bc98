package com.elritra.elritra.sdk.plugin;

import com.elritra.elritra.sdk.inter.ICHPush;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.verify.PluginFactory;

/**
 * @描 述：SDK推送服务接口.
 */
public class ElritraSYSPush {
    private static ElritraSYSPush instance;
    private ICHPush pushPlugin;

    public static ElritraSYSPush getInstance() {
        if (instance == null) {
            instance = new ElritraSYSPush();
        }
        return instance;
    }

    /**
     * 初始化推送插件，没有配置时为空.
     */
    public void init() {
        this.pushPlugin = (ICHPush) PluginFactory.getInstance().initPlugin(ICHPush.PLUGIN_TYPE);
        LogUtils.getInstance().d("----------pushPlugin---------" + pushPlugin);
    }
}
