/*
 * Static helpers for WebView screens. They decode Base64 images, set WebView options, write the
 * access-token and session cookies into the shared CookieManager, hide the soft keyboard and check
 * a URL's host against HostConfig.allowedHosts. Both cookie methods clear the whole cookie store
 * before writing, so cookies set earlier by anything else are gone afterwards. No state is kept
 * between calls.
 */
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

  public static Bitmap decodeBase64Bitmap(String encoded)
  {
    // Null or empty input returns null without decoding; bad Base64 or undecodable image bytes
    // also end in null, through the catch or decodeByteArray.
    if ((encoded == null) || (encoded.length() == 0))
      return null;
    try
    {
      byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
      return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  private static String joinCookieParams(Map<String, Object> params)
  {
    String cookies = "";
    Iterator iterator = params.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      // Builds "k1=v1;k2=v2;" in the map's iteration order, so an empty map gives an empty string;
      // each value is rendered with toString and so must be non-null.
      cookies = cookies + (String)entry.getKey() + "=" + entry.getValue().toString() + ";";
    }
    return cookies;
  }

  public static void configureWebView(WebView webView)
  {
    WebSettings settings = webView.getSettings();
    // Wide viewport with overview mode lays the page out at its declared width and zooms out to
    // fit the screen, while every zoom control below stays off.
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setJavaScriptEnabled(true);
    settings.setAppCacheEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setBuiltInZoomControls(false);
    settings.setDisplayZoomControls(false);
    settings.setSupportZoom(false);
    settings.setAllowFileAccess(false);
  }

  public static void setAccessTokenCookie(KSUserEntity user)
  {
    if ((user == null) || (user.getAccessToken() == null))
      return;
    Logger.log(tag, "getAccessToken=<hidden>");
    CookieManager cookieManager = CookieManager.getInstance();
 
    // Every stored cookie is removed before the token is written, so only the _bt cookie remains
    // afterwards.
    cookieManager.removeAllCookie();
    cookieManager.setCookie("https://passport.sdkvendor.example/sso/login?service=https://passport.sdkvendor.example/usercenter/rest/index/sdk/basic/", "_bt=" + user.getAccessToken() + ";");
  }

  public static void syncCookies(String serviceUrl, KSUserEntity user, KSCommonEntity commonEntity)
  {
    if ((user == null) || (user.getAccessToken() == null))
      return;
    Logger.log(tag, "getAccessToken=<hidden>");
    CookieManager cookieManager = CookieManager.getInstance();

    cookieManager.removeAllCookie();
    cookieManager.setAcceptCookie(true);
    // The token goes into a _bt cookie on the login URL whose service parameter is the caller's
    // serviceUrl.
    cookieManager.setCookie("https://passport.sdkvendor.example/sso/login?service=" + serviceUrl, "_bt=" + user.getAccessToken() + ";");
    if (commonEntity != null)
    {
      Logger.log(tag, "JSESSIONID=<hidden>");
      // The common entity's parameter map becomes one cookie string, for example {a=1, b=2} gives
      // "a=1;b=2;", set on the URL that ResourceHelper resolves.
      cookieManager.setCookie(ResourceHelper.resolveUrl("http://app.sdkvendor.example/"), joinCookieParams(commonEntity.getParamMap()));
    }
  }

  public static boolean hideSoftKeyboard(View view)
  {
    if (view != null)
    {
      // "input_method" is the input-method service name; the call's own result is returned, while
      // a null view gives false.
      InputMethodManager inputMethodManager = (InputMethodManager)view.getContext().getSystemService("input_method");
      return inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    return false;
  }

  public static boolean isAllowedHost(String url)
  {
    try
    {
      URL parsedUrl = new URL(url);
      // The port is kept only when the URL names one: a URL with host h and port 8080 is compared
      // as "h:8080", and without a port as "h".
      String host = parsedUrl.getPort() != -1 ? parsedUrl.getHost() + ":" + parsedUrl.getPort() : parsedUrl.getHost();
      String[] hosts = HostConfig.allowedHosts;
      // Only the first seven entries of allowedHosts are checked, each by exact case-sensitive
      // string match.
      for (int i = 0; i < 7; i++)
	if (host.equals(hosts[i]))
	  return true;
    }
    catch (MalformedURLException e)
    {
    }
    // A malformed URL ends here through the empty catch, as does a host that matches no entry.
    return false;
  }
}
