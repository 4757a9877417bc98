package com.telvovex.lib.props.listener;

import com.telvovex.lib.common.listener.NoxLibEvent;
import com.telvovex.lib.props.entity.KSPropertiesEntity;

/**
 * 外置属性上报完成的监听
 */
public interface OnPropertiesListener {

    void finish(NoxLibEvent<KSPropertiesEntity> event);
}
