package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.ResultBuilder;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.user.db.UserRecord;
import com.miralor.client.entity.KSUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取本地保存的账号列表，子线程运行，结果交回主线程
 */
final class UserListTask extends Thread {

    private UserController manager;
    private ResultCallback callback;

    UserListTask(UserController manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        List<KSUserEntity> users = new ArrayList<KSUserEntity>();
        for (UserRecord record : manager.userStore.findAll()) {
            users.add(record.getUserEntity());
        }
        ResultBuilder<KSUserEntity> builder = new ResultBuilder<KSUserEntity>(0, null, callback);
        builder.setItems(users);
        manager.appContext.handler.obtainMessage(111, builder).sendToTarget();
    }
}
