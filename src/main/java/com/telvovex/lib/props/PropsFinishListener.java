package com.telvovex.lib.props;

import com.telvovex.lib.common.listener.NoxLibEvent;
import com.telvovex.lib.props.task.PropsRequestTask;
import com.telvovex.lib.props.entity.KSPlayerEntity;
import com.telvovex.lib.props.entity.KSPropertiesEntity;
import com.telvovex.lib.props.listener.OnPlayerListener;
import com.telvovex.lib.props.listener.OnPropertiesListener;

final class PropsFinishListener implements OnPlayerListener {

    private KSPropertiesEntity entity;
    private PropertiesLoader loader;

    final OnPropertiesListener listener;

    private PropsRequestTask task;

    PropsFinishListener(
            PropertiesLoader loader,
            PropsRequestTask task,
            KSPropertiesEntity entity,
            OnPropertiesListener listener) {
        this.loader = loader;
        this.task = task;
        this.entity = entity;
        this.listener = listener;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public final void finish(NoxLibEvent<KSPlayerEntity> errmsg) {
        PropsResultCallback propsResultCallback = new PropsResultCallback(this);
        PropertiesLoader.executeTask(this.task, entity, propsResultCallback);
    }
}
