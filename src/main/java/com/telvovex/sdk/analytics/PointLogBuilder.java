/*
 * Builds and sends the SDK's analytics point-log entities. Each entity is filled with device, app,
 * game-role and SDK fields from the AppContext given to create. Action fields come either from an
 * ActionParams through applyAction or from an ActionType with a status and message through
 * newActionEntity or newSubActionEntity. Sending refills the common fields, so the timestamp and
 * role data match the moment of sending. The entity then goes to an SdkLogTask on a shared thread
 * pool, together with a callback for the result. ActionType and SubActionType supply the numeric
 * codes and string labels written into each log.
 */
package com.telvovex.sdk.analytics;

import android.content.Context;
import android.os.Build;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.d.logupload.SdkLogTask;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.request.RequestParams;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.telvovex.sdk.utils.AppUtils;
import com.telvovex.sdk.utils.DeviceUtils;
import com.miralor.client.entity.KSPointLogEntity;
import com.miralor.client.entity.KSUserEntity;
import com.miralor.client.entity.KSUserRoleEntity;

import java.util.UUID;

/**
 * 打点日志构造器。
 */
public final class PointLogBuilder {
    /**
     * Source of the Android context, current role, user and app configuration, read again on every
     * fill; set once in the constructor.
     */
    private AppContext dataProvider;

    private static PointLogBuilder instance = null;

    private PointLogBuilder(AppContext dataProvider) {
        this.dataProvider = dataProvider;
    }

    /**
     * Each call builds a fresh builder bound to the given context and stores it in the static
     * field, replacing any earlier one, so callers should keep the builder that is returned.
     */
    public static PointLogBuilder create(AppContext dataProvider) {
        instance = new PointLogBuilder(dataProvider);
        return instance;
    }

    /**
     * Copies the caller's ActionParams into the log and forces SDK action and log types with
     * SUCCESS status. The params must have a type set, because its code and label are read
     * unconditionally. The action id is the code as decimal text, so LOGIN gives id "1003" and
     * action "login". The group name is always cleared to null.
     */
    public static void applyAction(KSPointLogEntity log, ActionParams action) {
        log.setActionType(KSPointLogEntity.NoxActionType.SDK);
        log.setLogType(KSPointLogEntity.NoxLogType.SDK);

        log.setActionGroup(action.getGroup());
        log.setActionGroupName(null);

        log.setActionId(action.getType().getCode() + "");
        log.setAction(action.getType().getLabel());
        log.setActionStatus(KSPointLogEntity.NoxActionStatus.SUCCESS);

        // 如果不传下面的参数，填 null
        log.setActionCategory(action.getCategory());
        log.setActionKey(action.getKey());
        log.setActionValue(action.getValue());
        log.setActionResult(action.getResult());
        log.setActionBefore(action.getBefore());
        log.setActionAfter(action.getAfter());
        log.setActionMessage(action.getMessage());
    }

