/*
 * Starts OAID retrieval through Oaid25DBHelper and keeps the OAID in mOAID when the supplier
 * reports the device as supported. The value arrives by callback, so it may not be set yet when
 * getOAID logs it.
 */
package com.elritra.elritra.sdk.utils.bboaid;

import android.app.Activity;

import com.elritra.elritra.sdk.utils.LogUtils;

public class Phone2InfoUtils
{
    /**
     * Stays empty until a supported callback arrives with a non-empty OAID.
     */
    public static String mOAID = "";
    public static void getOAID(Activity activity) {
        try {
            Oaid25DBHelper dh = new Oaid25DBHelper(new Oaid25DBHelper.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(String ids) {
                    LogUtils.getInstance().i("1========>"+ids);
                }
                @Override
                public void OnIdsAvalid(boolean supported, String oaid, String vaid, String aaid) {
                    // An unsupported result leaves any earlier mOAID value unchanged.
                    if (supported){
                        mOAID = oaid;
                        LogUtils.getInstance().i("2========>"+oaid);
                        LogUtils.getInstance().i("2========>"+vaid);
                        LogUtils.getInstance().i("2========>"+aaid);
                    }
                }
            });
            dh.getDeviceIds(activity);
            // May show an empty value if the callback has not fired yet.
            LogUtils.getInstance().i("getOAID-------------->"+mOAID);
        }catch (NoClassDefFoundError ex){
            LogUtils.getInstance().e("此版本不支持OAID");
        }catch (NoSuchMethodError errorm){
            LogUtils.getInstance().e("此版本没有OAID");
        }
    }
}
