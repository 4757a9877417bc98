/*
 * Shows a user-agreement and privacy dialog, plus a notice about limits on minors' play time. Each
 * is built in code from a white LinearLayout holding a TextView whose HTML text has clickable
 * links. Agreement state comes from CHSharedPreferencess: SIX_AGREE under KEY_Preferences counts
 * as agreed, and NO_PROMPTED_AGREE under KEY_SHOWED_DIALOG lets the WeiDuan variant skip the
 * prompt. The static FLAG_DOSHOW_IS lets the agreement dialog appear at most once per process,
 * whichever variant runs first. The choice reaches the caller only through the listeners passed
 * in, and this class writes no preference itself.
 */
package com.elritra.elritra.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elritra.elritra.sdk.ElritraZzSDK;

/**
 * 权限对话框
 */
public class CZPermissionDialog {



	/**存储第一次获取权限的key*/
	public static final String KEY_Preferences = "UN18SHOW";
	/**
	 * The value NO_PROMPTED_AGREE under this key makes doShowWeiDuan skip the dialog; doShow
	 * ignores this key.
	 */
	public static final String KEY_SHOWED_DIALOG = "xsgdshow";
	public static final String NO_PROMPTED_AGREE = "520";
	public static final String SIX_AGREE = "666";
	public static final String DEFAULT_IN = "0";
	public static final String KEY_RF_WEIDUAN = "ZJ_WD";
	public static final String RF_OP_WEIDUAN = "1212";

	/**
	 * Built once, when this class is first loaded, from the channel ElritraZzSDK reports at that
	 * moment; a channel set later does not change these links.
	 */
	public static final String yinsixieyi ="https://service.example//api/protocol_as_yinsi/"+ElritraZzSDK.getInstance().getCurrChannel()+".do";
	public static final String fuwuxieyi ="https://service.example//api/protocol_as_user/"+ElritraZzSDK.getInstance().getCurrChannel()+".do";

	/**
	 * Callback for doShowWeiDuan, run in every case where it shows no dialog.
	 */
	public interface PromptedOnClickListener{
		public void onClick();
	}


	/**
	 * Shared by both agreement methods and set to true after a dialog is shown; nothing in this
	 * class resets it.
	 */
	public static boolean FLAG_DOSHOW_IS = false;	//不会多次执行

	/**
	 * Does nothing; every member of the class is static.
	 */
	public CZPermissionDialog(Context context) {
	}


	public static void doShow(Activity activity, String msgTTT, DialogInterface.OnClickListener okClick, DialogInterface.OnClickListener noClick) {
		Log.i("test", "-----------------正常协议----------------------");
		// Once a dialog has been shown, later calls do nothing at all: no dialog and no SDK init.
		if(!FLAG_DOSHOW_IS){
			// Any stored value other than SIX_AGREE counts as not agreed, including the default
			// DEFAULT_IN when nothing is stored.
			if(!CHSharedPreferencess.getSharedPreferences(activity, KEY_Preferences, DEFAULT_IN).equals(SIX_AGREE)){	//未提示并同意隐私协议

				Log.i("test", "ACME 询问提示隐私权限等");
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				// Non-cancelable, so the back key cannot close it and the user must press one of
				// the two buttons.
				builder.setCancelable(false);
				// The default text applies when msgTTT is null or empty; text passed by the caller
				// is parsed as HTML too.
				String s = TextUtils.isEmpty(msgTTT)? 
						"      为了向你提供即时服务，相关渠道会需要授权相关权限信息，包括但不限于：内容分享等服务，并且需要收集相应设备信息，操作日志等，\n\r" +
								"您可以在“设置”中查看、变更、删除个人信息并管理你的授权。关于 《服务协议》 和 《隐私协议》\n,        " +
								"请务必审核阅读，充分理解“服务协议”和“隐私政策”各条款，可以阅读 <a href="+fuwuxieyi+" target=\"_top\">《服务协议》</a>和 <a href="+yinsixieyi+" target=\"_top\">《隐私协议》</a> 了解详细信息。" +
								"<p>* </p>如你同意，请点击下方 \"同意\" 开始接受我们的服务。" : msgTTT;
				LinearLayout m_LinearLayout = new LinearLayout(activity);
						m_LinearLayout.setOrientation(LinearLayout.VERTICAL);
						m_LinearLayout.setBackgroundColor(Color.WHITE);
				LinearLayout.LayoutParams layoutParams_FW = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					layoutParams_FW.setMargins(20, 20, 20, 20);//4个参数按顺序分别是左上右下
				m_LinearLayout.setLayoutParams(layoutParams_FW);

				TextView textView = new TextView(activity);
					textView.setAutoLinkMask(0);
					textView.setLinksClickable(true);
					CharSequence charSequence= Html.fromHtml(s);
					textView.setSingleLine(false);
					textView.setText(charSequence);
					// setAutoLinkMask(0) keeps only the explicit anchors as links, and
					// LinkMovementMethod makes those anchors respond to taps.
					textView.setMovementMethod(LinkMovementMethod.getInstance());
					textView.setLayoutParams(layoutParams_FW);
					textView.setTextColor(Color.BLACK);
					m_LinearLayout.addView(textView);
				builder.setView(m_LinearLayout);
				builder.setPositiveButton("同  意", okClick);
				builder.setTitle("用户协议和隐私政策");
				builder.setNegativeButton("拒  绝", noClick);
				AlertDialog dlg = builder.create();
				dlg.show();
				// The flag is set only on this path; the already-agreed branch leaves it false, so
				// a later call runs l_Agree_INIT again.
				FLAG_DOSHOW_IS = true;

			}else{
				Log.i("test", "已经提示过隐私协议了");
				// Once agreement is stored, SDK init runs at once instead of waiting for okClick.
				ElritraZzSDK.getInstance().l_Agree_INIT(activity);//提示协议，执行SDKINIT
			}
		}
	}