    /**
     * Overwrites the device, app, role and SDK fields but never touches action fields, so it can
     * run again on an entity that already carries an action; it runs both when an entity is
     * created and again in sendWithCallback.
     */
    private void fillCommonFields(KSPointLogEntity log) {
        // Time in whole seconds as text; integer division drops the milliseconds, so 12345678 ms
        // becomes "12345".
        log.setStime((System.currentTimeMillis() / 1000) + "");
        Context context = dataProvider.getContext();

        // 平台信息
        log.setPlatform(KSPointLogEntity.NoxPlatform.Android);
        log.setMac(DeviceUtils.getMacAddress(context));
        log.setModel(Build.MODEL);
        log.setDeviceVersion(DeviceUtils.getOsVersion());
        log.setImsi(DeviceUtils.getImsi(context));
        log.setImei(DeviceUtils.getImei(context));
        log.setDpi(String.valueOf(DeviceUtils.getDensityDpi(context)));
        log.setIp(ResourceHelper.getDrawable());

        // 手机信息
        log.setProduct(Build.PRODUCT);
        log.setDevice(Build.DEVICE);
        log.setBoard(Build.BOARD);
        log.setManufacture(Build.MANUFACTURER);
        log.setBrand(Build.BRAND);

        // 游戏信息
        Context appContext = dataProvider.getContext();
        log.setGameName(AppUtils.getAppName(appContext));
        log.setPackageName(appContext.getPackageName());
        log.setVersionCode(AppUtils.getVersionCode(appContext) + "");
        log.setVersionName(AppUtils.getVersionName(appContext));

        // 用户信息（游戏账户信息）
        KSUserRoleEntity role = dataProvider.getUserRole();
        // Role fields are written only when a role is present; with no role they keep whatever an
        // earlier fill of the same entity put there.
        if (role != null) {
            // 账号信息
            log.setUserId(role.getUserId());
            // 服务器信息
            log.setServerId(role.getServerId());
            log.setServerName(role.getServerName());
            // 角色信息
            log.setZoneId(role.getZoneId());
            log.setZoneName(role.getZoneName());
            log.setRoleId(role.getRoleId());
            log.setRoleName(role.getRoleName());
            log.setRoleGrade(role.getRoleGrade());
            log.setGender(role.getGender());
            log.setProfessionId(role.getProfessionId());
            log.setProfessionName(role.getProfessionName());
            log.setProfessionRoleId(role.getProfessionRoleId());
            log.setProfessionRoleName(role.getProfessionRoleName());
            // 其它
            log.setVip(role.getVip());
            log.setPartyId(role.getPartyId());
            log.setPartyName(role.getPartyName());
            log.setPartyRoleId(role.getPartyRoleId());
            log.setPartyRoleName(role.getPartyRoleName());

            log.setRoleCreateTime(role.getRoleCreateTime());
            log.setPower(role.getPower());
            log.setFriendList(role.getFriendList());
            log.setRankingList(role.getRankingList());

            // 余额
            log.setBalanceId(role.getBalanceId());
            log.setBalanceName(role.getBalanceName());
            log.setBalance(role.getBalance());

            log.setBalanceId2(role.getBalanceId2());
            log.setBalanceName2(role.getBalanceName2());
            log.setBalance2(role.getBalance2());

            log.setBalanceId3(role.getBalanceId3());
            log.setBalanceName3(role.getBalanceName3());
            log.setBalance3(role.getBalance3());
        }
        // sdk 信息
        log.setAppId(dataProvider.getAppConfig().getAppId());
        // The SDK version code and name are fixed literals here rather than read from the build.
        log.setSdkVersionCode("470");
        log.setSdkVersionName("4.7");
        log.setChannelNum(dataProvider.getAppConfig().getChannelNum());
        KSUserEntity user = dataProvider.getUser();
        // A missing user or a null uid yields an empty string instead of null.
        log.setSdkUid((user != null && user.getUid() != null) ? user.getUid() : "");
        log.setSdkType(KSPointLogEntity.NoxSdkType.Nox);
    }

    /**
     * Returns an entity holding only the common fields; callers add action fields, for example
     * through applyAction, before sending.
     */
    public final KSPointLogEntity newEntity() {
        KSPointLogEntity entity = new KSPointLogEntity();
        this.fillCommonFields(entity);
        return entity;
    }

    /**
     * Same as newActionEntity but also tags a sub-action. The sub-action id is always "0", so only
     * the label tells PHONE_REGISTER, USERNAME_REGISTER and CREATE_GUEST apart.
     */
    public final KSPointLogEntity newSubActionEntity(
            ActionType type,
            SubActionType subAction,
            KSPointLogEntity.NoxActionStatus status,
            String message
    ) {
        KSPointLogEntity log = new KSPointLogEntity();
        this.fillCommonFields(log);
        log.setLogType(KSPointLogEntity.NoxLogType.SDK);
        log.setActionType(KSPointLogEntity.NoxActionType.SDK);

        // A fresh random UUID per entity, so each log built here forms its own action group.
        log.setActionGroup(UUID.randomUUID().toString());
        log.setActionId(type.getCode() + "");
        log.setAction(type.getLabel());

        log.setSubActionId(0 + "");
        log.setSubAction(subAction.getLabel());

        log.setActionStatus(status);
        log.setActionMessage(message);

        return log;
    }

    /**
     * Builds a complete SDK action log with the given status and message; the action id is the
     * type's code as text, so CRASH gives "1011".
     */
    public final KSPointLogEntity newActionEntity(
            ActionType type,
            KSPointLogEntity.NoxActionStatus status,
            String message
    ) {
        KSPointLogEntity log = new KSPointLogEntity();
        this.fillCommonFields(log);
        log.setLogType(KSPointLogEntity.NoxLogType.SDK);
        log.setActionType(KSPointLogEntity.NoxActionType.SDK);

        log.setActionGroup(UUID.randomUUID().toString());
        log.setActionId(type.getCode() + "");
        log.setAction(type.getLabel());

        log.setActionStatus(status);
        log.setActionMessage(message);

        return log;
    }

    /**
     * Sends with the default callback; see sendWithCallback for the steps.
     */
    public final void send(KSPointLogEntity log) {
        sendWithCallback(log, new DefaultCallback(this));
    }

