package standin.pay;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the payment providers (Alipay, UnionPay, WeChat pay): billing services that are not rebuilt here.
 * No money moves: an order counts as paid only when a test's own call said the user paid it
 * ({@link #markPaid(String)} for an order paid outside the SDK, such as by scanning a QR code, or
 * {@link #payNext()} for the next order shown in a provider's app). Every other payment stays not completed.
 */
public final class PayProvider {

    /** The user paid the order. */
    public static final int PAID = 1;
    /** The user left the provider without paying. */
    public static final int NOT_COMPLETED = 0;

    private static final Set<String> paidOrders = new HashSet<>();
    private static boolean payNext;

    private PayProvider() {
    }

    /** Test call: the user paid this order with the provider, outside the SDK. */
    public static synchronized void markPaid(String orderId) {
        paidOrders.add(orderId);
    }

    /** Test call: the user pays the next order that a provider's app shows. */
    public static synchronized void payNext() {
        payNext = true;
    }

    /** Whether the provider was paid for the order. */
    public static synchronized boolean isPaid(String orderId) {
        return paidOrders.contains(orderId);
    }

    /**
     * The provider's app showing an order to the user: answers {@link #PAID} only when a test let the user pay.
     */
    public static synchronized int pay(String orderId) {
        if (payNext) {
            payNext = false;
            paidOrders.add(orderId);
        }
        return paidOrders.contains(orderId) ? PAID : NOT_COMPLETED;
    }

    /** Forgets every payment (between tests). */
    public static synchronized void reset() {
        paidOrders.clear();
        payNext = false;
    }
}
