package com.elritra.elritra.sdk.verify;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.constants.UrlConstants;
import com.elritra.elritra.sdk.facilitators.ChsysHttpBackAdapter;
import com.elritra.elritra.sdk.plugin.rabbit.MainView;
import com.elritra.elritra.sdk.utils.CHSharedPreferencess;
import com.elritra.elritra.sdk.utils.HttpUtils;
import com.elritra.elritra.sdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 老账号无缝登录：用保存的 token 登录，失效时清除缓存并回到登录界面
 */
public class TokenVerify {

    public void onStart(String token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        HttpUtils.post(UrlConstants.LOGIN, params, new ChsysHttpBackAdapter() {
            @Override
            public void onHttpSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                String newToken = data.optString("token");
                try {
                    CHSharedPreferencess.saveSharedPreferences(ElritraZzSDK.getInstance().getActivity(), "elritra_login_UserJson", data.toString());
                    CHSharedPreferencess.saveSharedPreferences(ElritraZzSDK.getInstance().getActivity(), "elritra_login_curve", newToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ElritraZzSDK.getInstance().onResult(4, "登录成功");
                ElritraZzSDK.getInstance().onLoginResult(newToken);
            }

            @Override
            public void onHttpFailure(int code, String message) {
                LogUtils.getInstance().e("token login failed: " + message);
                try {
                    CHSharedPreferencess.saveSharedPreferences(ElritraZzSDK.getInstance().getActivity(), "elritra_login_curve", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new MainView(ElritraZzSDK.getInstance().getActivity()).show();
            }
        });
    }
}
