/*
 * Shows group-buy entries in a ViewPager inside a FrameLayout, with a PageScroller attached and a
 * page indicator underneath. setDataForUrl copies the list and rebuilds the adapter and indicator.
 * The adapter reports an effectively endless count when there are more than three entries, and
 * onPageSelected folds the raw position back into pages of three for the indicator. Item views
 * removed by the pager are pooled and reused, each tagged with its raw position.
 */
package com.welralio.yuebei.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welralio.autoviewlib.PageIndicatorView;
import com.welralio.autoviewlib.PageScroller;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.haolinju.GroupBuyEntity;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyViewPage  extends FrameLayout implements OnPageChangeListener{

	private View view;
	public ViewPager viewPager;
	public PageIndicatorView pageView;
	private GroupBuyPagerAdapter mPagerAdapter;
	private ArrayList<GroupBuyEntity> images_list;
	private PageScroller scroller;
	private int currentPage = 0;
	private Context context;
	
	public GroupBuyViewPage(Context context) {
		super(context);
		this.context=context;
		initLayout();
	}

	public GroupBuyViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initLayout();
	}

	public GroupBuyViewPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		initLayout();
	}
	/**
	 * 初始化viewPager
	 */
	private void creatViewPager() {
		// More than three entries means several pages of three and a visible indicator. Otherwise
		// there is one page and the indicator is hidden.
		if (images_list.size() > 3) {
			pageView.setVisibility(View.VISIBLE);
			pageView.setTotalPage(getPageNum());
		} else {
			pageView.setVisibility(View.INVISIBLE);
			pageView.setTotalPage(1);
		}
		pageView.setCurrentPage(0);
		mPagerAdapter = new GroupBuyPagerAdapter();
		viewPager.setAdapter(mPagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * 获得viewpager的page数
	 */
	private int getPageNum() {
		// Ceiling division: 7 entries give 7/3 = 2, plus 1 for the remainder, so 3 pages. 6
		// entries give exactly 2.
		return images_list.size() % 3 == 0 ? images_list.size() / 3
				: images_list.size() / 3 + 1;
	}

	/**
	 * 获得当前page
	 */
	public Integer getCurrentPage(){
		return currentPage;
	}
	
	
	/**
	 * 隐藏页码
	 */
	public void hideIndicatorView(){
		if(pageView!=null){   
			pageView.setVisibility(View.INVISIBLE);
		}
	}
    
	
	public void initLayout() {
		
		// Every constructor runs this first, because viewPager, pageView and images_list are only
		// assigned here.
		view= LayoutInflater.from(context).inflate(R.layout.viewpager_layout_groupbuy, null);
		addView(view);
		
		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		scroller = new PageScroller(context);
		scroller.attachToPager(viewPager);
		pageView = (PageIndicatorView) view.findViewById(R.id.pageindex);
		pageView.setDafaultColor(Color.GRAY);
		images_list = new ArrayList<GroupBuyEntity>();
	}

	class GroupBuyPagerAdapter extends PagerAdapter {
		/**
		 * Pool of views that destroyItem detached. instantiateItem takes from its front and
		 * inflates only when it is empty.
		 */
		List<View> recycledViews = new ArrayList<View>();

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (object!=null && object instanceof View) {
				View v = (View) object;	
				container.removeView(v);
				recycledViews.add(v);
			}
		}

		@Override
		public int getCount() {
			if (images_list.size() > 3) {
				// The huge count lets the pager scroll on and on. Raw positions are reduced by
				// modulo in onPageSelected.
				return Integer.MAX_VALUE;
			}
			return 1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View v = null;
			if (recycledViews.size() > 0) {
				v = recycledViews.remove(0);
			} else {
				v = View.inflate(context, R.layout.groupbuy_viewpageitem, null);
				v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
			}
			// This is the raw adapter position, which can far exceed the page count.
			v.setTag(position);//设置页码
			try{
				container.addView(v);
			}catch(Exception e){}	
			return v;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

	}
	public void setCurrentPage(int currentPage){
		// Stores the raw pager position, not the indicator index.
		viewPager.setCurrentItem(currentPage);
		this.currentPage=currentPage;
	}
	
	public void setDataForUrl(List<GroupBuyEntity> datas) {
		// A null list leaves the previous entries and adapter untouched.
		if(datas!=null){
			images_list.clear();
			images_list.addAll(datas);
			creatViewPager();
		}
	}
	

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int currentPage) {
		if (images_list.size() > 3) {
			// With 7 entries (3 pages), raw position 10 maps to 10 % 3 = 1.
			pageView.setCurrentPage(currentPage %getPageNum() );
		} else {
			pageView.setCurrentPage(0);
		}
		// The unreduced position is kept, so getCurrentPage returns it as is.
		this.currentPage=currentPage;
	}
}
