/*
 * Computes the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters. Unlike the AES
 * helper, it throws on failure instead of returning null.
 */
package com.welralio.core.support.crypto;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 请求签名: 对请求体(request参数的JSON字符串)做MD5, 结果为32位小写十六进制
 */
public class SignatureUtil {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String sign(String content) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(content.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking after the shift drops the sign bits. Byte 0xAB (-85) shifts to -6 and
                // masks to 10, giving 'a'; its low nibble 11 gives 'b'.
                sb.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
