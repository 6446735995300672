/*
 * Shows two order lists in a ViewPager under two tab headers, with a back icon. initViews attaches
 * an OrderPagerAdapter that builds one fragment per page. initEvents routes clicks on the two
 * headers and the icon to onClick, which either goes back or calls showTab. showTab moves the
 * underline between line1 and line2 and switches the pager to the matching page.
 */
package com.welralio.yuebei.activity.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.fragment.order.MasterOrderListFragment;

/** 
 * 订单管理
 */
public class OrderManageActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.icon_common)
	ImageView icon_common;
	@Bind(R.id.line1)
	View line1;
	@Bind(R.id.line2)
	View line2;
	@Bind(R.id.rl_msg)
	ViewGroup rl_msg;
	@Bind(R.id.rl_inform)
	ViewGroup rl_inform;
	@Bind(R.id.viewpager_order)
	ViewPager viewpager_order;
	
	private  OrderPagerAdapter adapter;
	@Override
	public int bringContentViewId() {
		return R.layout.activity_order_manage;
	}

	@Override
	public void initIntent() {

	}

	@Override
	public void initConstants() {
		
	}

	@Override
	public void initViews() {
		hideTitleBar();
		// A support FragmentManager is needed because FragmentPagerAdapter from the support
		// library takes one. viewpager_order must already be bound here, or setAdapter throws a
		// NullPointerException.
		adapter = new OrderPagerAdapter(getSupportFragmentManager());
		viewpager_order.setAdapter(adapter);
	}

	@Override
	public void setupData() {
		

	}

	@Override
	public void initEvents() {
		rl_msg.setOnClickListener(this);
		rl_inform.setOnClickListener(this);
		icon_common.setOnClickListener(this);
	    
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.icon_common:
			  // 后退
			   onBackPressed();
			break;
         case R.id.rl_msg:
			// 我购买的
        	 showTab(0);
        	break;
        case R.id.rl_inform:
        	// 已售订单
        	showTab(1);
        	break;
		default:
			break;
		}

	}

	/**
	 * 设置tab的样式并切换页面
	 */
	 public void showTab(int i) {
	        // Only 0 and 1 have cases; any other index leaves both underlines and the current page
	        // unchanged.
	        switch (i) {
	            case 0:
	                line1.setVisibility(View.VISIBLE);
	                line2.setVisibility(View.INVISIBLE);
	                viewpager_order.setCurrentItem(0);
	                break;
	            case 1:
	                line2.setVisibility(View.VISIBLE);
	                line1.setVisibility(View.INVISIBLE);
	                viewpager_order.setCurrentItem(1);
	                break;
	        }
	    }

	/**
	 * The page count comes from titles, which gives two pages. Position 0 builds
	 * MasterOrderListFragment.newInstance(0), and every other position, which here is only 1,
	 * builds MasterSaleOrderFragment. getItem runs only when the fragment manager has no fragment
	 * for that page yet.
	 */
	public class OrderPagerAdapter extends FragmentPagerAdapter {
    	private final String[]  titles = {"我购买的", "已售订单"};
		public OrderPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case 0:
				return MasterOrderListFragment.newInstance(0);
			default:
				return MasterSaleOrderFragment.newInstance();
			}
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}
}
