package com.elritra.elritra.sdk.plugin;

import java.util.Map;

/**
 * 游戏在 init 时传入的渠道数据（appid、channel、appkey），配置文件没有对应项时使用
 */
public class ElritraDataplugin {
    private static ElritraDataplugin instance;

    public String zhijiansys_appid;
    public String zhijiansys_channel;
    public String zhijiansys_appkey;

    public static ElritraDataplugin getInstance() {
        if (instance == null) {
            instance = new ElritraDataplugin();
        }
        return instance;
    }

    public void initData(Map<String, String> map) {
        zhijiansys_appid = map.get("appid");
        zhijiansys_channel = map.get("channel");
        zhijiansys_appkey = map.get("appkey");
    }

    /**
     * 是否由游戏传入了完整的渠道数据
     */
    public boolean isIdefaultd() {
        return zhijiansys_appid != null && zhijiansys_channel != null && zhijiansys_appkey != null;
    }
}
