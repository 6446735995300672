/*
 * Shows cities grouped by first letter in a list with pinned section rows. Rows whose index is 1
 * are section headers showing the upper-case grade letter. All other rows show the city
 * description. getPositionForSection scans for a letter so an index bar can jump to it, and
 * updateListView swaps in a search result list.
 */
package com.welralio.yuebei.entity.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welralio.core.entity.model.ExtendedRecord;
import com.welralio.core.view.common.PinnedSectionListView;
import com.welralio.yuebei.R;

import java.util.List;

/**
 * 按首字母分组的城市列表, index为1的记录是分组标题(显示首字母)
 */
public class CitySimpleAdatpter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    private static final int TYPE_CITY = 0;
    private static final int TYPE_SECTION = 1;

    private Context context;
    private List<ExtendedRecord> cities;

    public CitySimpleAdatpter(Context context, List<ExtendedRecord> cities) {
        this.context = context;
        this.cities = cities;
    }

    /**
     * 显示搜索结果
     */
    public void updateListView(List<ExtendedRecord> cities) {
        // Replaces the list reference instead of copying, so later changes to the passed list show
        // after the next refresh.
        this.cities = cities;
        notifyDataSetChanged();
    }

    /**
     * 首字母为section的第一个位置, 没有返回-1
     */
    public int getPositionForSection(int section) {
        // Scans linearly and matches case-insensitively, so section 'b' finds the first record
        // whose grade is 'B'.
        for (int i = 0; i < cities.size(); i++) {
            if (Character.toUpperCase(cities.get(i).grade) == Character.toUpperCase((char) section)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep header and city views in separate recycling pools, so each
        // convertView has the layout its branch expects.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return cities.get(position).index == 1 ? TYPE_SECTION : TYPE_CITY;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only header rows stay pinned at the top while scrolling.
        return viewType == TYPE_SECTION;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExtendedRecord city = cities.get(position);
        if (getItemViewType(position) == TYPE_SECTION) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_city_section, parent, false);
            }
            TextView sectionView = (TextView) convertView.findViewById(R.id.tv_section);
            // Upper-cased so lower-case grades still show capital letters.
            sectionView.setText(String.valueOf(Character.toUpperCase(city.grade)));
        } else {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_city, parent, false);
            }
            TextView nameView = (TextView) convertView.findViewById(R.id.tv_city_name);
            nameView.setText(city.getDescription());
        }
        return convertView;
    }
}
