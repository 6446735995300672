/*
 * compress decodes the file twice, first bounds only to learn its size, then at a power-of-two
 * sample size, and writes a JPEG into a new timestamped file in StorageUtil's directory.
 * compressImage is an alias.
 */
package com.welralio.yuebei.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片: 长边不超过1280, JPEG质量80, 写入应用目录下的临时文件
 */
public class ImageCompressor {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    public File compress(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // 4000x3000 needs sample 4 (4000, 2000, then 1000), so the output can fall well under
        // 1280.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Also reached for an unreadable file: the bounds pass leaves sizes at -1, sample stays 1
        // and this decode returns null.
        if (bitmap == null) {
            throw new IOException("无法读取图片: " + path);
        }
        File out = new File(StorageUtil.getDirectory(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
        } finally {
            fos.close();
            bitmap.recycle();
        }
        return out;
    }

    public File compressImage(String path) throws IOException {
        return compress(path);
    }
}
