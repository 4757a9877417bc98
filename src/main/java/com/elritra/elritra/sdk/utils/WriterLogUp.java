/*
 * Keeps a plain-text event trail in one static StringBuilder and sends it to a log request.
 * restartSBulder replaces the buffer and puts the device IMEI on its first line. recordData then
 * appends a tag for each event code, followed by the current time. uploadLog passes the whole
 * buffer to ReQueenApi.writeLogRequest. The buffer is shared by every caller of getInstall, and
 * uploading does not empty it, so a later upload repeats earlier entries unless restartSBulder
 * runs in between.
 */
package com.elritra.elritra.sdk.utils;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.verify.ReQueenApi;

/**
 * 写入日志用
 */
public class WriterLogUp
{


    /**
     * Event codes accepted by recordData; each maps to a text tag in its switch.
     */
    public static final int LOGIN = 3265;

    public static final int INIT = 3279;

    public static final int RES = 52466;

    public static final int ENTER = 52467;

    public static final int EXIT = 52468;

    public static final int EXIT_STOP = 52469;

    public static final int PAY = 52470;

    public static final int OTHER = 52471;

    private static WriterLogUp writLogUp;

    /**
     * Starts empty, so entries recorded before the first restartSBulder call have no IMEI header
     * line.
     */
    private static StringBuilder _sBuilder = new StringBuilder();

    /**
     * Creates the instance lazily on first call; the state it works on is the static buffer, not
     * instance fields.
     */
    public static WriterLogUp getInstall()
    {
        if (null == writLogUp)
        {
            writLogUp = new WriterLogUp();
        }
        return writLogUp;
    }

    public boolean recordData(final int type)
    {
        return recordData(type, "");
    }

    /**
     * data is used only for PAY, and an unknown code still appends a timestamp line without a tag.
     * For example, recordData(PAY, "6") appends "PAY+6+", then the current time, then "\n\t". The
     * return value is always false.
     */
    public boolean recordData(final int type, final String data)
    {
        switch (type)
        {
            case LOGIN:
                _sBuilder.append("LOGIN+");
                break;
            case INIT:
                _sBuilder.append("INIT+");
                break;
            case RES:
                _sBuilder.append("RES+");
                break;
            case ENTER:
                _sBuilder.append("ENTER+");
                break;
            case EXIT:
                _sBuilder.append("EXIT+");
                break;
            case PAY:
                _sBuilder.append("PAY+" + data + "+");
                break;
            case OTHER:
                _sBuilder.append("OTHER+");
                break;
            case EXIT_STOP:
                _sBuilder.append("EXIT STOP+");
                break;
            default:
                break;
        }
        _sBuilder.append(TimeCalcUtils.getInstall().getNowTime() + "\n\t");
        return false;
    }

    /**
     * Discards all recorded entries. The SDK activity must be available for the IMEI lookup.
     * Always returns false.
     */
    public static boolean restartSBulder()
    {
        _sBuilder = new StringBuilder();
        _sBuilder.append(PhoneInfoUtil.getIMEI(ElritraZzSDK.getInstance().getActivity()));
        _sBuilder.append("\n\t");
        return false;
    }

    /**
     * infoString is not included; only the buffer is sent, after a fixed header line.
     */
    public void uploadLog(String infoString)
    {
        LogUtils.getInstance().d("is on:" + _sBuilder.toString());
        ReQueenApi.writeLogRequest("Game transformation:" + "\t\n" + _sBuilder.toString());
    }
}
