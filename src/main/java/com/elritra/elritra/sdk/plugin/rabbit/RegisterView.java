/*
 * Builds a registration dialog entirely in code, checks the entered account and password locally,
 * and posts them to the registration endpoint. The constructor assembles the view tree, then
 * initData wires the three buttons; only the register button starts network work, through
 * onRegister. onRegister checks the fields in a fixed order and stops at the first failure with a
 * toast. Once every check passes, it disables the button, shows a progress dialog and sends
 * userName and password. On success the returned data and token are saved and the SDK is notified
 * before the dialog closes; on failure the server message is shown and the button is re-enabled.
 */
package com.elritra.elritra.sdk.plugin.rabbit;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.ElritraSUserBean;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 注册界面
 */
public class RegisterView extends BaseDialog{
	/***各种控件**/
	private Button but_close ;	
	private Button but_return ;
	private Button but_click_login;
	private UnderLineEditText accountEdit;
	private UnderLineEditText passEdit;
    private UnderLineEditText confirmpassEdit;
    
    /**
     * Assigned after initData has wired the listeners; it is only read inside onRegister and its
     * HTTP callbacks, which run on later clicks.
     */
    private BaseFunction baseFunction;

	public RegisterView(Context context) {
		super(context);
		// The content view is given a fixed 300 by 260 box, so the fields and buttons added below
		// must fit within that height.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dip2px(context, 300), dip2px(context, 260));
		setContentView(createContentViews(context), params);
		// Must run after createContentViews, because it attaches listeners to the buttons that
		// method creates.
		initData();
		baseFunction = new BaseFunction();
	}
	
	/**
	 * The returned vertical layout holds the title bar, then the account, password and confirm
	 * fields, then the register button, in that top-to-bottom order.
	 */
	private View createContentViews(Context context) {
		LinearLayout layout_view = new LinearLayout(context);
		LinearLayout.LayoutParams  params_view =  new LinearLayout.LayoutParams  (ViewGroup.LayoutParams.MATCH_PARENT  , ViewGroup.LayoutParams.WRAP_CONTENT);
		layout_view.setOrientation(LinearLayout.VERTICAL);
		layout_view.setLayoutParams(params_view);
		layout_view.setBackgroundDrawable(getFilletDrawable("#ffffff"));		
		// A FrameLayout stacks its children, so the back button, title and close button are placed
		// by their gravity (left, center, right) rather than by order.
		FrameLayout titlelayout = new FrameLayout(context);
		LinearLayout.LayoutParams titlelayoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,dip2px(context, 35));
		titlelayout.setLayoutParams(titlelayoutparams);	
		titlelayout.setBackgroundDrawable(getFilletDrawable("#ECF5EF"));
		
		/**返回按钮**/
		but_return = new Button(context);
		FrameLayout.LayoutParams but_returnparams = new FrameLayout.LayoutParams(dip2px(context, 50), ViewGroup.LayoutParams.MATCH_PARENT);
		but_returnparams.gravity = Gravity.LEFT;
		but_return.setLayoutParams(but_returnparams);
		// A fully transparent background lets the rounded title-bar colour show through, so only
		// the red text is visible.
		but_return.setBackgroundColor(Color.parseColor("#00ffffff"));
		but_return.setText("返回");
		but_return.setTextSize(12);
		but_return.setGravity(Gravity.CENTER);
		but_return.setPadding(0, 0, 0, 0);
		but_return.setTextColor(Color.parseColor("#fb1414"));
		
		TextView titleText = new TextView(context);
		FrameLayout.LayoutParams titleparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		titleparams.gravity = Gravity.CENTER;		
		titleText.setText("注册页面");
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextColor(Color.parseColor("#3c3c3c"));
		titleText.setTextSize(18);
		titleText.setLayoutParams(titleparams);

		/**关闭按钮**/
		but_close =new Button(context);
		FrameLayout.LayoutParams but_closeparams =new FrameLayout.LayoutParams(dip2px(context, 50), ViewGroup.LayoutParams.MATCH_PARENT);
		but_closeparams.gravity = Gravity.RIGHT;
		but_close.setLayoutParams(but_closeparams);
		but_close.setBackgroundColor(Color.parseColor("#00ffffff"));
		but_close.setText("关闭");
		but_close.setTextSize(12);
		but_close.setPadding(0, 0, 0, 0);
		but_close.setGravity(Gravity.CENTER);
		but_close.setTextColor(Color.parseColor("#fb1414"));
 
