/*
 * Encrypts and decrypts strings with AES-CBC, using the key and IV strings that subclasses return,
 * converted to UTF-8 bytes. The key must therefore be 16, 24 or 32 bytes, and the IV exactly 16.
 * Encrypt Base64-encodes the text, zero-fills it to a 16-byte multiple, encrypts it and
 * Base64-encodes the result. Decrypt reverses these steps and trims the trailing zero bytes. On
 * error, encrypt logs and returns null, and decrypt returns its input unchanged.
 */
package com.telvovex.sdk.common.encrypt;

import android.util.Base64;

import com.telvovex.sdk.utils.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AbstractAESEncrypt
        implements Cipher2
{

    public abstract String getKey(String token, String key);

    public abstract String getIV();

    @Override
    public final String encrypt(String seed, String token, String uid)
    {
        String seedBase64 = seed;
        try
        {
            // Base64 output is ASCII and has no zero bytes, so the zero fill added below can be
            // stripped on decrypt without cutting real data.
            seedBase64 = Base64.encodeToString(seed.getBytes("UTF-8"), Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            String key = getKey(token, uid);
            SecretKeySpec mSecretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            IvParameterSpec mIvParameterSpec = new IvParameterSpec(getIV().getBytes("UTF-8"));
            cipher.init(Cipher.ENCRYPT_MODE, mSecretKeySpec, mIvParameterSpec);

            byte[] encryptedBytes = seedBase64.getBytes("UTF-8");
            // NoPadding needs whole 16-byte blocks. For example, 20 bytes become (20/16+1)*16 =
            // 32, with 12 trailing zeros, and an exact multiple is left as is.
            if (encryptedBytes.length % 16 != 0)
            {
                byte[] temp = new byte[(encryptedBytes.length / 16 + 1) * 16];
                System.arraycopy(encryptedBytes, 0, temp, 0, encryptedBytes.length);
                encryptedBytes = temp;
            }
            byte[] encrypted = cipher.doFinal(encryptedBytes);
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        }
        catch (Exception e)
        {
            Logger.log("AbstractAESEncrypt", e.getLocalizedMessage());
        }
        return null;
    }

    @Override
    public final String decrypt(String dStr, String token, String uid)
    {
        try
        {
            byte[] dByte = Base64.decode(dStr, Base64.NO_WRAP);
            SecretKeySpec mSecretKeySpec = new SecretKeySpec(getKey(token, uid).getBytes("UTF-8"), "AES");
            IvParameterSpec mSpec = new IvParameterSpec(getIV().getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, mSecretKeySpec, mSpec);
            byte[] decrypted = cipher.doFinal(dByte);
            int endIndex = decrypted.length - 1;
            // Walks back past the zero fill to the last Base64 character.
            while (decrypted[endIndex] == 0)
            {
                endIndex--;
            }
            byte[] newdecrypted = new byte[endIndex + 1];
            for (int i = 0; i < endIndex + 1; i++)
            {
                newdecrypted[i] = decrypted[i];
            }
            // Base64-decoding the trimmed bytes restores the original UTF-8 text.
            return new String(Base64.decode(newdecrypted, Base64.NO_WRAP), "UTF-8");
        }
        catch (Exception e)
        {
        }
        // Any exception, such as a wrong key or malformed Base64, returns the input string as
        // given.
        return dStr;
    }

}
