/*
 * Stand-in for the app's number picker (shrunk as cn.qqtheme.framework.a.a_2 in the first commit, an AndroidPicker
 * OptionPicker over numbers; not served by any registry): the age wheel of the profile screen, offering the birth
 * decades from 50后 to 00后, in the "90后" form that the profile's memberAge is shown in ("90" once "后" is dropped).
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class NumberPicker extends OptionPicker {

    public NumberPicker(Activity activity) {
        super(activity, new String[]{"50后", "60后", "70后", "80后", "90后", "00后"});
    }
}
