/*
 * User plugin of type 1. It covers login and custom login with a string, account switching, logout
 * and exit, real-name registration and anti-addiction queries, and submission of extra user data.
 * It also shows full-screen or rewarded video ads, reported through ADNativeCall.
 */
package com.elritra.elritra.sdk.inter;

import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.facilitators.ADNativeCall;

/**
 * SDK角色的用户的接口
 *
 */

public interface ICHUser extends IPlugin {

    int PLUGIN_TYPE = 1;

    void login();

    void loginCustom(String s);

    void switchLogin();

    void logout();

    /**
     * 是否展示账号中心按钮
     */
    boolean showAccountCenter();

    /**
     * 退出游戏界面
     */
    void exit();

    /**
     * 退出游戏
     */
    void exitGameOnExit();

    void realNameRegister();

    void queryAntiAddiction();

    void submitExtraData(UserExtraBean data);

    void onFullScreenVideo(int screenVideo,ADNativeCall adNativeCall);

    void onRewardVideo(int type, ADNativeCall adNativeCall);



}
