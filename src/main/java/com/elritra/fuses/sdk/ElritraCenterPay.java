/*
 * Payment entry that reports any method name as supported and forwards each pay request unchanged
 * to the shared ElritraCenterSDK singleton.
 */
package com.elritra.fuses.sdk;

import android.app.Activity;

import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;
import com.elritra.elritra.sdk.inter.ICHPay;

public class ElritraCenterPay implements ICHPay {
    public ElritraCenterPay(Activity activity) {

    }

    @Override
    public boolean isSupportMethod(String s) {
        return true;
    }

    @Override
    public void pay(ElritraPayParamsBean elritraPayParamsBean) {
        ElritraCenterSDK.getInstance().pay(elritraPayParamsBean);
    }
}
