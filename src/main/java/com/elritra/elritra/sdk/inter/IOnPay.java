/*
 * Single callback that receives the payment parameters for a pay request.
 */
package com.elritra.elritra.sdk.inter;

import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;

/**
 * 混合SDK 支付 必要的接口
 */
public interface IOnPay {
    void onPay(ElritraPayParamsBean chPayParams);
}
