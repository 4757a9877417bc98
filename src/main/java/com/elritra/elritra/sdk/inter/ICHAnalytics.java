package com.elritra.elritra.sdk.inter;

/**
 * SDK数据分析接口
 *
 */

public interface ICHAnalytics extends IPlugin {

    /**
     * The plugin types shown are user 1, pay 2, push 3, share 4, analytics 5 and download 6.
     */
    int PLUGIN_TYPE = 5;

    /**
     * 提交用户id
     *
     * @param userID 用户id
     */
    void login(String userID);

    /**
     * 注销
     */
    void logout();

    /**
     * 关卡开始
     *
     * @param levelId 关卡id
     */
    void startLevel(String levelId);

    /**
     * 关卡完成
     *
     * @param levelId 关卡id
     */
    void finishLevel(String levelId);

    /**
     * 关卡失败
     *
     * @param levelId 关卡id
     */
    void failLevel(String levelId);

    /**
     * 任务开始
     *
     * @param taskName 任务id
     * @param taskType 任务类型
     */
    void startTask(String taskName, String taskType);

    /**
     * 完成任务
     *
     * @param taskName 任务Id
     */
    void finishTask(String taskName);

    /**
     * 任务失败
     *
     * @param taskName 任务id
     */
    void failTask(String taskName);

    /**
     * 人物升级上报
     */
    void levelup(int val);

    /**
     * 一次充值上报
     *
     * @param money 充值金额
     * @param mop   充值方式
     */
    void pay(double money, int mop);

    /**
     * 一次购买
     *
     * @param itemId  物品id
     * @param count   次数
     * @param paycost 消耗金额
     */
    void buy(String itemId, int count, double paycost);

    /**
     * bonus and use take the same item, count and money fields as buy, and bonus adds an int
     * reason.
     */
    void bonus(String itemId, int count, double money, int reason);

    void use(String itemId, int count, double money);
}
