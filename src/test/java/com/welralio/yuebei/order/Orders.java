package com.welralio.yuebei.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.welralio.yuebei.R;
import com.welralio.yuebei.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Opens the order screens as Android does, answers their dialogs and waits for what they show. */
final class Orders {

    private Orders() {
    }

    /** Starts the activity of the intent and waits for its first answers. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // The intent must name its component; a class from it is built directly.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestServer.await(() -> true);
        return activity;
    }

    /** Opens the activity that the given one started last. */
    static <T extends Activity> T next(Activity from) throws Exception {
        // If the activity started nothing, the intent is null and open fails.
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Taps the positive button of the query dialog shown last. */
    static void confirm() {
        // Only support AlertDialogs are handled; any other kind of dialog fails the cast.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Waits for the toast, then forgets it. */
    static void awaitToast(String text) throws Exception {
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Reset so that a later wait for the same text can't match this toast.
        ShadowToast.reset();
    }

    /** Waits until the view shows the text, and returns the view that shows it. */
    static TextView awaitText(View root, String text) throws Exception {
        TestServer.await(() -> TestServer.findText(root, text) != null);
        return TestServer.findText(root, text);
    }

    /** The list's row that shows the text, scrolled to the top of the list. */
    static View row(ListView list, String text) throws Exception {
        int position = 0;
        // Each row is built fresh from the adapter, so rows off screen are checked too. Position 0
        // is asked for before the count is checked.
        while (!holds(list.getAdapter().getView(position, null, list), text)) {
            if (++position == list.getAdapter().getCount()) {
                throw new AssertionError("no row " + text);
            }
        }
        // After the selection is laid out, the row's child index is its position less the first
        // visible position.
        list.setSelection(position);
        TestServer.await(() -> true);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Waits until a shown view of the id has the text, and returns it. */
    static View awaitText(View root, int id, String text) throws Exception {
        View[] found = new View[1];
        // A lambda can capture only effectively final locals, so the array carries the view out of
        // it.
        TestServer.await(() -> (found[0] = find(root, id, text)) != null);
        return found[0];
    }

    private static View find(View view, int id, String text) {
        // Only views that are shown count, so hidden copies of the text are passed over.
        if (view.getId() == id && view.isShown() && holds(view, text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of a shown list (a RecyclerView) that holds the text, scrolled into view; waits for the list. */
    static View row(Activity screen, String text) throws Exception {
        View[] row = new View[1];
        TestServer.await(() -> (row[0] = rowIn(screen.getWindow().getDecorView(), text)) != null);
        return row[0];
    }

    private static View rowIn(View view, String text) {
        // Every page of a pager stays in the view tree, so only the list on the current page is
        // searched.
        if (view.getId() == R.id.swipe_target && view.isShown() && onCurrentPage(view)) {
            return rowOf(view, text);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = rowIn(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the view is on the current page of each pager it is in (where the pager is scrolling to). */
    private static boolean onCurrentPage(View view) {
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            ViewPager pager = child.getParent() instanceof ViewPager ? (ViewPager) child.getParent() : null;
            // A pager lays its pages side by side, each one page width on. With a width of 1080
            // and item 1, the current page's left is 1080.
            if (pager != null && child.getLeft() != pager.getCurrentItem() * pager.getWidth()) {
                return false;
            }
        }
        return true;
    }

    private static View rowOf(View view, String text) {
        RecyclerView recycler = (RecyclerView) view;
        for (int i = 0; recycler != null && recycler.getAdapter() != null && i < recycler.getAdapter().getItemCount(); i++) {
            // Scroll, then measure and lay out at the current size, so the children at i exist at
            // once without waiting for a frame.
            recycler.scrollToPosition(i);
            recycler.measure(View.MeasureSpec.makeMeasureSpec(recycler.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(recycler.getHeight(), View.MeasureSpec.EXACTLY));
            recycler.layout(recycler.getLeft(), recycler.getTop(), recycler.getRight(), recycler.getBottom());
            for (int c = 0; c < recycler.getChildCount(); c++) {
                if (holds(recycler.getChildAt(c), text)) {
                    return recycler.getChildAt(c);
                }
            }
        }
        return null;
    }

    /** Whether the view or one under it has the text. */
    static boolean holds(View view, String text) {
        // The whole text must match, not just part of it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (holds(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
