/** Stand-in for w4lle's NineGridView (com.w4lle.library, not served by any registry): supplies the cells of a NineGridlayout. */
package com.w4lle.library;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class NineGridAdapter {
    protected Context context;
    protected List list;

    public NineGridAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getCount();

    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public String getUrl(int position) {
        Object item = getItem(position);
        return item == null ? null : item.toString();
    }

    public abstract View getView(int i, View view);
}
