package com.telvovex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.miralor.client.entity.KSAppForceUpgradeEntity;
import com.telvovex.lib.common.ApiResponse;
import com.telvovex.sdk.common.result.Result;

import java.io.File;
import java.math.BigDecimal;

/**
 * 资源按名称查找，以及输入校验、金额格式化、JSON 转换等公用方法
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name);
    }

    public static int getString(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getStringId(Context context, String name) {
        return getString(context, name);
    }

    public static int getLayout(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getLayoutId(Context context, String name) {
        return getLayout(context, name);
    }

    public static int getInteger(Context context, String name) {
        return getIdentifier(context, name, "integer");
    }

    public static int getIntegerId(Context context, String name) {
        return getInteger(context, name);
    }

    public static int getDrawable(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getDrawableId(Context context, String name) {
        return getDrawable(context, name);
    }

    public static int getBoolean(Context context, String name) {
        return getIdentifier(context, name, "bool");
    }

    public static int getBoolId(Context context, String name) {
        return getBoolean(context, name);
    }

    public static int getColor(Context context, String name) {
        return getIdentifier(context, name, "color");
    }

    public static int getColorId(Context context, String name) {
        return getColor(context, name);
    }

    public static int getDimen(Context context, String name) {
        return getIdentifier(context, name, "dimen");
    }

    public static int getDimenId(Context context, String name) {
        return getDimen(context, name);
    }

    public static int getDimensionId(Context context, String name) {
        return getDimen(context, name);
    }

    public static int getStyle(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getStyleId(Context context, String name) {
        return getStyle(context, name);
    }

    /**
     * 调用者（任务的静态创建方法）的方法名，任务重建时按此名称反射调用
     */
    public static String getString() {
        return new Throwable().getStackTrace()[1].getMethodName();
    }

    public static String getCreateMethod() {
        return new Throwable().getStackTrace()[1].getMethodName();
    }

    /**
     * 本机局域网 ip 地址
     */
    public static String getDrawable() {
        return ApiResponse.getLocalIp();
    }

    public static String toJson(Object obj) {
        return ApiResponse.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) throws Exception {
        return (T) ApiResponse.parseJson(json, clazz);
    }

    public static Object parseList(String json, Class<?> clazz) throws Exception {
        return ApiResponse.parseJson(json != null && json.trim().startsWith("{") ? "[" + json + "]" : json, clazz);
    }

    private static String message(Context context, String name) {
        return context.getResources().getString(getString(context, name));
    }

    private static int integer(Context context, String name) {
        return context.getResources().getInteger(getInteger(context, name));
    }

    /**
     * 校验密码，通过返回 null，否则返回提示信息
     */
    public static String validatePassword(Context context, String password) {
        if (TextUtils.isEmpty(password)) {
            return message(context, "nox_error_password_null");
        }
        if (password.length() < integer(context, "nox_pass_len_min")
                || password.length() > integer(context, "nox_pass_len_max") || password.contains(" ")) {
            return message(context, "nox_error_password_len");
        }
        return null;
    }

    /**
     * 校验手机号，通过返回 null，否则返回提示信息
     */
    public static String validateTelephone(Context context, String telephone) {
        if (TextUtils.isEmpty(telephone)) {
            return message(context, "nox_error_tel_null");
        }
        if (telephone.length() != integer(context, "nox_tel_len") || !telephone.matches("1\\d+")) {
            return message(context, "nox_error_tel_illegal");
        }
        return null;
    }

    public static String validatePhone(Context context, String telephone) {
        return validateTelephone(context, telephone);
    }

    public static String checkTelephone(Context context, String telephone) {
        return validateTelephone(context, telephone);
    }

    public static String validateAccountFormat(Context context, String account) {
        return validateTelephone(context, account);
    }

    /**
     * 校验短信验证码，通过返回 null，否则返回提示信息
     */
    public static String validateCode(Context context, String code) {
        if (TextUtils.isEmpty(code)) {
            return message(context, "nox_error_code_null");
        }
        if (code.length() != integer(context, "nox_code_len") || !TextUtils.isDigitsOnly(code)) {
            return message(context, "nox_error_code_illegal");
        }
        return null;
    }

    public static String checkDynamicCode(Context context, String code) {
        return validateCode(context, code);
    }

    /**
     * 校验用户名，通过返回 null，否则返回提示信息
     */
    public static String validateName(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return message(context, "nox_error_login_name_null");
        }
        if (name.length() < integer(context, "nox_user_name_len_min")
                || name.length() > integer(context, "nox_user_name_len_max")) {
            return message(context, "nox_error_user_name_len");
        }
        if (!name.matches("[A-Za-z0-9_]+")) {
            return message(context, "nox_error_user_name_comb");
        }
        if (TextUtils.isDigitsOnly(name)) {
            return message(context, "nox_error_user_name_comb2");
        }
        return null;
    }

    public static String validateAccountName(Context context, String name) {
        return validateName(context, name);
    }

    /**
     * 金额（单位：分）转为元，最多两位小数
     */
    public static String formatCoin(Long fen) {
        return new BigDecimal(fen == null ? 0L : fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    public static String formatAmount(Long fen) {
        return formatCoin(fen);
    }

    public static String formatPrice(Long fen) {
        return formatCoin(fen);
    }

    public static String formatMoney(Long fen) {
        return formatCoin(fen);
    }

    public static int dpToPx(float dp, float density) {
        return (int) (dp * density + 0.5f);
    }

    public static int dipToPx(int dip, float density) {
        return dpToPx(dip, density);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String resolveUrl(String url) {
        return url;
    }

    /**
     * 升级包已下载完成：启动安装
     */
    public static Result<KSAppForceUpgradeEntity> successResult(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Android 7 起不能把 file:// 地址交给安装程序，改由 FileProvider 授权读取
        Uri apkUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".nox.fileprovider", new File(apkPath))
                : Uri.fromFile(new File(apkPath));
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
        return new Result<KSAppForceUpgradeEntity>(1905);
    }
}
