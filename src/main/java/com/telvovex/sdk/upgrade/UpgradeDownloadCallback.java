/*
 * Handles the end of the upgrade download: on status 0 it checks the downloaded file's MD5 against
 * the expected value, then prepares the file, marks it finished in the Upgrade preferences and
 * stores the code and message from getDownloadResult; on a mismatch or any failure it only records
 * a status code through UpgradeManager.
 */
package com.telvovex.sdk.upgrade;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.download.model.DownloadRequest;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.utils.AppUtils;
import com.telvovex.sdk.utils.CodecUtils;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppForceUpgradeEntity;

import java.io.File;
import java.util.List;

final class UpgradeDownloadCallback implements ResultCallback<DownloadRequest> {
    private UpgradeController controller;

    UpgradeDownloadCallback(UpgradeController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSuccess(Response<DownloadRequest> response) {
        // A non-zero status reported as success is handled as a failure and mapped the same way.
        if (response.getStatus() == 0) {
            Logger.info(UpgradeController.TAG, "download success");
            List<DownloadRequest> result = response.getItems();
            if (result == null || result.isEmpty()) {
                onFailure(response);
                return;
            }
            DownloadRequest downloadRequest = result.get(0);
            String filePath = downloadRequest.getFilePath();
            String md5 = CodecUtils.md5(new File(filePath));
            String expectedMd5 = downloadRequest.getExpectedMd5();
            // an empty expected checksum is rejected as well
            if (expectedMd5.equals("") || !md5.equals(expectedMd5)) {
                // A mismatch records 1916 and leaves the file unprepared and unmarked.
                controller.manager.updateStatus(1916);
                return;
            }
            AppUtils.prepareFile(filePath);
            controller.manager.saveDownloadedFile(filePath);
            Result<KSAppForceUpgradeEntity> result1 = controller.getDownloadResult();
            // getDownloadResult looks the download up again by its saved id, so the stored status
            // becomes whatever code that lookup returns.
            controller.manager.saveStatus(result1.getCode(), result1.resolveMessage());
        } else {
            onFailure(response);
        }
    }

    @Override
    public final void onFailure(Response<DownloadRequest> response) {
        Logger.info(UpgradeController.TAG, "download fail");
        int status = response.getStatus();
        UpgradeManager manager;
        int resCode;

        // Statuses 16, 1919 and 4 map to 1911, 1919 and 1908; any other value, including 0 passed
        // on from onSuccess when no items came back, becomes 1917.
        if (status == 16) {
            manager = controller.manager;
            resCode = 1911;
        } else if (status == 1919) {
            manager = controller.manager;
            resCode = 1919;
        } else if (status == 4) {
            manager = controller.manager;
            resCode = 1908;
        } else {
            manager = controller.manager;
            resCode = 1917;
        }
        manager.updateStatus(resCode);
    }
}
