package com.telvovex.sdk.user;

import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

/**
 * 绑定手机号成功后更新本地保存的账号，子线程运行
 */
final class BindTelSaveThread extends Thread {

    private BindTelCallback owner;
    private KSUserEntity user;

    BindTelSaveThread(BindTelCallback owner, KSUserEntity user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public final void run() {
        int result = owner.manager.userStore.updateUser(user);
        Logger.debug("dbhelper", "submitBindTel update user,result:" + result);
    }
}
