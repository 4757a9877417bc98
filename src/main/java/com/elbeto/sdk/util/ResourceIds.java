/*
 * Resolves the SDK's layout, id, raw, color and style resources by name at run time instead of
 * through a generated R class. init stores the application context and a search list that starts
 * with the host app's package name. findResourceId walks that list and returns the first non-zero
 * id, or 0 when no listed package has the name. Each nested holder class fills its static fields
 * when it is first loaded, so init must run before any of them is touched. The ids found then stay
 * fixed, even if init is called again.
 */
package com.elbeto.sdk.util;

import android.content.Context;

import java.util.ArrayList;

public final class ResourceIds {
    /**
     * Application context, kept for the process lifetime, so holding it statically does not pin an
     * Activity.
     */
    private static Context appContext;
    /**
     * Search order for findResourceId: when the same name exists in several packages, the first
     * one listed wins. Built once by init and never cleared.
     */
    private static ArrayList<String> packageNames;
    
    /**
     * 获取资源id
     */
    private static int findResourceId(String name, String defType) {
    	// Throws NullPointerException if init has not run, because packageNames and appContext are
    	// still null.
    	for(String packageName : packageNames){
    		int id = appContext.getResources().getIdentifier(name, defType, packageName);
    		// getIdentifier returns 0 for a miss, so 0 means "not in this package" and the loop
    		// moves on to the next one.
    		if(id != 0){
    			return id;
    		}
    	}
    	return 0;
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
    	// Replaced on every call, while the package list below is built only on the first call; a
    	// second init with another context keeps the first package name.
    	appContext = context.getApplicationContext();
    	
    	if(packageNames == null){
    		packageNames = new ArrayList<String>();
    		packageNames.add(context.getPackageName());
    	}
    }

    /**
     * 布局资源
     */
    public static final class LayoutRes {
    	/**
    	 * Evaluated once, when LayoutRes is first used; a 0 here means the layout was not found in
    	 * any listed package.
    	 */
    	public static int debugPayLayout = findResourceId("jz_activity_debug_pay", "layout");
    	public static int commonDialogLayout = findResourceId("jz_common_dialog", "layout");
    	public static int commonDialogTextLayout = findResourceId("jz_common_dialog_text", "layout");
    	public static int debugLoginLayout = findResourceId("jz_dialog_debug_login", "layout");
    	public static int debugRegisterLayout = findResourceId("jz_dialog_debug_register", "layout");
    	public static int paySelectLayout = findResourceId("jz_dialog_pay_select", "layout");

    	// 仅查找，结果未使用
    	static {
    		findResourceId("jz_common_title_bar", "layout");
    		findResourceId("jz_dialog_debug_pay", "layout");
    	}
    }
    
    /**
     * 资源id
     */
    public static final class IdRes {
    	/**
    	 * As in the other holders, these ids are fixed when the class loads; adding packages to
    	 * the search list afterwards does not update them.
    	 */
    	public static int payButton = findResourceId("jz_btn_pay", "id");
    	public static int commonDialogBottomBar = findResourceId("jz_common_dialog_bottom_bar", "id");
    	public static int commonDialogCancelButton = findResourceId("jz_common_dialog_btn_cancel", "id");
    	public static int commonDialogButtonDivider = findResourceId("jz_common_dialog_btn_divider", "id");
    	public static int commonDialogOkButton = findResourceId("jz_common_dialog_btn_ok", "id");
    	public static int commonDialogContent = findResourceId("jz_common_dialog_content", "id");
    	public static int commonDialogTitleBar = findResourceId("jz_common_dialog_title_bar", "id");
    	public static int commonDialogTitleText = findResourceId("jz_common_dialog_title_text", "id");
    	public static int etPassword = findResourceId("jz_et_password", "id");
    	public static int etUsername = findResourceId("jz_et_username", "id");
    	public static int layerBackImage = findResourceId("jz_layer_back_image", "id");
    	public static int layerTitleText = findResourceId("jz_layer_title_text", "id");
    	public static int tvAlipay = findResourceId("jz_tv_alipay", "id");
    	public static int tvDialogMessage = findResourceId("jz_tv_dialog_message", "id");
    	public static int tvGotoLogin = findResourceId("jz_tv_goto_login", "id");
    	public static int tvGotoRegister = findResourceId("jz_tv_goto_register", "id");
    	public static int tvPayIntro = findResourceId("jz_tv_pay_intro", "id");
    	public static int tvPayMoney = findResourceId("jz_tv_pay_money", "id");
    	public static int tvUseTestAccount = findResourceId("jz_tv_use_test_account", "id");
    	public static int tvWechat = findResourceId("jz_tv_wechat", "id");
    	public static int vStatusBar = findResourceId("jz_v_status_bar", "id");

    	// 仅查找，结果未使用
    	static {
    		findResourceId("jz_common_title_bar", "id");
    		findResourceId("jz_tv_money", "id");
    	}
    }
    
    /**
     * raw资源
     */
    public static final class RawRes {
    	/**
    	 * Raw resource ids, suited to Resources.openRawResource, for example through
    	 * TextFileReader.readRawResource.
    	 */
    	public static int channel = findResourceId("jz_channel", "raw");
    	public static int unionVersion = findResourceId("jz_union_version", "raw");
    }

    /**
     * 颜色值
     */
    public static final class ColorRes {
    	/**
    	 * These are color resource ids, not color values; resolve them through Resources before
    	 * drawing with them.
    	 */
    	public static int grayColor = findResourceId("jz_color_666666", "color");
    	public static int yellowColor = findResourceId("jz_color_FDBD00", "color");
    	public static int orangeColor = findResourceId("jz_color_FF8500", "color");
    	public static int lightOrangeColor = findResourceId("jz_color_FF8B01", "color");

    	// 仅查找，结果未使用
    	static {
    		findResourceId("jz_color_00C0FF", "color");
    		findResourceId("jz_color_333333", "color");
    		findResourceId("jz_color_DDDDDD", "color");
    		findResourceId("jz_color_transparent", "color");
    		findResourceId("jz_color_white", "color");
    		findResourceId("jz_common_black", "color");
    		findResourceId("jz_title_color", "color");
    	}
    }

    /**
     * style属性
     */
    public static final class StyleRes {
    	/**
    	 * A 0 here means no style with this name was found under any package in the search list.
    	 */
    	public static int dialogStyle = findResourceId("JzSDKUnionDialog", "style");

    	// 仅查找，结果未使用
    	static {
    		findResourceId("JzSDKUnion", "style");
    		findResourceId("JzSDKUnion.Divider", "style");
    		findResourceId("JzSDKUnion.Divider.Horizontal", "style");
    		findResourceId("JzSDKUnion.Divider.Vertical", "style");
    		findResourceId("JzSDKUnion.Permission", "style");
    		findResourceId("JzSDKUnion.TranslucentStatus", "style");
    	}
    }
}
