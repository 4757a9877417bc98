/*
 * Publishes one dynamic launcher shortcut, id "id1", that opens a fixed web page with an
 * ACTION_VIEW intent. Its icon is looked up by drawable name in the host package. Below API level
 * N_MR1 it returns at once, because ShortcutManager is only available from that level.
 */
package com.elritra.elritra.sdk.verify;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import java.util.Arrays;

/*
 * @desc:添加桌面快捷方式
 */

public class ChsysShortcut {

    public void init(Context ct){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1){
            return;
        }

        // getIdentifier returns 0 when no drawable with this name exists in the package.
        int iconID = ct.getResources().getIdentifier("short_elritra_home_page",
                "drawable", ct.getPackageName());

        ShortcutManager shortcutManager = ct.getSystemService(
                ShortcutManager.class);
        ShortcutInfo shortcut = new ShortcutInfo.Builder(ct, "id1")
                .setShortLabel("热游中心")
                .setLongLabel("热游中心")
                .setIcon(Icon.createWithResource(ct,iconID))
                .setIntent(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://pages.example/n_page/n_home_page.html")))
                .build();
        // setDynamicShortcuts replaces the app's entire dynamic shortcut list with this one entry,
        // so calling it again leaves a single shortcut.
        shortcutManager.setDynamicShortcuts(Arrays.asList(shortcut));



    }


}
