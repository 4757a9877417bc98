/*
 * Payment outcome callbacks: success with the pay parameters, failure with an untyped result
 * object, or a caught exception.
 */
package com.elritra.elritra.sdk.inter;

import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;

public interface IPayStateByGone {
    void getPayResultBySuc(ElritraPayParamsBean chPayParams);

    void getPayResultByFailed(Object result);

    void getPayResultByErrCatch(Exception e);
}
