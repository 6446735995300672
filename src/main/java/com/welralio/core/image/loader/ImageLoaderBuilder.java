/*
 * Collects a context, a debug flag and a pipeline config through chained setters, and passes them
 * to Fresco in build. Nothing takes effect until build is called, and build uses whatever values
 * have been set by then.
 */
package com.welralio.core.image.loader;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * 图片加载库(Fresco)的初始化构建器
 */
public class ImageLoaderBuilder {

    private boolean debug;
    private Context context;
    private ImagePipelineConfig config;

    public static ImageLoaderBuilder newBuilder() {
        return new ImageLoaderBuilder();
    }

    /**
     * 默认配置：开启向下采样，使用RGB_565节省内存
     */
    public static ImagePipelineConfig createConfig(Context context) {
        // RGB_565 stores 2 bytes per pixel instead of 4, at the cost of alpha and colour depth.
        // Downsampling lets the pipeline decode images smaller than their source.
        return ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public ImageLoaderBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public ImageLoaderBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImageLoaderBuilder setConfig(ImagePipelineConfig config) {
        this.config = config;
        return this;
    }

    public void build() {
        if (debug) {
            // Verbose Fresco logging is switched on only when debug was set.
            FLog.setMinimumLoggingLevel(FLog.VERBOSE);
        }
        // context must be set before build, because it is passed straight to Fresco.initialize.
        Fresco.initialize(context, config);
    }
}
