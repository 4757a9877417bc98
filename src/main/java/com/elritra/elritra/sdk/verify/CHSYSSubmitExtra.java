/*
 * Reports a game role's state (server, role, level, money and device details) to a remote logging
 * endpoint and tells the caller whether it was accepted. getExtraParams builds the request
 * parameters from the UserExtraBean, the SDK's channel, app and login data, and phone info. The
 * submit methods send these by GET to a fixed URL or by POST to a path the caller gives. The plain
 * variants accept only a reply of exactly "success", while the by-state variant parses the reply
 * as JSON and needs its state field to be "0". The public methods are thin wrappers, and
 * submitExtraY retries a failed GET report once.
 */
package com.elritra.elritra.sdk.verify;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.httpenc.CHSYSHttp;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.utils.PhoneInfoUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CHSYSSubmitExtra {
	/**
	 * 拼接参数
	 */
	private static Map<String, String> getExtraParams(int dataType, UserExtraBean bean) {
		// 构建数据链接
		Map<String, String> getExtraData = null;
		// Any exception part-way, such as from a null login bean or null bean, is only logged, so
		// the returned map may hold only the keys put before the failure.
		try {
			LogUtils.getInstance().d(
						"----提交扩展数据-----"
								+ "当前渠道：" + ElritraZzSDK.getInstance().getCurrChannel());

			LogUtils.getInstance().setTestString(3, 
					"----提交扩展数据-----"
							+ "当前渠道：" + ElritraZzSDK.getInstance().getCurrChannel());

			getExtraData = new HashMap<String, String>();
			getExtraData.put("ip", PhoneInfoUtil.getNetIp() + "");
			getExtraData.put("uid", ElritraZzSDK.getInstance().getLoginBean().getUserID() + "");
			getExtraData.put("channelID", ElritraZzSDK.getInstance().getCurrChannel() + "");

			getExtraData.put("appID", ElritraZzSDK.getInstance().getAppID() + "");

			getExtraData.put("dataType", dataType + "");

			getExtraData.put("serverID", bean.getServerID() + "");
			getExtraData.put("serverName", bean.getServerName() + "");

			getExtraData.put("roleID", bean.getRoleID() + "");
			getExtraData.put("roleLevel", bean.getRoleLevel() + "");
			getExtraData.put("roleName", bean.getRoleName() + "");
			getExtraData.put("roleGameName", bean.getRoleGameName() + "");
			getExtraData.put("moneyNum", bean.getMoneyNum() + "");
			getExtraData.put("gameName", bean.getGameName() + "");
			getExtraData.put("others", bean.getOthers() + "");
			// systemType is always sent as "0" from this class.
			getExtraData.put("systemType", "0");
			getExtraData.put(
                "channelSYID",
                PhoneInfoUtil.getFromAssets("ELRITRA_CONFIGS.ini") + "");
			getExtraData.put("fighting", bean.getRolePowerFighting() + "");
			getExtraData.put("imei", PhoneInfoUtil.getIMEI(ElritraZzSDK.getInstance().getActivity()));
			getExtraData.put("mac", PhoneInfoUtil.getMAC(ElritraZzSDK.getInstance().getActivity()));
			getExtraData.put("model", PhoneInfoUtil.getPhoneModel());

			// The switch only chooses a log message for data types 1 to 5; any other value is
			// still sent unchanged under dataType.
			switch (dataType) {
			case 1:
				LogUtils.getInstance().setTestString(3, "上报数据：选择服务器的时候");
				LogUtils.getInstance().d("上报数据：选择服务器的时候");
				break;
			case 2:
				LogUtils.getInstance().setTestString(3, "上报数据：创建角色的时候");
				LogUtils.getInstance().d("上报数据：创建角色的时候");

				break;
			case 3:
				LogUtils.getInstance().setTestString(3, "上报数据：进入游戏的时候");
				LogUtils.getInstance().d("上报数据：进入游戏的时候");

				break;
			case 4:
				LogUtils.getInstance().setTestString(3, "上报数据：等级提升的时候");
				LogUtils.getInstance().d("上报数据：等级提升的时候");

				break;
			case 5:
				LogUtils.getInstance().setTestString(3, "上报数据：退出游戏的时候");
				LogUtils.getInstance().d("上报数据：退出游戏的时候");

				break;
			default:
				break;
			}
			LogUtils.getInstance().setTestString(3,
					"--The submitExtra getCurrChannel: " + ElritraZzSDK.getInstance().getCurrChannel());
			LogUtils.getInstance().setTestString(3,
					"--The submitExtra roleID: " + bean.getRoleID());
			LogUtils.getInstance().setTestString(3,
					"--The submitExtra roleLevel: " + bean.getRoleLevel());

			LogUtils.getInstance().d("--The submitExtra getCurrChannel: " + ElritraZzSDK.getInstance().getCurrChannel());
			LogUtils.getInstance().d("--The submitExtra roleID: " + bean.getRoleID());
			LogUtils.getInstance().d("--The submitExtra roleLevel: " + bean.getRoleLevel());
		} catch (Exception e) {
			LogUtils.getInstance().e("上报失败--某数据为空或其它错误");
			LogUtils.getInstance().setTestString(4, "上报失败" + e.getMessage());
		}
		LogUtils.getInstance().d(">>>" + getExtraData.toString());
		return getExtraData;
	}

    private static boolean submitExtra(int dataType, UserExtraBean bean) {
        // Stays null if building the parameters or the request throws, so the check below reports
        // a failure.
        String postState = null;
        try {
            // 构建数据链接
            // 验证上报
            postState = CHSYSHttp.httpGet("https://sdk.gameservice.example/log/levelFlow.html", getExtraParams(dataType, bean));
        } catch (Exception e) {
            LogUtils.getInstance().e("上报失败");
            LogUtils.getInstance().setTestString(4, "上报失败" + e.getMessage());
        }

        boolean falgSubmitExtra = false;
        // Putting the constant first handles a null reply; only the exact string "success" returns
        // true.
        if ("success".equals(postState)) {
            LogUtils.getInstance().setTestString(3, "上报数据成功：" + "success");
            LogUtils.getInstance().d("上报数据成功：" + "success");
            falgSubmitExtra = true;
        } else {
            LogUtils.getInstance().setTestString(4, "上报数据失败");
            LogUtils.getInstance().e("上报数据失败");
        }
        return falgSubmitExtra;
    }

    /**
     * 发送数据 dataType 的类型（数据种类）
     */
    private static boolean submitExtra(int dataType, UserExtraBean bean, String webPath) {
        String postState = null;
        try {
            // 构建数据链接
            // 验证上报
            postState = CHSYSHttp.httpPost(webPath, getExtraParams(dataType, bean));
        } catch (Exception e) {
            LogUtils.getInstance().e("上报失败，某数据为空或其它错误");
            LogUtils.getInstance()
                    .setTestString(4, "上报失败" + e.getMessage());
        }

        boolean falgSubmitExtra = false;
        if ("success".equals(postState)) {
            LogUtils.getInstance().setTestString(3, "上报数据成功：" + "success");
            LogUtils.getInstance().d("上报数据成功：" + "success");
            falgSubmitExtra = true;
        } else {
            LogUtils.getInstance().setTestString(4, "上报数据失败");
            LogUtils.getInstance().e("上报数据失败");
        }
        return falgSubmitExtra;
    }

    /**
     * 发送数据 UserExtraBean，web地址
     */
    private static boolean submitExtraByState(UserExtraBean bean, String webPath) {
        String postState = null;
        boolean flagVerify = false;
        try {
            // dataType is taken from the bean itself rather than from a separate argument.
            postState = CHSYSHttp.httpPost(webPath, getExtraParams(bean.getDataType(), bean));
        } catch (Exception e) {
            LogUtils.getInstance().e("上报失败，某数据为空或其它错误");
            LogUtils.getInstance()
                    .setTestString(4, "上报失败" + e.getMessage());
        }
        // A null reply skips parsing and returns false.
        if (postState != null) {
            try {
                JSONObject jsonObject = new JSONObject(postState);
                // getString throws JSONException when the state key is missing, which the catch
                // below handles, so false is returned. For example, {"state":"0"} returns true and
                // {"state":"1"} returns false.
                String state = jsonObject.getString("state");
                if (state.equals("0")) {
                    LogUtils.getInstance().setTestString(3, "上报数据成功：" + "success");
                    LogUtils.getInstance().d("上报数据成功：" + "success");
                    flagVerify = true;
                } else {
                    LogUtils.getInstance().setTestString(4, "上报数据失败");
                    LogUtils.getInstance().e("上报数据失败");
                }
            } catch (JSONException e) {
                LogUtils.getInstance().e("-->上报解析出错，赶紧联系管理员");
                LogUtils.getInstance()
                        .setTestString(4, "-->上报解析出错，赶紧联系管理员");
            }
        }
        return flagVerify;
    }

    public static boolean getSubmitExtraY(int dataType, UserExtraBean bean) {
        boolean flagVerify = submitExtra(dataType, bean);
        return flagVerify;
    }

    public static boolean getSubmitExtraY(UserExtraBean bean, String webPath) {
        // Takes dataType from the bean and sends the report by POST to webPath.
        boolean flagVerify = submitExtra(bean.getDataType(), bean, webPath);
        return flagVerify;
    }

    public static boolean getSubmitExtraByState(UserExtraBean bean, String webPath) {
        boolean flagVerify = submitExtraByState(bean, webPath);
        return flagVerify;
    }

	/**
	 * 上报失败时再上报一次
	 */
	public static void submitExtraY(int dataType, UserExtraBean bean) {
		boolean flagVerify = false;
		// Uses the GET variant; because this method returns nothing, the caller cannot tell if the
		// second attempt also failed.
		flagVerify = submitExtra(dataType, bean);
		if (!flagVerify) {
			// Retries exactly once with the same arguments.
			submitExtra(dataType, bean);
		}
	}



}
