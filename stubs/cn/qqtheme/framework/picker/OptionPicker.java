/*
 * Stand-in for AndroidPicker's OptionPicker (cn.qqtheme.framework, not served by any registry):
 * a dialog with one wheel of options that reports the picked one.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.NumberPicker;

/**
 * setTextColor and setLineColor ignore the colour in this stub, unlike AndroidPicker, which
 * applies it to the wheel's text and divider lines.
 */
public class OptionPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int position, String option);
    }

    protected final Activity activity;
    protected final String[] options;
    private boolean cycleDisable = true;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setTextColor(int color) {
    }

    public void setLineColor(int color) {
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final NumberPicker wheel = new NumberPicker(activity);
        if (options.length > 0) {
            wheel.setMinValue(0);
            wheel.setMaxValue(options.length - 1);
            wheel.setDisplayedValues(options);
        }
        wheel.setWrapSelectorWheel(!cycleDisable);
        new AlertDialog.Builder(activity).setView(wheel)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null && options.length > 0) {
                            listener.onOptionPicked(wheel.getValue(), options[wheel.getValue()]);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
