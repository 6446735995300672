package com.welralio.yuebei.fragment.im;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralio.core.view.common.PagerSlidingTabStrip;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.mime.PushMsgActivity;
import com.welralio.yuebei.event.community.ClearNotificationEvent;
import com.welralio.yuebei.fragment.BaseFragment;

import io.rong.imkit.ui.ConversationListDynamicFragment;

import org.ydh.baidumaplib.util.log.LogUtil;

/**
 * 我的消息
 */

public class IMTabFragment extends BaseFragment {

    @Bind(R.id.tv_msg) TextView tvMsg;
    @Bind(R.id.line1) View line1;
    @Bind(R.id.rl_msg) RelativeLayout rlMsg;
    @Bind(R.id.tv_inform) TextView tvInform;
    @Bind(R.id.line2) View line2;
    @Bind(R.id.rl_inform) RelativeLayout rlInform;
    @Bind(R.id.tabs) PagerSlidingTabStrip tabs;
    @Bind(R.id.viewpager_msg) ViewPager viewpager_msg;
    @Bind(R.id.tv_msgnum) TextView tvMsgnum;
    private MessagePagerAdapter pagerAdapter;

    public static IMTabFragment newInstance() {
        return new IMTabFragment();
    }

    @Override
    public void setupData() {

    }

    @Override
    public int bringContentViewId() {
        return R.layout.fragment_im;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initViews() {
        pagerAdapter = new MessagePagerAdapter(getActivity().getSupportFragmentManager());
        viewpager_msg.setAdapter(pagerAdapter);
        tabs.setViewPager(viewpager_msg);

        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                updateTabState(i+1);
                LogUtil.log("i   =  "+i);
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public void updateTabState(int pageindex) {
        switch (pageindex) {
            case 1:
                tvMsg.setTextColor(getResources().getColor(R.color.orange));
                line1.setVisibility(View.VISIBLE);
                tvInform.setTextColor(getResources().getColor(R.color.gray));
                line2.setVisibility(View.GONE);
                break;
            case 2:
                tvInform.setTextColor(getResources().getColor(R.color.orange));
                line2.setVisibility(View.VISIBLE);
                tvMsg.setTextColor(getResources().getColor(R.color.gray));
                line1.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void initEvents() {

    }


    @OnClick({R.id.rl_msg, R.id.rl_inform, R.id.icon_common})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_inform:
                tvMsgnum.setVisibility(View.GONE);
                break;
            case R.id.icon_common:
                ((Activity) view.getContext()).finish();
                break;
        }

    }

    public class MessagePagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = {"消息", "通知"};

        public MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? ConversationListDynamicFragment.newInstance() : PushMsgActivity
                    .newInstance();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onEventMainThread(ClearNotificationEvent event) {
        if (event.getCount() == 0) {
            tvMsgnum.setVisibility(View.GONE);
        } else {
            tvMsgnum.setVisibility(View.VISIBLE);
        }
    }
}
