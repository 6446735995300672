/** Stand-in for the app's action-sheet dialog library (imported as cn.ui/cn.view/cn.widget/cn.b.a.a, not served by any registry): a tap on an item of an item sheet. */
package cn.ui.dialog.actionsheet;

import android.view.View;

public interface ActionSheetListener {
    void onCancel();

    void onItemClick(View view);
}
