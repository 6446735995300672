/**
 * Stand-in for the app's action-sheet dialog library (imported under cn.ui.dialog.actionsheet, cn.view.dialog.sheet,
 * cn.widget.dialog.actionsheet and shrunk as cn.b.a.a; not served by any registry): a dialog at the bottom of the
 * screen listing text rows in the given colours. The static show() makes every item report onItemClick and adds a
 * "取消" row; the instance show() is the two-option sheet: the first two items report onFirstItemClick and
 * onSecondItemClick, the last one cancels. Backing out of either sheet cancels.
 */
package cn.ui.dialog.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionSheetDialog {

    public static Dialog show(Context context, String[] items, int[] colors, final ActionSheetListener listener) {
        final Dialog dialog = newDialog(context, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCancel();
            }
        });
        LinearLayout sheet = sheet(context);
        for (int i = 0; i < items.length; i++) {
            row(sheet, items[i], colors, i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.onItemClick(v);
                }
            });
        }
        row(sheet, "取消", colors, items.length).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        return present(dialog, sheet);
    }

    public void show(Context context, final String[] items, int[] colors, final ActionSheetCallback callback) {
        final Dialog dialog = newDialog(context, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onCancel();
            }
        });
        LinearLayout sheet = sheet(context);
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            row(sheet, items[i], colors, i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index == 0) {
                        dialog.dismiss();
                        callback.onFirstItemClick();
                    } else if (index == 1 && items.length > 2) {
                        dialog.dismiss();
                        callback.onSecondItemClick();
                    } else {
                        dialog.cancel();
                    }
                }
            });
        }
        present(dialog, sheet);
    }

    private static Dialog newDialog(Context context, DialogInterface.OnCancelListener onCancel) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(onCancel);
        return dialog;
    }

    private static LinearLayout sheet(Context context) {
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(0xffe5e5e5);
        return sheet;
    }

    private static TextView row(LinearLayout sheet, String text, int[] colors, int index) {
        Context context = sheet.getContext();
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(17);
        row.setText(text);
        row.setTextColor(colors != null && index < colors.length ? colors[index] : Color.BLACK);
        row.setBackgroundColor(Color.WHITE);
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lp.topMargin = 1;
        sheet.addView(row, lp);
        return row;
    }

    private static Dialog present(Dialog dialog, LinearLayout sheet) {
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }
}
