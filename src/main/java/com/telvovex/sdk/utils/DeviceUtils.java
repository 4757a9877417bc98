package com.telvovex.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.miralor.client.entity.KSDeviceEntity;

import java.net.NetworkInterface;

/**
 * 设备信息
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getMacAddress(Context context) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : address) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMac(Context context) {
        return getMacAddress(context);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getImsi(Context context) {
        try {
            String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImei(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static KSDeviceEntity getDeviceEntity(Context context) {
        KSDeviceEntity device = new KSDeviceEntity();
        device.setMac(getMacAddress(context));
        device.setImsi(getImsi(context));
        return device;
    }

    public static KSDeviceEntity getDevice(Context context) {
        return getDeviceEntity(context);
    }
}
