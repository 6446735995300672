package com.welralio.core.entity.base;

import android.os.Parcelable;

/**
 * 实体基类：实体可通过Parcel在页面间传递，子类实现writeToParcel并提供CREATOR
 */
public abstract class BaseEntity implements Parcelable {
}
