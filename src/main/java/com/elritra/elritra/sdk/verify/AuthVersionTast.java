/*
 * Runs the version update check and the activation statistics setup on a background thread. The
 * task ignores its parameters and its result is always null.
 */
package com.elritra.elritra.sdk.verify;

import android.os.AsyncTask;

import com.elritra.elritra.sdk.plugin.ElritraVersionUpdate;
import com.elritra.elritra.sdk.utils.ActivateStatistical;

public class AuthVersionTast extends AsyncTask<Integer, Integer, String> {

	public AuthVersionTast() {

	}

	@Override
	protected String doInBackground(Integer... params) {
        ElritraVersionUpdate.getInstance().updates();
        // 激活统计
        new ActivateStatistical().init();
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}

}
