package com.telvovex.lib.common;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiResponse<T> {
  private String json;

  private int status = 0;

  private String message;

  private List<T> items;

  public final int getStatus() {
    return this.status;
  }

  public final void setStatus(final int status) {
    this.status = status;
  }

  public final String getMessage() {
    return this.message;
  }

  public final void setMessage(final String message) {
    this.message = message;
  }

  public final void setJson(final String json) {
    this.json = json;
  }

  public final void parseList(final String json, final Class<T> clazz) {
    try {
      this.items = (List<T>) parseJson(json, clazz);
    } catch (Exception e) {
      this.items = null;
      this.status = 1;
    }
  }

  public final String getJson() {
    return this.json;
  }

  public final List<T> getItems() {
    return this.items;
  }

  public static int getCarrierCode(Context context) {
    int operator = 0;
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
    String networkOperator = telephonyManager.getNetworkOperator();
    if ((networkOperator == null) || (networkOperator.length() < 3)) {
      return operator;
    }
    String s = networkOperator.substring(0, 3);
    if (!s.equals("460")) {
      return operator;
    }
    s = networkOperator.substring(3);
    operator = 0;
    try {
      operator = Integer.parseInt(s);
    } catch (NumberFormatException e) {
      operator = 0;
    }
    switch (operator) {
      case 0:
        return 861;
      case 1:
        return 862;
      case 2:
        return 861;
      case 3:
        return 863;
      case 4:
      default:
        return 0;
      case 5:
        return 863;
      case 6:
        return 862;
      case 7:
        return 861;
    }

  }

  private static Object parseObject(JSONObject jsonObject, Class<?> type) {
    try {
      Object obj = type.newInstance();

      Field[] fields = type.getDeclaredFields();

      for (Field field : fields) {
        assignField(type, jsonObject, field, obj);
      }

      Class parentType = type.getSuperclass();
      for (Field field : (fields = parentType.getDeclaredFields())) {
        assignField(parentType, jsonObject, field, obj);
      }

      return obj;
    } catch (Exception ex) {
    }
    return null;
  }

  public static String toJson(Object obj) {
    if (obj == null) {
      return "";
    }
    Class type = obj.getClass();
    if ((type == ArrayList.class) || (type == List.class)) {
      JSONArray array = new JSONArray();
      List list = (ArrayList) obj;

      for (int i = 0; i < list.size(); ++i) {
        Object item = list.get(i);
        array.put(toJsonObject(null, item, item.getClass()));
      }

      return array.toString();
    }
    JSONObject jsonObj = toJsonObject(new JSONObject(), obj, type);

    Class parentType = type.getSuperclass();
    if (parentType != Object.class) {
      toJsonObject(jsonObj, obj, parentType);
    }

    return jsonObj.toString();
  }

  private static JSONObject toJsonObject(JSONObject jsonObj, Object obj, Class<?> type) {
    if (jsonObj == null)
    {
      jsonObj = new JSONObject();
    }

    Field[] fields = type.getDeclaredFields();
    Method method;
    for (Field field : fields) {
      String name = field.getName();
      String methodName = "get" + name.substring(0, 1).toUpperCase() + name.substring(1);
        try {
            method = type.getDeclaredMethod(methodName);
            Object val = method.invoke(obj);

            if (val != null) {
                Class valType = field.getType();
                String fullname = valType.getName();
                if ((valType == String.class) || (valType == Integer.class) || (valType == Long.class) || (valType == Short.class) || (valType == Double.class) || (valType == Boolean.class) || (valType == Float.class) || ("int".equals(fullname)) || ("long".equals(fullname)) || ("float".equals(fullname)) || ("short".equals(fullname)) || ("double".equals(fullname)) || ("boolean".equals(fullname))) {
                    jsonObj.put(name, val);
                } else if (valType == Timestamp.class) {
                    jsonObj.put(name, ((Timestamp) val).getTime());
                } else if (valType == Date.class) {
                    jsonObj.put(name, ((Date) val).getTime());
                } else if (valType == List.class) {
                    jsonObj.put(name, new JSONArray(toJson(val)));
                } else {
                    jsonObj.put(name, toJsonObject(null, val, valType));
                }
            }
        } catch (Exception ex) {
        }
    }

    Class parentType = type.getSuperclass();
    if (parentType != Object.class) {
      toJsonObject(jsonObj, obj, parentType);
    }

    return jsonObj;
  }

  private static void assignField(Class<?> type, JSONObject jsonObject, Field field, Object targetObj)
  {
    String name = field.getName();
    if (!(jsonObject.has(name))) {
      return;
    }

    String methodName = "set" + name.substring(0, 1).toUpperCase() + name.substring(1);
    try {
      Class valType = field.getType();
      String fullname = valType.getName();
      Method method = type.getDeclaredMethod(methodName, new Class[] { valType });
      if (valType == String.class)
        method.invoke(targetObj, jsonObject.getString(name));
      else if ((valType == Integer.class) || ("int".equals(fullname)))
        method.invoke(targetObj, Integer.valueOf(jsonObject.getInt(name)));
      else if ((valType == Long.class) || ("long".equals(fullname)))
        method.invoke(targetObj, Long.valueOf(jsonObject.getLong(name)));
      else if ((valType == Float.class) || ("float".equals(fullname)))
        method.invoke(targetObj, Float.valueOf(Float.parseFloat(jsonObject.getString(name))));
      else if ((valType == Short.class) || ("short".equals(fullname)))
        method.invoke(targetObj, Short.valueOf(Short.parseShort(jsonObject.getString(name))));
      else if ((valType == Double.class) || ("double".equals(fullname)))
        method.invoke(targetObj, Double.valueOf(jsonObject.getDouble(name)));
      else if ((valType == Boolean.class) || ("boolean".equals(fullname))) {
        method.invoke(targetObj, Boolean.valueOf(jsonObject.getBoolean(name)));
      } else if (valType == Timestamp.class)
        method.invoke(targetObj, new Timestamp(jsonObject.getLong(name)));
      else if (valType == Date.class)
        method.invoke(targetObj, new Date(jsonObject.getLong(name)));
      else
        method.invoke(targetObj, parseObject(jsonObject.getJSONObject(name), valType));
    }
    catch (Exception ex) {
    }
  }

  public static Object parseJson(String str, Class<?> type) throws Exception {
    if (str == null) {
      return null;
    }

    str = str.trim();
    if (str.startsWith("[")) {
      JSONArray jsonArray = new JSONArray(str);
      ArrayList list = new ArrayList();
      for (int i = 0; i < jsonArray.length(); ++i) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        list.add(parseObject(jsonObject, type));
      }

      return list;
    }

    JSONObject jsonObject = new JSONObject(str);
    return parseObject(jsonObject, type);
  }

  public static boolean isRooted()
  {
    File su;
    try
    {
      su = new File("/system/bin/su");
      if (su.exists())
        return true;
      su = new File("/system/xbin/su");
      if (su.exists())
        return true; 
    }
    catch (Exception e) {
    }
    return false;
  }

  public static String getLocalIp() {
    try {
      Enumeration en = NetworkInterface.getNetworkInterfaces();
      while (en.hasMoreElements()) {
        NetworkInterface intf = (NetworkInterface)en.nextElement();
        Enumeration enumIpAddr = intf.getInetAddresses();
        while (enumIpAddr.hasMoreElements()) {
          InetAddress inetAddress = (InetAddress)enumIpAddr.nextElement();
          if ((!(inetAddress.isLoopbackAddress())) && 
            (!(inetAddress.isLinkLocalAddress()))) {
            return inetAddress.getHostAddress().toString();
          }
        }
      }

      return null;
    }
    catch (SocketException e) {
    }
    catch (Exception e)
    {
    }
    return null;
  }
}
