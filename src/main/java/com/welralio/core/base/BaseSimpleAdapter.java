/*
 * An adapter base that ignores unregisterDataSetObserver calls with a null observer instead of
 * passing them on to BaseAdapter.
 */
package com.welralio.core.base;

import android.database.DataSetObserver;
import android.widget.BaseAdapter;

/**
 * 忽略传入 null 的 unregisterDataSetObserver 调用。
 */
public abstract class BaseSimpleAdapter extends BaseAdapter {
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
