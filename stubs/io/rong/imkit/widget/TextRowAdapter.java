/**
 * Part of the RongCloud IMKit stand-in (not served by any registry): the list adapter of its screens,
 * each item shown as a row of lines of text.
 */
package io.rong.imkit.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class TextRowAdapter<T> extends BaseAdapter {

    public final List<T> items = new ArrayList<>();

    /** The lines of the item's row; a null line is left out. */
    protected abstract String[] lines(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 16, 24, 16);
        for (String line : lines(items.get(position))) {
            if (line != null) {
                TextView text = new TextView(context);
                text.setText(line);
                row.addView(text);
            }
        }
        return row;
    }
}
