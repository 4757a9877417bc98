package com.elritra.elritra.sdk.plugin;

import com.elritra.elritra.sdk.inter.ICHShare;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.verify.PluginFactory;

/**
 * @描 述：SDK分享服务接口.
 */
public class ElritraSYSShare {
    private static ElritraSYSShare instance;
    private ICHShare sharePlugin;

    public static ElritraSYSShare getInstance() {
        if (instance == null) {
            instance = new ElritraSYSShare();
        }
        return instance;
    }

    /**
     * 初始化分享插件，没有配置时为空.
     */
    public void init() {
        this.sharePlugin = (ICHShare) PluginFactory.getInstance().initPlugin(ICHShare.PLUGIN_TYPE);
        LogUtils.getInstance().d("----------sharePlugin---------" + sharePlugin);
    }
}
