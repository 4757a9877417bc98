package com.elritra.elritra.sdk.facilitators;

import com.elritra.elritra.sdk.inter.ICHsysHttpBackListener;

import org.json.JSONObject;

/**
 * 网络请求回调的空实现，按需重写
 */
public class ChsysHttpBackAdapter implements ICHsysHttpBackListener {

    @Override
    public void onHttpStart() {
    }

    @Override
    public void onHttpSuccess(JSONObject response) {
    }

    @Override
    public void onHttpFailure(int code, String message) {
    }

    @Override
    public void onHttpFinish() {
    }

    @Override
    public void onHttpException(String e) {
    }
}
