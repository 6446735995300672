/*
 * Lets the user write a text description alongside a grid of images, seeded from a LaunchParam
 * parcel, and returns both to the caller. initIntent reads the LaunchParam and copies at most
 * maxImages of its initial images into selectedImages, initViews sizes the grid from its column
 * and spacing values, and setupData creates the ImageEditorAdapter over selectedImages and wires
 * its add button to the multi-image selector. Results come back through onActivityResult: selector
 * file paths are appended as file Uris, or the whole list is replaced by a returned Uri list, and
 * the adapter is notified in place because it shares that list. Confirming returns the image list
 * and the typed text.
 */
package com.welralio.core.activity.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welralio.core.activity.base.BaseFragmentActivity;
import com.welralio.core.util.Logger;
import com.welralio.core.lib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class ImageInfoEditorActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Travels as a Parcelable extra and carries grid layout values, starting text and images, the
     * image limit (default 9), a single-selection flag and a free Bundle.
     */
    public static class LaunchParam implements Parcelable {
        public int columnCount;
        public int verticalSpacing;
        public int horizontalSpacing;
        public String contentText;
        public List<Uri> initialImages;
        public int maxImages = 9;
        public boolean singleMode;
        public Bundle extras;

        /**
         * Must read fields in exactly the order writeToParcel writes them (extras, flag byte,
         * images, text, vertical, horizontal, columns, limit); changing one side alone misreads
         * every field after the change.
         */
        protected LaunchParam(Parcel in) {
            extras = in.readBundle();
            singleMode = in.readByte() != 0;
            initialImages = in.createTypedArrayList(Uri.CREATOR);
            contentText = in.readString();
            verticalSpacing = in.readInt();
            horizontalSpacing = in.readInt();
            columnCount = in.readInt();
            maxImages = in.readInt();
        }

        public static final Creator<LaunchParam> CREATOR = new Creator<LaunchParam>() {
            @Override
            public LaunchParam createFromParcel(Parcel in) {
                return new LaunchParam(in);
            }

            @Override
            public LaunchParam[] newArray(int size) {
                return new LaunchParam[size];
            }
        };

        public LaunchParam() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeBundle(extras);
            // The boolean is stored as byte 1 or 0 and read back as non-zero.
            dest.writeByte((byte) (singleMode ? 1 : 0));
            dest.writeTypedList(initialImages);
            dest.writeString(contentText);
            dest.writeInt(verticalSpacing);
            dest.writeInt(horizontalSpacing);
            dest.writeInt(columnCount);
            dest.writeInt(maxImages);
        }
    }

    private LaunchParam launchParam;
    /**
     * Created in setupData; onActivityResult calls notifyDataSetChanged on it, so results can only
     * be handled after setupData has run.
     */
    com.welralio.core.editor.ImageEditorAdapter imageAdapter;
    EditText contentInput;
    GridView imageGrid;
    RelativeLayout titleLayout;
    ImageButton backButton;
    FrameLayout rightContainer;
    TextView confirmButton;
    TextView titleText;

    /**
     * The adapter holds this same list, so the result handling mutates it in place and then
     * notifies the adapter rather than building a new one.
     */
    private final ArrayList<Uri> selectedImages = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 313) {
                // Request code 313 matches the selector launch in setupData; each path in
                // "select_result" becomes a file Uri appended after the images already chosen.
                List<String> filePaths =
                        data.getStringArrayListExtra("select_result");
                for (String path : filePaths) {
                    selectedImages.add(Uri.fromFile(new File(path)));
                }

                imageAdapter.notifyDataSetChanged();
            }
            // Replaces the whole selection with the Uri list returned under REQUEST_DATA_KEY, the
            // key ImageGalleryActivity uses for its result.
            if (requestCode == 4660){
                ArrayList<Uri> uris = data.getParcelableArrayListExtra("REQUEST_DATA_KEY");
                selectedImages.clear();
                selectedImages.addAll(uris);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }


    public class DescriptionWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Mirrors every edit into launchParam.contentText; the confirm handler reads the
            // EditText directly instead.
            launchParam.contentText = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private boolean isInputValid() {
        return true;
    }


    public void bindViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        backButton = (ImageButton) findViewById(R.id.ib_back_button);
        rightContainer = (FrameLayout) findViewById(R.id.right);
        confirmButton = (TextView) findViewById(R.id.text_btn);
        titleText = (TextView) findViewById(R.id.title_id);
        contentInput = (EditText) findViewById(R.id.tv_input);
        imageGrid = (GridView) findViewById(R.id.gv_image);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_image_info_editor;
    }

    @Override
    public void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // The caller must supply EXTRA_LAUNCH_PARAM: launchParam is dereferenced on the next
            // lines and again in initViews and setupData.
            launchParam = intent.getParcelableExtra("EXTRA_LAUNCH_PARAM");
            Logger.log(getClass().getSimpleName(), "outLaunchParam:" + launchParam);

            if (launchParam.initialImages != null) {
                // Trims the seed to the limit: 12 initial images with maxImages 9 keeps the first
                // 9, while 4 images keep all 4.
                int length = Math.min(launchParam.initialImages.size(), launchParam.maxImages);
                selectedImages.addAll(launchParam.initialImages.subList(0, length));
            }
        }
    }


    @Override
    public void initViews() {
        bindViews();
        titleText.setText("图文详情");
        backButton.setVisibility(View.VISIBLE);
        confirmButton.setText("完成");
        confirmButton.setVisibility(View.VISIBLE);
        // Column count and spacings come straight from the LaunchParam; fields a caller never set
        // stay 0.
        imageGrid.setNumColumns(launchParam.columnCount);
        imageGrid.setVerticalSpacing(launchParam.verticalSpacing);
        imageGrid.setHorizontalSpacing(launchParam.horizontalSpacing);
    }

    @Override
    public void initEvents() {
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        contentInput.addTextChangedListener(new DescriptionWatcher());
    }

    @Override
    public void initConstants() {
        
    }

    @Override
    public void onClick(View v) {
        // The result carries the live image list and the current text under their result keys,
        // then the screen finishes.
        if (v.getId() == R.id.text_btn) {
            if (isInputValid()) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("REQUEST_RESULT_IMAGE_LIST_KEY", selectedImages);
                intent.putExtra("REQUEST_RESULT_CONTENT_KEY", contentInput.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                showToast("请确保选择了一张图片，同时文字不为空");
            }
        } else if (v.getId() == R.id.ib_back_button) {
            finish();
        }
    }

    @Override
    public void setupData() {
        // The adapter receives the live selectedImages list and the image limit from the
        // LaunchParam.
        imageAdapter = new com.welralio.core.editor.ImageEditorAdapter(activity, selectedImages, launchParam.maxImages, true);
        imageAdapter.setAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Remaining slots are the limit minus the adapter count plus one: with maxImages 9
                // and a count of 4 this gives 6, passed as the selector's limit; a value below 1
                // shows a toast and opens nothing.
                int canAddImage = launchParam.maxImages - imageAdapter.getCount() + 1;
                if (canAddImage < 1) {
                    showToast("添加数量超出限制");
                } else {
                    // Uses request code 313, which onActivityResult matches to append the chosen
                    // paths.
                    MultiImageSelectorActivity.startSelector(activity, 313, true, canAddImage, launchParam.singleMode, new ArrayList<String>());
                }
            }
        });

        imageGrid.setAdapter(imageAdapter);
        contentInput.setText(launchParam.contentText);
        // Places the cursor after the preset text so typing continues at its end.
        contentInput.setSelection(contentInput.length());
    }


}
