/*
 * Records a nested user-action session as one text line and reports it through ReportManager with
 * code "99". The report is made when the outermost action ends or a crash-style exit action
 * arrives. startAction opens the session on first use and pushes actions on a stack, endAction
 * pops them, and recordEvent appends "elapsedMs:event," entries in between. Every method is
 * synchronized on the one shared instance, so callers on different threads append to one buffer.
 */
package com.telvovex.sdk.analytics;

import com.telvovex.sdk.context.ContextRegistry;

import java.util.Stack;

public final class SessionTracker {
    /**
     * 单例
     */
    private static SessionTracker INSTANCE = new SessionTracker();

    /**
     * Event cap per session; once the count reaches it, endAction discards the whole session
     * without reporting.
     */
    private static int maxEvents = 1000;
    /**
     * 记录用户行为的缓冲区
     */
    private StringBuilder buffer = new StringBuilder();
    /**
     * 用户行为开始/结束状态标记，true表示会话结束
     */
    private boolean idle = true;

    /**
     * 用户行为上报
     */
    private ReportManager reporter = null;
    /**
     * 用户本次行为记录的行为数目
     */
    private int eventCount = 0;
    /**
     * 用户行为开始
     */
    private long startTime = 0;

    /**
     * 记录Session下面的Action
     */
    private Stack<String> actionStack = new Stack<String>();

    /**
     * 单例
     *
     * @return SessionTracker
     */
    public synchronized static SessionTracker getInstance() {
        return INSTANCE;
    }

    /**
     * 清空Session
     */
    private synchronized void reset() {
        // eventCount is not cleared here; startAction sets it to zero when a new session opens.
        actionStack.clear();
        buffer = new StringBuilder();
        idle = true;
    }

    /**
     * 启动用户行为记录
     */
    public synchronized void startAction(String action) {
        try {
            if (reporter == null) {
                reporter = ReportManager.getInstance(ContextRegistry.getPayContext());
            }
            // The first entry holds the absolute start time, as in "1000:session_start,", and
            // later entries hold offsets from that time.
            if (idle) {// 开始一个新的Session总行为
                buffer = new StringBuilder();
                idle = false;
                eventCount = 0;
                actionStack.clear();
                startTime = System.currentTimeMillis();
                buffer.append(startTime).append(":")
                        .append("session_start").append(",");
            }

            // A nested start adds a marker numbered by the depth it opens; with one action already
            // on the stack it writes "session_start_sub2".
            if (!actionStack.isEmpty()) {
                recordEvent("session_start" + "_sub" + (actionStack.size() + 1));
            }

            actionStack.add(action);
            recordEvent(action);
        } catch (Exception e) {
        }
    }

    /**
     * 结束用户行为记录
     */
    public synchronized void endAction(String action) {
        try {
            if (idle) {
                return;
            }
            if (eventCount >= maxEvents) {
                reset();
                return;
            }
            if (buffer == null || this.buffer.length() == 0) {
                return;
            }

            recordEvent(action);

            // Crash-style exits report the buffer at once and close the session whatever the
            // nesting depth.
            if (action.equals("exit_crash") || action.equals("exit_not_init")) {
                // 出现异常退出
                reporter.logWithDetail("99", "userAction=" + buffer.toString());
                reset();
                return;
            }

            // Pops the top action whatever its name; the argument is only recorded as an event.
            actionStack.pop();

            if (!actionStack.isEmpty()) {
                // Numbered like the matching start marker: leaving depth 2 leaves one action on
                // the stack and writes "session_end_sub2".
                recordEvent("session_end" + "_sub" + (actionStack.size() + 1));
                return;
            }

            // The closing entry carries an absolute time, unlike the elapsed offsets before it.
            buffer.append(System.currentTimeMillis()).append(":").append("session_end");
            reporter.logWithDetail("99", "userAction=" + buffer.toString());

            reset();
        } catch (Exception e) {
        }
    }

    /**
     * 记录用户行为
     */
    public synchronized void recordEvent(String event) {
        try {
            if (event == null || event.equals("")) {
                return;
            }
            // Events that arrive while no session is open are dropped.
            if (idle) {
                return;
            }
            long currentTime = System.currentTimeMillis();
            buffer.append(currentTime - startTime).append(':').append(event)
                    .append(",");
            eventCount++;
        } catch (Exception e) {
        }
    }
}
