/*
 * Shows one collected neighbourhood post with its text and portrait, and opens its detail screen
 * on click. bindData stores the row's entity in item, and onItemClick hands that same entity to
 * CacheEntity before starting NeighboursDetailActivity.
 */
package com.welralio.yuebei.renderer.mime;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.util.ImageLoader;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.linli.NeighboursDetailActivity;
import com.welralio.yuebei.entity.linli.CacheEntity;
import com.welralio.yuebei.entity.linli.RequestBulletinList;
import com.welralio.yuebei.util.emoji.MyEmojiTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyCollectRenderer extends ListItemRenderer {
    @Bind(R.id.image_protrait)
    SimpleDraweeView image_protrait;
    @Bind(R.id.tv_content)
    MyEmojiTextView tv_content;
    @Bind(R.id.ll_item)
    LinearLayout ll_item;

    /**
     * Written by bindData and read by onItemClick, so a click acts on whichever entity was bound
     * last.
     */
    RequestBulletinList.NeighboursItemEntity item;

    @Override
    protected int getLayoutResId() {
        return R.layout.mycollcet_item;
    }

    @Override
    public void bindData() {
        item= (RequestBulletinList.NeighboursItemEntity) getItem();
        if (item!=null){
            tv_content.setText(item.getBulletinContent());
            // A null or empty URL falls back to the userhead mipmap, set as the background,
            // instead of loading an image.
            if (TextUtils.isEmpty(item.getMiddleIconUrl())){
                image_protrait.setBackgroundResource(R.mipmap.userhead);
            }else{
                ImageLoader.load(item.getMiddleIconUrl(), image_protrait);
            }
        }
    }

    @OnClick(R.id.ll_item)
    public void onItemClick(View view) {
        //放进缓存
        CacheEntity.setInstance(item);
        // The detail screen gets the entity through CacheEntity and not through this call, so the
        // entity must be stored first.
        NeighboursDetailActivity.start(getContext(),false);
    }
}
