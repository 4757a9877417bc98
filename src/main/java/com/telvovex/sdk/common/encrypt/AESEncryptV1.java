/*
 * Gives the AES base class a fixed IV string and a key derived by digesting the token, a fixed
 * word and the digest of the uid. It also builds a device-bound local key string by interleaving
 * device fields with rotating slices of a fixed seed.
 */
package com.telvovex.sdk.common.encrypt;

import com.telvovex.sdk.utils.CodecUtils;

public class AESEncryptV1
        extends AbstractAESEncrypt
        implements Cipher2
{

    @Override
    public String getIV()
    {
        return "4F1F16E3D440EB14";
    }

    @Override
    public String getKey(String token, String uid)
    {
        // A null or empty uid yields a null key. The base class then fails inside its try blocks,
        // so encrypt returns null and decrypt returns its input.
        if (uid == null || uid.equals(""))
            return null;
        return CodecUtils.digest(token + "WeAreTheChampions" + CodecUtils.digest(uid));
    }

    @Override
    public String createLocalKey(String model, String imei, String dpi)
    {
        // The array has seven entries, and "model", "deviceVersion", "imei" and "dpi" are literal
        // labels. Each entry is followed by a seedLength-character window of the doubled seed that
        // starts at i mod seedLength. With the 8-character seed, i=2 appends characters 2 to 9,
        // which is the seed rotated left by two.
        String[] infoArray = new String[] { model, "model", "deviceVersion", "imei", imei, "dpi", dpi };
        String seed = "多点探索多点快乐";
        int seedLength = seed.length();
        seed = seed + seed;
        int infoLen = infoArray.length;
        StringBuffer strbuff = new StringBuffer();
        int i = 0;
        while (i < infoLen)
        {
            int current = i % seedLength;
            strbuff.append(infoArray[i]);
            strbuff.append(seed.substring(current, current + seedLength));
            i++;
        }
        return CodecUtils.encode(strbuff.toString());
    }

}
