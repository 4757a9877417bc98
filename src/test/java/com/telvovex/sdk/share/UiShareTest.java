package com.telvovex.sdk.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.miralor.client.entity.KSCommonEntity;
import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.helper.WebHelper;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.ui.UiTestKit;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class UiShareTest {

    @After
    public void tearDown() {
        UiTestKit.reset();
    }

    private static View view(Activity a, String id) {
        return a.findViewById(ResourceHelper.getId(a, id));
    }

    private static String text(Activity a, String id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    @Test
    public void qrCodeOfTheGameOpensAsTheDownloadPage() throws Exception {
        NoxActivity nox = UiTestKit.userCenter();
        assertEquals("扫码下载", text(nox, "tv_active"));
        List<Result<KSCommonEntity>> codes = new ArrayList<>();
        ((ShareManager) ContextRegistry.getContext("share_context")).sharePackageName(codes::add);
        Waits.until(() -> !codes.isEmpty());
        assertNotNull(WebHelper.decodeBase64Bitmap(codes.get(0).getObject().getParams("qrCode").toString()));

        view(nox, "iv_thumb").performClick();
        Waits.until(() -> view(nox, "ll_qr_download").getVisibility() == View.VISIBLE);
        assertEquals("下载游戏", text(nox, "title"));
    }

    @Test
    public void aGameTheServerDoesNotKnowHasNoQrCode() throws Exception {
        UiTestKit.initNox();
        List<Integer> codes = new ArrayList<>();
        ((ShareManager) ContextRegistry.getContext("share_context")).sharePackageName(r -> codes.add(r.getCode()));
        Waits.until(() -> !codes.isEmpty());
        assertEquals(1010, (int) codes.get(0));
    }
}
