/*
 * Supplies the bottom pages of a shop home screen, and every page is an IndustryGridFragment. The
 * page count is read from ShopHomeFragment.bottomPageCount. Fragments are created empty and get
 * their data in getItemPosition, which hands each one the industries, the shop and a rotating page
 * index.
 */
package com.welralio.yuebei.adapter.haolinju;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welralio.yuebei.entity.haolinju.HaoLinJuShopEntity;
import com.welralio.yuebei.entity.haolinju.IndustryListEntity;
import com.welralio.yuebei.fragment.haolinju.IndustryGridFragment;
import com.welralio.yuebei.fragment.haolinju.ShopHomeFragment;

import java.util.List;

public class ShopPagerAdapter extends FragmentPagerAdapter {
	private List<IndustryListEntity> industries;
	private HaoLinJuShopEntity shop;
	private int pageIndex;
	
	public ShopPagerAdapter(FragmentManager fm , List<IndustryListEntity> industries ,HaoLinJuShopEntity shop ) {
		super(fm);
		this.industries = industries;
		this.shop = shop;
		pageIndex = 0;
	}
	/**
	 * position is not used; each call returns a new fragment with no data.
	 */
	public IndustryGridFragment createFragment(int position) {
		IndustryGridFragment fragment = new IndustryGridFragment();
		return fragment;
	}
	
	@Override
	public int getCount() {
		return ShopHomeFragment.bottomPageCount;
	}

	@Override
	public Fragment getItem(int position) {
		return createFragment(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// The index handed out follows the order of getItemPosition calls, not the fragment's
		// position. With a count of 3, successive calls give 0, 1, 2, 0. A count of 0 would make
		// the modulo throw ArithmeticException.
		if(object instanceof IndustryGridFragment){
			((IndustryGridFragment)object).setPageData(pageIndex, industries ,shop);
		}
		pageIndex = (pageIndex + 1) % getCount();
		return super.getItemPosition(object);
	}
}
