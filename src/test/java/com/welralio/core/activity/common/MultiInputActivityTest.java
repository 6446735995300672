/*
 * Opens the multi-line input from the report screen, so its intent is the one the report started
 * for a result, then checks the input's behaviour and the round trip back. The length counter and
 * the clean button follow the text, and an empty submit is refused with a toast while the screen
 * stays open. The input's result is then fed to the report, whose field must show the text.
 * findText locates the submit button by its shown label.
 */
package com.welralio.core.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welralio.core.lib.R;
import com.welralio.yuebei.activity.master.MasterReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MultiInputActivityTest {

    @Test
    public void countsTheLengthRequiresTextAndHandsItBackToTheReportScreen() {
        Intent reportIntent = new Intent(RuntimeEnvironment.getApplication(), MasterReportActivity.class)
                .putExtra("EXTRA_MASTER_ID", "17");
        Activity report = Robolectric.buildActivity(MasterReportActivity.class, reportIntent).setup().get();
        // The tap starts the input for a result, and the recorded intent is reused in
        // receiveResult below so the report can match it.
        report.findViewById(com.welralio.yuebei.R.id.ll_detail_container).performClick();
        Intent inputIntent = shadowOf(report).getNextStartedActivityForResult().intent;

        Activity input = Robolectric.buildActivity(MultiInputActivity.class, inputIntent).setup().get();
        EditText text = (EditText) input.findViewById(R.id.tv_input);
        TextView length = (TextView) input.findViewById(R.id.tv_len_indicator);
        // Characters typed over the limit of 250.
        assertEquals("0/250", length.getText().toString());
        assertEquals(View.GONE, input.findViewById(R.id.btn_clean).getVisibility());

        // findText returns the first shown match in depth-first order, so a hidden view with the
        // same label is skipped.
        View done = findText(input.getWindow().getDecorView(), "完成");
        done.performClick();
        assertEquals("请输入内容，否则无法提交", ShadowToast.getTextOfLatestToast());
        // An empty submit keeps the activity open.
        assertFalse(input.isFinishing());

        text.setText("他收了钱没来修水管");
        // Each text change updates the counter, here to 9 characters.
        assertEquals("9/250", length.getText().toString());
        assertEquals(View.VISIBLE, input.findViewById(R.id.btn_clean).getVisibility());
        done.performClick();
        assertTrue(input.isFinishing());

        // Robolectric does not pass the result on by itself, so it is delivered to the report by
        // hand.
        shadowOf(report).receiveResult(inputIntent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals("他收了钱没来修水管",
                ((TextView) report.findViewById(com.welralio.yuebei.R.id.warning_item7)).getText().toString());
    }

    /**
     * Walks the tree depth-first and returns null when nothing matches; isShown also requires
     * every ancestor to be visible, and contentEquals compares against any CharSequence, including
     * spanned text.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
