/*
 * Real-name verification dialog built entirely in code: a title bar with a close button, fields
 * for name and ID number, and a confirm button. Confirm checks that both fields are non-empty,
 * shows a progress dialog, and posts the card number, name, user id and a fixed flag to the
 * ID-card binding URL on a background thread. The reply is handled on the main thread, where code
 * 1 closes the dialog and anything else shows the server's msg. setLoginBean must be called before
 * confirm is pressed, because the request reads the user id from it.
 */
package com.elritra.elritra.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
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
import com.elritra.elritra.sdk.bean.LoginBean;
import com.elritra.elritra.sdk.constants.UrlConstants;
import com.elritra.elritra.sdk.httpenc.CHSYSHttp;
import com.elritra.elritra.sdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CertificationDialog extends BaseDialog {

    private Button mButtonDismiss;
    private UnderLineEditText mEditName;
    private UnderLineEditText mEditIdnumber;
    private Button mButtonConfirm;

    /**
     * Owns the progress dialog shown while the request runs; it is created after the views, before
     * any click can reach onBindname.
     */
    private BaseFunction baseFunction;

    public CertificationDialog(Context context) {
        super(context);
        // The content is 300x200dp, which is 900x600px at density 3.0. This dip2px is the override
        // below, which rereads the density on every call.
        int w = dip2px(context, 300);
        int h = dip2px(context, 200);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);

        View mContentView = createContentViews(context);

        setContentView(mContentView, params);

        // Listeners are attached only after createContentViews has created the buttons; calling
        // initView first would hit null fields.
        initView();

        baseFunction = new BaseFunction();
    }

    private View createContentViews(Context context) {
        // 垂直显示对象
        LinearLayout layout_view = new LinearLayout(context);
        LinearLayout.LayoutParams params_view = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_view.setOrientation(LinearLayout.VERTICAL);
        layout_view.setLayoutParams(params_view);
        // Children are added top to bottom in this vertical layout, which sets the on-screen
        // order: title bar, name, ID number, confirm.
        layout_view.setBackgroundDrawable(getFilletDrawable("#ffffff"));

        // 标题栏及关闭按钮的容器
        FrameLayout titlelayout = new FrameLayout(context);
        LinearLayout.LayoutParams titlelayoutparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dip2px(context, 35));
        titlelayout.setLayoutParams(titlelayoutparams);
        titlelayout.setBackgroundDrawable(getFilletDrawable("#ECF5EF"));
        // 界面的title
        TextView titleText = new TextView(context);
        FrameLayout.LayoutParams titleparams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleparams.gravity = Gravity.CENTER;
        titleText.setText("实名认证");
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextColor(Color.parseColor("#3c3c3c"));
        titleText.setTextSize(18);
        titleText.setLayoutParams(titleparams);

        // 关闭窗体的按钮
        mButtonDismiss = new Button(context);
        FrameLayout.LayoutParams but_closeparams = new FrameLayout.LayoutParams(
                dip2px(context, 50), FrameLayout.LayoutParams.MATCH_PARENT);
        but_closeparams.gravity = Gravity.RIGHT;
        mButtonDismiss.setLayoutParams(but_closeparams);
        // A fully transparent background leaves only the red text visible, placed at the title
        // bar's right edge.
        mButtonDismiss.setBackgroundColor(Color.parseColor("#00ffffff"));
        mButtonDismiss.setText("关闭");
        mButtonDismiss.setTextSize(12);
        mButtonDismiss.setPadding(0, 0, 0, 0);
        mButtonDismiss.setGravity(Gravity.CENTER);
        mButtonDismiss.setTextColor(Color.parseColor("#fb1414"));
        // 将控件加载
        titlelayout.addView(titleText);
        titlelayout.addView(mButtonDismiss);
        layout_view.addView(titlelayout);

        // 输入姓名
        mEditName = new UnderLineEditText(context, null);
        LinearLayout.LayoutParams accountEditparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dip2px(context, 35));
        accountEditparams.setMargins(dip2px(context, 30), dip2px(context, 10),
                dip2px(context, 30), 0);
        mEditName.setLayoutParams(accountEditparams);
        mEditName.setHint("请输入您的姓名！");
        mEditName.setTextColor(Color.parseColor("#666666"));
        mEditName.setTextSize(14);
        mEditName.setBackgroundColor(Color.parseColor("#00ffffff"));
        mEditName.setHintTextColor(Color.parseColor("#BBBBBB"));
        mEditName.setPadding(10, 0, 0, 0);
        // The filter field is already set here, because field initializers run before the
        // constructor body that calls this method.
        mEditName.setFilters(new InputFilter[]{filter});
        layout_view.addView(mEditName);

        mEditIdnumber = new UnderLineEditText(context, null);
        LinearLayout.LayoutParams editPassparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dip2px(context, 35));
        editPassparams.setMargins(dip2px(context, 30), dip2px(context, 15),
                dip2px(context, 30), 0);
        mEditIdnumber.setHint("请输入您的身份证号！");
        mEditIdnumber.setTextColor(Color.parseColor("#666666"));
        mEditIdnumber.setTextSize(14);
        mEditIdnumber.setBackgroundColor(Color.parseColor("#00ffffff"));
        mEditIdnumber.setHintTextColor(Color.parseColor("#BBBBBB"));
        mEditIdnumber.setPadding(10, 0, 0, 0);
        mEditIdnumber.setFilters(new InputFilter[]{filter});
        mEditIdnumber.setLayoutParams(editPassparams);
        layout_view.addView(mEditIdnumber);

        // 确定认证的按钮
        mButtonConfirm = new Button(context);
        LinearLayout.LayoutParams click_loginparams = new LinearLayout.LayoutParams(
                dip2px(context, 100), dip2px(context, 35));
        click_loginparams.gravity = Gravity.CENTER_HORIZONTAL;
        click_loginparams.setMargins(0, dip2px(context, 20), 0,
                dip2px(context, 10));
        mButtonConfirm.setLayoutParams(click_loginparams);
        mButtonConfirm.setText("确定");
        mButtonConfirm.setTextSize(12);
        mButtonConfirm.setBackgroundDrawable(getFilletDrawable("#4e658f"));
        layout_view.addView(mButtonConfirm);

        return layout_view;
    }

    /**
     * Set from outside; it stays null until setLoginBean runs.
     */
    private LoginBean mLoginBean;

    public void setLoginBean(LoginBean mLoginBean) {
        this.mLoginBean = mLoginBean;
    }

    private void initView() {
        mButtonDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mButtonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBindname();
            }
        });
    }

    /**
     * Removes the close button from the layout and disables it, so a successful confirm is the
     * dialog's only control left that closes it.
     */
    public void disview() {
        if (mButtonDismiss != null) {
            mButtonDismiss.setEnabled(false);
            mButtonDismiss.setVisibility(View.GONE);
        }
    }

    private void onBindname() {
        // The name is checked before the ID number, so with both empty only the name prompt
        // appears.
        String name = mEditName.getText().toString();
        String idnumber = mEditIdnumber.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(mContext, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(idnumber)) {
            Toast.makeText(mContext, "请输入身份证号", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("cardNo", idnumber);
        params.put("name", name);
        // Throws NullPointerException if setLoginBean was never called, before the progress dialog
        // appears.
        params.put("uid", mLoginBean.getSuid());
        params.put("flag", "dobind");

        baseFunction.showProgressDialog(ElritraZzSDK.getInstance().getActivity(),
                "正在实名认证中，请稍后...");
        // The network call runs off the main thread; its result, possibly empty, goes to
        // resolvable, which switches back to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = CHSYSHttp.httpPost(UrlConstants.IDCARD_BIND, params);
                resolvable(result);
            }
        }).start();
    }

    private void resolvable(final String result) {
        ElritraZzSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The spinner is hidden first, so every outcome, including a JSON parse
                    // failure, leaves it closed.
                    baseFunction.hideProgressDialog(ElritraZzSDK.getInstance()
                            .getActivity());
                    // An empty or null reply counts as a failed request and keeps the dialog open.
                    if (TextUtils.isEmpty(result)) {
                        Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    JSONObject json = new JSONObject(result);
                    // A missing or non-numeric code defaults to 0 and is treated as failure; for
                    // example {"code":1} dismisses the dialog, while {"code":0,"msg":"x"} shows x
                    // in a toast.
                    int code = json.optInt("code", 0);
                    if (code == 1) {
                        dismiss();
                    } else {
                        String msg = json.optString("msg");
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        LogUtils.getInstance().e("实名认证失败  msg : " + msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Inverse of dip2px: at density 3.0, 900px gives (int)(300 + 0.5) = 300.
     */
    public int px2dip(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * Reads the density on every call instead of caching it as BaseDialog does; the rounding is
     * the same.
     */
    @Override
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    // 过滤输入中的空格
    private InputFilter filter = new InputFilter() {
        // Applied to both edit fields.
        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            // Returning an empty string drops the inserted text when it equals a single space;
            // returning null keeps the change as typed, so other text passes through unchanged.
            if (charSequence.equals(" ")) {
                return "";
            }
            return null;
        }
    };

}
