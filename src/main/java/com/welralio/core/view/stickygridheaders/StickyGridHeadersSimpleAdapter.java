package com.welralio.core.view.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 带分组标题的网格Adapter：相邻且headerId相同的item属于同一组，每组前面显示一个占满整行的标题
 */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {

    /**
     * 该位置item所属分组的id
     */
    long getHeaderId(int position);

    /**
     * 该位置item所属分组的标题视图
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);
}
