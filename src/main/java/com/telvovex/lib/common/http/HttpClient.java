package com.telvovex.lib.common.http;

import com.telvovex.sdk.config.HostConfig;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpClient
{
    static
    {
        System.setProperty("http.keepAlive", "false");
    }

    public static String request(final String url, final String postData, final String cookie) throws Exception
    {
        String requestMethod = null;
        String requestUrl = null;
        if (url.startsWith("GET:"))
        {
            requestUrl = url.substring(4);
            requestMethod = "GET";
        }
        else if (url.startsWith("POST:"))
        {
            requestUrl = url.substring(5);
            requestMethod = "POST";
        }
        else
        {
            return "";
        }
        return doRequest(requestMethod, HostConfig.resolve(requestUrl), postData, cookie);
    }

    /**
     * 发送请求
     */
    private static String doRequest(final String Method, final String url, final String data, final String cookie) throws Exception
    {
        HttpURLConnection con = null;
        URL requrl = null;
        BufferedReader in = null;
        InputStream inStream = null;
        try
        {
            if (data != null && !"".equals(data))
            {
                if ("GET".equals(Method))
                {
                    requrl = new URL(url + "?" + data);
                    con = openConnection(requrl, cookie);
                    con.setRequestMethod(Method);

                    con.setDoInput(true);
                }
                else if ("POST".equals(Method))
                {
                    requrl = new URL(url);
                    con = openConnection(requrl, cookie);
                    con.setRequestMethod(Method);
                    con.setRequestProperty("content-type", "text/plain");
                    con.setDoOutput(true);
                    con.setDoInput(true);
                    PrintWriter pw = new PrintWriter(con.getOutputStream());
                    pw.write(data);
                    pw.flush();
                }
            }
            else
            {
                requrl = new URL(url);
                con = openConnection(requrl, cookie);
                con.setRequestMethod(Method);
                con.setDoInput(true);
                con.connect();
            }
            inStream = con.getInputStream();
            requrl = con.getURL();
            String urlstr = requrl.toString();
            // Request the final URL again when it is an auth ticket page
            if (urlstr.indexOf("isauth?ticket") > 0)
            {
                con = openConnection(requrl, cookie);
                con.setRequestMethod(Method);
                con.setDoInput(true);
                con.connect();
                inStream = con.getInputStream();
            }
            in = new BufferedReader(new InputStreamReader(inStream, "UTF-8"));
            String line = "";
            StringBuffer buffer = new StringBuffer();
            while ((line = in.readLine()) != null)
            {
                buffer.append(line);
            }
            return buffer.toString();
        }
        finally
        {
            try
            {
                inStream.close();
                in.close();
            }
            catch (Exception e)
            {

            }
        }
    }

    /**
     * 打开连接
     */
    private static HttpURLConnection openConnection(final URL url, final String cookie)
            throws Exception
    {
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setConnectTimeout(10000);
        con.setReadTimeout(10000);
        con.setUseCaches(false);
        con.setInstanceFollowRedirects(true);
        if (cookie != null && cookie.length() > 0)
        {
            Object[] array = new Object[2];
            array[0] = "NoxHttpClient";
            array[1] = "SET:" + cookie;
            
            con.setRequestProperty("Cookie", cookie);
        }
        return con;
    }

}
