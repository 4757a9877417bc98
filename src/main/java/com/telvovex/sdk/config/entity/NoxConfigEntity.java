/*
 * Holds client configuration: login, register and consume switches, two free-text strings, an sms
 * flag, and two maps keyed by numeric-string payment codes. In payMap each value is PAY_ENABLED or
 * PAY_DISABLED; in payOrderMap each value is a display position. The no-argument constructor fills
 * fixed defaults. The KSAppProEntity constructor parses the proA JSON into both maps, copies proB
 * and proC, reads proD for sms and parses the proF JSON for the switches. JSON errors are
 * swallowed, so whatever was set before the error remains.
 */
package com.telvovex.sdk.config.entity;

import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppProEntity;
import com.miralor.client.entity.KSBaseEntity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配置实体
 * 
 */
public class NoxConfigEntity extends KSBaseEntity {

    /**
     * 支付方式：不支持支付
     */
    public final static int PAY_DISABLED = 0;
    /**
     * 支付方式：支持支付
     */
    public final static int PAY_ENABLED = 1;

    /**
     * 是否支持登录
     */
    private boolean canLogin = true;

    /**
     * 是否支持注册
     */
    private boolean canRegister = true;

    /**
     * 用于存储QQ 群平台
     */
    public final static String TYPE_QQ = "qq";
    /**
     * 用于存储活动平台
     */
    public final static String TYPE_ACTIVE = "active";
    /**
     * 用于存储支付平台
     */
    public final static String TYPE_PAY = "pay";

    /**
     * 全局标签
     */
    public final static String TYPE_ALL = "all";

    /**
     * 短信
     */
    public final static String TYPE_SMS = "sms";

    /**
     * 是否支持消费
     */
    private boolean canConsume = true;

    /**
     * QQ群号
     */
    private String qq = "";

    /**
     * 活动
     */

    private String active = "";

    /**
     * 支持的支付方式
     */
    private HashMap<String, Integer> payMap = new HashMap<String, Integer>();

    /**
     * 显示顺序
     */
    private HashMap<String, Integer> payOrderMap = new HashMap<String, Integer>();

    /**
     * Defaults to true; only a proD value of exactly "0" turns it off.
     */
    private boolean sms = true;

    /**
     * Defaults for when no server config exists: payMap enables keys "22" and "21", and
     * payOrderMap gives "22" position 1 and "21" position 2, so "22" sorts first.
     */
    public NoxConfigEntity() {
        try {
            // 默认支持支付宝、银联
            payMap.put(Integer.toString(22),
                    PAY_ENABLED);

            payMap.put(Integer.toString(21),
                    PAY_ENABLED);

            payOrderMap.put(
                    Integer.toString(22),
                    PAY_ENABLED);

            payOrderMap.put(
                    Integer.toString(21), 2);
        } catch (Exception e) {

        }
    }

