/*
 * Wraps one private SharedPreferences file, opened from the SDK's current activity, with methods
 * to save, read, remove and clear strings. The instance is created under double-checked locking,
 * but the preferences and editor are static fields set by initial(). If no activity exists then,
 * they stay null: saves return false, removes do nothing and reads return "". setShMODE repoints
 * the static fields to another file for every caller.
 */
package com.elritra.elritra.sdk.utils.record;

import android.content.Context;
import android.content.SharedPreferences;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.utils.LogUtils;

/**
 * SharedPreferences 存储封装
 */
public class SpresInfoSupport {

    protected static final String SHAREDKEY_PREFERENCES = "f3sd2nt3a30gxc";
    /**
     * volatile so the double-checked locking publishes a fully constructed instance to other
     * threads.
     */
    private static volatile SpresInfoSupport INSTANCE;
    private static SharedPreferences. Editor _editor;
    private static SharedPreferences _mShPreferences;

    private SpresInfoSupport() {
    }

    public static SpresInfoSupport getSingleton() {
        if (INSTANCE == null) {
            synchronized (SpresInfoSupport.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SpresInfoSupport();
                    // getSingleton runs this only once, so a null activity at that moment is not
                    // retried here; calling initial() directly re-reads the activity.
                    initial();
                }
            }
        }
        return INSTANCE;
    }
    public static SpresInfoSupport initial() {
        try {
            if (ElritraZzSDK.getInstance().getActivity() != null) {
                _mShPreferences = ElritraZzSDK.getInstance().getActivity().getSharedPreferences(SHAREDKEY_PREFERENCES,Context.MODE_PRIVATE);
                _editor = _mShPreferences.edit();
                _editor.apply();
            } else {
                LogUtils.getInstance().e("context is null");
            }
        } catch (Exception e) {
            LogUtils.getInstance().e("SpresInfoSupport init error" + e.getMessage());
        }
        return INSTANCE;
    }


    public void setShMODE(String names) {
        // Unlike initial, there is no null check, so the SDK activity must be set before calling.
        _mShPreferences = ElritraZzSDK.getInstance().getActivity().getSharedPreferences(names,Context.MODE_PRIVATE);
        _editor = _mShPreferences.edit();
        _editor.apply();
    }
    public boolean saveI(String keyI, String value) {
        if (_editor != null) {
            _editor.putString(keyI, value);
            // commit writes synchronously and returns whether the write succeeded.
            // RecordGameTime's timer task reaches this on every tick.
            return _editor.commit();

        }
        return false;
    }

    /**
     * value is the default returned when the key is absent.
     */
    public Object getI(String keyI, String value) {
        if (_mShPreferences != null) {
            return _mShPreferences.getString(keyI, value);
        }
        // Returns "" rather than the caller's default, so RecordGameTime's "NULL" checks treat
        // uninitialized storage as present.
        return "";

    }

    public void remove(String subhookid) {
        if (_editor != null) {
            _editor.remove(subhookid);
            // The commit result is not reported to the caller.
            _editor.commit();
        }

    }

    public void clear() {
        if (_editor != null) {
            _editor.clear();
            _editor.commit();
        }
    }

}
