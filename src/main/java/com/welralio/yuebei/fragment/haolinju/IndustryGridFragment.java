/*
 * Shows one page of up to three industry categories in a three-column grid and opens the screen
 * that matches a tapped category. setPageData fills the list shared with the adapter and stores
 * the shop whose ids the click handler passes on. The grid and adapter are built in onCreateView
 * around that same list, so data set before or after view creation is shown.
 */
package com.welralio.yuebei.fragment.haolinju;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.haolinju.GroupBuyListActivity;
import com.welralio.yuebei.activity.haolinju.ShopNewActivity;
import com.welralio.yuebei.activity.mime.MyVouchersActivity;
import com.welralio.yuebei.adapter.category.IndustryCategoryAdapter;
import com.welralio.yuebei.entity.haolinju.HaoLinJuShopEntity;
import com.welralio.yuebei.entity.haolinju.IndustryListEntity;

import java.util.ArrayList;
import java.util.List;

public class IndustryGridFragment extends Fragment {
    private GridView gridView;
    private IndustryCategoryAdapter adapter;
    private List<IndustryListEntity> industries = new ArrayList<>();
    private HaoLinJuShopEntity shopEntity;

    /**
     * Copies items 3*page, 3*page+1 and 3*page+2, stopping after the last element of data. For
     * example, with 7 items, page 1 takes indexes 3, 4 and 5, and page 2 takes only index 6.
     * 3*page must be below data.size(), or data.get throws; this includes empty data.
     */
    public void setPageData(int page, List<IndustryListEntity> data, HaoLinJuShopEntity shopEntity) {

        industries.clear();
        for (int i = 0; i < 3; i++) {
            int index = (3 * page) + i;
            industries.add(data.get(index));
            if ((index + 1) >= (data.size())) {
                break; // 已到列表末尾
            }
        }

        // The adapter holds the industries list itself, so a notification is enough to refresh it.
        // Before onCreateView the adapter is still null and reads the filled list when it is
        // created.
        if (adapter !=null){
            adapter.notifyDataSetChanged();
        }
        this.shopEntity = shopEntity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        gridView = new GridView(getActivity());
        gridView.setNumColumns(3);
        adapter = new IndustryCategoryAdapter(getActivity(), industries);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IndustryListEntity item = (IndustryListEntity) parent.getItemAtPosition(position);
                // Dispatches on the category name. "我的红包" opens only after the activity's login
                // check. "社区团购" opens group buying for the shop. Every other name opens the shop
                // list for that industry. shopEntity must already be set by setPageData.
                if (item.getCategoryName().equals("我的红包")) {
                    ((BaseActivity) getActivity()).operateNeedLoginCheck(new Runnable() {
                        @Override
                        public void run() {
                            MyVouchersActivity.start(getActivity());
                        }
                    });
                } else if (item.getCategoryName().equals("社区团购")) {
                    GroupBuyListActivity.start(getActivity(), String.valueOf(shopEntity
                            .getProvidersId()), shopEntity.getProvidersName());

                } else {
                    ShopNewActivity.start(getActivity(), adapter.getIndustry(position),
                            String.valueOf(shopEntity.getProvidersId()));
                }
            }
        });
        gridView.setSelector(new ColorDrawable(android.R.color.transparent));

        return gridView;
    }
}
