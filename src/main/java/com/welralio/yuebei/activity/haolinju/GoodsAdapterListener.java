/*
 * Callback that hands an implementer a BaseAdapter together with the GoodsItemEntity it reports as
 * changed.
 */
package com.welralio.yuebei.activity.haolinju;

import android.widget.BaseAdapter;

import com.welralio.yuebei.entity.haolinju.GoodsItemEntity;

public interface GoodsAdapterListener {
    void onGoodsChanged(BaseAdapter adapter, GoodsItemEntity entity);
}
