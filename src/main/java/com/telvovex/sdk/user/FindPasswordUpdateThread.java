/*
 * Runs the local password update off the caller's thread. It then sends the server's user to the
 * callback with code 0 through UserController.sendResult. The controller and callback are reached
 * through the owning FindPasswordCallback.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class FindPasswordUpdateThread extends Thread {

    private FindPasswordCallback owner;
    private KSUserEntity entity;
    private KSUserEntity updatedUser;

    FindPasswordUpdateThread(FindPasswordCallback manager, KSUserEntity localUser, KSUserEntity updatedUser) {
        this.owner = manager;
        this.entity = localUser;
        this.updatedUser = updatedUser;
    }

    @Override
    public final void run() {
        owner.manager.userStore.updateByTelephone(this.entity);
        // The return of updateByTelephone is not read, so the result code is 0.
        Result resp = new Result(0);
        resp.setObject(this.updatedUser);
        owner.manager.sendResult(owner.callback, resp);
        Logger.debug("dbhelper", "findpassword update user");
    }
}
