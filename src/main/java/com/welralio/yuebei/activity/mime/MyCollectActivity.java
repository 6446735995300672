/*
 * Shows the user's collected items in a ViewPager, with the standard title bar hidden and img_back
 * finishing the activity. CollectPagerAdapter takes its page count and tab titles from one titles
 * array. The single MyServiceCollectFragment created with the activity is the page it returns.
 */
package com.welralio.yuebei.activity.mime;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.fragment.mime.MyServiceCollectFragment;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_service)
    TextView tvService;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private CollectPagerAdapter pagerAdapter;
    /**
     * Created once per activity instance; the adapter hands back this same object rather than
     * building a fragment per position.
     */
    private MyServiceCollectFragment serviceFragment = MyServiceCollectFragment.newInstance();

    @Override
    public int bringContentViewId() {
        return R.layout.activity_mycollectmain;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        hideTitle();
        hideTitleBar();
        hideTitleBarLine();
        // Keeps pages up to two positions away from the current one attached, which matters only
        // once titles holds more than one entry.
        viewpager.setOffscreenPageLimit(2);
        pagerAdapter = new CollectPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pagerAdapter);
    }

    @Override
    public void initEvents() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void setupData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Page count and titles both come from titles, so adding a page means adding a title and a
     * matching getItem case.
     */
    public class CollectPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = {"服务"};

        public CollectPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? serviceFragment : serviceFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
