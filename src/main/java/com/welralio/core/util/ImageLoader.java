/*
 * Helpers for showing images in Fresco drawee views, plus a background setter that works across
 * API levels. Each image path writes the requested Uri into a view tag under the id given to init.
 * The plain path reads that tag to skip repeat loads, while the animation and blur paths always
 * rebuild the controller. The many display and load variants delegate to load(Uri, view) or
 * displayBlurred.
 */
package com.welralio.core.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * 基于Fresco的图片加载工具.
 * <p/>
 * Fresco本身由ImageLoaderBuilder初始化，这里只记录存放图片地址的View tag。
 */
public class ImageLoader {

    /**
     * 记录View当前图片地址的tag id
     */
    private static int imageTagId;

    /**
     * Call this before any load, because View.setTag(int, Object) accepts only resource ids as
     * keys.
     */
    public static void init(Context context, int tagId) {
        imageTagId = tagId;
    }

    public static Uri toUri(String url) {
        // A null url stays null and never reaches Uri.parse.
        return url == null ? null : Uri.parse(url);
    }

    public static void load(Uri uri, SimpleDraweeView view) {
        // 同一地址已在显示时不重复加载，避免列表刷新时闪烁
        if (uri != null && uri.equals(view.getTag(imageTagId))) {
            return;
        }
        // The tag is set before the image, so a second call with an equal Uri returns early. A
        // null Uri never matches and is always passed to the view.
        view.setTag(imageTagId, uri);
        view.setImageURI(uri);
    }

    public static void load(String url, SimpleDraweeView view) {
        load(toUri(url), view);
    }

    /**
     * @param autoPlayAnimations 是否自动播放动图
     */
    public static void load(Context context, String url, SimpleDraweeView view, boolean autoPlayAnimations) {
        Uri uri = toUri(url);
        // The tag is updated here but never checked, so this path always rebuilds the controller,
        // and a later plain load of the same Uri is then skipped. Passing the old controller lets
        // Fresco reuse it.
        view.setTag(imageTagId, uri);
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setUri(uri)
                .setAutoPlayAnimations(autoPlayAnimations)
                .build());
    }

    public static void display(String url, SimpleDraweeView view) {
        load(toUri(url), view);
    }

    public static void display(Uri uri, SimpleDraweeView view) {
        load(uri, view);
    }

    public static void displayImage(String url, SimpleDraweeView view) {
        load(toUri(url), view);
    }

    public static void loadImage(String url, SimpleDraweeView view) {
        load(toUri(url), view);
    }

    public static void loadImage(Uri uri, SimpleDraweeView view) {
        load(uri, view);
    }

    public static void loadUrl(String url, SimpleDraweeView view) {
        load(toUri(url), view);
    }

    public static void loadUri(Uri uri, SimpleDraweeView view) {
        load(uri, view);
    }

    /**
     * 缩小到 width x height 后做模糊处理再显示
     *
     * @param radius 模糊半径(1~25)
     */
    public static void displayBlurred(Context context, Uri uri, SimpleDraweeView view, int width, int height, float radius) {
        // Decoding at width x height shrinks the image before the blur runs. The radius is
        // truncated to an int, so 12.7 blurs with 12.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .setPostprocessor(new BlurPostProcessor((int) radius, context))
                .build();
        // Because the tag now holds this Uri, a later plain load of the same Uri keeps the blurred
        // image.
        view.setTag(imageTagId, uri);
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build());
    }

    public static void loadBlurred(Context context, Uri uri, SimpleDraweeView view, int width, int height, float radius) {
        displayBlurred(context, uri, view, width, height, radius);
    }

    public static void loadBlurImage(Context context, Uri uri, SimpleDraweeView view, int width, int height, float radius) {
        displayBlurred(context, uri, view, width, height, radius);
    }

    @SuppressWarnings("deprecation")
    public static void setBackground(View view, Drawable drawable) {
        // View.setBackground exists from API 16 (JELLY_BEAN); older versions use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        setBackground(view, drawable);
    }
}
