/*
 * Drives the image-and-caption editor end to end under Robolectric. It launches the editor with
 * two images and a caption, adds one image from the image selector's result, lets the gallery
 * delete one, removes another with its close button, then submits. Each change is checked through
 * the grid adapter's count, which holds the images plus an add cell only while fewer than
 * maxImages are held. Results from other screens are handed back with receiveResult, and the main
 * looper is idled so the grid reflects them.
 */
package com.welralio.core.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;

import com.welralio.core.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageInfoEditorActivityTest {

    private static final Uri A = Uri.parse("file:///sdcard/a.jpg");
    private static final Uri B = Uri.parse("file:///sdcard/b.jpg");
    /**
     * Built from a File rather than parsed, because the test expects the editor to turn the
     * selector's plain path into a Uri equal to this one.
     */
    private static final Uri C = Uri.fromFile(new java.io.File("/sdcard/DCIM/c.jpg"));

    @Test
    public void addsCaptionsAndRemovesImagesThenReturnsTheEditedList() {
        ImageInfoEditorActivity.LaunchParam param = new ImageInfoEditorActivity.LaunchParam();
        param.columnCount = 3;
        // With a limit of 3, two images leave one free slot, so the add cell shows.
        param.maxImages = 3;
        param.initialImages = Arrays.asList(A, B);
        param.contentText = "小区花园";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageInfoEditorActivity.class)
                .putExtra("EXTRA_LAUNCH_PARAM", param);
        // setup() runs create, start and resume, so the views exist and can be looked up by id.
        Activity editor = Robolectric.buildActivity(ImageInfoEditorActivity.class, intent).setup().get();
        GridView grid = (GridView) editor.findViewById(R.id.gv_image);
        EditText caption = (EditText) editor.findViewById(R.id.tv_input);
        assertEquals("小区花园", caption.getText().toString());
        assertEquals(3, grid.getAdapter().getCount()); // two images and the add cell

        // the add cell opens the image selector for what is left; its answer joins the list
        grid.getChildAt(2).findViewById(R.id.siv_img).performClick();
        // Pops the launch the click recorded, so each later call sees only launches made after
        // this one.
        Intent selector = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), selector.getComponent().getClassName());
        // The selector may return only the free slots: 3 allowed minus 2 held gives 1.
        assertEquals(1, selector.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        shadowOf(editor).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Arrays.asList("/sdcard/DCIM/c.jpg"))));
        // Runs any work the result posted, so the adapter count below is current.
        ShadowLooper.idleMainLooper();
        assertEquals(3, grid.getAdapter().getCount()); // full: no add cell

        // a tap on an image opens the gallery, which may delete it
        grid.getChildAt(1).findViewById(R.id.siv_img).performClick();
        Intent galleryIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The gallery is built from the editor's own intent, so it opens on the tapped image, B at
        // position 1.
        Activity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, galleryIntent).setup().get();
        gallery.findViewById(R.id.btn_delete).performClick();
        gallery.findViewById(R.id.btn_back).performClick();
        // Robolectric does not carry a result between separately built activities, so the
        // gallery's code and intent are copied back by hand.
        shadowOf(editor).receiveResult(galleryIntent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        ShadowLooper.idleMainLooper();
        // Deleting B leaves A and C, which frees a slot, so the add cell returns: 2 + 1 = 3.
        assertEquals(3, grid.getAdapter().getCount()); // A, C and the add cell

        // the close button removes one in place
        grid.getChildAt(0).findViewById(R.id.ic_close).performClick();
        ShadowLooper.idleMainLooper();
        // The close button on A leaves C and the add cell.
        assertEquals(2, grid.getAdapter().getCount());

        caption.setText("小区花园的新长椅");
        editor.findViewById(R.id.text_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        List<Uri> images = result.getParcelableArrayListExtra("REQUEST_RESULT_IMAGE_LIST_KEY");
        // Only C is left; the comparison relies on Uri equality with the editor's Uri.
        assertEquals(Arrays.asList(C), images);
        assertEquals("小区花园的新长椅", result.getStringExtra("REQUEST_RESULT_CONTENT_KEY"));
    }
}
