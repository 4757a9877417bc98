package com.telvovex.sdk.payment.channel;

import android.app.Activity;

import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.payment.channel.handler.AlipayHandler;
import com.telvovex.sdk.payment.channel.handler.UnionPayHandler;
import com.telvovex.sdk.payment.channel.handler.base.PaymentHandler;
import com.telvovex.sdk.payment.exception.PaymentException;

/**
 * 按支付方式创建支付处理器：21 支付宝，22 银联
 */
public final class PaymentHandlerFactory {
    private static PaymentHandlerFactory instance;

    private PaymentHandlerFactory() {
    }

    public static synchronized PaymentHandlerFactory getInstance(AppContext context) {
        if (instance == null) {
            instance = new PaymentHandlerFactory();
        }
        return instance;
    }

    public final PaymentHandler createHandler(Activity activity, Integer payType) throws PaymentException {
        if (payType != null && payType == 21) {
            return new AlipayHandler(activity);
        }
        if (payType != null && payType == 22) {
            return new UnionPayHandler(activity);
        }
        throw new PaymentException("unsupported pay type " + payType);
    }
}
