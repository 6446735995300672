/*
 * Renders one collected talent service and routes taps from it. bindView stores the item in
 * collectItem and fills the owner's avatar and name, the first service image, the service name and
 * the price. It also hides the chat button on the user's own services. The click handlers then
 * read collectItem to open a conversation or the service detail page.
 */
package com.welralio.yuebei.renderer.mime;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.MoneyFormatter;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.im.ConversationActivity;
import com.welralio.yuebei.activity.master.MasterServiceDetailActivity;
import com.welralio.yuebei.entity.mime.MyCollectServiceItemEntity;
import com.welralio.yuebei.session.UserManager;
import com.facebook.drawee.view.SimpleDraweeView;

public class CollcetServiceRenderer extends ListItemRenderer {
    @Bind(R.id.image_protrait)
    SimpleDraweeView    imageProtrait;
    @Bind(R.id.tv_membername)
    TextView            tvMembername;
    @Bind(R.id.image_service)
    SimpleDraweeView    imageService;
    @Bind(R.id.tv_ican)
    TextView            tvIcan;
    @Bind(R.id.tv_price)
    TextView            tvPrice;
    @Bind(R.id.tv_im)
    TextView            tvIm;
    @Bind(R.id.ll_item)
    LinearLayout        llItem;
    /**
     * Set by each bindView and read by both click handlers, so they act on the item last bound
     * here.
     */
    MyCollectServiceItemEntity collectItem;

    @Override
    protected int getLayoutId() {
        return R.layout.list_item_collectservice;
    }

    @Override
    public void bindView() {

        collectItem = (MyCollectServiceItemEntity) getItem();

        // A null item leaves every view with its earlier content and hides nothing.
        if(collectItem != null){
            ImageLoader.load(collectItem.getIconUrl(), imageProtrait);
            tvMembername.setText(collectItem.getMemberName());

            // With an empty image list this passes null instead of reading index 0, which would
            // throw on an empty list.
            ImageLoader.load(collectItem.getTalentService().getMainImgs().isEmpty() ? null : collectItem.getTalentService().getMainImgs().get(0), imageService);
            tvIcan.setText("" + collectItem.getTalentService().getTalentServiceName());
            // The price is divided by 1000 and shown with two decimals before the unit, so a price
            // of 25000 with unit U shows 25.00元/U.
            tvPrice.setText(MoneyFormatter.divideAndFormat(collectItem.getTalentService().getPrice(), "1000", 2, "%.2f") + "元/" + collectItem.getTalentService().getUnit());

            // No chat button on the current user's own services
            if(collectItem.getMemberId().equals(UserManager.getInstance().getUserInfo().getMemberId())){
                tvIm.setVisibility(View.GONE);
            }else{
                tvIm.setVisibility(View.VISIBLE);
            }

        }

    }

    @OnClick(R.id.tv_im)
    public void onClick() {
        // Opens a conversation with the service owner, passing the owner's id and name, an empty
        // string, the service id and null.
        ConversationActivity.start(getContext(), collectItem.getMemberId(), collectItem.getMemberName(), "",collectItem.getTalentService().getTalentServiceId(), null);
    }

    @OnClick(R.id.ll_item)
    public void onItemClick(View view) {
        // Passes the constant 1 and the collected service's id to the detail screen.
        MasterServiceDetailActivity.start(getContext(), 1, collectItem.getTalentService().getTalentServiceId());
    }
}
