/*
 * Hands out one lazily created Cipher2 per encryption version and caches it in a static array
 * indexed by version minus one.
 */
package com.telvovex.sdk.common.encrypt;

public final class EncryptFactory
{

    /**
     * Sized from EncryptType.values(), so slots 0 and 1 hold versions 1 and 2.
     */
    private static Cipher2[] datas = new Cipher2[EncryptType.values().length];

    public static Cipher2 getEncryptor(int type)
    {
        // The type must be 1 or 2. Any other value indexes outside the array and throws
        // ArrayIndexOutOfBoundsException.
        Cipher2 encryptor = datas[(type - 1)];
        if (encryptor == null)
        {
            switch (type)
            {
                case EncryptType.VERSION_1:
                    encryptor = new AESEncryptV1();
                    break;
                case EncryptType.VERSION_2:
                    encryptor = new AESEncrypt();
                    break;
            }
            datas[(type - 1)] = encryptor;
        }
        return encryptor;
    }

    public static final class EncryptType
    {
        public static final int VERSION_1 = 1;
        public static final int VERSION_2 = 2;
        private static final int[] ALL = { VERSION_1, VERSION_2 };

        /**
         * Returns a copy, so callers cannot change ALL.
         */
        public static int[] values()
        {
            return (int[]) ALL.clone();
        }
    }
}
