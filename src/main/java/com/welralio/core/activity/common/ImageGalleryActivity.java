/*
 * Shows image Uris from Intent extras in a swipeable full-screen pager, under a header with a
 * "position/total" indicator that slides in or out when an image is tapped. The static start
 * methods pack the list, a start index clamped to at least zero and a delete flag into extras.
 * initIntent unpacks them into uriList, initViews builds the GalleryPagerAdapter over that same
 * list, and setupData attaches it, so initViews must run before setupData and initEvents. A
 * deletion edits uriList in place and rebuilds the adapter, and when the delete flag is set,
 * onBackPressed returns what remains to the caller.
 */
package com.welralio.core.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welralio.core.gallery.GalleryPagerAdapter;
import com.welralio.core.activity.base.BaseFragmentActivity;
import com.welralio.core.lib.R;
import com.welralio.core.view.fresco.MultiTouchViewPager;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

public class ImageGalleryActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ImageView backButton;
    private RelativeLayout headerLayout;
    private TextView indicatorText;
    private MultiTouchViewPager viewPager;
    private Button deleteButton;
    private int currentIndex;
    private GalleryPagerAdapter adapter;
    private final ArrayList<Uri> uriList = new ArrayList<>();
    private boolean canDelete;
    /**
     * Static one-shot flag shared by every instance: bindViews hides the header of the next
     * gallery it binds, then resets the flag to false, so only that one launch is affected.
     */
    public static boolean hideHeader = false;
    /**
     * Starts true because setupData slides the header in; toggleHeader flips it after each
     * animation it starts.
     */
    private boolean headerVisible = true;

    /**
     * A null list leaves the extra unset, so initIntent ends with an empty uriList; a negative
     * index such as -3 is stored as 0, but an index past the end of the list is not clamped here.
     */
    public static void startForResult(Activity activity, int requestCode, ArrayList<Uri> uriList, int currentIndex, boolean canDelete) {
        Intent intent = new Intent(activity, ImageGalleryActivity.class);
        if (uriList != null) {
            intent.putParcelableArrayListExtra("EXTRA_URI_LIST", uriList);
        }

        if (currentIndex < 0) {
            currentIndex = 0;
        }

        intent.putExtra("EXTRA_CURRENT_INDEX", currentIndex);
        intent.putExtra("EXTRA_CAN_DELETE", canDelete);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithUri(Context context, Uri uri) {
        ArrayList<Uri> list = new ArrayList<Uri>();
        list.add(uri);
        startWithList(context, list, 0);
    }

    public static void startWithList(Context context, ArrayList<Uri> uriList, int currentIndex) {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException;
        // the gallery opens with request code 0 and deletion off, so it sets no result.
        startForResult((Activity) context, 0, uriList, currentIndex, false);
    }


    @Override
    protected boolean needHideToolBar() {
        return true;
    }

    @Override
    public boolean useButterknifeInCore() {
        return false;
    }

    public void bindViews() {
        viewPager = (MultiTouchViewPager) findViewById(R.id.vp_image);
        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        backButton = (ImageView) findViewById(R.id.btn_back);
        indicatorText = (TextView) findViewById(R.id.tv_indicator);
        deleteButton = (Button) findViewById(R.id.btn_delete);
        if (hideHeader) {
            headerLayout.setVisibility(View.GONE);
            hideHeader = false;
        }
    }

    /**
     * Both branches move translationY between minus the header's height and 0 over 500 ms; a 120
     * px header slides from -120 to 0 to show and from 0 to -120 to hide. The height is read at
     * call time, and before the header is laid out it is 0, so the slide covers no distance.
     */
    private void animateHeader(boolean isShow) {
        if (isShow) {
            int distance = -headerLayout.getHeight();
            ObjectAnimator.ofFloat(headerLayout, "translationY", new float[]{distance, 0}).setDuration(500L).start();
        } else {
            int distance = -headerLayout.getHeight();
            ObjectAnimator.ofFloat(headerLayout, "translationY", new float[]{0, distance}).setDuration(500L).start();
        }
    }


    private void updateIndicator() {
        // Converts the 0-based index to a 1-based position over the adapter's count: currentIndex
        // 2 with 5 images shows "3/5".
        String indicator = String.format("%d/%d", currentIndex + 1, adapter.getCount());
        indicatorText.setText(indicator);
    }

    @Override
    public void setupData() {
        // The adapter must already exist, so initViews has to run first; the pager starts at the
        // index from the Intent and the indicator is filled to match.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        updateIndicator();
        animateHeader(true);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_image_gallery;
    }

    @Override
    public void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            currentIndex = intent.getIntExtra("EXTRA_CURRENT_INDEX", 0);
            canDelete = intent.getBooleanExtra("EXTRA_CAN_DELETE", false);
            ArrayList<Uri> parcelableArrayListExtra = intent.getParcelableArrayListExtra("EXTRA_URI_LIST");
            // Clearing first means a repeated call replaces the list instead of appending
            // duplicates.
            uriList.clear();
            if (parcelableArrayListExtra != null) {
                uriList.addAll(parcelableArrayListExtra);
            }
        }
    }

    @Override
    public void initViews() {
        bindViews();
        // The adapter gets the same uriList instance that the delete handler later shortens.
        adapter = new GalleryPagerAdapter(this, uriList);
        backButton.setOnClickListener(this);
        if (canDelete) {
        }
        deleteButton.setVisibility(View.GONE);

    }


    @Override
    public void initEvents() {
        deleteButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentIndex on the visible page, so a delete removes the image the user
                // is looking at and the indicator follows each swipe.
                currentIndex = position;
                updateIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A tap on any page shows or hides the header.
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleHeader();
            }
        });
    }

    private void toggleHeader() {
        // Passes the new state to the animation before flipping the flag: when visible (true),
        // this hides it and stores false.
        animateHeader(!headerVisible);
        headerVisible = !headerVisible;

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_delete) {
            // Index trace: with 3 images at index 2, removal leaves 2 and shows index 1; at index
            // 0 the decrement gives -1, which is clamped back to 0 so the new first image is
            // shown.
            uriList.remove(currentIndex);
            currentIndex--;

            if (currentIndex < 0){
                currentIndex = 0;
            }
            if (uriList.isEmpty()) {
                // Removing the last image closes the screen through onBackPressed, which returns
                // the now empty list when deletion is enabled.
                onBackPressed();
            } else {
                // A new adapter is set so the pager rebuilds its pages from the shortened list;
                // the current item and indicator are restored afterwards.
                adapter = new GalleryPagerAdapter(this, uriList);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(currentIndex);
                updateIndicator();
            }
        } else if (v.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void onBackPressed() {
        // The remaining list is returned only when deletion is enabled; otherwise no result is set
        // and the caller gets the default cancelled result.
        if (canDelete) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("REQUEST_DATA_KEY", uriList);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

}
