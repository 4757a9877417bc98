/*
 * Tracks play time in SharedPreferences through SpresInfoSupport. openByTime saves a start
 * timestamp and starts a repeating one-second task, which increments a static counter and saves it
 * under the count key. goEnds saves an end timestamp and cancels the task. Reads return the stored
 * String, or "NULL" when a key is absent. selectDataByLastEnd uses those values to report through
 * ReQueenApi.timeInRequest.
 */
package com.elritra.elritra.sdk.utils.record;

import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.utils.TimeCalcUtils;
import com.elritra.elritra.sdk.verify.ReQueenApi;

import java.util.Timer;
import java.util.TimerTask;

public class RecordGameTime {
    /**
     * id
     */
    private static final String SUBHOOK_ID = "af751iduhi15f41e";
    /**
     * 开始时间(start)
     */
    private static final String SUBHOOK_START = "ddb5246f07c56kjy";
    /**
     * time
     */
    private static final String SUBHOOK_TIME = "wt03n5nf9o4p2f86";
    /**
     * 最新结束时间
     */
    private static final String SUBHOOK_END = "d0dc5cedfbss75d4";

    public static final int RECORD_STATE_ENTER = 1;
    public static final int RECORD_STATE_GAMEIN = 2;
    public static final int RECORD_STATE_EXIT = 3;
    /** 游戏时间计时器间隔 */
    private static int setting_time = 1000;
    /**
     * Nothing here resets it, so a new session keeps counting from the previous value.
     */
    private static int count = 1;
    /**
     * A single shared Timer; each session schedules a new task on it.
     */
    private static Timer timer = new Timer();
    private static boolean isLogined = false;
    /**
     * Default passed to getI; callers compare String.valueOf(result) against it to detect a
     * missing key.
     */
    private static final String FALG_NULL = "NULL";
    /**
     * Created at class load so the first openByTime can cancel it without a null check.
     */
    private static TimerTask timer_saveTask = newSaveTask();

    private static TimerTask newSaveTask() {
        return new TimerTask() {
            @Override
            public void run() {
                if (isLogined) {
                    int sets = setting_time;
                    LogUtils.getInstance().w("-----------start-------------" + sets);
                    // The first tick, 1000 ms after openByTime, saves "2"; after three ticks the
                    // saved count is "4".
                    count++;
                    //每隔一段时间更新保存信息
                    applySaveTimeByCount(count);
                }
            }
        };
    }

    public void open() {
    }

    public void end() {
    }

     
     /*以下是api方法 */

    public static void removeSaveTimeByNow() {
        // Each remove method deletes one key, so the matching getter then returns "NULL".
        SpresInfoSupport.getSingleton().remove(SUBHOOK_START);
         
    }

    public static void removeSaveTimeByEnd() {
        SpresInfoSupport.getSingleton().remove(SUBHOOK_END);
    }

    public static void removeSaveTimeByCount() {
        SpresInfoSupport.getSingleton().remove(SUBHOOK_TIME);
    }

    public static void removeSaveTimeByID() {
        SpresInfoSupport.getSingleton().remove(SUBHOOK_ID);
    }

    /**
     * Writes any key into the same preferences file as the timing keys.
     */
    public static boolean applySaveTimeByKeyValues(String key, String value) {
        return SpresInfoSupport.getSingleton().saveI(key, value);
    }

    public static boolean applySaveTimeByUserID(String userIds) {
        return SpresInfoSupport.getSingleton().saveI(SUBHOOK_ID, "" + userIds);
    }

    public static boolean applySaveTimeByCount(int count) {
        return SpresInfoSupport.getSingleton().saveI(SUBHOOK_TIME, "" + count);
    }

    public static boolean applySaveTimeByNow() {
        return SpresInfoSupport.getSingleton().saveI(SUBHOOK_START, "" + TimeCalcUtils.getInstall().getNowTime());
    }

    public static void applySaveTimeByEnd() {
        SpresInfoSupport.getSingleton().saveI(SUBHOOK_END, "" + TimeCalcUtils.getInstall().getNowTime());
    }

