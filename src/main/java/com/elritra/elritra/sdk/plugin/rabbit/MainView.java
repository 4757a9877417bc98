package com.elritra.elritra.sdk.plugin.rabbit;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.constants.UrlConstants;
import com.elritra.elritra.sdk.facilitators.ChsysHttpBackAdapter;
import com.elritra.elritra.sdk.utils.CHSharedPreferencess;
import com.elritra.elritra.sdk.utils.FormVerifyUtils;
import com.elritra.elritra.sdk.utils.HttpUtils;
import com.elritra.elritra.sdk.view.BaseDialog;
import com.elritra.elritra.sdk.view.BaseFunction;
import com.elritra.elritra.sdk.view.UnderLineEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录界面（SDK自有账号）
 */
public class MainView extends BaseDialog {
	/***各种控件**/
	private Button but_close;
	private Button but_register;
	private Button but_click_login;
	private UnderLineEditText accountEdit;
	private UnderLineEditText passEdit;

	private BaseFunction baseFunction;

	public MainView(Context context) {
		super(context);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dip2px(context, 300), dip2px(context, 220));
		setContentView(createContentViews(context), params);
		initData();
		baseFunction = new BaseFunction();
	}

	private View createContentViews(Context context) {
		LinearLayout layout_view = new LinearLayout(context);
		layout_view.setOrientation(LinearLayout.VERTICAL);
		layout_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		layout_view.setBackgroundDrawable(getFilletDrawable("#ffffff"));
		FrameLayout titlelayout = new FrameLayout(context);
		titlelayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(context, 35)));
		titlelayout.setBackgroundDrawable(getFilletDrawable("#ECF5EF"));

		TextView titleText = new TextView(context);
		FrameLayout.LayoutParams titleparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		titleparams.gravity = Gravity.CENTER;
		titleText.setText("账号登录");
		titleText.setTextColor(Color.parseColor("#3c3c3c"));
		titleText.setTextSize(18);
		titleText.setLayoutParams(titleparams);

		/**关闭按钮**/
		but_close = new Button(context);
		FrameLayout.LayoutParams but_closeparams = new FrameLayout.LayoutParams(dip2px(context, 50), ViewGroup.LayoutParams.MATCH_PARENT);
		but_closeparams.gravity = Gravity.RIGHT;
		but_close.setLayoutParams(but_closeparams);
		but_close.setBackgroundColor(Color.parseColor("#00ffffff"));
		but_close.setText("关闭");
		but_close.setTextSize(12);
		but_close.setTextColor(Color.parseColor("#fb1414"));

		titlelayout.addView(titleText);
		titlelayout.addView(but_close);
		layout_view.addView(titlelayout);

		//账号
		accountEdit = new UnderLineEditText(context, null);
		LinearLayout.LayoutParams accountEditparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(context, 35));
		accountEditparams.setMargins(dip2px(context, 30), dip2px(context, 10), dip2px(context, 30), 0);
		accountEdit.setLayoutParams(accountEditparams);
		accountEdit.setHint("请输入您的账号！");
		accountEdit.setTextSize(14);

		//密码
		passEdit = new UnderLineEditText(context, null);
		LinearLayout.LayoutParams passEditparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(context, 35));
		passEditparams.setMargins(dip2px(context, 30), dip2px(context, 10), dip2px(context, 30), 0);
		passEdit.setLayoutParams(passEditparams);
		passEdit.setHint("请输入您的密码！");
		passEdit.setTextSize(14);
		passEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		//登录、注册按钮
		LinearLayout buttons = new LinearLayout(context);
		buttons.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams buttonsparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(context, 35));
		buttonsparams.setMargins(0, dip2px(context, 20), 0, 0);
		buttons.setLayoutParams(buttonsparams);
		but_click_login = new Button(context);
		but_click_login.setText("登录");
		but_click_login.setTextSize(12);
		but_click_login.setBackgroundDrawable(getFilletDrawable("#4e658f"));
		but_register = new Button(context);
		but_register.setText("注册账号");
		but_register.setTextSize(12);
		buttons.addView(but_click_login, new LinearLayout.LayoutParams(dip2px(context, 100), ViewGroup.LayoutParams.MATCH_PARENT));
		buttons.addView(but_register, new LinearLayout.LayoutParams(dip2px(context, 100), ViewGroup.LayoutParams.MATCH_PARENT));

		layout_view.addView(accountEdit);
		layout_view.addView(passEdit);
		layout_view.addView(buttons);
		return layout_view;
	}

	private void initData() {
		but_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		but_register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new RegisterView(ElritraZzSDK.getInstance().getActivity()).show();
				dismiss();
			}
		});

		but_click_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLogin();
			}
		});
	}

	//登录
	private void onLogin() {
		String account = accountEdit.getText().toString().trim();
		String password = passEdit.getText().toString().trim();
		if (!FormVerifyUtils.checkUserName(account)) {
			Toast.makeText(mContext, "请输入6-15位用户名", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!FormVerifyUtils.checkPassword(password)) {
			Toast.makeText(mContext, "请输入6-30位密码", Toast.LENGTH_SHORT).show();
			return;
		}

		but_click_login.setEnabled(false);
		baseFunction.showProgressDialog(ElritraZzSDK.getInstance().getActivity(), "正在登录中，请稍后...");
		Map<String, String> params = new HashMap<String, String>();
		params.put("userName", account);
		params.put("password", password);

		HttpUtils.post(UrlConstants.LOGIN, params, new ChsysHttpBackAdapter() {
			@Override
			public void onHttpSuccess(JSONObject json) {
				JSONObject data = json.optJSONObject("data");
				String token = data.optString("token");
				try {
					CHSharedPreferencess.saveSharedPreferences(getContext(), "elritra_login_UserJson", data.toString());
					CHSharedPreferencess.saveSharedPreferences(getContext(), "elritra_login_curve", token);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ElritraZzSDK.getInstance().onResult(4, "登录成功");
				ElritraZzSDK.getInstance().onLoginResult(token);
				dismiss();
			}

			@Override
			public void onHttpFailure(int errorNo, String strMsg) {
				showToast(strMsg);
				but_click_login.setEnabled(true);
				ElritraZzSDK.getInstance().onResult(5, "Login onFailure...");
			}

			@Override
			public void onHttpFinish() {
				baseFunction.hideProgressDialog();
			}
		});
	}
}
