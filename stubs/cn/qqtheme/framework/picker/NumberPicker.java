/*
 * Stand-in for AndroidPicker's NumberPicker (cn.qqtheme.framework, not served by any registry):
 * an option picker over numbers; the app sets none, so its wheel starts empty.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class NumberPicker extends OptionPicker {

    public NumberPicker(Activity activity) {
        super(activity, new String[]{});
    }
}
