/*
 * Supplies one order-list page per status tab. getCount follows the length of titles, which holds
 * seven labels. Each page is an OrderListFragment created with its own position, so reordering
 * titles changes which index each tab's fragment receives.
 */
package com.welralio.yuebei.adapter.haolinju;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welralio.yuebei.fragment.order.OrderListFragment;

public class OrderPagerAdapter extends FragmentPagerAdapter {

	private Context context;
	private String[] titles = new String[] { "全部", "待确认", "待收货", "已完成", "已取消", "退单中", "退款中" };

	public OrderPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		return OrderListFragment.newInstance(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

}
