package com.telvovex.sdk.user.ui.model;

import com.miralor.client.entity.KSUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录页面的数据：输入的账号、登录结果、本地账号列表
 */
public final class UserInfoHolder {

    /**
     * 输入或选中的账号
     */
    private KSUserEntity user;

    /**
     * 登录返回的账号
     */
    private KSUserEntity object;

    /**
     * 本地保存的账号
     */
    private List<KSUserEntity> items;

    /**
     * 列表中展示的账号
     */
    private ArrayList<KSUserEntity> displayedAccounts;

    public KSUserEntity getUser() {
        return user;
    }

    public void setUser(KSUserEntity user) {
        this.user = user;
    }

    public KSUserEntity getObject() {
        return object;
    }

    public void setObject(KSUserEntity object) {
        this.object = object;
    }

    public List<KSUserEntity> getSavedAccounts() {
        return items;
    }

    public void setSavedAccounts(List<KSUserEntity> items) {
        this.items = items;
    }

    public ArrayList<KSUserEntity> getDisplayedAccounts() {
        return displayedAccounts;
    }

    public void setDisplayedAccounts(ArrayList<KSUserEntity> displayedAccounts) {
        this.displayedAccounts = displayedAccounts;
    }
}
