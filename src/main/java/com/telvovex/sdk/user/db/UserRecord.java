/*
 * Holds one row of the users table and converts it in both directions. DAO readers set the plain
 * columns and then call decryptData to rebuild the KSUserEntity from the encrypted data column;
 * the insert and update value builders re-encrypt the entity on every write. The key pairs the app
 * key with a local key made from the device MAC, the IMSI and a salt: "0" for userType 0, or the
 * updateTime for any other type. userType and updateTime therefore have to be set before either
 * direction runs.
 */
package com.telvovex.sdk.user.db;

import android.content.ContentValues;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.db.DbRecord;
import com.telvovex.sdk.common.encrypt.Cipher2;
import com.telvovex.sdk.common.encrypt.EncryptFactory;
import com.telvovex.sdk.utils.DeviceUtils;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSDeviceEntity;
import com.miralor.client.entity.KSUserEntity;

/**
 * 用户的信息实体.
 */
public final class UserRecord implements DbRecord {
    
    private String uid, userName;

    private String phoneNumber;
    private KSUserEntity userEntity;
    /**
     * Milliseconds since the epoch. For a userType other than 0 it also salts the key and starts
     * the one-week window during which the data can be read.
     */
    private long updateTime;
    private int userType;
    /**
     * valid is written to isValid; the DAO's queries only return rows where it is 1.
     */
    private int valid, autoLogin;
    private AppContext appContext;
    
    public UserRecord(AppContext appContext) {
        this.appContext = appContext;
    }
    
    /**
     * The salt built here matches the one decryptData rebuilds from the stored userType and
     * updateTime, because the same field values are written alongside the data in one
     * ContentValues.
     */
    private String encryptData() {
        String json = ResourceHelper.toJson(userEntity);
        KSDeviceEntity mDevEntity = DeviceUtils.getDeviceEntity(appContext.getContext());
        Cipher2 encryptor = EncryptFactory.getEncryptor(EncryptFactory.EncryptType.VERSION_1);
        String key = appContext.getAppEntity().getAppKey();
        String localkey = encryptor.createLocalKey(mDevEntity.getMac(), mDevEntity.getImsi(), ((userType == 0) ? 0 : updateTime)
                + "");
        String data = encryptor.encrypt(json, key, localkey);
        return data;
    }
    
    @Override
    public final ContentValues toInsertValues() {
        ContentValues values = new ContentValues();
        // Insert also writes uid. toUpdateValues leaves it out because the DAO passes uid as the
        // where key.
        values.put("uid", uid);
        values.put("username", userName);
        values.put("phoneNumber", phoneNumber);
        values.put("data", encryptData());
        values.put("updateTime", updateTime);
        values.put("userType", userType);
        values.put("isValid", valid);
        values.put("autoLogin", autoLogin);
        return values;
    }
    
    public final void setUserType(int userType) {
        this.userType = userType;
    }
    
    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
    
    public final void setUserEntity(KSUserEntity userEntity) {
        this.userEntity = userEntity;
    }
    
    public final void setUid(String uid) {
        this.uid = uid;
    }
    
    @Override
    public final ContentValues toUpdateValues() {
        ContentValues values = new ContentValues();
        values.put("phoneNumber", phoneNumber);
        values.put("username", userName);
        values.put("data", encryptData());
        values.put("updateTime", updateTime);
        values.put("userType", userType);
        values.put("isValid", valid);
        values.put("autoLogin", autoLogin);
        return values;
    }
    
    /**
     * 0表示无效，1表示有效.
     */
    public final void markValid(int i) {
        valid = i;
    }
    
    public final void setUserName(String userName) {
        this.userName = userName;
    }
    
    public final KSUserEntity getUserEntity() {
        return userEntity;
    }
    
    public final void setAutoLogin(int autoLogin) {
        this.autoLogin = autoLogin;
    }
    
    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
    
    public final int getAutoLogin() {
        return autoLogin;
    }
    
    /**
     * 从密文里面还原出KSUserEntity.
     */
    public final void decryptData(String dataStr) {
        try {
            KSDeviceEntity mDevEntity = DeviceUtils.getDeviceEntity(appContext.getContext());
            Cipher2 encryptor = EncryptFactory.getEncryptor(EncryptFactory.EncryptType.VERSION_1);
            KSAppEntity appEntity = appContext.getAppEntity();
            long now = System.currentTimeMillis();
            String key = null;
            String localkey = null;
            String json = null;
            // userType 0 always uses the fixed salt "0" and has no expiry check.
            if (userType == 0) {
                key = appEntity.getAppKey();
                localkey = encryptor.createLocalKey(mDevEntity.getMac(), mDevEntity.getImsi(), "0");
                json = encryptor.decrypt(dataStr, key, localkey);
            } else {
                // 7 * 24 * 60 * 60 * 1000L is 604,800,000 ms. A type 1 row saved at time T is no
                // longer decrypted from T + 604,800,001 ms on, and falls back to a bare entity.
                if ((now - updateTime) > 7 * 24 * 60 * 60 * 1000L) {// over a week .
                    json = null;
                } else {
                    key = appEntity.getAppKey();
                    localkey = encryptor.createLocalKey(mDevEntity.getMac(), mDevEntity.getImsi(), Long.toString(updateTime));
                    json = encryptor.decrypt(dataStr, key, localkey);
                }
            }
            
            if (json != null) {
                userEntity = (KSUserEntity) ResourceHelper.fromJson(json,
                        com.miralor.client.entity.KSUserEntity.class);
            } else {
                // The fallback keeps uid and userName so isValidUser can still pass, but other
                // fields such as the password are absent.
                KSUserEntity fallback = new KSUserEntity();
                fallback.setUid(uid);
                fallback.setUserName(userName);
                userEntity = fallback;
            }
        } catch (Exception e) {
            // Any exception from key building, decryption or JSON parsing produces the same bare
            // entity as the expiry case, and is only logged.
            userEntity = new KSUserEntity();
            userEntity.setUid(uid);
            userEntity.setUserName(userName);
            Logger.error("user_db", e.toString());
        }
    }
    
    /**
     * 用于检测是否为有效用户.
     */
    public final boolean isValidUser() {
        // uid is the row's column value, so a mismatch means the decrypted data names a different
        // account than the row.
        if (uid == null || userEntity == null) {
            return false;
        } else if (uid.equals(userEntity.getUid())) {
            return true;
        }
        return false;
    }
    
}
