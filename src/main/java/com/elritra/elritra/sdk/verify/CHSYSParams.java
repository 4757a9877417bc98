package com.elritra.elritra.sdk.verify;

import java.util.Map;

/**
 * SDK配置参数（developer_configs_elritra.properties 中的键值）
 */
public class CHSYSParams {
    private Map<String, String> configs;

    public CHSYSParams(Map<String, String> configs) {
        this.configs = configs;
    }

    public void put(String key, String value) {
        configs.put(key, value);
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    public String getString(String key) {
        return configs.get(key);
    }

    public int getInt(String key) {
        try {
            return Integer.parseInt(configs.get(key).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean getBoolean(String key) {
        return contains(key) && Boolean.parseBoolean(configs.get(key).trim());
    }
}
