/*
 * Backs a list adapter with the caller's list, held by reference rather than copied. getCount and
 * getItem read that list directly, and a null list gives a count of 0 and null items. getItems
 * returns a new ArrayList copy taken while holding the list's own monitor.
 */
package com.welralio.core.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装List管理相关操作：
 *  - {@link #getCount()}/{@link #getItem(int)}等方法的实现
 *  - {@link #getItems()} 方法返回数据的副本
 */
public abstract class ItemListAdapter<T> extends BaseSimpleAdapter {
    protected Context context;
    protected final List<T> items;

    public ItemListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public List<T> getItems() {
        // Locks on the list object itself, so the copy is consistent only with writers that
        // synchronize on the same list.
        synchronized(this.items) {
            List<T> arrayList = new ArrayList<>();
            arrayList.addAll(this.items);
            return arrayList;
        }
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public T getItem(int position) {
        return this.items == null ? null : this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0L;
    }
}
