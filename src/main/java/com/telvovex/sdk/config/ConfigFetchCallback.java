/*
 * Turns the result of a remote configuration request for one channel key into a Result with code 0
 * for the caller. When the response has items, the first item is converted to a NoxConfigEntity
 * and cached in the manager under the key. An empty response or a failure yields a default
 * NoxConfigEntity instead. Each path records a SessionTracker event that tells these cases apart.
 */
package com.telvovex.sdk.config;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.miralor.client.entity.KSAppProEntity;

import java.util.List;

/**
 * 配置拉取回调
 * 
 */
final class ConfigFetchCallback implements
        ResultCallback<KSAppProEntity> {

    /**
     * 配置管理类
     */
    private ConfigManager manager;
    /**
     * 渠道
     */
    private String key;
    /**
     * 回调
     */
    private com.telvovex.sdk.config.callback.ResultCallback callback;

    ConfigFetchCallback(ConfigManager manager, String key,
                        com.telvovex.sdk.config.callback.ResultCallback callback) {
        this.manager = manager;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<KSAppProEntity> result) {
        List<KSAppProEntity> items = result.getItems();
        Result<NoxConfigEntity> re = new Result<NoxConfigEntity>();
        if (items.size() > 0) {
          SessionTracker.getInstance().recordEvent("ca_success_config");
            NoxConfigEntity SDKConfigEntity = new NoxConfigEntity(items.get(0));
            re.setObject(SDKConfigEntity);
            // Only converted server items are cached; defaults are not, so the next loadConfig for
            // this key asks the server again.
            this.manager.cache.store(this.key, SDKConfigEntity);
        } else {
          SessionTracker.getInstance().recordEvent("ca_default_config");
            re.setObject(new NoxConfigEntity());
        }

        // The code is 0 on both paths, so callers cannot tell defaults from server values by the
        // code alone.
        re.setCode(0);
        this.callback.finish(re);
    }

    @Override
    public void onFailure(Response<KSAppProEntity> result) {
      SessionTracker.getInstance().recordEvent("ca_default_config");
        Result<NoxConfigEntity> re = new Result<NoxConfigEntity>();
        re.setObject(new NoxConfigEntity());
        re.setCode(0);
        this.callback.finish(re);
    }
}
