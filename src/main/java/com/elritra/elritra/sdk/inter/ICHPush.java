/*
 * Push plugin of type 3: start and stop, add or remove tags and an alias, and schedule a
 * notification described by a JSON string.
 */
package com.elritra.elritra.sdk.inter;

/**
 * SDK推送接口
 *
 */
public interface ICHPush extends IPlugin {
    int PLUGIN_TYPE = 3;

    void startPush();//开始推送

    void stopPush();//停止推送

    void addTags(String... tags);

    void removeTags(String... tags);

    void addAlias(String alias);

    void removeAlias(String alias);

    void scheduleNotification(String jsonStr);
}
