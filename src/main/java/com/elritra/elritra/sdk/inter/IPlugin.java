package com.elritra.elritra.sdk.inter;

/**
 * SDK插件接口
 *
 */

public interface IPlugin {

    /**
     * 判断是否支持某个方法
     *
     * @param methodName 方法名字
     * @return true or false
     */
    boolean isSupportMethod(String methodName);
}