		titlelayout.addView(but_return);
		titlelayout.addView(titleText);
		titlelayout.addView(but_close);
		layout_view.addView(titlelayout);
		
        //账号 
        accountEdit = new UnderLineEditText(context,null);
        LinearLayout.LayoutParams  accountEditparams =  new LinearLayout.LayoutParams  (ViewGroup.LayoutParams.MATCH_PARENT  , dip2px(context, 35));
        accountEditparams.setMargins(dip2px(context, 30), dip2px(context, 10), dip2px(context, 30), 0);
        accountEdit.setLayoutParams(accountEditparams);
        accountEdit.setHint("请输入您的账号！");
        accountEdit.setTextColor(Color.parseColor("#666666"));
        accountEdit.setTextSize(14);
        accountEdit.setBackgroundColor(Color.parseColor("#00ffffff"));
        accountEdit.setHintTextColor(Color.parseColor("#BBBBBB"));
        accountEdit.setPadding(10,0,0,0);
        // The filter field is an instance initializer, so it is already set when the constructor
        // calls this method.
        accountEdit.setFilters(new InputFilter[]{filter});
        
        //密码
        passEdit = new UnderLineEditText(context,null);
        LinearLayout.LayoutParams  passEditparams =  new LinearLayout.LayoutParams  (ViewGroup.LayoutParams.MATCH_PARENT  , dip2px(context, 35));
        passEditparams.setMargins(dip2px(context, 30), dip2px(context, 10), dip2px(context, 30), 0);
        passEdit.setLayoutParams(passEditparams);
        passEdit.setHint("请输入您的密码！");
        passEdit.setTextColor(Color.parseColor("#666666"));
        passEdit.setTextSize(14);
        passEdit.setBackgroundColor(Color.parseColor("#00ffffff"));  
        passEdit.setHintTextColor(Color.parseColor("#BBBBBB"));
        passEdit.setPadding(10,0,0,0);
        passEdit.setFilters(new InputFilter[]{filter});     
        // The password variation masks the typed characters; the confirm field below uses the same
        // type.
        passEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); 
        
        //确认密码            
        confirmpassEdit = new UnderLineEditText(context,null);
        LinearLayout.LayoutParams  confirmpassEditparams =  new LinearLayout.LayoutParams  (ViewGroup.LayoutParams.MATCH_PARENT  , dip2px(context, 35));
        confirmpassEditparams.setMargins(dip2px(context, 30), dip2px(context, 10), dip2px(context, 30), 0);
        confirmpassEdit.setLayoutParams(confirmpassEditparams);
        confirmpassEdit.setHint("请再次确认您的密码！");
        confirmpassEdit.setTextColor(Color.parseColor("#666666"));
        confirmpassEdit.setTextSize(14);
        confirmpassEdit.setBackgroundColor(Color.parseColor("#00ffffff"));  
        confirmpassEdit.setHintTextColor(Color.parseColor("#BBBBBB"));
        confirmpassEdit.setPadding(10,0,0,0);
        confirmpassEdit.setFilters(new InputFilter[]{filter});
        confirmpassEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); 

		///点击注册按钮 
		but_click_login =new Button(context);
		// A fixed 100 by 35 size keeps the button narrower than the fields, and CENTER_HORIZONTAL
		// centres it under them.
		LinearLayout.LayoutParams  click_loginparams =  new LinearLayout.LayoutParams  (dip2px(context, 100), dip2px(context, 35));
		click_loginparams.gravity=Gravity.CENTER_HORIZONTAL;
		click_loginparams.setMargins(0, dip2px(context, 20), 0, 0);
		but_click_login.setLayoutParams(click_loginparams);
		but_click_login.setText("点击注册");
		but_click_login.setTextSize(12);
		but_click_login.setBackgroundDrawable(getFilletDrawable("#4e658f"));
		
		layout_view.addView(accountEdit);
		layout_view.addView(passEdit);
		layout_view.addView(confirmpassEdit);
		layout_view.addView(but_click_login);

		return layout_view;
	}

	/**
	 * Close only dismisses the dialog; back opens the main dialog first; register delegates to
	 * onRegister.
	 */
	private void initData() {
		but_close.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
					dismiss();
				}
			
			});
		
		
		but_return.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
				// The main dialog is built on the SDK's activity rather than this dialog's
				// context, and is shown before this one is dismissed.
				MainView mainView = new MainView(ElritraZzSDK.getInstance().getActivity());
				mainView.show();
				dismiss();
				}
			
			});
		
		but_click_login.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
					onRegister();
				}
			});

}
	
	//注册
	private void onRegister(){
		// Values are trimmed, so leading or trailing spaces never reach the checks or the request;
		// the filter only blocks single typed spaces.
		String account=accountEdit.getText().toString().trim();
		String password=passEdit.getText().toString().trim();
		String confirpaww = confirmpassEdit.getText().toString().trim();
		// The length check runs before the character check, so an over-long name reports length
		// first even if it also has bad characters.
		if (!FormVerifyUtils.checkUserName(account)) {
			Toast.makeText(mContext, "请输入6-15位用户名", Toast.LENGTH_SHORT).show();
			return;
		}
		Pattern pattern1 = Pattern.compile("[A-Za-z0-9,_@\\.-]+");
		Matcher matcher1 = pattern1.matcher(account);

		if (!matcher1.matches()) {
			Toast.makeText(mContext, "账号包含不合法字符", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (!FormVerifyUtils.checkPassword(password)) {
			Toast.makeText(mContext, "请输入6-30位密码", Toast.LENGTH_SHORT).show();
			return;
		}
		// The password may contain only ASCII letters and digits: "abc123" passes, and "abc_123"
		// is rejected because of the underscore.
		Pattern pattern = Pattern.compile("[A-Za-z0-9]+");
		Matcher matcher = pattern.matcher(password);
		if (!matcher.matches()) {
			Toast.makeText(mContext, "密码不能包含特殊字符", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Runs last, so a mismatch is reported only after the password itself has passed both
		// checks; both values are compared after trimming.
		if (!TextUtils.equals(confirpaww, password)) {
			Toast.makeText(mContext, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Disabling the button blocks a second submission while the request is in flight; only the
		// failure callback enables it again.
		but_click_login.setEnabled(false);
		baseFunction.showProgressDialog(ElritraZzSDK.getInstance().getActivity(), "正在注册中，请稍后...");
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("userName", account);
		params.put("password", password);

		// Only the trimmed account and password are sent; the confirmation is used locally.
		HttpUtils.post(UrlConstants.REG, params, new ChsysHttpBackAdapter() {
			@Override
			public void onHttpSuccess(JSONObject json) {

				try {
					// Every field is read with opt methods, so a missing key gives 0 or an empty
					// string rather than an exception.
					JSONObject data = json.optJSONObject("data");
					int userId = data.optInt("userId");
					String token = data.optString("token");
					ElritraSUserBean userBean = new ElritraSUserBean();
					userBean.setUserName(data.optString("userName"));
					userBean.setToken(token);
					userBean.setUid(data.optString("uid"));
					userBean.setUserID(userId);
					userBean.setNickname(data.optString("niceName"));
					userBean.setEmail(data.optString("email"));
					userBean.setActiveTime(data.optString("activeTime"));
					userBean.setCreatedTime(data.optString("createdTime"));
					userBean.setMobile(data.optString("mobile"));
					userBean.setPassword(data.optString("password"));
					
				    // This inner try keeps a storage error from skipping the SDK callbacks and the
				    // dismiss below.
				    try {
						CHSharedPreferencess.saveSharedPreferences(getContext(), "elritra_login_UserJson", data.toString());
						CHSharedPreferencess.saveSharedPreferences(getContext(), "elritra_login_curve", token);
					} catch (Exception e) {
						e.printStackTrace();
					}
				    // The SDK receives result code 4 and then the token, in that order, before
				    // this dialog closes.
				    ElritraZzSDK.getInstance().onResult(4, "登录成功");
				    ElritraZzSDK.getInstance().onLoginResult(token);
					dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onHttpFailure(int errorNo, String strMsg) {
				showToast(strMsg);
				but_click_login.setEnabled(true);

		     	ElritraZzSDK.getInstance().onResult(5, "Login onFailure...");            
			}

			@Override
			public void onHttpFinish() {
				// Hides the progress dialog from onRegister; it is not hidden in the success or
				// failure callbacks themselves.
				baseFunction.hideProgressDialog();
			}
			
		});	}	
	
	    // 过滤掉输入的空格
	    private InputFilter filter = new InputFilter() {	
		// Returning "" drops the inserted text and returning null keeps it unchanged, as
		// InputFilter defines.
		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			// Only an insert equal to a single space is dropped; a pasted "a b" is not equal to "
			// " and is kept whole.
			if(source.equals(" ")){ 
				return ""; 
			} 
			return null;
		}
	};}
