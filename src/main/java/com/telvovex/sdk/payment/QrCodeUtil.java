package com.telvovex.sdk.payment;

import com.miralor.client.entity.KSConsumeEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码支付的二维码：下单结果的 note 中 {"qrcode": base64 图片}
 */
public final class QrCodeUtil {

    public static String getQrData(KSConsumeEntity consumeEntity) {
        if (consumeEntity == null) {
            return null;
        }
        try {
            return new JSONObject(consumeEntity.getNote()).getString("qrcode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
