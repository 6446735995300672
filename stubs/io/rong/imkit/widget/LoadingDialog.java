/** Stand-in for RongCloud IMKit's LoadingDialog (not served by any registry): a progress dialog. */
package io.rong.imkit.widget;

import android.app.Dialog;
import android.content.Context;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
    }
}
