/*
 * Callback set for adding or removing one goods item, plus two argument-free refresh
 * notifications.
 */
package com.welralio.yuebei.activity.haolinju;

import com.welralio.yuebei.entity.haolinju.GoodsItemEntity;

public interface GoodsItemCallback {
    void onAdd(GoodsItemEntity item);

    void onRemove(GoodsItemEntity item);
    void onRefresh();

    /**
     * 库存不足
     */
    void onRefresh2();
}