	/**
	 * Unlike doShow, the caller's continuation always goes somewhere here: a button listener when
	 * the dialog shows, or isPromptedInterface when the user already agreed, opted out of prompts,
	 * or a dialog was already shown.
	 */
	public static void doShowWeiDuan(Activity activity, String msgTTT, DialogInterface.OnClickListener okClick, DialogInterface.OnClickListener noClick, PromptedOnClickListener isPromptedInterface) {
		Log.i("test", "=============微端doShow============");
		if(!FLAG_DOSHOW_IS){
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);

			// 未同意且未标记不再提示时才弹出
			if(!(CHSharedPreferencess.getSharedPreferences(activity,KEY_Preferences, DEFAULT_IN).equals(SIX_AGREE)
						||CHSharedPreferencess.getSharedPreferences(activity, KEY_SHOWED_DIALOG, DEFAULT_IN).equals(NO_PROMPTED_AGREE))){


				Log.i("test", "微端：提示权限，不同意再询问");
					try {
						builder.setCancelable(false);
						String s = TextUtils.isEmpty(msgTTT) ?
								"      为了向你提供即时服务，相关渠道会需要授权相关权限信息，包括但不限于：内容分享等服务，并且需要收集相应设备信息，操作日志等，\n\r" +
										"您可以在“设置”中查看、变更、删除个人信息并管理你的授权。关于 《服务协议》 和 《隐私协议》\n,        " +
										"请务必审核阅读，充分理解“服务协议”和“隐私政策”各条款，可以阅读 <a href="+fuwuxieyi+" target=\"_top\">《服务协议》</a>和 <a href="+yinsixieyi+" target=\"_top\">《隐私协议》</a> 了解详细信息。" +
										"<p>* </p>如你同意，请点击下方 \"同意\" 开始接受我们的服务。" : msgTTT;
						LinearLayout m_LinearLayout = new LinearLayout(activity);
						m_LinearLayout.setOrientation(LinearLayout.VERTICAL);
						m_LinearLayout.setBackgroundColor(Color.WHITE);
						LinearLayout.LayoutParams layoutParams_FW = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
						layoutParams_FW.setMargins(20, 20, 20, 20);//4个参数按顺序分别是左上右下
						m_LinearLayout.setLayoutParams(layoutParams_FW);

						TextView textView = new TextView(activity);
						textView.setAutoLinkMask(0);
						textView.setLinksClickable(true);
						CharSequence charSequence = Html.fromHtml(s);
						textView.setSingleLine(false);
						textView.setText(charSequence);
						textView.setMovementMethod(LinkMovementMethod.getInstance());
						textView.setLayoutParams(layoutParams_FW);
						textView.setTextColor(Color.BLACK);
						m_LinearLayout.addView(textView);
						builder.setView(m_LinearLayout);
						builder.setPositiveButton("同  意", okClick);
						builder.setTitle("用户协议和隐私政策");
						builder.setNegativeButton("拒  绝", noClick);
						if (activity!=null){
							AlertDialog dlg = builder.create();
							dlg.show();
						}

					} catch (Exception e) {
						e.printStackTrace();
						Log.e("test","Acme yinsi err:"+e.getMessage());
					}
					// The flag is set after the try, even when show threw or the activity was
					// null, so later calls go straight to isPromptedInterface.
					FLAG_DOSHOW_IS = true;

			}else{
				Log.i("test", "微端...展示隐私协议，不显示了");
				// isPromptedInterface must be non-null on this path and the one below, or the call
				// throws.
				isPromptedInterface.onClick();
			}
		}else {
			Log.i("test", "微端...不展示，已经显示过了:"+FLAG_DOSHOW_IS);
			isPromptedInterface.onClick();//防止回调未执行
		}
	}

	/**
	 * Ignores FLAG_DOSHOW_IS and stored preferences, so a dialog appears on every call with a
	 * non-null context; its only button passes control to okClick.
	 */
	public static void prohibitShowA(Context activity, DialogInterface.OnClickListener okClick) {
		if(activity!=null){
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setCancelable(false);
			String ttt = "根据《国家新闻出版署》规定，此游戏仅可在周五、周六、周日和法定节假日每日20时至21时向未成年人提供1小时服务，其他时间均不得以任何形式向 未成年人 提供网络游戏服务，请退出游戏重新登录";
			LinearLayout m_LinearLayout = new LinearLayout(activity);
					m_LinearLayout.setOrientation(LinearLayout.VERTICAL);
					m_LinearLayout.setBackgroundColor(Color.WHITE);
			LinearLayout.LayoutParams layoutParams_FW = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			layoutParams_FW.setMargins(20, 20, 20, 20);//4个参数按顺序分别是左上右下
			m_LinearLayout.setLayoutParams(layoutParams_FW);
			TextView textView = new TextView(activity);
			textView.setAutoLinkMask(0);
			textView.setLinksClickable(true);
			CharSequence charSequence= Html.fromHtml(ttt);
			textView.setSingleLine(false);
			textView.setText(charSequence);
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			textView.setLayoutParams(layoutParams_FW);
			textView.setTextColor(Color.BLACK);
			m_LinearLayout.addView(textView);
			builder.setView(m_LinearLayout);
			builder.setPositiveButton("我了解了",
					okClick);
			builder.setTitle("用户协议和隐私政策");
			// builder.show creates and shows the dialog in one step.
			builder.show();
		}else{
			// With a null context no dialog appears and okClick is never called.
			Log.e("test","未成年不允许玩游戏，actvity为空，禁止进入");
		}
	}

}
