package com.elritra.elritra.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeCalcUtils {
    private static TimeCalcUtils instance = new TimeCalcUtils();

    public static TimeCalcUtils getInstall() {
        return instance;
    }

    /**
     * 当前日期时间 yyyy-MM-dd HH:mm:ss
     */
    public String getCurrentDateString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 当前时间戳（毫秒）
     */
    public String getNowTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 两个时间戳之间的秒数
     */
    public String getTimeDifference(String startTime, String endTime) {
        return String.valueOf((Long.parseLong(endTime) - Long.parseLong(startTime)) / 1000);
    }
}
