/*
 * User-facing adapter: constructing it initialises ElritraCenterSDK with the host's parameters,
 * which also starts the channel login when init succeeds. isSupportMethod checks a name against
 * the five listed methods, and each overridden call runs the base adapter first and then the
 * matching ElritraCenterSDK method.
 */
package com.elritra.fuses.sdk;

import android.app.Activity;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.facilitators.CHUserAdapter;
import com.elritra.elritra.sdk.utils.Arrays;

public class ElritraCenterUser extends CHUserAdapter {

    private String[] supportedMethods=new String[]{"login","switchLogin","submitExtraData","exit","logout"};

    /**
     * Init runs here, so creating this object is what opens the channel login.
     */
    public ElritraCenterUser(Activity activity){
        ElritraCenterSDK.getInstance().initSDK(ElritraZzSDK.getInstance().getCHSYSParams());


    }
    @Override
    public boolean isSupportMethod(String s) {
        return Arrays.contain(supportedMethods,s);
    }

    @Override
    public void login() {
        super.login();
        ElritraCenterSDK.getInstance().login();
    }

    @Override
    public void logout() {
        super.logout();
        ElritraCenterSDK.getInstance().logout();

    }

    @Override
    public void switchLogin() {
        super.switchLogin();
        ElritraCenterSDK.getInstance().switchLogin();
    }



    @Override
    public void submitExtraData(UserExtraBean data) {
        super.submitExtraData(data);
        ElritraCenterSDK.getInstance().submitExtraData(data);
    }


    @Override
    public void exit() {
        super.exit();
        ElritraCenterSDK.getInstance().exitSDK();
    }
}
