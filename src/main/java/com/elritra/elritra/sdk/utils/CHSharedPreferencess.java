/*
 * Wraps one SharedPreferences file, named by preferenceName and opened in multi-process mode, for
 * plain strings and for Java-serialized objects kept as Base64 text. Objects go through
 * ObjectOutputStream and Base64 before putString, and come back by the reverse path. The list
 * helpers reuse that path to store a whole list under the fixed key listKEY. Writes use commit, so
 * they finish before the method returns, and several methods log storage errors instead of
 * throwing them.
 */
package com.elritra.elritra.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class CHSharedPreferencess {
	/**
	 * Every accessor in this class opens the file with this mode.
	 */
	private final static int MODE_MULTI_PROCESS=Context.MODE_MULTI_PROCESS;
	/**
	 * All methods read and write this one file, so keys from every caller share one namespace.
	 */
	private static String preferenceName = "androidR";//存储的文件
	/**
	 * Fixed key for saveDataByList and getDataByList; each save replaces the list stored before.
	 */
	private static String listKEY="afsze4as";

	public static final String CHSYS_CACHE_LOGIN = "elritra_login_curve";
	public static final String CHSYS_CACHE_LOGIN_EXTENSION = "elritra_login_UserJson";

	private CHSharedPreferencess() {

	}

	/**
	 * 存储一个List<?>数据变量
	 * 使用:key死的,
	 * @param list
	 * @throws Exception
	 */
	public static void saveDataByList(Context context,List<?> list) throws Exception{
		String zh=listToString(list);
		LogUtils.getInstance().i("存储LIST："+zh);
		if(TextUtils.isEmpty(zh)){
			zh="";
		}
		// zh is already Base64 text, but it is passed as an object, so the String is serialized
		// and Base64-encoded a second time; getDataByList peels both layers.
		saveSharedPreferencesByObject(context,listKEY, zh);
	}
	
	/**
	 * 返回一个List<?>变量
	 * 使用的key死的
	 * @return
	 * @throws StreamCorruptedException
	 * @throws IOException
	 */
	public static List<?> getDataByList(Context context) throws StreamCorruptedException, ClassNotFoundException, IOException{
		// The outer layer decodes back to the String that saveDataByList stored. With no saved
		// list, "" decodes to zero bytes, the stream header read fails and is caught, null comes
		// back, and the empty list below is returned.
		String zh=(String) getSharedPreferencesByObject(context, listKEY);
		LogUtils.getInstance().i("取值LIST："+zh);
		List<?> reList=new ArrayList<>();
		if(!TextUtils.isEmpty(zh)){
			// The inner layer is decoded and deserialized here; corrupt data throws to the caller
			// instead of being swallowed.
			List<?> listZp = StringToList(zh);
			return listZp;
		}
		return reList;
	}
	
	/**
	 * 保存一个String变量
	 * @param context
	 * @param key
	 * @param values
	 * @throws Exception
	 */
	public static void saveSharedPreferences(Context context,String key,String values) throws Exception{
		SharedPreferences sharedPreferences=context.getSharedPreferences(preferenceName, MODE_MULTI_PROCESS); 
		SharedPreferences.Editor editor = sharedPreferences.edit();
		try {
			LogUtils.getInstance().setTestString(1, "--saveSharedPreferences key "+key+" values "+values);
			editor.putString(key,values);
			// The boolean from commit is ignored here, so a failed write is not reported.
			editor.commit();
		} catch (Exception e) {
			LogUtils.getInstance().e("save error:"+e.getMessage());
		}
	}

	/**
	 * 获取一个String变量
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getSharedPreferences(Context context,String key,String defValue){
		SharedPreferences sharedPreferences=context.getSharedPreferences(preferenceName, MODE_MULTI_PROCESS); 
		// defValue is returned when the key has never been written.
		String va = sharedPreferences.getString(key,defValue);
		LogUtils.getInstance().i("--getSharedPreferences key "+key+" values "+va);
		return va;
	}

	
	/**
	 * 删除一个变量
	 * @param context
	 * @param key
	 * @throws Exception
	 */
	public static boolean removeByKey(Context context,String key) throws Exception{
		SharedPreferences sharedPreferences=context.getSharedPreferences(preferenceName, MODE_MULTI_PROCESS); 
		SharedPreferences.Editor editor = sharedPreferences.edit();
		boolean f=false;
		try {
			LogUtils.getInstance().i("--removeByKey key "+key);
			editor.remove(key);
			// f holds commit's result and stays false if an exception is thrown first.
			f=editor.commit();
		} catch (Exception e) {
			LogUtils.getInstance().i(e.getMessage());
		}
		return f;
	}

	/**
	 * 对象存储:保存一个Serializable变量
	 * @param context
	 * @param key
	 * @param user
	 * @throws Exception
	 */
	public static void saveSharedPreferencesByObject(Context context,String key,Object user) throws Exception{
		// null also fails instanceof, so a null value is rejected with this exception before
		// storage is touched.
		if (!(user instanceof Serializable)) {
	        throw new Exception("User must implements Serializable");
	    }

		SharedPreferences sharedPreferences=context.getSharedPreferences(preferenceName, MODE_MULTI_PROCESS); 
		SharedPreferences.Editor editor = sharedPreferences.edit();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    ObjectOutputStream oos;
	    try {
	        oos = new ObjectOutputStream(baos);
	        oos.writeObject(user);
	        // Base64.DEFAULT may insert line breaks; decoding with the same flag accepts them.
	        String	temp = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
	        editor.putString(key, temp);
	        editor.commit();
	    } catch (IOException e) {
	        LogUtils.getInstance().i(e.getMessage());
	    }
	}
	
	/**
	 * 对象获取:返回一个Serializable变量
	 * @param context
	 * @param key
	 * @return
	 */
	public static Object getSharedPreferencesByObject(Context context,String key){
		SharedPreferences sharedPreferences=context.getSharedPreferences(preferenceName, MODE_MULTI_PROCESS); 
		// A missing key yields "", which decodes to zero bytes; the ObjectInputStream constructor
		// then throws an IOException, caught below, so absent keys return null.
		String temp=sharedPreferences.getString(key, "");
		ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(temp.getBytes(), Base64.DEFAULT));
		Object user=null;
		try {
		    ObjectInputStream ois = new ObjectInputStream(bais);
		    user=ois.readObject();
		} catch (IOException e) {
		    LogUtils.getInstance().i(e.getMessage());
		} catch (ClassNotFoundException e1) {
		    LogUtils.getInstance().i(e1.getMessage());
		}
		return user;
	}
	
	/**
	 * 对象删除:
	 * @param context
	 * @param key
	 * @return
	 */
	private static boolean removeSharedPreferencesByObject(Context context,String key){
		SharedPreferences sharedPreferences=context.getSharedPreferences(preferenceName, MODE_MULTI_PROCESS); 
		SharedPreferences.Editor editor = sharedPreferences.edit();
		boolean f=false;
		try {
			editor.remove(key);
			f=editor.commit();
			LogUtils.getInstance().i("--removeByObject suc: "+f);
		} catch (Exception e) {
			LogUtils.getInstance().i(e.getMessage());
		}
		return f;
	}
	
	/**
	 * 存储List--->String的形式
	 * */
	public static String listToString(List<?> list) throws IOException {
	    // 实例化一个ByteArrayOutputStream对象，用来装载序列化后的字节。
	    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
	    // 然后将得到的字符数据装载到ObjectOutputStream
	    ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
	    // writeObject 方法负责写入特定类的对象的状态，以便相应的 readObject 方法可以还原它
	    objectOutputStream.writeObject(list);
	    // 最后，用Base64.encode将字节文件转换成Base64编码保存在String中
	     String listString = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
	    // 关闭objectOutputStream
	    objectOutputStream.close();
	    // Every element must be serializable, or writeObject throws and the exception reaches the
	    // caller.
	    return listString;
	}
	/**
	 * 将字符串转换成 List集合<T>.将字符串解析成List 这样用 List<T> list = (List<T>) StringToList(String string);
	 * 
	 * @param listString
	 * @return
	 * @throws StreamCorruptedException
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public static List<?> StringToList(String listString) throws StreamCorruptedException, IOException,ClassNotFoundException {
		// 先将String解码编码
	   byte[] mobileBytes = Base64.decode(listString.getBytes(), Base64.DEFAULT);
	   //然后将得到的字符数据装载到ByteArrayInputStream
	   ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(mobileBytes);
	   // 然后将ByteArrayInputStream(字节数据大杯子) 装载到 ObjectInputStream
	   ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
       //readObject: 从 ObjectInputStream
		// 读取对象。读取类元数据和对象的非瞬态和非静态字段。  Object--》List<T>或者List(强制转换)
		List<?> WeatherList = (ArrayList<?>) objectInputStream.readObject();
		// 关闭objectInputStream
	   objectInputStream.close();
		// The cast above requires an ArrayList, while listToString accepts any List; a stored List
		// of another class fails with ClassCastException.
		return WeatherList;
	}

}
