package com.miralor.client.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 通用参数实体
 */
public class KSCommonEntity extends KSBaseEntity {

    private static final long serialVersionUID = -2305937725512310873L;

    /** 参数集合 */
    private Map<String, Object> paramMap = new LinkedHashMap<String, Object>();

    public Map<String, Object> getParamMap() {
        return paramMap;
    }

    public Object getParams(String key) {
        return paramMap.get(key);
    }

    public void setParams(String key, Object value) {
        this.paramMap.put(key, value);
    }

    @Override
    public String toString() {
        return "KSCommonEntity [paramMap=" + paramMap + "]";
    }

}
