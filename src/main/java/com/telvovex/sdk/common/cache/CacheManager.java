package com.telvovex.sdk.common.cache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进程内的数据缓存：保存最近一次从服务器取得的数据，界面打开时先用缓存显示
 */
public final class CacheManager {

    private static CacheManager instance;

    private static final Map<String, Object> cache = new HashMap<String, Object>();

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /** 清空缓存（退出登录时） */
    public static void clear() {
        synchronized (cache) {
            cache.clear();
        }
    }

    public final <E> void put(String key, E value) {
        synchronized (cache) {
            cache.put(key, value);
        }
    }

    public final <E> void put(String key, List<E> list, Class<E> clazz) {
        put(key, list);
    }

    public final <E> void putList(String key, List<E> list, Class<E> clazz) {
        put(key, list);
    }

    /** 取缓存，没有时返回默认值 */
    @SuppressWarnings("unchecked")
    public final <X> X get(String key, Class<?> clazz, X defaultValue) {
        synchronized (cache) {
            Object value = cache.get(key);
            return value != null ? (X) value : defaultValue;
        }
    }

    public final <E> List<E> getList(String key, Class<E> clazz, List<E> defaultValue) {
        return get(key, clazz, defaultValue);
    }

    public final <E> List<E> getCachedList(String key, Class<E> clazz, List<E> defaultValue) {
        return get(key, clazz, defaultValue);
    }
}
