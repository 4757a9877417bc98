package com.telvovex.sdk.user.ui.account;

import android.view.View;

import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.user.UserModule;
import com.miralor.client.entity.KSUserEntity;

/**
 * 删除账号：从列表和本地数据库中移除
 */
final class DeleteClickListener implements View.OnClickListener {
    private AccountAdapter owner;
    private int position;
    private KSUserEntity entity;

    DeleteClickListener(AccountAdapter owner, int position, KSUserEntity entity) {
        this.owner = owner;
        this.position = position;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        owner.entities.remove(position);
        owner.notifyDataSetChanged();
        ((UserModule) ContextRegistry.getContext("user_context")).startAsyncTask(entity, null);
        owner.deleteListener.onDelete(position);
    }
}
