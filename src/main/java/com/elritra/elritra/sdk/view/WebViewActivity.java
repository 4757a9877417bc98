/*
 * Full-screen page that loads a URL from its launch intent into a ProgressWebView, with a top bar
 * holding a button that closes the page. onCreate builds the layout, then configures the web view,
 * then loads the URL; onRestart repeats all three steps on the same web view. The web view client
 * sends payment-app and phone links to external apps, shows a loading indicator from page start
 * until page finish or six seconds, and a JavaScript bridge lets the page close itself. Closing by
 * button, back key, bridge or new intent calls stateByGone, and onDestroy also reports result code
 * 31 to the SDK.
 */
package com.elritra.elritra.sdk.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.inter.IPayStateByGone;
import com.elritra.elritra.sdk.task.ChPayOrderTast;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.utils.PhoneWindowManagerUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({ "SetJavaScriptEnabled" })
public class WebViewActivity extends Activity implements View.OnClickListener {

	ProgressWebView pWebView;
	BaseFunction baseFunction;
	private LinearLayout layout;
	// Accepted values of the "type" extra; both load the URL in the same way.
	public static final int OPEN_TYPE_MSDK = 10001;
	public static final int OPEN_TYPE_OTHERS = 10002;

	public static List<IPayStateByGone> goPay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		pWebView = new ProgressWebView(this);
		setContentViews();
		initWebView();
		loadForURL();
	}

	// Builds a vertical layout with a gray bar on top and the existing pWebView below it, then
	// installs it as the content. pWebView must already exist and have no parent when this runs.
	private void setContentViews(){
		layout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);
		layout.setOrientation(LinearLayout.VERTICAL);
	//顶部区域	
		RelativeLayout relativeTitle = new RelativeLayout(getApplicationContext());
		RelativeLayout.LayoutParams relativeParamsTitle = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
	
		//编辑顶部右侧按钮
		RelativeLayout layoutBtnBack = new RelativeLayout(getApplicationContext());
		RelativeLayout.LayoutParams paramsBtnBack = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		Button btnBack = new Button(getApplicationContext());
		btnBack.setText("\t返回游戏\t");
		btnBack.setTextSize(16);
		btnBack.setTextColor(Color.WHITE);
		btnBack.setOnClickListener(this);
		btnBack.setBackgroundColor(Color.parseColor("#999999"));
		// No rule in this file refers to this id.
		btnBack.setId(38);
		
		paramsBtnBack.setMargins(5, 5, 5, 5);
		paramsBtnBack.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		layoutBtnBack.setLayoutParams(paramsBtnBack);
		layoutBtnBack.addView(btnBack);
	
		relativeTitle.setLayoutParams(relativeParamsTitle);
		relativeTitle.setBackgroundColor(Color.parseColor("#666666"));
		relativeTitle.addView(layoutBtnBack);
		layout.addView(relativeTitle);
		
		LinearLayout.LayoutParams webparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		pWebView.setLayoutParams(webparams);
		layout.addView(pWebView);
		layout.setBackgroundColor(Color.WHITE);
		setContentView(layout);
		
	}
	
	// Applies settings, download handling, the JavaScript bridge, the default zoom and the
	// navigation client to pWebView. It also replaces baseFunction with a new instance each time
	// it runs.
	@SuppressLint("JavascriptInterface")
	private void initWebView() {
		pWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
		pWebView.getSettings().setTextZoom(100);
		pWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		pWebView.getSettings().setBuiltInZoomControls(true);
		pWebView.getSettings().setJavaScriptEnabled(true);
		pWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		pWebView.getSettings().setUseWideViewPort(true);
		pWebView.getSettings().setLoadWithOverviewMode(true);
		pWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 内容区域禁止滚动条
		pWebView.setVerticalScrollBarEnabled(false);
		// 允许js弹出窗口
		pWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		pWebView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		pWebView.getSettings().setDomStorageEnabled(true);

		// 支持下载文件
		pWebView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype, long contentLength) {
				// url为下载路径
				try {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} catch (Exception e) {
				}

			}
		});

		// Exposes back2Game to page scripts under the name "Javascript"; the bridge posts to the
		// SDK activity, not to this one.
		pWebView.addJavascriptInterface(new JavascriptInterface(ElritraZzSDK
				.getInstance().getActivity()), "Javascript");

		// 默认显示大小
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int scale = dm.densityDpi;
		// Chooses the default zoom from densityDpi: 240 gets FAR, 160 gets MEDIUM, and any other
		// density, such as 320, gets CLOSE.
		if (scale == 240) { // 高分辨率
			pWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (scale == 160) {
			pWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else {
			pWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		}
		LogUtils.getInstance().setTestString(2,
				"-------------new BaseFunction()--------------");
		baseFunction = new BaseFunction();
		pWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				try {
					// These schemes cannot load in a WebView, so they go to an external app. The
					// method returns true even when no app can take the link, after a toast asking
					// the user to install the client, so the WebView never tries to load it.
					if(url.startsWith("tel:")||url.startsWith("weixin:")
							||url.startsWith("alipays:")||url.startsWith("upwrp:")) {
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse(url));
							startActivity(intent);
							return true;
						} catch (Exception e) {
							// 调起微信客户端失败
							// 调起支付宝客户端失败...
							Toast.makeText(WebViewActivity.this, "请先安装客户端App后再支付！", Toast.LENGTH_LONG).show();
							return true;
						}
					}else{
						// A matching URL is parsed as an intent URI and opened as a browsable link
						// with its component cleared. Android then resolves the target from the
						// action, data and categories instead of a component named in the URL. If
						// parsing or launching fails, the URL falls through to the default
						// handling.
						if(parseScheme(url)){
							try {
								Intent intent;
								intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME );

								intent.addCategory("android.intent.category.BROWSABLE");

								intent.setComponent(null);

								startActivity(intent);
								return true;
							}catch(Exception e){
								e.printStackTrace();
							}
						}

						// The default handling returns false, so the WebView loads the URL itself.
						return super.shouldOverrideUrlLoading(view, url);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			// Matches URLs that contain the joined path "platformapi/startapp". On API level 9 or
			// later it also matches URLs that contain both words anywhere.
			public boolean parseScheme(String url) {
				if(url.contains("platformapi/startapp")){
					return true;
				}else if(android.os.Build.VERSION.SDK_INT > 8  && url.contains("platformapi") && url.contains("startapp")) {
					return true;
				}

				return false;
			}


			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				try {
					LogUtils.getInstance()
							.setTestString(2,
									"-------------onPageFinished()--------------" + baseFunction);
					// Hides the indicator shown in onPageStarted; the six-second timer may also
					// try to hide it later.
					baseFunction.hideProgressDialog(WebViewActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				try {
					super.onPageStarted(view, url, favicon);
					LogUtils.getInstance()
							.setTestString(2,
									"-------------onPageStarted()--------------" + baseFunction);
					baseFunction.showProgressDialog(WebViewActivity.this,
							"努力加载中…");
					// A new Timer is made for each page start. Its task runs on the timer's own
					// thread after six seconds and hides the indicator even if the page is still
					// loading.
					Timer timer = new Timer();
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							LogUtils.getInstance().setTestString(2,
									"baseFunction进度框在定时器作用下进行隐藏");
							baseFunction.hideProgressDialog(WebViewActivity.this);
						}
					}, 6000);
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});
		pWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	// Reads the "type" extra, where a missing extra gives 0. Both known types load the trimmed
	// "urlMSDK" extra. Any other type only shows a toast and leaves the page blank.
	private void loadForURL() {
		if (getIntentTYPEData() == OPEN_TYPE_MSDK) {
			pWebView.loadUrl(getIntentURLData().trim());
		} else if (getIntentTYPEData() == OPEN_TYPE_OTHERS) {
			pWebView.loadUrl(getIntentURLData().trim());
		} else {
			Toast.makeText(getApplicationContext(), "提示：支付出错,请及时联系相关客服人员",
					Toast.LENGTH_SHORT).show();
		}
	}

	@SuppressWarnings("deprecation")
	private void editWebViewHeight() {
		int height = 0;
		try {
			LogUtils.getInstance().setTestString(1,"context----------->" + ElritraZzSDK.getInstance().getActivity());
			height = PhoneWindowManagerUtils.getInstance(ElritraZzSDK.getInstance().getActivity()).getWindowHeight();
		} catch (Exception e) {
			height = 25;
			e.printStackTrace();
			LogUtils.getInstance().setTestString(1,"message----------->" + e.getMessage());
		}
		
		LogUtils.getInstance().setTestString(1,"height----------->" + height);
		LinearLayout.LayoutParams _webViewParams = (LinearLayout.LayoutParams) pWebView
				.getLayoutParams();
		_webViewParams.height = height;
		pWebView.setLayoutParams(_webViewParams);
	}

	private String getIntentURLData() {
		return getIntent().getStringExtra("urlMSDK");
	}

	private Integer getIntentTYPEData() {
		int urlR = getIntent().getIntExtra("type", 0);
		return urlR;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stateByGone();
		// Reports code 31 to the SDK whenever the page is destroyed, whatever way it was closed.
		ElritraZzSDK.getInstance().onResult(31, "关闭支付页面");
		LogUtils.getInstance().setTestString(2, "-------------WebView onDestroy()--------------");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		stateByGone();
		LogUtils.getInstance().setTestString(2, "-------------WebView onNewIntent()--------------");
	}

	@Override
	protected void onPause() {
		super.onPause();
		LogUtils.getInstance().setTestString(2, "-------------WebView onPause()--------------");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		LogUtils.getInstance().setTestString(2, "-------------WebView onRestart()--------------");
		// Removing the old views detaches pWebView from its parent, which lets setContentViews add
		// it to the new layout; otherwise addView would throw because the view still has a parent.
		layout.removeAllViews();
		setContentViews();
		initWebView();
		loadForURL();
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.getInstance().setTestString(2, "-------------WebView onResume()--------------");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		LogUtils.getInstance().setTestString(2, "-------------WebView onSaveInstanceState()--------------");
	}

	@Override
	protected void onStart() {
		super.onStart();
		LogUtils.getInstance().setTestString(2, "-------------WebView onStart()--------------");
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtils.getInstance().setTestString(2, "-------------WebView onStop()--------------");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first goes back through the page history. When there is none, it runs stateByGone
		// and finishes the activity. That close also triggers onDestroy, so stateByGone runs twice
		// on this path.
		if (keyCode == KeyEvent.KEYCODE_BACK && pWebView.canGoBack()) {
			pWebView.goBack();
			return true;
		}else if (keyCode == KeyEvent.KEYCODE_BACK) {
			stateByGone();
			WebViewActivity.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result carries no extras to read, so the method returns early.
		if (null == data) {
			return;
		}
		String respCode = data.getStringExtra("resultCode");
		if (!TextUtils.isEmpty(respCode)) {
			if (respCode.equalsIgnoreCase("success")) {
				// 支付成功
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		stateByGone();
		WebViewActivity.this.finish();
	}
	
	private void stateByGone(){
		ChPayOrderTast.getInstance().getIPayStateCallback();
	}

	// Methods marked @JavascriptInterface are called on a WebView background thread, not the UI
	// thread. back2Game therefore posts the finish to the UI thread of the activity it was given.
	// A null activity makes the call do nothing.
	public class JavascriptInterface {
		private Activity context = null;

		public JavascriptInterface(Activity context) {
			this.context = context;
		}

		@android.webkit.JavascriptInterface
		public void back2Game() {
			if (context == null) {
				return;
			}
			this.context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WebViewActivity.this.finish();
				}
			});
		}

	}

}
