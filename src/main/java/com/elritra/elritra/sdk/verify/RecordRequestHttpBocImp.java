/*
 * Implements the ICHSYSRequestUpListener report callbacks. Each constructor fills only the field
 * its kind of report needs, leaving the others at 0 or null. requestLevel passes the extra data to
 * CHSYSSubmitExtra along with a fixed report URL. requestTimeLength and requestLog return the
 * results of static helpers that build parameter maps from SDK and device state. request returns
 * false.
 */
package com.elritra.elritra.sdk.verify;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.inter.ICHSYSRequestUpListener;
import com.elritra.elritra.sdk.utils.PhoneInfoUtil;
import com.elritra.elritra.sdk.utils.TimeCalcUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc : 上抛记录的实现
 */

public class RecordRequestHttpBocImp implements ICHSYSRequestUpListener {
    private int type;
    private int time;
    private String errorLog;
    private UserExtraBean extraData;

    /**
     * The errorLog and extraData fields stay null with this constructor.
     */
    public RecordRequestHttpBocImp(int type, int time) {
        this.type = type;
        this.time = time;
    }

    public RecordRequestHttpBocImp(String error) {
        this.errorLog = error;
    }

    public RecordRequestHttpBocImp(UserExtraBean extraData) {
        this.extraData = extraData;
    }

    @Override
    public boolean request() {
        return false;
    }

    @Override
    public boolean requestLevel() {
        // extraData is null unless this object was built with the UserExtraBean constructor.
        return CHSYSSubmitExtra.getSubmitExtraByState(extraData, "https://report.example/game/reportInfo");
    }

    @Override
    public boolean requestTimeLength() {
        return requestTimeUp(type, time);
    }

    @Override
    public boolean requestLog() {
        return writeLogRequest(errorLog);
    }

    /**
     * Builds the fields shared by reports. If any call in the try block throws, the catch re-adds
     * every key except ip, with gameName set to "". Values already put before the failure stay in
     * the map, and the calls inside the catch can themselves throw to the caller.
     */
    protected static Map<String, String> getPublicMap() {
        Map<String, String> logMap = null;
        try {
            logMap = new HashMap<String, String>();
            logMap.put("ip", "" + PhoneInfoUtil.getNetIp());
            logMap.put("createTime", "" + TimeCalcUtils.getInstall().getCurrentDateString());
            logMap.put("channelID", "" + ElritraZzSDK.getInstance().getCurrChannel());
            logMap.put("imei", PhoneInfoUtil.getIMEI(ElritraZzSDK.getInstance().getActivity()));
            logMap.put("mac", PhoneInfoUtil.getMAC(ElritraZzSDK.getInstance().getActivity()));
            logMap.put("udid", "" + PhoneInfoUtil.getUDID(ElritraZzSDK.getInstance().getActivity()));
            logMap.put("model", PhoneInfoUtil.getPhoneModel());
            logMap.put("systemType", "0");
            logMap.put("gameName", PhoneInfoUtil.getAppName(ElritraZzSDK.getInstance().getActivity()));
            logMap.put("appID", "" + ElritraZzSDK.getInstance().getAppID());
        } catch (Exception e) {
            logMap.put("createTime", "" + TimeCalcUtils.getInstall().getCurrentDateString());
            logMap.put("channelID", "" + ElritraZzSDK.getInstance().getCurrChannel());
            logMap.put("imei", PhoneInfoUtil.getIMEI(ElritraZzSDK.getInstance().getActivity()));
            logMap.put("mac", PhoneInfoUtil.getMAC(ElritraZzSDK.getInstance().getActivity()));
            logMap.put("udid", "" + PhoneInfoUtil.getUDID(ElritraZzSDK.getInstance().getActivity()));
            logMap.put("model", PhoneInfoUtil.getPhoneModel());
            logMap.put("systemType", "0");
            logMap.put("gameName", "");
            logMap.put("appID", "" + ElritraZzSDK.getInstance().getAppID());
        }
        return logMap;
    }

    /**
     * The uid entry needs the SDK to hold a login bean, since getUserID is called on it directly.
     */
    protected static boolean writeLogRequest(String errorLog) {
        boolean f = false;
        Map<String, String> logMap = new HashMap<String, String>();
        logMap.put("gameid", "" + ElritraZzSDK.getInstance().getAppID());
        logMap.put("channelID", "" + ElritraZzSDK.getInstance().getCurrChannel());
        logMap.put("systemType","0");
        logMap.put("uid","" + ElritraZzSDK.getInstance().getLoginBean().getUserID());
        logMap.put("upTime", TimeCalcUtils.getInstall().getCurrentDateString());
        logMap.put("infoTx", errorLog);
        return f;
    }

    /**
     * Adds uid, time and type on top of the shared map; for example, type 2 and time 30 become
     * "type"="2" and "time"="30".
     */
    protected static boolean requestTimeUp(int type, int time) {
        boolean f = false;
        Map<String, String> logMap = getPublicMap();
        logMap.put("uid","" + ElritraZzSDK.getInstance().getLoginBean().getUserID());
        logMap.put("time", "" + time);
        logMap.put("type", "" + type);
        return f;
    }
}
