/*
 * Authenticates a string off the UI thread with ChSysVerify.auth and passes the LoginBean it gets,
 * null included, to ElritraZzSDK.onAuthResult on the UI thread.
 */
package com.elritra.elritra.sdk.task;

import android.os.AsyncTask;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.LoginBean;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.verify.ChSysVerify;

public class TruthTask extends AsyncTask<String, Void, LoginBean> {

	/**
	 * Defaults to "0"; the one-argument constructor replaces it before auth sees it.
	 */
	String flag = "0";
	
	public TruthTask(){
		
		
	}
	public TruthTask(String f){
		flag = f;
		
	}
	
	@Override
	protected LoginBean doInBackground(String... params) {
		// execute must be given at least one string, or indexing params fails first.
		String result = params[0];
		LogUtils.getInstance().i("执行task");
		LoginBean mLoginBean = ChSysVerify.auth(result,flag);
		 LogUtils.getInstance().i("成功获取");
		return mLoginBean;
	}

	@Override
	protected void onPostExecute(LoginBean result) {
		super.onPostExecute(result);

		LogUtils.getInstance().d("验证值："+result);

		ElritraZzSDK.getInstance().onAuthResult(result);

	}
	
}
