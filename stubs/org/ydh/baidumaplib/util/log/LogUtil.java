/** Stand-in for the log helper of the maker's baidumaplib (org.ydh.baidumaplib, a library of the app's maker that can't be had): writes a debug line. */
package org.ydh.baidumaplib.util.log;

import android.util.Log;

public class LogUtil {
    public static void log(String msg) {
        Log.d("LogUtil", msg);
    }
}
