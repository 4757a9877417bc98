package com.telvovex.sdk.common.task;

/**
 * 插件步骤
 */
public interface PluginTask {

    void run();
}
