/**
 * Stand-in for lovetuzitong's MultiImageSelector 1.x MultiImageSelectorActivity (me.nereo.multi_image_selector, not
 * served by any registry): a grid of the device's images (MediaStore, newest first), optionally led by a camera
 * cell. In single mode a tap returns that image; in multi mode taps toggle up to the maximum and "完成" returns them.
 * The chosen file paths come back under EXTRA_RESULT ("select_result") as a String ArrayList, as the library does.
 * Must be declared in the manifest.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private static final int REQUEST_CAMERA = 100;

    private final ArrayList<String> images = new ArrayList<>();
    private ArrayList<String> resultList = new ArrayList<>();
    private boolean showCamera;
    private boolean multi;
    private int maxCount;
    private Button btnCommit;
    private ImageAdapter adapter;
    private File cameraFile;

    /** Opens the selector for a result delivered to {@code activity.onActivityResult(requestCode, ...)}. */
    public static void startSelector(Activity activity, int requestCode, boolean showCamera, int maxCount,
                                     boolean multi, ArrayList<String> defaultList) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_SELECT_COUNT, maxCount);
        intent.putExtra(EXTRA_SELECT_MODE, multi ? MODE_MULTI : MODE_SINGLE);
        intent.putStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST, defaultList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        multi = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI;
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        ArrayList<String> defaults = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (multi && defaults != null) {
            resultList = defaults;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xff21282c);
        TextView title = new TextView(this);
        title.setText("图片");
        title.setTextColor(Color.WHITE);
        title.setPadding(dp(16), 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, dp(48), 1));
        title.setGravity(Gravity.CENTER_VERTICAL);
        btnCommit = new Button(this);
        btnCommit.setVisibility(multi ? View.VISIBLE : View.GONE);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!resultList.isEmpty()) {
                    finishWithResult();
                }
            }
        });
        bar.addView(btnCommit);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(dp(2));
        grid.setVerticalSpacing(dp(2));
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showCamera && position == 0) {
                    showCameraAction();
                } else {
                    selectImage(images.get(showCamera ? position - 1 : position));
                }
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        loadImages();
        updateCommit();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * This stub runs the MediaStore query synchronously on the main thread and shows every image
     * in one flat grid. The library loads through a loader and lets the user switch between image
     * folders, which this stub does not offer.
     */
    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED},
                MediaStore.Images.Media.SIZE + ">0", null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        } finally {
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private void selectImage(String path) {
        if (!multi) {
            resultList.clear();
            resultList.add(path);
            finishWithResult();
            return;
        }
        if (resultList.contains(path)) {
            resultList.remove(path);
        } else if (resultList.size() >= maxCount) {
            Toast.makeText(this, "已经达到最高选择数量", Toast.LENGTH_SHORT).show();
            return;
        } else {
            resultList.add(path);
        }
        adapter.notifyDataSetChanged();
        updateCommit();
    }

    private void updateCommit() {
        btnCommit.setText("完成(" + resultList.size() + "/" + maxCount + ")");
        btnCommit.setEnabled(!resultList.isEmpty());
    }

    private void showCameraAction() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有系统相机", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        cameraFile = new File(dir, "multi_image_" + System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK && cameraFile != null) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cameraFile)));
                resultList.add(cameraFile.getAbsolutePath());
                finishWithResult();
            } else if (cameraFile != null && cameraFile.exists()) {
                cameraFile.delete();
            }
        }
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, resultList);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return showCamera ? (position == 0 ? null : images.get(position - 1)) : images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            int size = (parent.getWidth() - dp(4)) / 3;
            FrameLayout cell = new FrameLayout(context);
            cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : dp(100)));
            String path = (String) getItem(position);
            if (path == null) {
                TextView camera = new TextView(context);
                camera.setText("拍摄照片");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(0xff333333);
                camera.setTextColor(Color.WHITE);
                cell.addView(camera);
                return cell;
            }
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image);
            if (size > 0) {
                Picasso.with(context).load(new File(path)).resize(size, size).centerCrop().into(image);
            }
            if (multi) {
                TextView check = new TextView(context);
                check.setGravity(Gravity.CENTER);
                check.setTextColor(Color.WHITE);
                boolean selected = resultList.contains(path);
                check.setText(selected ? "✓" : "");
                check.setBackgroundColor(selected ? 0x88000000 : 0);
                cell.addView(check);
            }
            return cell;
        }
    }
}
