package com.miralor.client.entity;

/**
 * 服务端响应结果
 */
public class KSResponseResult extends KSBaseEntity {

    private static final long serialVersionUID = -1967012488311254125L;

    /** 响应内容 */
    private String contentBody;
    /** 错误号 */
    private Integer errNum;
    /** 错误信息 */
    private String message;
    /** 当前页 */
    private Integer pageNum;
    /** 每页条数 */
    private Integer pageSize;
    /** 总页数 */
    private Integer totalPage;
    /** 总记录数 */
    private Integer totalRecords;

    public String getContentBody() {
        return contentBody;
    }

    public Integer getErrNum() {
        return errNum;
    }

    public String getMessage() {
        return message;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public Integer getTotalRecords() {
        return totalRecords;
    }

    public void setContentBody(String contentBody) {
        this.contentBody = contentBody;
    }

    public void setErrNum(Integer errNum) {
        this.errNum = errNum;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

    @Override
    public String toString() {
        return "KSResponseResult [contentBody=" + contentBody + ", errNum=" + errNum + ", message=" + message
                + ", pageNum=" + pageNum + ", pageSize=" + pageSize + ", totalPage=" + totalPage
                + ", totalRecords=" + totalRecords + "]";
    }

}
