/*
 * Records per user whether the guide hint has been shown, as a boolean in Prefs under a key
 * prefixed with the member id.
 */
package com.welralio.yuebei.prefs;

import com.welralio.yuebei.session.UserManager;
import com.pixplicity.easyprefs.library.Prefs;

public class HintPrefs {
    private static HintPrefs instance;

    //按用户区分的引导提示Key
    public final static String haveHintKey = UserManager.getInstance().getMemberId() + "_" + "HAVEHINT";

    /**
     * The key is rebuilt on each call so it follows whoever is logged in now; for example, member
     * 42 uses "42_HAVEHINT".
     */
    private static String currentHintKey() {
        return UserManager.getInstance().getMemberId() + "_" + "HAVEHINT";
    }

    public static HintPrefs getInstance() {
        if (instance == null) {
            instance = new HintPrefs();
        }
        return instance;
    }

    public void setHaveHint(boolean haveHint) {
        Prefs.putBoolean(currentHintKey(), haveHint);
    }

    public boolean isHaveHint() {
        // A user with no stored flag reads as false.
        return Prefs.getBoolean(currentHintKey(), false);
    }

}
