/*
 * List row renderer for one city: bindData writes the region name into the row and makes a tap
 * open SelectCommunityActivity for that city. The row data must be a CityEntity, and each rebind
 * replaces the previous click listener, so a recycled row opens the city it currently shows.
 */
package com.welralio.yuebei.renderer.other;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.yuebei.R;
import com.welralio.yuebei.session.CommunityManager;
import com.welralio.core.http.LoginManager;
import com.welralio.yuebei.activity.other.SelectCommunityActivity;
import com.welralio.yuebei.entity.other.CityEntity;

/**
 * 开通城市列表项, 点击进入该城市的小区选择
 */
public class CityRenderer extends ListItemRenderer {

    @Bind(R.id.tv_city_name)
    TextView tvCityName;

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_city;
    }

    @Override
    public void bindData() {
        final CityEntity city = (CityEntity) getData();
        tvCityName.setText(city.getRegionName());
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SelectCommunityActivity.class);
                intent.putExtra("cityEntity", city);
                // True only for a logged-in user who has no community yet; guests and users with a
                // community get false.
                intent.putExtra("isneedremind", LoginManager.getInstance().isLoggedIn() && !CommunityManager.hasCommunity());
                getContext().startActivity(intent);
            }
        });
    }
}
