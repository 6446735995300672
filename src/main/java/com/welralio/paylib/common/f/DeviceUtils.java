/*
 * Device helpers that read the app's version name, hex-encode a SHA-1 digest of a string, and
 * report the active network and whether it is Wi-Fi.
 */
package com.welralio.paylib.common.f;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.security.MessageDigest;

public class DeviceUtils {
    /**
     * 获取version名字
     */
    public static String getVersionName(Context context) {
        // Stays an empty string when the package lookup fails.
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_INSTRUMENTATION);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * sha1正规校验值，输入为null或空时返回null
     *
     * @param text
     */
    public static String sha1Hex(String text) {
        String ret = null;
        // Null or empty input skips hashing and returns null; any exception during hashing also
        // leaves the result null.
        if (text != null && text.length() != 0) {
            char[] HEX_DIGITS =
                    {
                            '0', '1', '2', '3', '4', '5',
                            '6', '7', '8', '9', 'a', 'b',
                            'c', 'd', 'e', 'f'};
            try {
                MessageDigest md = MessageDigest.getInstance("SHA1");
                // getBytes uses the platform default charset, so for non-ASCII text the digest
                // depends on that charset.
                md.update(text.getBytes());
                byte[] digest = md.digest();
                int length = digest.length;
                int idx = 0;
                int pos = 0;
                // Each digest byte needs two hex characters, so SHA-1's 20 bytes give a
                // 40-character lowercase string.
                char[] buffer = new char[length * 2];
                for (int i = 0; i < length; i++) {
                    // The unsigned shift plus mask takes the high nibble without sign extension;
                    // for byte 0xAB this gives 'a', and the low-nibble step below gives 'b'.
                    int n1 = (digest[i] >>> 4) & 0xf;
                    buffer[pos++] = HEX_DIGITS[n1];
                    idx = digest[i] & 0xf;
                    buffer[pos++] = HEX_DIGITS[idx];
                }
                ret = new String(buffer);

            } catch (Exception e) {
            }
        }
        return ret;
    }

    public static NetworkInfo getActiveNetworkInfo2(Context context) {
        // Returns null when no network is active.
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo2(context);
        // Returns false when there is no active network.
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
