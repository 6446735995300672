/**
 * Stand-in for UnionPay's UPPayAssistEx (not served by any registry): starts the UnionPay payment
 * plugin (package com.unionpay.uppay) for the transaction number when it is installed; otherwise,
 * as the SDK does, answers PLUGIN_NOT_FOUND and starts nothing. Under Robolectric it is not installed
 * unless a test installs it.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    private static final String PLUGIN_PACKAGE = "com.unionpay.uppay";

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        try {
            activity.getPackageManager().getPackageInfo(PLUGIN_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return PLUGIN_NOT_FOUND;
        }
        Intent intent = new Intent();
        intent.setClassName(PLUGIN_PACKAGE, PLUGIN_PACKAGE + ".PayActivity");
        intent.putExtra("paydata", tn);
        intent.putExtra("spId", spId);
        intent.putExtra("sysProvider", sysProvider);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, 10);
        return PLUGIN_VALID;
    }
}
