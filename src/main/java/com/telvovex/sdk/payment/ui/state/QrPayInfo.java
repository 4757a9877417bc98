/*
 * Holds a QR payment's consume entity, timestamp and status, plus a lazily built QR bitmap. The
 * title and guide text are picked from string resources by the entity's payed type, 25 or 26. Any
 * other type, or no entity, yields an empty string. The bitmap is decoded from QrCodeUtil's data
 * for the current entity.
 */
package com.telvovex.sdk.payment.ui.state;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.helper.WebHelper;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.QrCodeUtil;
import com.miralor.client.entity.KSConsumeEntity;

public final class QrPayInfo {
    private long timestamp;
    private KSConsumeEntity consumeEntity;
    private int status;
    /**
     * Filled on the first getQrBitmap call and kept afterwards.
     */
    private Bitmap qrBitmap;

    public final KSConsumeEntity getConsumeEntity() {
        return consumeEntity;
    }

    /**
     * Payed type 25 uses nox_aliqr_pay and 26 uses nox_weixinqr_pay. getPayedType is unboxed, so a
     * present entity with a null payed type throws NullPointerException.
     */
    public final String getPayTitle(Context context) {
        if (consumeEntity != null) {
            Resources resources = context.getResources();
            String name;
            if (consumeEntity.getPayedType().intValue() == 25) {
                name = "nox_aliqr_pay";
            } else if (consumeEntity.getPayedType().intValue() == 26) {
                name = "nox_weixinqr_pay";
            } else {
                return "";
            }
            return resources.getString(ResourceHelper.getString(context, name));
        }
        return "";
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setConsumeEntity(KSConsumeEntity consumeEntity) {
        this.consumeEntity = consumeEntity;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    /**
     * Same choice as getPayTitle: 25 uses nox_alipayqr_guide_text and 26 uses
     * nox_weixinqr_pay_guide_text; other types or no entity give an empty string.
     */
    public final String getGuideText(Context context) {
        if (consumeEntity != null) {
            Resources resources = context.getResources();
            String name;
            if (consumeEntity.getPayedType().intValue() == 25) {
                name = "nox_alipayqr_guide_text";
            } else if (consumeEntity.getPayedType().intValue() == 26) {
                name = "nox_weixinqr_pay_guide_text";
            } else {
                return "";
            }
            return resources.getString(ResourceHelper.getString(context, name));
        }
        return "";
    }

    public final int getStatus() {
        return status;
    }

    /**
     * Decodes the base64 data only while no bitmap is cached. Later calls return the first bitmap
     * even after setConsumeEntity changes the entity, and a null decode result is retried on the
     * next call.
     */
    public final Bitmap getQrBitmap() {
        if (qrBitmap == null) {
            ContextRegistry.getContext("payment_context");
            qrBitmap = WebHelper.decodeBase64Bitmap(QrCodeUtil.getQrData(consumeEntity));
        }

        return qrBitmap;
    }
}
