package com.elritra.elritra.sdk.verify;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;
import com.elritra.elritra.sdk.bean.ElritraSOrderBean;
import com.elritra.elritra.sdk.bean.LoginBean;
import com.elritra.elritra.sdk.httpenc.CHSYSHttp;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.utils.PhoneInfoUtil;
import com.elritra.elritra.sdk.utils.UtilTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 向SDK服务端下单
 */
public class CHSysPayOrderVerify {
    private static final String ORDER_PATH = "pay/getOrderNo.html";
    private static final String ORDER_URL = "https://sdk.gameservice.example/" + ORDER_PATH;

    public static ElritraSOrderBean getOrder(ElritraPayParamsBean params) {
        return getOrder(params, ORDER_URL, ORDER_PATH);
    }

    public static ElritraSOrderBean getOrder(ElritraPayParamsBean params, String url, String path) {
        LoginBean loginBean = ElritraZzSDK.getInstance().getLoginBean();
        Map<String, String> map = new HashMap<String, String>();
        map.put("appID", ElritraZzSDK.getInstance().getAppID() + "");
        map.put("channelID", ElritraZzSDK.getInstance().getCurrChannel() + "");
        map.put("userID", loginBean.getUserID() + "");
        map.put("token", loginBean.getToken() + "");
        map.put("price", params.getPrice() + "");
        map.put("orderID", params.getOrderID() + "");
        map.put("extension", params.getExtension() + "");
        map.put("productId", params.getProductId() + "");
        map.put("productName", params.getProductName() + "");
        map.put("productDesc", params.getProductDesc() + "");
        map.put("roleId", params.getRoleId() + "");
        map.put("roleName", params.getRoleName() + "");
        map.put("serverId", params.getServerId() + "");
        map.put("serverName", params.getServerName() + "");
        map.put("imei", PhoneInfoUtil.getIMEI(ElritraZzSDK.getInstance().getActivity()));
        map.put("udid", PhoneInfoUtil.getUDID(ElritraZzSDK.getInstance().getActivity()));
        map.put("model", PhoneInfoUtil.getPhoneModel());
        map.put("gameVersionCode", PhoneInfoUtil.getPhoneGameVersion(ElritraZzSDK.getInstance().getActivity()));
        map.put("sign", UtilTools.getParamsSign(map));
        LogUtils.getInstance().setTestString(1, "下单 " + path);
        return parseOrder(CHSYSHttp.httpPost(url, map));
    }

    private static ElritraSOrderBean parseOrder(String result) {
        if (result == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(result);
            if (json.optInt("state") != 1) {
                LogUtils.getInstance().e("下单失败：" + json.optString("msg"));
                return null;
            }
            JSONObject data = json.getJSONObject("data");
            return new ElritraSOrderBean(data.optString("order"), data.optString("extension"), data.optString("third", "0"),
                    data.optInt("IDStatus"), optString(data, "bindUrl"), optString(data, "flag"), optString(data, "checkY"),
                    optString(data, "un18Msg"), optString(data, "others"));
        } catch (Exception e) {
            LogUtils.getInstance().e("下单解析出错：" + e.getMessage());
            return null;
        }
    }

    private static String optString(JSONObject data, String key) {
        return data.isNull(key) ? null : data.optString(key);
    }
}
