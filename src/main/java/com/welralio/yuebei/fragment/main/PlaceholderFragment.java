/*
 * Hosts the main screen, made of a pager of child pages driven by a bottom tab bar, plus an image
 * button. initViews attaches MainPagerAdapter to the pager, links the tab bar to it and registers
 * this fragment as the page listener. Each page change is then reported to HomeActivity through
 * applyTab, and image clicks go to HomeActivity.clickMore. Both casts require the host activity to
 * be a HomeActivity.
 */
package com.welralio.yuebei.fragment.main;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.welralio.core.ui.fragment.BaseRefreshFragment;
import com.welralio.core.view.common.SwitchAbleViewPager;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.adapter.MainPagerAdapter;
import com.welralio.yuebei.view.MainBottomTabLayout;

@SuppressLint("ValidFragment")
public class PlaceholderFragment extends BaseRefreshFragment implements ViewPager.OnPageChangeListener {

	@Bind(R.id.tab_pager)
	SwitchAbleViewPager mPager;
	@Bind(R.id.main_bottom_tablayout)
	MainBottomTabLayout mTabLayout;

	@Bind(R.id.mdImg)
	ImageView mdImg;

	private MainPagerAdapter pagerAdapter;

	public static PlaceholderFragment newInstance() {
		return new PlaceholderFragment();
	}

	/**
	 * Removes the root's children without requesting a new layout. onDestroyView calls this before
	 * the base teardown.
	 */
	private void clearContentView() {
		ViewGroup parent = (ViewGroup) getView();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}
	}

	/**
	 * Does nothing while mTabLayout is not bound.
	 */
	public void selectTab(int id) {
		if (this.mTabLayout != null) {
			this.mTabLayout.clickTab(id);
		}
	}

	@Override
	public int bringContentViewId() {
		return R.layout.fragment_main;
	}

	@Override
	public void initConstants() {

	}

	@Override
	public void initEvents() {

	}

	@Override
	public void setupData() {

	}

	@Override
	public void initIntent() {

	}

	@Override
	public void initViews() {
		pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
		mPager.setOffscreenPageLimit(1);
		mPager.setScrollble(false);
		mPager.setAdapter(pagerAdapter);
		mPager.addOnPageChangeListener(this);
		mTabLayout.setViewPager(mPager);

		mdImg.setBackgroundResource(R.mipmap.icon_index_issue);
		mdImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getActivity returns null once the fragment is detached, and in that case the
				// click is ignored.
				if(getActivity()!=null)
				((HomeActivity)getActivity()).clickMore(v);
			}
		});
	}

	/**
	 * Puts the red count on the tab at index 3.
	 */
	public void setRedBadge(int cnt){
		mTabLayout.setRedNum(3,cnt);
	}


	@Override
	public void onDestroyView() {
		clearContentView();
		super.onDestroyView();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * Forwards the selected page index unchanged to HomeActivity.applyTab.
	 */
	@Override
	public void onPageSelected(int position) {

		((HomeActivity)getActivity()).applyTab(position);
	}
}
