/*
 * Sends blocking HTTP GET and form-encoded POST requests built from a string map, and returns the
 * response body as one string, or null when any step throws. Both request methods encode the map
 * with map2Url, pass the URL through HostConfig.resolve, and read the whole body line by line.
 * They log exceptions instead of rethrowing them, so a caller can only test the result for null.
 * getState then reads such JSON text and reports whether its "state" field is "0".
 */
package com.elritra.elritra.sdk.httpenc;

import android.os.StrictMode;
import android.text.TextUtils;

import com.elritra.elritra.sdk.utils.LogUtils;
import com.telvovex.sdk.config.HostConfig;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class CHSYSHttp {

    /**
     * Returns the GET body for urlString with map as the query string, with line breaks removed,
     * or null on failure. An empty body yields "".
     */
    public static String httpGet(String urlString, Map<String, String> map) {
        String parameters = "";
        if (map!=null) {
            parameters = map2Url(map);
        }
        LogUtils.getInstance().setTestString(1, "httpGet get请求地址："+urlString);
        StringBuilder jsonString = null;
        HttpURLConnection connection = null;
        InputStreamReader inputStreamReader = null;
        // The query is appended after "?" whether or not there are parameters, so a null map
        // leaves the URL ending in a bare "?". HostConfig.resolve sees the URL with the query
        // already attached.
        urlString += "?" + parameters;
        urlString = HostConfig.resolve(urlString);
        try {

            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            URL url;
            url = new URL(urlString);
            LogUtils.getInstance().setTestString(1, "httpGet get请求地址：HttpURLConnection" + urlString);
            connection = (HttpURLConnection) url.openConnection();
            // The 5000 ms limit covers only opening the connection. The request itself is sent by
            // the getResponseCode call below.
            connection.setConnectTimeout(5000);

            LogUtils.getInstance().setTestString(1, "httpGet get请求地址：getResponseCode:" + connection.getResponseCode());
            // On any status other than 200, one fresh connection to the same URL is opened and its
            // status is not checked. getInputStream on that connection sends the request again and
            // throws for a status of 400 or above, which ends in the catch and a null result.
            if (connection.getResponseCode() != 200) {
                // 非200时重新建立一次连接
                LogUtils.getInstance().setTestString(4, "httpGet 请求URL超时V2:");
                url = new URL(urlString);
                LogUtils.getInstance().setTestString(1, "httpGet get请求地址：HttpURLConnection" + urlString);
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(5000);
            }

            LogUtils.getInstance().setTestString(1, "httpGet get请求地址：InputStreamReader");
            // With no charset given, the body is decoded with the platform default charset.
            inputStreamReader = new InputStreamReader(connection.getInputStream());
            //读取响应
            LogUtils.getInstance().setTestString(1, "httpGet get请求地址：bufferedReader");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String lines;
            LogUtils.getInstance().setTestString(1, "httpGet get请求地址：strBuffer");
            StringBuffer strBuffer = new StringBuffer();
            LogUtils.getInstance().setTestString(1, "httpGet get请求地址：line"+urlString);
               // readLine drops line terminators, so a body of {, "a":1 and } on three lines comes
               // back as {"a":1}.
               while ((lines = reader.readLine()) != null) {
                   strBuffer.append(lines);
               }
            LogUtils.getInstance().setTestString(1, "httpGet get请求地址："+urlString);

            // jsonString is set only after the whole body has been read, so any earlier exception
            // leaves it null and the method returns null.
            jsonString = new StringBuilder(strBuffer.toString());
            LogUtils.getInstance().setTestString(1, "httpGet get 请求result："+jsonString);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.getInstance().setTestString(4, "httpGet get 请求result："+jsonString);
            LogUtils.getInstance().e("httpGet 请求：error info:" + e.getMessage());
        } finally {
            // Disconnecting and closing the reader sit in separate try blocks, so an IOException
            // from disconnect or from the status logged after it does not stop the reader from
            // being closed.
            try {
                //关闭连接
                if (connection != null) {
                    connection.disconnect();
                    LogUtils.getInstance().setTestString(1, "httpGet get请求返回操作码：" + connection.getResponseCode());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                //关闭当前链接的读取流
                if (inputStreamReader != null) inputStreamReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (jsonString != null) {
            return jsonString.toString();
        }
        return null;
    }

    /**
     * Posts map as an application/x-www-form-urlencoded body. Returns the response body without
     * line breaks, or null if any step throws.
     */
    public static String httpPost(String urlString, Map<String, String> map) {
        String parameters = "";
        if (map != null) {
            parameters = map2Url(map);
        }
        StringBuilder jsonString = null;
        HttpURLConnection connection = null;
        InputStreamReader isr = null;
        try {
            LogUtils.getInstance().i("-https-");
            LogUtils.getInstance().setTestString(1, "httpPost post请求："+urlString);
            LogUtils.getInstance().setTestString(1, "httpPost post请求："+String.valueOf(map) );

            URL url = new URL(HostConfig.resolve(urlString));
            // The protocol check ignores case. Both branches store into the same HttpURLConnection
            // variable, so the setup below is identical for http and https.
            if (url.getProtocol().toUpperCase().equals("HTTPS")) {
                HttpsURLConnection https = (HttpsURLConnection) url.openConnection();
                connection = https;
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }
            connection.setDoInput(true);                    //打开输入流，以便从服务器获取数据
            connection.setDoOutput(true);                    //打开输出流，以便向服务器提交数据
            connection.setRequestMethod("POST");            //设置请求方式为post
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Charset", "utf-8");
            connection.setUseCaches(false);                //不使用缓存
            connection.setConnectTimeout(5000);

            // A null map arrives as "" and an empty map as null, and both are sent as an empty
            // body. writeBytes keeps only the low 8 bits of each char, which leaves
            // percent-encoded values unchanged.
            DataOutputStream dop=new DataOutputStream(connection.getOutputStream());
            // write  bytes  to  the  connection stream.
            dop.writeBytes(parameters == null ? "" : parameters);
            dop.flush();//发送并清除当前缓存内容了
            dop.close();
            // getResponseCode completes the request here. A status of 400 or above makes
            // getInputStream below throw, so the method returns null.
            LogUtils.getInstance().setTestString(1, urlString+" connection=>"+connection.getResponseCode());

            isr = new InputStreamReader(connection.getInputStream());
            BufferedReader reader = new BufferedReader(isr);
            String lines;                                //读取响应
            StringBuffer strBuffer = new StringBuffer();
               while ((lines = reader.readLine()) != null) {
                   strBuffer.append(lines);
               }

            jsonString = new StringBuilder(strBuffer.toString());
            LogUtils.getInstance().setTestString(1, "YHhttpPost post请求result："+jsonString);
        } catch (Exception e) {
            LogUtils.getInstance().setTestString(4, "YHhttpPost post请求result："+e.getMessage());
            LogUtils.getInstance().e("YHhttpPost 请求：error info:" + e.getMessage());
        } finally {
            try {
                //关闭连接
                if (connection != null) {
                    connection.disconnect();
                    LogUtils.getInstance().setTestString(1, "YHhttpPost post请求返回操作码："+connection.getResponseCode());
                }
            } catch (IOException e) {
            }
            //关闭当前链接的读取流
            try {if (isr != null) isr.close();} catch (IOException e) {}
        }
        if (jsonString!=null) {
            return jsonString.toString();
        }
        return null;
    }

    /**
     * 获取认证是否成功
     */
    public static boolean getState(String authResult) throws JSONException {
        // A null authResult returns false without parsing. Text that is not a JSON object throws
        // JSONException to the caller.
        boolean flagVerify = false;
        if (authResult != null) {
            JSONObject jsonObject = new JSONObject(authResult);
            // optString turns a numeric value into text, so both {"state":0} and {"state":"0"}
            // count as success. A missing field gives "" and counts as failure.
            String state = jsonObject.optString("state");
            if ("0".equals(state)) {
                LogUtils.getInstance().setTestString(3, "success");
                LogUtils.getInstance().d("success");
                flagVerify = true;  //认证成功
            } else {
                LogUtils.getInstance().setTestString(4, "Request is suc");
                LogUtils.getInstance().e("Request IS ERROR");
                flagVerify = false;//认证失败
            }
        }
        return flagVerify;
    }

    /**
     * 将map转换为url
     */
    public static String map2Url(Map<String, String> paramToMap) {
        // A null or empty map gives null rather than "".
        if (null == paramToMap || paramToMap.isEmpty()) {
            return null;
        }
        StringBuffer url = new StringBuffer();
        boolean isfist = true;
        Iterator<Map.Entry<String, String>> it = paramToMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> en = it.next();
            if (isfist) {
                isfist = false;
            } else {
                url.append("&");
            }
            // Keys are appended unencoded and values are UTF-8 URL-encoded. For example, a map
            // yielding a="x y" then b="" produces "a=x+y&b=". Entries follow the map's own
            // iteration order.
            url.append(en.getKey()).append("=");
            String val = en.getValue();
            if (!TextUtils.isEmpty(val)) {
                try {
                    val = URLEncoder.encode(val, "UTF-8");
                    url.append(val);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return url.toString();
    }
}
