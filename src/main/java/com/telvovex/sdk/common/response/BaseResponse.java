package com.telvovex.sdk.common.response;

/**
 * 响应基类：任务 id、本地结果码与信息、总条数
 */
public class BaseResponse {
    protected String tag;
    private String taskId;
    private int resultCode;
    private String message;
    private Integer total;

    public final void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /** 本地结果码 */
    public final int getStatus() {
        return this.resultCode;
    }

    public final void setResultMessage(String message) {
        this.message = message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }

    /** 总条数 */
    public final Integer getTotal() {
        return this.total;
    }
}
