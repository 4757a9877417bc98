/*
 * Payment plugin of type 2, taking one ElritraPayParamsBean per pay call.
 */
package com.elritra.elritra.sdk.inter;

import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;

/**
 * SDK支付接口,一代码形式挂靠，给游戏对接这个接口
 *
 */

public interface ICHPay extends IPlugin {

    int PLUGIN_TYPE = 2;

    void pay(ElritraPayParamsBean chPayParams);
}
