package com.telvovex.lib.props.task;

import com.telvovex.lib.common.config.AppConfig;
import com.telvovex.lib.common.task.RequestTask;
import com.telvovex.lib.props.entity.KSPlayerEntity;

/**
 * 查询模拟器列表
 */
public final class PropsRequestEntity extends RequestTask<KSPlayerEntity, KSPlayerEntity> {

    private static final String URL = "POST:https://props.sdkvendor.example/ws/props/player/list";

    private PropsRequestEntity(AppConfig config) {
        super(config, URL);
    }

    public static PropsRequestEntity create(AppConfig config) {
        return new PropsRequestEntity(config);
    }
}
