/** Stand-in for the app's action-sheet dialog library (imported as cn.ui/cn.view/cn.widget/cn.b.a.a, not served by any registry): the choice made on a two-option sheet. */
package cn.ui.dialog.actionsheet;

public interface ActionSheetCallback {
    void onCancel();

    void onFirstItemClick();

    void onSecondItemClick();
}
