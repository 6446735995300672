/*
 * Shows past search keywords as a list, one keyword per row. The list passed in is kept by
 * reference and never replaced, and getCount treats a null list as empty. getItem and getView both
 * read through getHistory, and each row's holder, kept on the view's tag, puts the keyword into
 * its text view.
 */
package com.welralio.yuebei.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralio.yuebei.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private       Context      context;
    private final List<String> history;

    public SearchHistoryAdapter(Context context, List<String> history) {
        this.context = context;
        this.history = history;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size minus 1; the list view
     * asks only for positions below getCount.
     */
    public String getHistory(int position) {
        return history.get(position);
    }

    @Override
    public int getCount() {
        // With a null list the count is 0, so the list view asks for no rows.
        return history == null ? 0 : history.size();
    }

    @Override
    public Object getItem(int position) {
        return getHistory(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistorySearchViewHolder viewHolder;
        if (convertView == null) {
            // No parent is given, so the row root's layout attributes are not applied as layout
            // params at inflation.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_history_search, null, false);
            viewHolder = new HistorySearchViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HistorySearchViewHolder) convertView.getTag();
        }

        viewHolder.setKeyword(getHistory(position));

        return convertView;
    }

    static class HistorySearchViewHolder {

        @Bind(R.id.history_key)
        TextView historyKey;

        HistorySearchViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void setKeyword(String keyword) {
            historyKey.setText(keyword);
        }
    }
}
