package com.telvovex.sdk.upgrade;

import com.telvovex.sdk.common.result.ApiCommand;
import com.telvovex.sdk.common.result.Result;

/**
 * 升级界面关闭后把结果交给检查升级的调用方
 */
final class UpgradeDialogCallback implements ApiCommand {
    private UpgradeFinishCallback owner;

    UpgradeDialogCallback(UpgradeFinishCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void finish(Result result) {
        owner.listener.finish(result);
    }
}