    /**
     * Returns the stored string, "NULL" if the key is absent, or "" if the preferences never
     * opened.
     */
    public static Object getSaveTimeByNow() {
        return SpresInfoSupport.getSingleton().getI(SUBHOOK_START, FALG_NULL);
    }

    public static Object getSaveTimeByEnd() {
        return SpresInfoSupport.getSingleton().getI(SUBHOOK_END, FALG_NULL);
    }

    /**
     * 获取计数时间
     */
    public static Object getSaveTimeByCount() {
        return SpresInfoSupport.getSingleton().getI(SUBHOOK_TIME, FALG_NULL);
    }

    public static Object getSaveTimeByID() {
        return SpresInfoSupport.getSingleton().getI(SUBHOOK_ID, FALG_NULL);
    }
    /*业务方法*/

    /**
     * 计算时间差
     * 
     * @return 时间差 allTime
     */
    public static String getDiffTimeForEnd(String starTime, String endTime) {
        return TimeCalcUtils.getInstall().getTimeDifference(starTime, endTime);
    }

    /**
     * 提前获取计算时间差
     * 
     * @return 时间差 allTime
     */
    public static int getDiffTimeForEnd() {
        LogUtils.getInstance().i("A-->>>>"+getSaveTimeByNow()+ " " +getSaveTimeByEnd());
        // Returns 1 when either timestamp is missing. Integer.valueOf throws NumberFormatException
        // if the difference is not numeric.
        if (FALG_NULL.equals(String.valueOf(getSaveTimeByNow())) || FALG_NULL.equals(String.valueOf(getSaveTimeByEnd()))) {
             
            return 1;
        }
        return Integer.valueOf(TimeCalcUtils.getInstall().getTimeDifference(String.valueOf(getSaveTimeByNow()), String.valueOf(getSaveTimeByEnd())));
    }

    public static int getDiffTimeForQJ() {
        // Returns the start–end difference only when no count has been saved; otherwise returns 0.
        return (getSaveTimeByCount() == null || FALG_NULL.equals(String.valueOf(getSaveTimeByCount()))) ? getDiffTimeForEnd() : 0;
         
    }

    public static void openByTime() {
        LogUtils.getInstance().d("----------openByTime---------");
        isLogined = true;
        // A cancelled TimerTask cannot be scheduled again, so a fresh task is built. Cancelling
        // the old one first prevents two tasks from incrementing the counter. Each call also
        // overwrites the saved start time.
        timer_saveTask.cancel();
        timer_saveTask = newSaveTask();
        timer.scheduleAtFixedRate(timer_saveTask, 1000, setting_time);
        applySaveTimeByNow();
    }

    public static void goEnds() {
        // Saves the end time first; the EXIT branch of selectDataByLastEnd reads it.
        applySaveTimeByEnd();
        isLogined = false;
        timer_saveTask.cancel();
    }

    /**
     * 时间统计，逻辑分支
     * @param arg_state
     */
    public static void selectDataByLastEnd(int arg_state) {
        try {
            switch (arg_state) {
                case RECORD_STATE_ENTER:
                    // Reports the saved count only if no end time exists but a count does, meaning
                    // the last session never reached goEnds.
                    if (FALG_NULL.equals(String.valueOf(getSaveTimeByEnd())) && !FALG_NULL.equals(String.valueOf(getSaveTimeByCount()))) {
                        ReQueenApi.timeInRequest(arg_state, Integer.valueOf((String)getSaveTimeByCount()));
                    }
                     
                    break;
                case RECORD_STATE_GAMEIN:
                    if (FALG_NULL.equals(String.valueOf(getSaveTimeByEnd()))) {
                    }
                    break;
                case RECORD_STATE_EXIT:
                    // Sends the start-to-end difference, or 1 if either time is missing.
                    ReQueenApi.timeInRequest(arg_state, getDiffTimeForEnd());
                    break;
                default:
                    break;
            }
        } catch (NumberFormatException e) {
            // On a parse failure, nothing is sent for this state.
            LogUtils.getInstance().e("time is error:" + e.getMessage());
        }
    }

    /** 选择时间  登录或退出 逻辑分支*/
    public static void selectRecord(int state) {
        if (state == RECORD_STATE_ENTER) {
            getSaveTimeByNow();
        }
    }
}
