package com.welralio.yuebei.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welralio.yuebei.R;

/**
 * 默认图片(本地资源)显示
 */
public class DefaultImageHelper {

    /**
     * 本地资源的uri: android.resource://包名/类型/名称
     */
    public static Uri getResourceUri(Context context, int resId) {
        Resources res = context.getResources();
        return Uri.parse("android.resource://"
                + res.getResourcePackageName(resId)
                + "/"
                + res.getResourceTypeName(resId)
                + "/"
                + res.getResourceEntryName(resId));
    }

    /**
     * 页面头像(R.id.image_head)显示默认图片
     */
    public static void setDefaultImage(Activity activity, int resId) {
        View view = activity.findViewById(R.id.image_head);
        // Does nothing when the activity has no image_head view or it is another view type, since
        // null also fails instanceof.
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setImageURI(getResourceUri(activity, resId));
        }
    }
}
