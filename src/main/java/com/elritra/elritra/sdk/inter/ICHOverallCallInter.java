/*
 * Callbacks delivered back to the game: login results as a LoginBean or a string, payment results,
 * account switching, logout, quit confirmation or cancellation, key presses, and coded results
 * with an error message.
 */
package com.elritra.elritra.sdk.inter;

import android.view.KeyEvent;

import com.elritra.elritra.sdk.bean.ChPayBean;
import com.elritra.elritra.sdk.bean.LoginBean;

public interface ICHOverallCallInter {
    void onKeyDowns(int keyCode, KeyEvent event);

    void onSwitchoverAccount();

    /**
     * 登录成功的用户对象
     *
     * @param loginBean 认证成功的用户对象
     */
    void onTruthResult(LoginBean loginBean);

    void onPayResult(ChPayBean chPayThree);

    void onSwitchoverAccount(String s);

    void onLoginCallResult(String result);

    void onCallResult(int result, String errorMsg);

    void onLogout();

    void onCancelQuit();

    void onAffirmQuit();
}