    /**
     * Refills the common fields first, so the stored timestamp and role data are those at send
     * time, not at creation. The callback is registered before the task starts. The entity travels
     * inside a new RequestParams to a task run on the pool shared through NoxRequestTask, so this
     * method returns before the upload finishes.
     */
    public final void sendWithCallback(KSPointLogEntity entity, ResultCallback<KSPointLogEntity> resultCallback) {
        this.fillCommonFields(entity);

        SdkLogTask logTask = new SdkLogTask(dataProvider);
        logTask.registerCallback(resultCallback);

        RequestParams params = new RequestParams();
        params.setEntity(entity);
        logTask.executeOnExecutor(NoxRequestTask.getThreadPool(), params);
    }

    /**
     * Wraps a config-package callback, together with this builder, in a ConfigCallback and sends
     * through the same path.
     */
    public final void sendWithConfigCallback(KSPointLogEntity entity, final com.telvovex.sdk.config.callback.ResultCallback callback) {
        sendWithCallback(entity, new ConfigCallback(this, callback));
    }

    /**
     * 操作类型枚举
     */
    public enum ActionType {
        /**
         * Codes fall into two ranges, 1001 to 1016 and 2001 to 2023; the code becomes the log's
         * action id and the label its action name.
         */
        INIT(1001, "init"),
        PREGISTER(1002, "phone_register"),
        LOGIN(1003, "login"),
        POST_LOGIN(1004, "post_login"),
        USER_BIND(1005, "user_bind"),
        FIND_PASSWORD(1006, "find_password"),
        MODIFY_PASSWORD(1007, "modify_password"),
        RECHARGE(1008, "recharge"),
        CONSUME(1009, "consume"),
        LOGOUT(1010, "logout"),
        CRASH(1011, "crash"),
        UPGRADE(1012, "upgrade"),
        CREATE_ROLE(1013, "create_role"),
        ENTRY_GAME(1014, "entry_game"),
        EXIT_GAME(1015, "exit_game"),
        SWITCH_ACCOUNT(1016, "switch_account"),

        LEVEL_UP(2001, "level_up"),
        VIP_LEVEL_UP(2002, "vip_level_up"),
        ROLE_CHANGED(2003, "role_changed"),
        ITEM_USE(2004, "item_use"),
        ITEM_GAIN(2005, "item_gain"),
        BALANCE_BUY(2006, "balance_buy"),
        BALANCE_USE(2007, "balance_use"),
        MISSION_START(2008, "mission_start"),
        MISSION_COMPLETED(2009, "mission_completed"),
        MISSION_FAILED(2010, "mission_failed"),
        ARENA_OPEN(2011, "arena_open"),
        ARENA_UPGRADE(2012, "arena_upgrade"),
        ARENA_RANKING_CHANGED(2013, "arena_ranking_changed"),
        BATTLE_START(2014, "battle_start"),
        BATTLE_COMPLETED(2015, "battle_completed"),
        BATTLE_FAILED(2016, "battle_failed"),
        FRIEND_ADD(2017, "friend_add"),
        FRIEND_REMOVE(2018, "friend_remove"),
        FRIEND_MOVE_INTO_BLACK_LIST(2019, "friend_move_into_black_list"),
        FRIEND_MOVE_OUT_BLACK_LIST(2020, "friend_move_out_black_list"),
        FRIEND_NEXUS_CHANGED(2021, "friend_nexus_changed"),
        DEAL_BUY(2022, "deal_buy"),
        DEAL_SALE(2023, "deal_sale");

        private int code;
        private String label;

        ActionType(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public final int getCode() {
            return code;
        }

        public final String getLabel() {
            return label;
        }

        /**
         * Returning the label means string concatenation yields text such as "login" rather than
         * the constant name LOGIN.
         */
        @Override
        public final String toString() {
            return this.label;
        }
    }

    /**
     * 子操作类型枚举（例如注册渠道）
     */
    public enum SubActionType {
        /**
         * The label becomes the log's sub-action name; PHONE_REGISTER uses the same label as
         * ActionType.PREGISTER.
         */
        PHONE_REGISTER("phone_register"),
        USERNAME_REGISTER("username_register"),
        CREATE_GUEST("create_guest");

        private String label;

        SubActionType(String label) {
            this.label = label;
        }

        public final String getLabel() {
            return label;
        }

        @Override
        public final String toString() {
            return this.label;
        }
    }

    /**
     * Mutable holder for the action fields read by applyAction; every field starts as null and is
     * copied to the log unchanged.
     */
    public final static class ActionParams {
        private ActionType type;
        private String group;
        private String category;
        private String key;
        private String value;
        private String result;
        private String before;
        private String after;
        private String message;

        public String getGroup() {
            return group;
        }

        public void setType(ActionType type) {
            this.type = type;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public ActionType getType() {
            return type;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCategory() {
            return category;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }

        public void setBefore(String before) {
            this.before = before;
        }

        public String getBefore() {
            return before;
        }

        public void setAfter(String after) {
            this.after = after;
        }

        public String getAfter() {
            return after;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
