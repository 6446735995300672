/*
 * Builds one pager page per uri. Each page inflates a layout whose PhotoDraweeView loads the uri
 * through Fresco, using fit-center scaling and a progress bar. When the final image arrives, its
 * width and height are passed to the view's update. instantiateItem adds the page to the container
 * and returns the page view itself as the key. isViewFromObject matches that key by identity, and
 * destroyItem removes the view again. A click anywhere on a page is forwarded to the optional item
 * click listener.
 */
package com.welralio.core.gallery;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welralio.core.lib.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * 图片浏览 Adapter，使用 {@link PhotoDraweeView} 作为图片显示载体。
 */
public class GalleryPagerAdapter extends PagerAdapter {
    protected final List<Uri> uris;
    protected Context context;
    private View.OnClickListener itemClickListener;

    public GalleryPagerAdapter(Context context, List<Uri> uris) {
        this.context = context;
        this.uris = uris;
    }

    public Uri getUri(int position) {
        // A null list gives null here; an out-of-range position fails in List.get.
        return this.uris == null ? null : this.uris.get(position);
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object objectItem) {
        // The object is the page view returned by instantiateItem, so it can be removed from the
        // container directly.
        View view = (View) objectItem;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return this.uris == null ? 0 : this.uris.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.gallery_image_pager, null);
        final PhotoHolder photoHolder = new PhotoHolder(inflate);
        final PipelineDraweeControllerBuilder newDraweeControllerBuilder = Fresco.newDraweeControllerBuilder();
        newDraweeControllerBuilder.setUri(getUri(position));
        // Lets Fresco reuse the controller already attached to the freshly inflated view.
        newDraweeControllerBuilder.setOldController(photoHolder.photoView.getController());
        newDraweeControllerBuilder.setControllerListener(new BaseControllerListener() {
            // First runs the base onFinalImageSet, then passes the image's width and height to
            // update. A null imageInfo skips the update.
            public void resizeToImage(String str, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(str, imageInfo, animatable);
                if (imageInfo != null) {
                    photoHolder.photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
                }
            }

            @Override
            public void onFinalImageSet(String str, Object obj, Animatable animatable) {
                // Fresco delivers the image info as an Object, so it is cast to ImageInfo before
                // resizing.
                resizeToImage(str, (ImageInfo) obj, animatable);
            }
        });
        photoHolder.photoView.setController(newDraweeControllerBuilder.build());
        // Builds a hierarchy that fits the whole image in the view and shows a progress bar while
        // it loads; it is set after the controller.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(this.context.getResources()).setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER).setProgressBarImage(new ProgressBarDrawable()).build();
        photoHolder.photoView.setHierarchy(hierarchy);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so setting it later also affects pages
                // already created.
                if (GalleryPagerAdapter.this.itemClickListener != null) {
                    GalleryPagerAdapter.this.itemClickListener.onClick(view);
                }
            }
        });
        // The pager requires the page to be in the container before instantiateItem returns;
        // destroyItem removes it again.
        container.addView(inflate);
        return inflate;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // A view belongs to a page only if it is the same object returned from instantiateItem.
        return view == obj;
    }

    static class PhotoHolder {
        PhotoDraweeView photoView;

        PhotoHolder(View view) {
            this.photoView = (PhotoDraweeView) view.findViewById(R.id.iv_img);
        }
    }

}
