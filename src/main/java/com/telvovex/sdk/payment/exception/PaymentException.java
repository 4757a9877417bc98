package com.telvovex.sdk.payment.exception;

/**
 * 无法为支付方式创建支付处理器时抛出
 */
public class PaymentException extends Exception {

    public PaymentException(String message) {
        super(message);
    }
}
