/*
 * Supplies two pages, listed and delisted services, with titles shared by getPageTitle and the
 * custom tab views from createTabView.
 */
package com.welralio.yuebei.adapter.master;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welralio.yuebei.R;
import com.welralio.yuebei.fragment.master.OfflineManagementFragment;
import com.welralio.yuebei.fragment.master.OnlineManagementFragment;

/**
 * 服务管理: 已上架 / 已下架
 */
public class OnlineOfflineTabAdapter extends FragmentPagerAdapter {
    private String[] titles = {"已上架", "已下架"};
    private Context context;

    public OnlineOfflineTabAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields the offline page; FragmentPagerAdapter calls getItem
        // only when that fragment is not already held.
        return position == 0 ? OnlineManagementFragment.newInstance() : OfflineManagementFragment.newInstance();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * tab的自定义视图: 标题 + 提示标记(默认隐藏)
     */
    public View createTabView(int position) {
        // With a null parent the root's layout params from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_management_service_tab, null);
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText(titles[position]);
        // Callers can reveal the tag through the returned view.
        view.findViewById(R.id.tv_tag).setVisibility(View.GONE);
        return view;
    }
}
