package com.elritra.elritra.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.elritra.elritra.sdk.ElritraTestKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import example.ExampleGame;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class ElritraCertificationTest extends ElritraTestKit {

    @Test
    public void anUnverifiedPlayerBindsAnIdCardAndIsNotAskedAgain() {
        ExampleGame game = loggedIn("player01");
        assertEquals(View.VISIBLE, find(dialog(), "关闭", false).getVisibility());
        Dialog d = ShadowDialog.getLatestDialog();
        certify(d.getWindow().getDecorView(), "张三", "11010519491231002X");
        Waits.until(() -> !d.isShowing());
        Dialog last = ShadowDialog.getLatestDialog();

        game.callbacks.clear();
        game.login.performClick();
        Waits.until(() -> game.callbacks.stream().anyMatch(c -> c.startsWith("onTruthResult")));
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aBadIdCardIsRefusedAndTheDialogStays() {
        loggedIn("player02");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof CertificationDialog);
        certify(d.getWindow().getDecorView(), "张三", "110105194912310021");
        Waits.until(() -> "身份证号码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(d.isShowing());
        int toasts = ShadowToast.shownToastCount();
        certify(d.getWindow().getDecorView(), "张三", "110105194913310021");
        Waits.until(() -> ShadowToast.shownToastCount() == toasts + 1);
        assertEquals("身份证号码不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
    }

    @Test
    public void underAForcedPolicyTheDialogCannotBeClosed() {
        api.app("1001").realName = 2;
        loggedIn("player03");
        assertEquals(View.GONE, find(dialog(), "关闭", false).getVisibility());
        assertFalse(find(dialog(), "关闭", false).isEnabled());
    }
}
