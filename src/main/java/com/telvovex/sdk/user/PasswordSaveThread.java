package com.telvovex.sdk.user;

import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

/**
 * 修改密码成功后更新本地保存的密码，子线程运行
 */
final class PasswordSaveThread extends Thread {

    private PasswordChangeListener owner;
    private KSUserEntity user;

    PasswordSaveThread(PasswordChangeListener owner, KSUserEntity user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public final void run() {
        int result = owner.owner.userStore.updateByTelephone(user);
        Logger.debug("dbhelper", "modify password update user,result:" + result);
    }
}
