/*
 * Asks a remote endpoint for the pay status of the order saved in shared preferences and reports
 * the outcome to every callback in the SDK's go-pay list. If there are no callbacks, or no saved
 * order can be read, no request is sent and an empty string is returned. A reply of exactly "1"
 * calls each listener's success callback, and any other reply calls the failure callback. An
 * exception while building or sending the request, or inside a callback, calls each listener's
 * error callback and returns an empty string.
 */
package com.elritra.elritra.sdk.verify;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;
import com.elritra.elritra.sdk.httpenc.CHSYSHttp;
import com.elritra.elritra.sdk.inter.IPayStateByGone;
import com.elritra.elritra.sdk.utils.CHSharedPreferencess;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.utils.PhoneInfoUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CHSYSPayVerify {
	/**
	 * Shared-preferences key used to read the saved ElritraPayParamsBean.
	 */
	public final static String AUSOO = "jerKo97";

	/**
	 * 查询已保存订单的支付状态
	 */
	public static void getPayState() {
		// Delegates to the overload and discards the returned status string; listeners are still
		// notified.
		getPayState(1);
	}
	/**
	 * 查询已保存订单的支付状态，并通知回调
	 */
    public static String getPayState(int flag) {
        String variable = "";
        List<IPayStateByGone> list = ElritraZzSDK.getInstance().getGoPayList();
        // With no listeners there is nobody to notify, so the server is not queried at all.
        if (list != null && list.size() != 0) {
            ElritraPayParamsBean paramsBean = null;
            try {
                // A read failure is only logged, which leaves paramsBean null so the method
                // returns "" just below.
                paramsBean = (ElritraPayParamsBean) CHSharedPreferencess.getSharedPreferencesByObject(ElritraZzSDK.getInstance().getActivity(), AUSOO);
                LogUtils.getInstance().i("----getPayState:" + paramsBean);
            } catch (Exception e) {
                LogUtils.getInstance().e("---read ob---The message exception: " + e.getMessage());
            }
            if (paramsBean == null) {
                return variable;
            }
            try {
                LogUtils.getInstance().e("getOrderID : " + paramsBean.getOrderID());
                LogUtils.getInstance().e("getExtension : " + paramsBean.getExtension());
                Map<String, String> getVariable = new HashMap<String, String>();
                getVariable.put("appID", ElritraZzSDK.getInstance().getAppID() + "");
                getVariable.put("imei", PhoneInfoUtil.getIMEI(ElritraZzSDK.getInstance().getActivity()));
                getVariable.put("mac", PhoneInfoUtil.getMAC(ElritraZzSDK.getInstance().getActivity()));
                getVariable.put("model", PhoneInfoUtil.getPhoneModel());
                getVariable.put("udid", PhoneInfoUtil.getUDID(ElritraZzSDK.getInstance().getActivity()));

                getVariable.put("channelID", ElritraZzSDK.getInstance().getCurrChannel() + "");
                getVariable.put("gameVersionCode", PhoneInfoUtil.getPhoneGameVersion(ElritraZzSDK.getInstance().getActivity()));
                // Falls back to the extension when no order ID is stored: with orderID null and
                // extension "x7", orderId is sent as "x7"; if both are null, the string "null" is
                // sent.
                getVariable.put("orderId", paramsBean.getOrderID() == null ? paramsBean.getExtension() + "" : paramsBean.getOrderID() + "");

                // If httpGet returns null, the equals call below throws, and the catch reports an
                // error rather than a failure.
                variable = CHSYSHttp.httpGet("https://sdk.gameservice.example//pay/status.html", getVariable);

                LogUtils.getInstance().setTestString(1, "pay oo: " + variable);
                LogUtils.getInstance().e("getPayState --oo: " + variable);
                // Only the exact string "1" counts as paid; anything else, including an empty
                // reply, goes to the failure callbacks.
                if (variable.equals("1")) {// 成功
                    LogUtils.getInstance().i("----getPayResultBySuc:");
                    if (list != null) {
                        for (IPayStateByGone callBack : list) {
                            callBack.getPayResultBySuc(paramsBean);
                        }
                    }
                } else {//失败
                    LogUtils.getInstance().i("----getPayResultByFailed:");
                    if (list != null) {
                        for (IPayStateByGone callBack : list) {
                            callBack.getPayResultByFailed(paramsBean);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.getInstance().e("---验证失败---The message exception: " + e.getMessage());
                // Resets the result so the caller sees "" after an error, even if the request had
                // already returned a value.
                variable = "";
                if (list != null) {
                    for (IPayStateByGone callBack : list) {
                        callBack.getPayResultByErrCatch(e);
                    }
                }
            }

            return variable;
        } else {
            LogUtils.getInstance().e("SDK----getPayState:list is null");
            return variable;
        }
    }

}
