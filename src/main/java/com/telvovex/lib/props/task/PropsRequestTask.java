package com.telvovex.lib.props.task;

import com.telvovex.lib.common.config.AppConfig;
import com.telvovex.lib.common.task.RequestTask;
import com.telvovex.lib.props.entity.KSPropertiesEntity;

/**
 * 上报外置属性
 */
public final class PropsRequestTask extends RequestTask<KSPropertiesEntity, KSPropertiesEntity> {

    private static final String URL = "POST:https://props.sdkvendor.example/ws/props/upload";

    private PropsRequestTask(AppConfig config) {
        super(config, URL);
    }

    public static PropsRequestTask create(AppConfig config) {
        return new PropsRequestTask(config);
    }
}
