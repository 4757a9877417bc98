/*
 * Sends the SDK's analytics events through the SensorsDataAPI shared instance, which the private
 * constructor configures once with collection and config endpoints and the debug flag from
 * HostConfig. getInstance keeps one tracker and the first Context it receives. Each track method
 * builds a JSONObject of properties and prefixes the event name with "sdk_"; trackRequestResult is
 * the exception and uses the name it is given. JSON and InvalidDataException failures are printed
 * and swallowed, never thrown.
 */
package com.telvovex.sdk.analytics2;

import android.content.Context;
import android.text.TextUtils;

import com.telvovex.sdk.analytics.PointLogBuilder;
import com.telvovex.sdk.config.HostConfig;
import com.miralor.client.entity.KSPointLogEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class SensorsTracker {

    private static SensorsTracker instance;
    private Context context;
    private JSONObject superProperties;

    /**
     * The order matters. The three-argument sharedInstance call passes the endpoints before any
     * one-argument lookup runs. All super properties are then cleared. initSuperProperties must
     * fill the field before setSuperProperties iterates its keys, because the field is still null
     * until then.
     */
    private SensorsTracker(final Context context) {
        this.context = context;
        SensorsDataAPI.sharedInstance(
                this.context,
                "https://stats.vendor.example/sa",
                "https://stats.vendor.example/config/",
                HostConfig.SENSORS_DEBUG_MODE
        );
        SensorsDataAPI.sharedInstance(this.context).clearSuperProperties();
        initSuperProperties();
        setSuperProperties(superProperties);
    }

    /**
     * This is synchronized, so concurrent first calls create only one tracker. The context from
     * the first call is kept, and later arguments are ignored.
     */
    public synchronized static SensorsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new SensorsTracker(context);
        }
        return instance;
    }

    /**
     * Replaces the field with a new object holding three fixed string pairs. A JSONException is
     * printed and leaves the pairs added before it.
     */
    private void initSuperProperties() {
        superProperties = new JSONObject();
        try {
            superProperties.put("product", "sdk");
            superProperties.put("sub_product", "android_sdk");
            superProperties.put("version", "4.7");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each key of the given object is unregistered first, and then the whole object is registered,
     * so those keys take the new values. Keys absent from the object are left untouched. A failure
     * on one key is printed and the loop goes on; a failure while registering is printed and ends
     * the call.
     */
    public final void setSuperProperties(JSONObject superProperties) {
        try {
            for (Iterator<String> it = superProperties.keys(); it.hasNext(); ) {
                String key = it.next();
                try {
                    SensorsDataAPI.sharedInstance(this.context).unregisterSuperProperty(key);
                } catch (InvalidDataException e) {
                    e.printStackTrace();
                }
            }
            SensorsDataAPI.sharedInstance(this.context).registerSuperProperties(superProperties);
        } catch (InvalidDataException e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, "crash" becomes "sdk_crash". A name that already starts with "sdk_" gets a
     * second prefix, so eventName("sdk_task") gives "sdk_sdk_task".
     */
    private static String eventName(String event) {
        return "sdk_" + event;
    }

    /**
     * For example, trackEvent("crash", "crash") sends "sdk_crash" with action "request",
     * result_type "crash", an empty result_message and no sub_event.
     */
    public final void trackEvent(String event, String isSuccess) {
        trackRequest(event, isSuccess, "");
    }

    public final void trackRequest(String event, String isSuccess, String resultMessage) {
        trackRequestResult(eventName(event), "", isSuccess, resultMessage);
    }

    public final void trackResult(String event, String subEvent, String isSuccess) {
        trackRequestResult(eventName(event), subEvent, isSuccess, "");
    }

    /**
     * The event name is used as given, with no "sdk_" prefix. sub_event is added only when
     * subEvent is neither null nor empty. Building and sending sit in separate try blocks, so a
     * JSON failure still sends the properties set before it.
     */
    public final void trackRequestResult(String event, String subEvent, String isSuccess, String resultMessage) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("action", "request");
            properties.put("result_type", isSuccess);
            if (!TextUtils.isEmpty(subEvent)) {
                properties.put("sub_event", subEvent);
            }
            properties.put("result_message", resultMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            SensorsDataAPI.sharedInstance(this.context).track(event, properties);
        } catch (InvalidDataException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a network request by URL and numeric response code under the event
     * eventName("sdk_task").
     */
    public final void trackTaskRequest(String requestUrl, int responseCode) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("action", "request");
            properties.put("request_url", requestUrl);
            properties.put("response_code", responseCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            SensorsDataAPI.sharedInstance(this.context).track(eventName("sdk_task"), properties);
        } catch (InvalidDataException e) {
            e.printStackTrace();
        }
    }

    public final void trackView(String event, String action, String view, String viewPosition) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("action", action);
            properties.put("view", view);
            properties.put("viewPosition", viewPosition);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            SensorsDataAPI.sharedInstance(this.context).track(eventName(event), properties);
        } catch (InvalidDataException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens the server, zone, role and channel fields of logEntity and the action fields of
     * params into one property set. Action type, log type and status are fixed enum constants, so
     * every event is recorded as an SDK action with SUCCESS status. The event name is "sdk_" plus
     * the action type's label.
     */
    public final void trackPointLog(KSPointLogEntity logEntity, PointLogBuilder.ActionParams params) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("sdk_server_id", logEntity.getServerId());
            properties.put("sdk_server_name", logEntity.getServerName());
            properties.put("sdk_zone_id", logEntity.getZoneId());
            properties.put("sdk_zone_name", logEntity.getZoneName());
            properties.put("sdk_role_id", logEntity.getRoleId());
            properties.put("sdk_role_name", logEntity.getRoleName());
            properties.put("sdk_role_grade", logEntity.getRoleGrade());
            properties.put("sdk_gender", logEntity.getGender());
            properties.put("sdk_vip", logEntity.getVip());
            // Concatenating with "" sends the creation time as a string, so 1234 becomes "1234".
            properties.put("sdk_role_create_time", "" + logEntity.getRoleCreateTime());
            properties.put("sdk_uid", logEntity.getSdkUid());
            properties.put("sdk_channel_num", logEntity.getChannelNum());
            properties.put("sdk_action_type", KSPointLogEntity.NoxActionType.SDK.getLogType());
            properties.put("sdk_log_type", KSPointLogEntity.NoxLogType.SDK.getLogAction());
            properties.put("sdk_action_group", params.getGroup());
            properties.put("sdk_action_group_name", null);
            properties.put("sdk_action_id", params.getType().getCode());
            properties.put("sdk_action", params.getType().getLabel());
            properties.put("sdk_action_status", KSPointLogEntity.NoxActionStatus.SUCCESS.getActionStatus());
            properties.put("sdk_action_category", params.getCategory());
            properties.put("sdk_action_key", params.getKey());
            properties.put("sdk_action_value", params.getValue());
            properties.put("sdk_action_result", params.getResult());
            properties.put("sdk_action_before", params.getBefore());
            properties.put("sdk_action_after", params.getAfter());
            properties.put("sdk_action_message", params.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            SensorsDataAPI.sharedInstance(this.context).track(eventName(params.getType().getLabel()), properties);
        } catch (InvalidDataException e) {
            e.printStackTrace();
        }
    }
}
