package com.telvovex.lib.props.listener;

import com.telvovex.lib.common.listener.NoxLibEvent;
import com.telvovex.lib.props.entity.KSPlayerEntity;

/**
 * 模拟器判定完成的监听
 */
public interface OnPlayerListener {

    void finish(NoxLibEvent<KSPlayerEntity> event);
}