    /**
     * 构造方法
     * 
     * @param proConfig 服务端返回的配置
     */
    public NoxConfigEntity(KSAppProEntity proConfig) {
        // Field initializers have already run, so this starts with empty pay maps, true switches
        // and empty strings. None of the no-argument defaults are added, so a null proConfig
        // yields empty maps.
        payMap = new HashMap<String, Integer>();

        if (proConfig != null) {

            /**
             * 支付方式
             */
            if (proConfig.getProA() != null) {
                try {
                    Logger.log("configs:proA", proConfig.getProA());
                    // A malformed proA throws here and is caught at the end of the block, leaving
                    // payMap empty; a failure inside the order loop leaves payMap complete but
                    // payOrderMap only partly filled.
                    JSONObject payConfig = new JSONObject(proConfig.getProA());

                    // optString yields an empty string for a missing key, so only a value of "1"
                    // enables a method. Once proA parses, payMap always holds exactly the five
                    // keys 27, 22, 21, 25 and 26.
                    if ("1".equals(payConfig
                            .optString("WX"))) {
                        payMap.put(
                                Integer.toString(27),
                                PAY_ENABLED);
                    } else {
                        payMap.put(
                                Integer.toString(27),
                                PAY_DISABLED);
                    }

                    if ("1".equals(payConfig
                            .optString("YL"))) {
                        payMap.put(
                                Integer.toString(22),
                                PAY_ENABLED);

                    } else {

                        payMap.put(
                                Integer.toString(22),
                                PAY_DISABLED);

                    }

                    if ("1".equals(payConfig
                            .optString("ZFB"))) {
                        payMap.put(
                                Integer.toString(21),
                                PAY_ENABLED);
                    } else {

                        payMap.put(
                                Integer.toString(21),
                                PAY_DISABLED);
                        
                    }

                    /**
                     * 扫码
                     */
                    if ("1".equals(payConfig
                            .optString("ZFBSM"))) {
                        payMap.put(
                                Integer.toString(25),
                                PAY_ENABLED);

                    } else {

                        payMap.put(
                                Integer.toString(25),
                                PAY_DISABLED);
                        
                    }

                    if ("1".equals(payConfig
                            .optString("WXSM"))) {
                        payMap.put(
                                Integer.toString(26),
                                PAY_ENABLED);
                    } else {

                        payMap.put(
                                Integer.toString(26),
                                PAY_DISABLED);
                        
                    }
                    // 支付方式的顺序
                    if (payConfig.has("nox_order")) {
                        JSONArray payOrderArr = payConfig
                                .optJSONArray("nox_order");
                        for (int i = 0; i < payOrderArr.length(); i++) {
                            String payVal = payOrderArr.getString(i);
                            if ("WX".equals(payVal)) {
                                payOrderMap
                                        .put(Integer
                                                .toString(27),
                                                i);
                            } else if ("YL"
                                    .equals(payVal)) {
                                payOrderMap
                                        .put(Integer
                                                .toString(22),
                                                i);
                            } else if ("ZFB"
                                    .equals(payVal)) {
                                payOrderMap
                                        .put(Integer
                                                .toString(21),
                                                i);

                            } else if ("ZFBSM"
                                    .equals(payVal)) {
                                payOrderMap
                                        .put(Integer
                                                .toString(25),
                                                i);
                            } else if ("WXSM"
                                    .equals(payVal)) {
                                payOrderMap
                                        .put(Integer
                                                .toString(26),
                                                i);
                            }

                        }
                    }

                } catch (Exception e) {

                }
            }

            /**
             * 游戏官方 QQ群
             */
            if (proConfig.getProB() != null) {
                // Copied as given; a null proB leaves the empty default.
                qq = proConfig.getProB();
            }

            /**
             * 活动配置
             */

            if (proConfig.getProC() != null) {
                active = proConfig.getProC();
            }

            // Any proD other than "0", including a missing one, keeps sms on.
            if (proConfig.getProD() != null) {
                if ("0".equals(proConfig.getProD())) {
                    sms = false;
                } else {
                    sms = true;
                }
            } else {
                sms = true;
            }

            // 配置权限
            if (proConfig.getProF() != null) {
                // In proF the sense is inverted: a value of "1" disables the feature, so
                // {"Login":"1"} makes canLogin false, and any other value or a missing key enables
                // it. A malformed proF leaves all three switches at their true defaults.
                try {
                    Logger.log("configs:proF", proConfig.getProF());
                    JSONObject configResult = new JSONObject(
                            proConfig.getProF());
                    if ("1".equals(configResult
                            .optString("Login"))) {
                        setCanLogin(false);
                    } else {
                        setCanLogin(true);
                    }

                    if ("1".equals(configResult
                            .optString("Register"))) {
                        setCanRegister(false);
                    } else {
                        setCanRegister(true);
                    }

                    if ("1".equals(configResult
                            .optString("Consume"))) {
                        setCanConsume(false);
                    } else {
                        setCanConsume(true);
                    }
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * 获取群号
     * 
     * @return 群号
     */
    public String getQq() {
        return qq;
    }

    /**
     * 是否可以消费
     * 
     * @return true 可以，false 不可以
     */
    public boolean isCanConsume() {
        return canConsume;
    }

    /**
     * 是否可以登录
     * 
     * @return true 可以，false 不可以
     */
    public boolean isCanLogin() {
        return canLogin;
    }

    /**
     * 是否可以注册
     * 
     * @return true 可以，false 不可以
     */
    public boolean isCanRegister() {
        return canRegister;
    }

    /**
     * 设置活动
     * 
     * @param active 活动
     */
    public void setActive(String active) {
        this.active = active;
    }

    /**
     * 是否可以消费
     * 
     * @param canConsume true 可以，false 不可以
     */
    public void setCanConsume(boolean canConsume) {
        this.canConsume = canConsume;
    }

    /**
     * 是否可以登录
     * 
     * @param canLogin true 可以，false 不可以
     */
    public void setCanLogin(boolean canLogin) {
        this.canLogin = canLogin;
    }

    /**
     * 设置是否可以注册
     * 
     * @param canRegister true 可以，false 不可以
     */
    public void setCanRegister(boolean canRegister) {
        this.canRegister = canRegister;
    }

    /**
     * 设置支付映射
     * 
     * @param payMap 支付映射
     */
    public void setPayMap(HashMap<String, Integer> payMap) {
        // Keeps the given map by reference, so later changes by the caller show up in this entity.
        this.payMap = payMap;
    }

    /**
     * 设置QQ 群号
     * 
     * @param qq 群号
     */
    public void setQq(String qq) {
        this.qq = qq;
    }

    /**
     * The login, register and consume switches are left out of this text.
     */
    @Override
    public String toString() {
        return "[qq=" + qq + ",active=" + active + ",payMap="
                + payMap.toString() + ",sms=" + sms + ",payOrderMap="
                + payOrderMap.toString() + "]";
    }

    /**
     * 获取活动内容
     * 
     * @return 活动内容
     */
    public String getActive() {
        return active;
    }

    /**
     * 获取支持的支付方式
     * 
     * @return HashMap<String, Integer> 支持的支付方式
     */
    public HashMap<String, Integer> getPayMap() {
        // Returns the internal map itself, so changes made through it alter this entity.
        return payMap;
    }

    /**
     * 是否启用短信
     * 
     * @return true 启用，false 不启用
     */
    public boolean isSms() {
        return sms;
    }

    /**
     * 设置是否启用短信
     * 
     * @param sms true 启用，false 不启用
     */
    public void setSms(boolean sms) {
        this.sms = sms;
    }

    /**
     * 获取支付方式的顺序
     * 
     * @return HashMap<String, Integer> 支付方式的顺序
     */
    public HashMap<String, Integer> getPayOrderMap() {
        // Returns the internal map itself; when the server sent nox_order, each value is that
        // method's index in it.
        return payOrderMap;
    }

    /**
     * 设置支付方式的顺序
     * 
     * @param payOrderMap 支付方式的顺序
     */
    public void setPayOrderMap(HashMap<String, Integer> payOrderMap) {
        this.payOrderMap = payOrderMap;
    }

}
