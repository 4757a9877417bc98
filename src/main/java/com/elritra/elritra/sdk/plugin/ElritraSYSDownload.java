package com.elritra.elritra.sdk.plugin;

import com.elritra.elritra.sdk.inter.ICHDownload;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.verify.PluginFactory;

/**
 * @描 述：SDK下载服务接口.
 */
public class ElritraSYSDownload {
    private static ElritraSYSDownload instance;
    private ICHDownload downloadPlugin;

    public static ElritraSYSDownload getInstance() {
        if (instance == null) {
            instance = new ElritraSYSDownload();
        }
        return instance;
    }

    /**
     * 初始化下载插件，没有配置时为空.
     */
    public void init() {
        this.downloadPlugin = (ICHDownload) PluginFactory.getInstance().initPlugin(ICHDownload.PLUGIN_TYPE);
        LogUtils.getInstance().d("----------downloadPlugin---------" + downloadPlugin);
    }
}
