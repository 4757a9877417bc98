/*
 * Serves configuration per channel. loadConfig first checks an in-memory ConfigCache and, on a
 * hit, answers at once with a code-0 Result. On a miss it hands the channel to ConfigLoader with a
 * ConfigFetchCallback, which later stores fetched entities back into this manager's cache.
 */
package com.telvovex.sdk.config;

import android.content.Context;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.BaseManager;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.config.loader.ConfigLoader;
import com.miralor.client.entity.KSAppEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置管理类。用于拉取配置
 * 
 */
public final class ConfigManager extends BaseManager<ConfigContext> {
    /**
     * 用于拉取配置的loader
     */
    private ConfigLoader configLoader;

    /**
     * Package-private so that ConfigFetchCallback can store fetched entities into it.
     */
    ConfigCache cache;

    public ConfigManager(ConfigContext resourceHelper, Context context,
            KSAppEntity appEntity) {
        super(resourceHelper, context, appEntity);
        configLoader = new ConfigLoader(resourceHelper);
        cache = new ConfigCache();

    }

    /**
     * 拉取配置
     * 
     * @param channel 渠道
     * @param resultCallback 回调
     */
    public void loadConfig(final String channel,
                           final ResultCallback resultCallback) {
        // Recorded on every call, before the cache lookup.
        SessionTracker.getInstance().recordEvent("ca_config");

        // 判断是否存在缓存
        NoxConfigEntity entity = cache.find(channel);
        if (entity != null) {
            SessionTracker.getInstance().recordEvent("ca_cache_config");
            Result<NoxConfigEntity> result = new Result<NoxConfigEntity>();
            result.setObject(entity);
            result.setCode(0);
            // On a hit the callback runs synchronously on the calling thread, and no request is
            // made.
            resultCallback.finish(result);
            return;
        }

        configLoader.load(channel, new ConfigFetchCallback(this, channel,
                resultCallback));

    }

    /**
     * 缓存拉取的配置
     * 
     */
    final static class ConfigCache {
        private Map<String, NoxConfigEntity> entries;

        private ConfigCache() {
            this.entries = new HashMap<String, NoxConfigEntity>();
        }

        /**
         * 查找某个渠道的配置缓存
         * 
         * @param channel 渠道
         * @return 缓存的配置，不存在时为 null
         */
        public NoxConfigEntity find(String channel) {
            // Returns null for an unknown channel; entries have no expiry and stay until store
            // replaces them.
            if (this.entries.containsKey(channel))
                return this.entries.get(channel);
            return null;
        }

        /**
         * 将配置存入缓存
         * 
         * @param channel 渠道
         * @param entity 配置
         */
        public void store(String channel, NoxConfigEntity entity) {
            // A later fetch for the same channel replaces the earlier entity.
            this.entries.put(channel, entity);
        }
    }

}
