package com.telvovex.sdk.framework.error;

import android.util.SparseArray;

/**
 * 结果码对应的提示信息
 */
public final class ErrorMessageProvider {
    private static SparseArray<String> messages;

    static {
        messages = new SparseArray<String>();
        messages.put(1, "失败");
        messages.put(4, "服务器繁忙，请稍后再试！");
        messages.put(5, "签名校验失败");
        messages.put(1001, "网络不可用");
        messages.put(1002, "请求链接超时");
        messages.put(1003, "SDK未初始化");
        messages.put(1004, "SDK初始化进行中");
        messages.put(1005, "SDK初始化成功");
        messages.put(1006, "SDK初始化失败");
        messages.put(1112, "登录失败");
        messages.put(1116, "登录取消");
        messages.put(1141, "绑定手机失败");
        messages.put(1142, "已绑定手机号");
        messages.put(1202, "注销失败");
        messages.put(1405, "密码重置失败");
        messages.put(1490, "手机号已注册");
        messages.put(1491, "手机号未注册");
        messages.put(1503, "支付失败");
        messages.put(1509, "支付取消");
        messages.put(1510, "支付金额不合法");
        messages.put(1903, "开始下载");
        messages.put(1904, "下载完成");
        messages.put(1905, "开始安装");
        messages.put(1907, "没有新版本");
        messages.put(1909, "下载完成");
        messages.put(1911, "下载失败");
        messages.put(1912, "下载文件不存在");
        messages.put(1916, "文件校验失败");
        messages.put(1917, "下载失败");
        messages.put(1919, "下载失败");
        messages.put(4101, "用户取消退出");
        messages.put(4102, "渠道未实现退出");
    }

    private ErrorMessageProvider() {
    }

    public static String getMessage(int code) {
        if (code == 0) {
            return "";
        }
        String message = messages.get(code);
        if ((message == null) || (message.equals(""))) {
            return "未知错误";
        }
        return message;
    }
}
