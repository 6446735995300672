/*
 * Looks up a resource id by name in App.appContext's package, using the lowercased enum name as
 * the type, so DRAWABLE becomes drawable; getIdentifier returns 0 when nothing matches.
 */
package com.welralio.yuebei.util;

import android.content.Context;

import com.welralio.core.startup.App;

/**
 * 按名称查找资源id
 */
public class ResourceUtil {

    public enum ResourceType {
        LAYOUT, ID, DRAWABLE, MIPMAP, STYLE, STRING, COLOR, DIMEN, ANIM, RAW
    }

    public static int getResourceId(ResourceType type, String name) {
        Context context = App.appContext;
        return context.getResources().getIdentifier(name, type.name().toLowerCase(), context.getPackageName());
    }
}
