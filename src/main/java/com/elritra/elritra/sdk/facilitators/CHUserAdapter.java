package com.elritra.elritra.sdk.facilitators;

import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.inter.ICHUser;

/**
 * ICHUser 的空实现，渠道用户插件只需重写支持的方法
 */
public abstract class CHUserAdapter implements ICHUser {

    @Override
    public void login() {
    }

    @Override
    public void loginCustom(String s) {
    }

    @Override
    public void switchLogin() {
    }

    @Override
    public void logout() {
    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public void exit() {
    }

    @Override
    public void exitGameOnExit() {
    }

    @Override
    public void realNameRegister() {
    }

    @Override
    public void queryAntiAddiction() {
    }

    @Override
    public void submitExtraData(UserExtraBean data) {
    }

    @Override
    public void onFullScreenVideo(int screenVideo, ADNativeCall adNativeCall) {
    }

    @Override
    public void onRewardVideo(int type, ADNativeCall adNativeCall) {
    }
}
