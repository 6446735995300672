/*
 * Renders one grid cell of goods data. getLayoutId supplies the layout, and the annotated fields
 * receive its views through the matching view binder. bindView then fills those views from the
 * GoodsItemEntity returned by getItem.
 */
package com.welralio.yuebei.renderer.master;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.haolinju.GoodsItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;

public class MasterTypeGridRenderer extends ListItemRenderer {

    @Bind(R.id.item_img)
    SimpleDraweeView   mItemImg;
    @Bind(R.id.master_name)
    TextView           master_name;
    @Bind(R.id.master_desc)
    TextView           master_desc;
    @Bind(R.id.ll_item)
    LinearLayout       mLlItem;

    @Override
    protected int getLayoutId() {
        return R.layout.master_grid_type_item;
    }

    @Override
    public void bindView() {
        // getItem must hold a GoodsItemEntity, and any other type throws ClassCastException here.
        GoodsItemEntity entity = (GoodsItemEntity) getItem();

        // When the image string is null or empty the load is skipped, so mItemImg keeps whatever
        // it showed before.
        if (StringUtils.isNotEmpty(entity.getImager())) {
            ImageLoader.load(entity.getImager(), mItemImg);
        }
        // Both texts are fixed values and are not read from the entity.
        master_name.setText("");
        master_desc.setText("美食家美食家");

        mLlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
