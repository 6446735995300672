/*
 * Hosts three tab pages in a ViewPager that an EngineLinearLayout is attached to, with three
 * buttons that switch both the highlighted engine child and the current page. The pager adapter
 * builds each page by position and takes titles from tabTitles, so initConstants must fill that
 * list before pages 1 and 2 are created. When the fragment's visibility changes,
 * setUserVisibleHint saves the pager's current index to preferences on hide and reads it back into
 * currentItem on show.
 */
package com.welralio.yuebei.fragment.haolinju;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.ui.fragment.BaseRefreshFragment;
import com.welralio.yuebei.R;
import com.welralio.yuebei.view.haolinju.EngineLinearLayout;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;

public class HaoLinJuHomeFragment extends BaseRefreshFragment implements View.OnClickListener {

    // 引擎
    @Bind(R.id.engine) EngineLinearLayout engine;
    @Bind(R.id.viewPager) ViewPager viewPager;
    @Bind(R.id.btn_one) TextView btn_one;
    @Bind(R.id.btn_two) TextView btn_two;
    @Bind(R.id.btn_three) TextView btn_three;


    //title集合
    List<String> tabTitles = new ArrayList<>();

    //记录currentItem
    private int currentItem = 0;

    public HaoLinJuHomeFragment() {
    }

    @Override
    public int bringContentViewId() {
        return R.layout.haolinju_home_fragment;
    }

    @Override
    public void initConstants() {
        tabTitles.add("服务站");
        tabTitles.add("达人");
        tabTitles.add("活动");

    }

    @Override
    public void initIntent() {

    }


    @Override
    public void initViews() {
        engine.setPager(viewPager);
        viewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager()));
        // With three pages, a limit of 3 keeps every page alive while the user switches between
        // them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(currentItem);
    }

    @Override
    public void initEvents() {
        btn_one.setOnClickListener(this);
        btn_two.setOnClickListener(this);
        btn_three.setOnClickListener(this);

    }

    @Override
    public void setupData() {

    }

    @Override
    public void onClick(View v) {
        // Each button's index, 0 to 2, is used for both the engine child and the pager page, so
        // the two stay in step.
        switch (v.getId()){
            case R.id.btn_one:
                engine.changeChildColor(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.btn_two:
                engine.changeChildColor(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.btn_three:
                engine.changeChildColor(2);
                viewPager.setCurrentItem(2);
                break;
        }
    }


    /**
     * ViewPager适配器
     */

    class HomePagerAdapter extends FragmentStatePagerAdapter{

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
           // Position 0 gets no title; positions 1 and 2 pass the matching tabTitles entry, for
           // example position 2 gives the third title.
           if (position ==0){
               return ShopHomeFragment.newInstance();
           }else if (position ==1){
              return MasterFragment.newInstance(tabTitles.get(position));
           }else {
              return   MarketingFragment.newInstance(tabTitles.get(position));
           }
        }

    }

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * 监听fragment切换状态
     */

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On show the saved index is read and the key is reset to -1 so that it is used once; on
        // hide the pager's page is saved, skipped while the view does not exist yet.
        if (isVisibleToUser){
            currentItem =Prefs.getInt("CurrentItem",-1);
            if (currentItem!=-1){
                Prefs.putInt("CurrentItem",-1);
            }
        }else {
            if (viewPager!=null) {
                Prefs.putInt("CurrentItem", viewPager.getCurrentItem());
            }
        }
    }

}
