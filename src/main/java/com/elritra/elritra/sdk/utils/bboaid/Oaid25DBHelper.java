/*
 * Obtains device identifiers from the miit mdid SDK. getDeviceIds calls MdidSdkHelper.InitSdk with
 * this object as the listener, and the SDK later reports the IDs to OnSupport. OnSupport formats
 * them as text and forwards them to the AppIdsUpdater given at construction. If the SDK is absent
 * or incompatible, the class, method and link errors are caught and logged, so the call yields 0
 * instead of crashing.
 */
package com.elritra.elritra.sdk.utils.bboaid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.elritra.elritra.sdk.utils.LogUtils;

public class Oaid25DBHelper implements IIdentifierListener
{
    /**
     * May be null; OnSupport then reads the IDs but notifies no one.
     */
    private AppIdsUpdater _listener;

    /** OAID回调接口 */
    public interface AppIdsUpdater
    {
        /**
         * Receives the text summary, which is sent whenever a supplier is present.
         */
        void OnIdsAvalid(String supplierName);

        /**
         * Sent only when the OAID is non-empty.
         */
        void OnIdsAvalid(boolean supported, String oaid, String vaid, String aaid);
    }

    public Oaid25DBHelper(AppIdsUpdater callback)
    {
        _listener = callback;
    }

    /**
     * The IDs are not returned here; they arrive asynchronously through OnSupport, and the init
     * result is only logged.
     */
    public void getDeviceIds(Context cxt)
    {

        long timeb = System.currentTimeMillis();
        int nres = CallFromReflect(cxt);
        long timee = System.currentTimeMillis();
        long offset = timee - timeb;
        Log.d(getClass().getSimpleName(), "return value: " + String.valueOf(nres));
    }

    /**
     * 调用OAID SDK初始化，捕获类缺失、方法缺失等错误
     */
    private int CallFromReflect(Context cxt)
    {
        // Stays 0 when any of the caught errors occurs.
        int result = 0;
        try
        {
            result = MdidSdkHelper.InitSdk(cxt, true, this);
        } catch (NoSuchMethodError error)
        {
            // These are Errors, not Exceptions, so each needs its own catch clause; the final
            // Exception catch would not stop them.
            Log.e("test", "-OAID CallFromReflect ERROR->" + error.getMessage());
        } catch (NoClassDefFoundError errorclass)
        {
            LogUtils.getInstance().e("-OAID CallFromReflect ERROR->>" + errorclass.getMessage());
            Log.e("test", "-OAID CallFromReflect ERROR->>" + errorclass.getMessage());
        } catch (UnsatisfiedLinkError linkError)
        {
            Log.e("test", "-OAID CallFromReflect linkError->>>" + linkError.getMessage());
        } catch (Exception e)
        {
            LogUtils.getInstance().e("-OAID CallFromReflect ERROR->>>" + e.getMessage());
            Log.e("test", "-OAID CallFromReflect ERROR->>>" + e.getMessage());
        }
        return result;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier)
    {

        // A null supplier returns early, and neither listener callback fires.
        if (_supplier == null)
        {
            return;
        }
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();

        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(isSupport ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        builder.append("VAID: ").append(vaid).append("\n");
        builder.append("AAID: ").append(aaid).append("\n");
        String idstext = builder.toString();

        if (_listener != null)
        {
            _listener.OnIdsAvalid(idstext);
            // A null or empty OAID gets only the text summary, not the structured callback.
            if (!TextUtils.isEmpty(oaid))
            {
                _listener.OnIdsAvalid(isSupport, oaid, vaid, aaid);
            }
        }
    }
}
