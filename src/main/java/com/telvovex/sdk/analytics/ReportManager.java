/*
 * Builds analytics log records and uploads them asynchronously. A single instance, created by the
 * first getInstance call, captures the device identifier, lanIp, a channel-appId-version tag and a
 * reflective description of the device entity. Every public log method ends in send. send fills a
 * KSLogEntity from those defaults, applies the per-call event code, action, status and message,
 * and runs a PointLogTask on the shared NoxRequestTask pool. The static block fills the event-name
 * table once, when the class loads.
 */
package com.telvovex.sdk.analytics;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.d.logupload.PointLogTask;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.request.RequestParams;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.telvovex.sdk.utils.DeviceUtils;
import com.miralor.client.entity.KSDeviceEntity;
import com.miralor.client.entity.KSLogEntity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 日志上报管理
 */
public final class ReportManager {
    /**
     * Created once by getInstance and then kept; every later call returns it, whatever AppContext
     * is passed.
     */
    private static ReportManager instance = null;
    /**
     * Maps event codes to event names and is filled once by the static block; both "24" and "83"
     * map to "crash".
     */
    private static Map<String, String> eventNames = new HashMap<String, String>();

    static {
        eventNames.put("02",
                "login_success");

        eventNames.put("03", "login_fail");

        eventNames.put("04",
                "user_bind");

        eventNames.put("17",
                "recharge_start");

        eventNames.put("18",
                "recharge_success");

        eventNames.put("19", "recharge_fail");

        eventNames.put("20",
                "recharge_cancel");

        eventNames.put("21",
                "consume_start");

        eventNames.put("22",
                "consume_success");

        eventNames.put("23",
                "consume_fail");

        eventNames.put("24", "crash");

        eventNames.put("27",
                "register");

        eventNames.put("28", "logout");

        eventNames.put("99", "user_action");

        eventNames.put("40",
                "upgrade_install");

        eventNames.put("61",
                "nox_find_password");

        eventNames.put("62",
                "nox_modify_password");

        eventNames.put("63",
                "create_guest");

        /** 载入上报开始 */

        eventNames.put("80", "loader_init");
        /** 载入上报完成 */
        eventNames.put("81",
                "loader_loaded");
        /** 上报下载 */
        eventNames.put("82",
                "login_download");
        /**
         * 上报崩溃
         */
        eventNames.put("83",
                "crash");

    }

    /**
     * 上下文
     */
    private AppContext context;

    /**
     * mac地址
     */
    private String deviceId = "-";

    /**
     * ip地址，没有可以不传
     */
    private String lanIp = "-";

    /**
     * uid 用户id
     */
    private String uid = "-";

    /**
     * 渠道ID，APPID，SDK版本
     */
    private String channelTag = "-";

    /**
     * SDK 版本
     */
    private String version = "-";

    /**
     * 状态成功 1 ，失败 0
     */
    private String status = "1";

    /**
     * 日志上报的动作 默认 4.7 用户动作
     */
    private String actionCode = "4.7";

    /**
     * 自定义消息内容 设备信息
     */
    private String message = "-";

    /**
     * Synchronized so that concurrent first calls cannot build two instances; only the call that
     * creates the instance uses its appContext.
     */
    public static synchronized ReportManager getInstance(AppContext appContext) {
        if (instance == null)
            instance = new ReportManager(appContext);

        return instance;
    }

    private ReportManager(AppContext appContext) {
        this.context = appContext;
        this.deviceId = DeviceUtils.getMac(appContext.getApplicationContext());

        this.lanIp = ResourceHelper.getDrawable();

        String channelId = this.context.getAppEntity().getChannelNum();

        /**
         * 当前版本
         */
        this.version = "4.7";

        String appId = this.context.getAppEntity().getAppId();

        // Needs version to be assigned just above; for example, channel number 100 and app id 7
        // give the tag 100-7-4.7.
        this.channelTag = channelId + "-" + appId + "-" + this.version;

        KSDeviceEntity ksDeviceEntity = DeviceUtils
                .getDeviceEntity(this.context.getApplicationContext());

        // Any reflection failure, such as a private field with no public getter or a null device
        // entity, is caught, so construction still finishes with message set to "-".
        try {
            this.message = describeDevice(ksDeviceEntity);
        } catch (Exception e) {
            e.printStackTrace();
            this.message = "-";
        }

    }

