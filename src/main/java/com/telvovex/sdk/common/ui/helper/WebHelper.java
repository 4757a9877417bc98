package com.telvovex.sdk.common.ui.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.config.HostConfig;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSCommonEntity;
import com.miralor.client.entity.KSUserEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

public class WebHelper {
  private static final String tag = WebHelper.class.getName();

  public static Bitmap decodeBase64Bitmap(String paramString)
  {
    if ((paramString == null) || (paramString.length() == 0))
      return null;
    try
    {
      byte[] arrayOfByte = Base64.decode(paramString, 0);
      Bitmap localBitmap = BitmapFactory.decodeByteArray(arrayOfByte, 0, arrayOfByte.length);
      return localBitmap;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }

  private static String joinCookieParams(Map<String, Object> paramMap)
  {
    String str = "";
    Iterator localIterator = paramMap.entrySet().iterator();
    while (localIterator.hasNext())
    {
      Map.Entry localEntry = (Map.Entry)localIterator.next();
      str = str + (String)localEntry.getKey() + "=" + localEntry.getValue().toString() + ";";
    }
    return str;
  }

  public static void configureWebView(WebView paramWebView)
  {
    WebSettings localWebSettings = paramWebView.getSettings();
    localWebSettings.setUseWideViewPort(true);
    localWebSettings.setLoadWithOverviewMode(true);
    localWebSettings.setJavaScriptEnabled(true);
    localWebSettings.setAppCacheEnabled(true);
    localWebSettings.setDomStorageEnabled(true);
    localWebSettings.setBuiltInZoomControls(false);
    localWebSettings.setDisplayZoomControls(false);
    localWebSettings.setSupportZoom(false);
    localWebSettings.setAllowFileAccess(false);
  }

  public static void setAccessTokenCookie(KSUserEntity paramKSUserEntity)
  {
    if ((paramKSUserEntity == null) || (paramKSUserEntity.getAccessToken() == null))
      return;
    Logger.log(tag, "getAccessToken=<hidden>");
    CookieManager localCookieManager = CookieManager.getInstance();
 
    localCookieManager.removeAllCookie();
    localCookieManager.setCookie("https://passport.sdkvendor.example/sso/login?service=https://passport.sdkvendor.example/usercenter/rest/index/sdk/basic/", "_bt=" + paramKSUserEntity.getAccessToken() + ";");
  }

  public static void syncCookies(String paramString, KSUserEntity paramKSUserEntity, KSCommonEntity paramKSCommonEntity)
  {
    if ((paramKSUserEntity == null) || (paramKSUserEntity.getAccessToken() == null))
      return;
    Logger.log(tag, "getAccessToken=<hidden>");
    CookieManager localCookieManager = CookieManager.getInstance();

    localCookieManager.removeAllCookie();
    localCookieManager.setAcceptCookie(true);
    localCookieManager.setCookie("https://passport.sdkvendor.example/sso/login?service=" + paramString, "_bt=" + paramKSUserEntity.getAccessToken() + ";");
    if (paramKSCommonEntity != null)
    {
      Logger.log(tag, "JSESSIONID=<hidden>");
      localCookieManager.setCookie(ResourceHelper.resolveUrl("http://app.sdkvendor.example/"), joinCookieParams(paramKSCommonEntity.getParamMap()));
    }
  }

  public static boolean hideSoftKeyboard(View paramView)
  {
    if (paramView != null)
    {
      InputMethodManager localInputMethodManager = (InputMethodManager)paramView.getContext().getSystemService("input_method");
      return localInputMethodManager.hideSoftInputFromWindow(paramView.getWindowToken(), 0);
    }
    return false;
  }

  public static boolean isAllowedHost(String paramString)
  {
    try
    {
      URL localURL = new URL(paramString);
      String str1 = localURL.getPort() != -1 ? localURL.getHost() + ":" + localURL.getPort() : localURL.getHost();
      String[] hosts = HostConfig.allowedHosts;
      for (int i = 0; i < 7; i++)
	if (str1.equals(hosts[i]))
	  return true;
    }
    catch (MalformedURLException localMalformedURLException)
    {
    }
    return false;
  }
}
