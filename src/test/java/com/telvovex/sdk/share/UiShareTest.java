package com.telvovex.sdk.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;

import com.miralor.client.entity.KSCommonEntity;
import com.telvovex.sdk.NoxTestKit;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.helper.WebHelper;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.NoxUiApi;

@RunWith(RobolectricTestRunner.class)
public class UiShareTest extends NoxTestKit {

    private static List<Result<KSCommonEntity>> sharePackageName() {
        List<Result<KSCommonEntity>> results = new ArrayList<>();
        ((ShareManager) ContextRegistry.getContext("share_context")).sharePackageName(results::add);
        until(() -> !results.isEmpty());
        return results;
    }

    @Test
    public void qrCodeOfTheGameOpensAsTheDownloadPage() {
        NoxUiApi.publishGame(game.getPackageName(), "apk".getBytes());
        login("player01");
        NoxActivity nox = openUserCenter();
        until(() -> ((ImageView) view(nox, "iv_qrcode")).getDrawable() != null);
        assertEquals("扫码下载", text(nox, "tv_active"));
        Result<KSCommonEntity> share = sharePackageName().get(0);
        assertNotNull(WebHelper.decodeBase64Bitmap(share.getObject().getParams("qrCode").toString()));

        view(nox, "iv_thumb").performClick();
        until(() -> view(nox, "ll_qr_download").getVisibility() == View.VISIBLE);
        assertEquals("下载游戏", text(nox, "title"));
    }

    @Test
    public void aGameTheServerDoesNotKnowHasNoQrCode() {
        assertEquals(1010, sharePackageName().get(0).getCode());
    }
}