    /**
     * 描述设备，以 "字段=值" 形式列出私有非静态字段，用 ### 分隔
     * 
     * @param entity 设备实体
     * @return 描述字符串
     * @throws Exception 反射调用失败时
     */
    private static String describeDevice(KSDeviceEntity entity)
            throws Exception {
        StringBuilder sb = new StringBuilder();
        // getDeclaredFields returns only fields declared on the entity's own class, not inherited
        // ones, in no guaranteed order, so the order of the pairs is not fixed.
        for (Field field : entity.getClass().getDeclaredFields()) {
            int modifiers = field.getModifiers();

            if (!Modifier.isPrivate(modifiers)) {
                continue;
            }

            if (Modifier.isStatic(modifiers)) {
                continue;
            }

            String fieldName = field.getName();
            String Suc = fieldName.substring(0, 1);

            // Builds the getter name by upper-casing the first letter, so field model becomes
            // getModel and a one-letter field x becomes getX.
            String getMethodName = "get"
                    + Suc.toUpperCase(Locale.getDefault())
                    + fieldName.substring(1);

            // getMethod finds only public methods, inherited ones included, and throws when the
            // getter is absent, which aborts the whole description.
            Method m = entity.getClass().getMethod(getMethodName);

            String fieldVal = String.valueOf(m.invoke(entity, new Object[0]));

            sb.append(fieldName).append("=").append(fieldVal).append("###");

        }

        // Removes the trailing three-character separator, so a=1###b=2### becomes a=1###b=2; with
        // no qualifying fields the result stays empty.
        if (sb.length() > 0) {
            sb.delete(sb.length() - 3, sb.length());
        }

        return sb.toString();

    }

    /**
     * 打日志
     * 
     * @param bcode 事件代码
     * @param actionCode 动作
     * @param status 状态
     * @param message 附加消息
     * @param callback 回调，为 null 时使用默认回调
     */
    private void send(String bcode, String actionCode, String status, String message,
                      ResultCallback<KSLogEntity> callback) {
        // 日志实体
        KSLogEntity logEntity = new KSLogEntity();
        // The record is first filled from the instance defaults; status, uid, action and message
        // are then replaced or extended from the arguments below.
        logEntity.setModule("SDK-CLIENT");
        logEntity.setLanip(this.lanIp);
        logEntity.setMac(this.deviceId);
        logEntity.setUid(this.uid);
        logEntity.setTfile(this.channelTag);
        logEntity.setVersion(this.version);
        logEntity.setStatus(this.status);
        logEntity.setAction(this.actionCode);
        logEntity.setMessage(this.message);
        // uid is refreshed from the current user on each send and stored in the field, so a later
        // send with no user keeps the last known uid.
        if (context.getUserEntity() != null) {
            uid = context.getUserEntity().getUid();
        }
        logEntity.setStatus(status);
        logEntity.setUid(uid);
        logEntity.setBcode(bcode);
        // A null actionCode keeps the instance default 4.7 set above.
        if (actionCode != null)
            logEntity.setAction(actionCode);
        // The per-call message is appended to the device description, so model=X###os=Y becomes
        // model=X###os=Y###extra; a null message leaves the description as it is.
        if (message != null)
            logEntity.setMessage(logEntity.getMessage() + "###" + message);

        ResultCallback<KSLogEntity> callbackTmp = callback == null ? new ReportCallback(
                this) : callback;

        PointLogTask task = new PointLogTask(this.context);
        task.registerCallback(callbackTmp);

        RequestParams requestParams = new RequestParams();
        requestParams.setEntity(logEntity);

        // Runs asynchronously on the shared request pool, so send returns before the upload
        // finishes and results arrive only through the callback.
        task.executeOnExecutor(NoxRequestTask.getThreadPool(), requestParams);

    }

    /**
     * Passes its argument as the event code, with the default action and status and no extra
     * message.
     */
    public final void log(String status) {
        send(status, this.actionCode, this.status, null, null);
    }

    public final void logWithDetail(String status, String message) {
        send(status, this.actionCode, this.status, message, null);
    }

    public final void logWithCallback(String status, String message,
                                      ResultCallback<KSLogEntity> cb) {
        send(status, this.actionCode, this.status, message, cb);
    }

    public final void logWithStatus(String status, String actionCode, String message) {
        send(status, actionCode, message, null, null);
    }

    /**
     * Sends with status 1 and a message such as ui_click_view=Main###ui_click_view_position=2,
     * using button as the event code.
     */
    public final void logClick(String button, String actionCode, String viewName, String position) {

        StringBuilder sb = new StringBuilder();
        sb.append("ui_click_view").append("=").append(viewName);
        sb.append("###");
        sb.append("ui_click_view_position").append("=").append(position);

        send(button, actionCode, "1", sb.toString(), null);
    }

    /**
     * Takes the event code, action, status and message from the caller and uses the default
     * callback.
     */
    public final void logWithMessage(String status1, String actionCode, String status,
                                     String message) {
        send(status1, actionCode, status, message, null);
    }

}
