package com.telvovex.sdk.payment.ui.state;

import org.json.JSONObject;

/**
 * 选择优惠方式：选中的方式及各方式是否可用（键 VOUCHER / DISCOUNT / EXCLUSIVE）
 */
public final class PreferentialWayModel {
    private PaymentState.PaymentStage stage;
    private JSONObject availability;

    public final PaymentState.PaymentStage getStage() {
        return stage;
    }

    public final PaymentState.PaymentStage getSelectedWay() {
        return stage;
    }

    public final void setStage(PaymentState.PaymentStage stage) {
        this.stage = stage;
    }

    public final void setPaymentList(JSONObject availability) {
        this.availability = availability;
    }

    public final JSONObject getAvailability() {
        return availability;
    }
}
