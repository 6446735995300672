/*
 * Editor for a list of image-and-text entries passed in and returned through intent extras.
 * startEditForResult serializes the list into the intent, initIntent copies it into imageInfoList,
 * and that same list backs ImageInfoAdapter. The adapter's add button opens the multi-image
 * selector for the remaining slots, and returned paths are appended as new entries; another result
 * keeps only entries whose URI is listed. Save returns imageInfoList as the activity result.
 */
package com.welralio.yuebei.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.adapter.ImageInfoAdapter;
import com.welralio.yuebei.entity.common.ImageInfoEditEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class ImageInfoEditListActivity extends BaseActivity {

    @Bind(R.id.lv_image_info_list)
    ListView lvImageInfoList;

    /**
     * Upper bound on entries; the add button offers maxImageCount minus the current count, e.g. 6
     * − 4 = 2 more images.
     */
    private int maxImageCount = 6;

    private final List<ImageInfoEditEntity> imageInfoList = new ArrayList<>();

    ImageInfoAdapter imageAdapter;

    @Override
    public int bringContentViewId() {
        return R.layout.activity_image_info_edit_list;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {
        // Uses imageAdapter, so initViews must have created it before initEvents runs.
        imageAdapter.setAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentDataCount = imageAdapter.getDataCount();
                int availableImageCount = maxImageCount - currentDataCount;
                // 342 is the request code that onActivityResult matches to read the selection.
                MultiImageSelectorActivity.startSelector(activity,
                        342, true, availableImageCount, true, new ArrayList<String>());
            }
        });
    }

    @Override
    public void initIntent() {
        if (getIntent() != null) {
            @SuppressWarnings("unchecked") List<ImageInfoEditEntity> tempList =
                    (List<ImageInfoEditEntity>) getIntent().getSerializableExtra(
                            "EXTRA_IMAGE_INFO_LIST");
            // A missing extra keeps imageInfoList empty.
            if (tempList != null) {
                imageInfoList.clear();
                imageInfoList.addAll(tempList);
            }
        }
    }

    @Override
    public void initViews() {
        setTitle("商品图文描述");
        setBack(true);
        setRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                @SuppressWarnings("unchecked") List<ImageInfoEditEntity> oldList =
                        (List<ImageInfoEditEntity>) getIntent().getSerializableExtra(
                                "EXTRA_IMAGE_INFO_LIST");
                // The toast appears only when both the edited list and the originally passed list
                // are empty; otherwise the current list is returned under REQUEST_DATA_KEY, even
                // if empty.
                if (imageInfoList.isEmpty() && oldList.isEmpty()) {
                    showToast("保存前，请至少添加一组图文描述");
                } else {
                    Intent data = new Intent();
                    // The cast relies on the list being serializable; imageInfoList is an
                    // ArrayList.
                    data.putExtra("REQUEST_DATA_KEY", (Serializable) imageInfoList);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
        imageAdapter = new ImageInfoAdapter(context, imageInfoList);
        lvImageInfoList.setAdapter(imageAdapter);
    }

    public static void startEditForResult(Context context, int requestCode,
            List<ImageInfoEditEntity> toEditList) {
        // The context must be an Activity, since it is cast to start the editor for a result.
        Intent intent = new Intent(context, ImageInfoEditListActivity.class);
        intent.putExtra("EXTRA_IMAGE_INFO_LIST", (Serializable) toEditList);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent target) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 342) {
                // 获取返回的图片列表
                List<String> path = target.getStringArrayListExtra("select_result");
                List<ImageInfoEditEntity> tempData = new ArrayList<>();
                tempData.addAll(imageInfoList);
                // Each selected path becomes a new entry with only its image URL set, appended
                // after the existing ones.
                for (String s : path) {
                    ImageInfoEditEntity tempImageEntity = new ImageInfoEditEntity();
                    tempImageEntity.setImageUrl(s);
                    imageInfoList.add(tempImageEntity);
                }
                imageAdapter.notifyDataSetChanged();
            }
            if (requestCode == 4660) {
                ArrayList<Uri> uris = target.getParcelableArrayListExtra("REQUEST_DATA_KEY");
                // Walks backwards so removing an item doesn't shift the indexes still to be
                // checked; a null URI list leaves every entry in place.
                for (int i = imageInfoList.size() - 1; uris != null && i >= 0; i--) {
                    if (!uris.contains(imageInfoList.get(i).getImageUri())) {
                        imageInfoList.remove(i);
                    }
                }
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setupData() {

    }
}
