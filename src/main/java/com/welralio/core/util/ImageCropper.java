/*
 * Launches the system crop activity on fromUri, writes the result to outUri, and reports back to
 * the activity's onActivityResult under the given request code.
 */
package com.welralio.core.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.welralio.core.startup.App;

/**
 * 系统相册图片剪切
 */
public class ImageCropper {

    public static void crop(Activity activity, Uri outUri, Uri fromUri, int code) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // 指定裁剪之后产生的图片路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        // 设置要裁减的图片.
        intent.setDataAndType(fromUri, "image/*");
        // 设置可裁剪
        intent.putExtra("crop", "true");

        //让宽等于screen,高度为宽的1/2
        intent.putExtra("scale", "true");
        // Output width is the screen width and height is half of it; for example 1080 wide gives
        // 1080 by 540.
        intent.putExtra("outputX", DisplayUtils.getScreenWidth(App.appContext));
        intent.putExtra("outputY", DisplayUtils.getScreenWidth(App.appContext) / 2);

        activity.startActivityForResult(intent, code);

    }
}
