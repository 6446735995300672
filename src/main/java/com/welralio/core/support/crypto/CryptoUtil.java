/*
 * Encrypts and decrypts request and response strings with AES, using the session key's UTF-8 bytes
 * as the key and carrying ciphertext as Base64 text. Both methods report any failure by printing
 * it and returning null, so callers must check for null.
 */
package com.welralio.core.support.crypto;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求/响应数据的加解密: AES/ECB/PKCS5Padding, 密钥为会话密钥字符串的UTF-8字节(16/24/32字节),
 * 密文以Base64(不换行)字符串传输
 */
public class CryptoUtil {

    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 加密
     *
     * @param key  会话密钥
     * @param data 明文
     * @return Base64密文, 失败返回null
     */
    public static String encrypt(String key, String data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // A key whose UTF-8 form is not 16, 24 or 32 bytes, or a null key or data, throws
            // inside the try and ends as a null result.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), ALGORITHM));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密
     *
     * @param key  会话密钥
     * @param data Base64密文
     * @return 明文, 失败返回null
     */
    public static String decrypt(String key, String data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), ALGORITHM));
            // DEFAULT decoding also accepts input with line breaks, so it reads the NO_WRAP output
            // of encrypt as well.
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
