/*
 * Verification callbacks: the verified LoginBean is delivered, plus requests for a token and for
 * objects.
 */
package com.elritra.elritra.sdk.inter;

import com.elritra.elritra.sdk.bean.LoginBean;

public interface ICHSYSVerifyListener {
    void onVerifyAthResult(LoginBean loginBean);

    void getToken();

    void getObjects();
}
