/*
 * Lets the user manage a set of service photos. The starting image Uris arrive in the
 * "select_result" extra and are shown in a grid through ImageEditorAdapter with a limit of 6; more
 * can be added through MultiImageSelectorActivity. selectedUris is the one list shared by the
 * adapter, the picker result handling and the finish button, so it is changed in place and
 * followed by notifyDataSetChanged. Tapping the right button returns the list under
 * "select_result" with result code 857. Results for request codes 4660 and 4630 instead replace
 * the Uri list or the image info list.
 */
package com.welralio.yuebei.activity.master;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import butterknife.Bind;

import com.welralio.core.editor.ImageEditorAdapter;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.config.TalentConfig;
import com.welralio.yuebei.entity.common.ImageInfoEditEntity;
import com.welralio.core.view.common.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 选择服务照片
 */
public class SelectServicePhotoActivity extends BaseActivity {

    @Bind(R.id.pic_grid)
    MyGridView pic_grid;

    /**
     * 适配器
     */
    private ImageEditorAdapter adapter;

    /**
     * 已选择的图片
     */
    private List<Uri> selectedUris = new ArrayList<>();

    /**
     * 已选择的图片
     */
    private List<String> selectedPaths = new ArrayList<String>();

    /**
     * Filled only from request 4630 results and handed to the shared TalentConfig skill service;
     * being final, the same list instance is passed every time.
     */
    final List<ImageInfoEditEntity> imageInfoList = new ArrayList<>();

    /**
     * 获取真实地址
     */
    public String getRealPath(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        // Asks the media provider for the DATA column of the Uri and reads the first row; the
        // cursor from managedQuery is left to the activity to manage.
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            res = cursor.getString(column_index);
        } else {
            // Without a cursor, the Uri's own path is used as the result.
            res = contentUri.getPath();
        }
        return res;
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_select_service_photo;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initIntent() {
        /**
         * 获取图片
         */
        ArrayList<Uri> uris = this.getIntent().getParcelableArrayListExtra("select_result");
        selectedUris.clear();
        // clear plus addAll keeps the list instance the adapter holds; the starting intent must
        // carry the extra, since a null list cannot be added.
        selectedUris.addAll(uris);
    }

    @Override
    public void initViews() {
        setTitle("服务照片");
        setBack(true);
        setRightButton("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection keeps the screen open and returns nothing.
                if (selectedUris.size() == 0) {
                    showToast("请选择一张服务图片");
                    return;
                }
                Intent intent = new Intent();
                // The cast holds because selectedUris is created as an ArrayList.
                intent.putParcelableArrayListExtra("select_result", (ArrayList<Uri>) selectedUris);
                setResult(857, intent);
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for 4660 and 4630 are handled here and return, so they never reach the 857
        // branch; a non-OK result for them falls through and matches nothing.
        if (resultCode == RESULT_OK && (requestCode == 4660 || requestCode == 4630)) {
            if (requestCode == 4660){
                ArrayList<Uri> uris = data.getParcelableArrayListExtra("REQUEST_DATA_KEY");
                selectedUris.clear();
                selectedUris.addAll(uris);
                adapter.notifyDataSetChanged();
            }else if (requestCode == 4630){
                // This local list shadows the field, hence this. on the field below; a null or
                // empty result leaves the field empty.
                List<ImageInfoEditEntity> imageInfoList = (List<ImageInfoEditEntity>) data.getSerializableExtra("REQUEST_DATA_KEY");
                this.imageInfoList.clear();
                if (imageInfoList != null && !imageInfoList.isEmpty()){
                    this.imageInfoList.addAll(imageInfoList);
                }
                TalentConfig.getInstance().skillService.setImageInfoEntityList(this.imageInfoList);
            }
            return;
        }
        // 选择图片的结果
        if (requestCode == 857) {
            if (resultCode == RESULT_OK) {
                List<String> path = data.getStringArrayListExtra("select_result");
                path.subList(0, Math.min(path.size(), 9));
                for (String s : path) {
                    // Each returned path becomes a file Uri appended after the existing photos, so
                    // two photos plus one picked path give three.
                    selectedUris.add(Uri.fromFile(new File(s)));
                }
            }
            adapter.notifyDataSetChanged();
            return;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        ArrayList<String> images = new ArrayList<>();
        // Saves the photos as file paths under "imageList", converting each Uri through
        // getRealPath.
        for (int i = 0; i < selectedUris.size(); i++) {
            images.add(getRealPath(selectedUris.get(i)));
        }

        outState.putStringArrayList("imageList", images);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void setupData() {
        adapter = new ImageEditorAdapter(activity, selectedUris, 6, true);
        pic_grid.setAdapter(adapter);
        adapter.setAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 还可以添加的数量
                int selectedCount = 6 - adapter.getCount() + 1;
                if (selectedCount < 1) {
                    showToast("添加数量超出限制");
                    return;
                }
                selectedPaths.clear();
                for (Uri coverUri : selectedUris){
                    // Refreshes selectedPaths from the current Uris before the picker opens.
                    selectedPaths.add(getRealPath(coverUri));
                }
                // Opens the picker with request code 857, allowing at most selectedCount images
                // and passing no preselected paths.
                MultiImageSelectorActivity.startSelector(activity, 857, true, selectedCount, true, new ArrayList<String>());
            }
        });
    }


}
