package com.telvovex.lib.common.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * 对外事件
 */
public class NoxLibEvent<T> {
    public static final int TYPE_LIST = 2;
    public static final int TYPE_MESSAGE = 3;
    public static final int TYPE_OBJ = 1;
    private String message;
    private T object;
    private Integer pageNum;
    private Integer pageSize;
    private Integer totalPage;
    private Integer totalRecords;
    private int status;
    private List<T> objectList = new ArrayList<T>();
    private int type = TYPE_MESSAGE;

    public NoxLibEvent() {
    }

    public NoxLibEvent(int status) {
        this(status, "", null);
    }

    public NoxLibEvent(int status, String message) {
        this(status, message, null);
    }

    public NoxLibEvent(int status, String message, T object) {
        super();
        this.status = status;
        this.message = message;
        this.object = object;
    }

    public String getMessage() {
        return message;
    }

    public T getObject() {
        return object;
    }

    public List<T> getObjectList() {
        return objectList;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public int getStatus() {
        return status;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public Integer getTotalRecords() {
        return totalRecords;
    }

    public int getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public void setObjectList(List<T> objectList) {
        this.objectList = objectList;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "status=" + status + ";object=" + (this.object == null ? "null" : this.object.toString());
    }
}
