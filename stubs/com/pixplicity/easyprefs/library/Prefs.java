/**
 * Stand-in for Pixplicity's EasyPrefs (com.pixplicity.easyprefs.library.Prefs, not served by any registry): static
 * getters and putters over one SharedPreferences file, chosen once by Prefs.Builder (normally in Application.onCreate).
 */
package com.pixplicity.easyprefs.library;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class Prefs {

    private static final String DEFAULT_SUFFIX = "_preferences";
    private static SharedPreferences mPrefs;

    private Prefs() {
    }

    private static void initPrefs(Context context, String prefsName, int mode) {
        mPrefs = context.getSharedPreferences(prefsName, mode);
    }

    public static SharedPreferences getPreferences() {
        if (mPrefs != null) {
            return mPrefs;
        }
        throw new RuntimeException(
                "Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static final class Builder {

        private String mKey;
        private Context mContext;
        private int mMode = -1;
        private boolean mUseDefault = false;

        public Builder setPrefsName(String prefsName) {
            mKey = prefsName;
            return this;
        }

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        public Builder setMode(int mode) {
            mMode = mode;
            return this;
        }

        public Builder setUseDefaultSharedPreference(boolean defaultSharedPreference) {
            mUseDefault = defaultSharedPreference;
            return this;
        }

        public void build() {
            if (mContext == null) {
                throw new RuntimeException("Context not set, please set context before building the Prefs instance.");
            }
            if (TextUtils.isEmpty(mKey)) {
                mKey = mContext.getPackageName();
            }
            if (mUseDefault) {
                mKey += DEFAULT_SUFFIX;
            }
            if (mMode == -1) {
                mMode = ContextWrapper.MODE_PRIVATE;
            }
            Prefs.initPrefs(mContext, mKey, mMode);
        }
    }
}
