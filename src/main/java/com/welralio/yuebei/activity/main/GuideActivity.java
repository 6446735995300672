/*
 * Shows the welcome screen: an image slider above a ViewPager of guide fragments, with a skip
 * button that opens HomeActivity and a login button that opens HomeActivity and then
 * LoginActivity. Static maps keyed by page index hold each page's image, texts and colour.
 * initViews builds one fragment per page from these maps, and setupData puts the fragments into
 * the pager. Changing pages moves the slider to the same position, and onDestroy stops and removes
 * the slider before the base teardown.
 */
package com.welralio.yuebei.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.welralio.autoviewlib.util.ScreenUtil;
import com.welralio.core.startup.App;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.fragment.main.GuideFragment;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 引导页（欢迎页）
 */
public class GuideActivity extends BaseActivity {
	@Bind(R.id.homePage_autoView)
	SliderLayout homePage_autoView;
	@Bind(R.id.viewpager)
	ViewPager viewPager; // Fragment轮播

	@Bind(R.id.mBtnLogin)
	Button mBtnLogin;
	@Bind(R.id.mBtnPass)
	Button mBtnPass;
	/**
	 * Keyed by page index from zero. initViews reads entry i for each i below pageCount, so each
	 * map needs keys up to pageCount - 1; logos has only key 0, which covers a pageCount of 1.
	 */
	private static HashMap<Integer, Integer> logos = new HashMap<Integer, Integer>(); // 引导界面中的图片
	private static HashMap<Integer, String> titles; // 引导界面中的文字
	private static HashMap<Integer, String> subtitles; // 引导界面中的额外文字
	private static HashMap<Integer, String> colors; // 引导界面中的颜色
	/**
	 * Sets the number of fragments built, the adapter's count and the offscreen page limit.
	 */
	private final int pageCount = 1; // 页面个数
	private int currentPage = 0; // 当前页
	private List<Fragment> fragments; // Fragment集合
	private Context context;

	static {
		// 初始化引导图片列表
		logos.put(0, R.drawable.logo_page);
		/**
		 * 初始化引导页文字资源
		 */
		titles = new HashMap<Integer, String>();
		subtitles = new HashMap<Integer, String>();

		titles.put(0, "");
		titles.put(1, "");
		titles.put(2, "");
		subtitles.put(0, "");
		subtitles.put(1, "");
		subtitles.put(2, "");
		/**
		 * 初始化引导页颜色
		 */
		colors = new HashMap<Integer, String>();
		colors.put(0, "#FFFFFFFF");
		colors.put(1, "#FFFFFFFF");
		colors.put(2, "#FFFFFFFF");
		colors.put(3, "#FFFFFFFF");
		colors.put(4, "#FFFFFFFF");
	}

	/**
	 * Stops cycling, empties the slider and detaches it from its parent before dropping the field.
	 * The null check makes a second call do nothing.
	 */
	private void releaseSlider() {
		if (homePage_autoView != null) {
			homePage_autoView.stopAutoCycle();
			homePage_autoView.removeAllSliders();
			((ViewGroup) homePage_autoView.getParent()).removeView(homePage_autoView);
			homePage_autoView = null;
		}
	}

	/**
	 * 跳转到首页
	 */
	public void goHome() {
		startActivity(new Intent(this, HomeActivity.class));
		finish();
		// Called right after finish so the custom enter and exit animations replace the default
		// transition.
		overridePendingTransition(R.anim.activity_guide_enter, R.anim.activity_guide_exit);
	}

	/**
	 * 跳转到首页和登陆界面
	 * <p>
	 * 先打开主界面再打开登陆界面
	 */
	public void goHomeAndLogin() {
		// Both starts are issued before finish, so LoginActivity opens on top of HomeActivity and
		// going back from login lands on home.
		startActivity(new Intent(this, HomeActivity.class));
		startActivity(new Intent(this, LoginActivity.class));
		finish();
		overridePendingTransition(R.anim.activity_guide_enter, R.anim.activity_guide_exit);
	}

	@Override
	public int bringContentViewId() {
		return R.layout.activity_guide;
	}

	@Override
	public void initConstants() {

	}

	@Override
	public void initViews() {
		// 隐藏标题栏
		hideTitleBar();
		context = this;
		fragments = new ArrayList<Fragment>();
		List<Integer> bannerList = new ArrayList<>();
		bannerList.add(0, R.drawable.logo_page);
		// The slider spans the full width, and its height is the design height scaled through
		// ScreenUtil.
		int hei = (int) ScreenUtil.scale(App.designHeight);
		homePage_autoView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hei));
		for (int i = 0; i < bannerList.size(); i++) {
			TextSliderView slider = new TextSliderView(this);
			// Each slide's description and its bundle extra hold its index as text, and
			// CenterInside keeps the whole image visible without cropping.
			slider.description("" + i).image(bannerList.get(i)).setScaleType(BaseSliderView.ScaleType.CenterInside);
			slider.bundle(new Bundle());
			slider.getBundle().putString("extra", "" + i);
			homePage_autoView.addSlider(slider);
		}
		// Auto-cycling is stopped, so the slider moves only when onPageSelected sets its position.
		homePage_autoView.stopAutoCycle();
		// set Slider Transition Animation
		homePage_autoView.setSliderTransformDuration(2000, null);
		homePage_autoView.setPresetTransformer(SliderLayout.Transformer.ZoomOut);
		// 初始化Fragment

		for (int i = 0; i < pageCount; i++) {
			Bundle bundle = new Bundle();
			bundle.putInt("drawable", logos.get(i));
			bundle.putString("text1", titles.get(i));
			bundle.putString("text2", subtitles.get(i));
			bundle.putString("color", colors.get(i));
			// With pageCount 1, i never reaches 4, so no fragment gets the button flag at present.
			if (i == 4) {
				bundle.putBoolean("button", true);
			}
			GuideFragment fragment = GuideFragment.newInstance(bundle);
			fragments.add(fragment);
		}
	}

	@Override
	public void setupData() {
		// 给homepageViewPager设置Fragment适配器
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return pageCount;
			}

			@Override
			public Fragment getItem(int position) {
				// Returns the fragments built in initViews, so initViews must have run before the
				// pager asks for items.
				return fragments.get(position);
			}
		});
		// 设置homePageViewPager监听事件
		viewPager.setOffscreenPageLimit(pageCount);
		viewPager.addOnPageChangeListener(new PageChangeListener());
		viewPager.setCurrentItem(0);
		// 跳过点击监听
		mBtnPass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goHome();
			}
		});
		// 登陆点击监听
		mBtnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goHomeAndLogin();
			}
		});
	}

	@Override
	public void initIntent() {
		// Stores the flag under the key isLoadAnimaStart; nothing in this class reads it back.
		Prefs.putBoolean("isLoadAnimaStart", true);
	}

	@Override
	public void initEvents() {

	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Keeps the slider on the same index as the pager; currentPage is stored but not read
			// in this class.
			homePage_autoView.setCurrentPosition(arg0);
			currentPage = arg0;
		}
	}

	@Override
	protected void onDestroy() {
		// The slider is released before super.onDestroy, while the field and its parent are still
		// in place.
		releaseSlider();
		super.onDestroy();
	}

	@Override
	protected boolean needHideToolBar() {
		// Tells the base activity to hide its toolbar; initViews also calls hideTitleBar.
		return true;
	}

}
