/*
 * A tab page that inflates marketing_home_fragment and directs btn_enter's clicks to itself, with
 * newInstance preparing a text made of the title repeated twenty times.
 */
package com.welralio.yuebei.fragment.haolinju;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.Bind;

import com.welralio.core.ui.fragment.BaseRefreshFragment;
import com.welralio.yuebei.R;

public class MarketingFragment extends BaseRefreshFragment implements android.view.View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnLoadMoreListener, com.aspsine.swipetoloadlayout.OnRefreshListener {

    @Bind(R.id.layout_root) ScrollView scrollView;
    @Bind(R.id.btn_enter) Button btn_enter;
    /**
     * Set only in newInstance, so an instance made with the no-argument constructor keeps it null.
     */
    private String repeatedText;
    public MarketingFragment() {
    }


    public static MarketingFragment newInstance(String title) {
        MarketingFragment fragment = new MarketingFragment();
        // Appends the title and a space twenty times, then deletes the trailing space, so title
        // "A" gives twenty "A"s joined by nineteen single spaces; a null title is appended as the
        // text "null".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            stringBuilder.append(title).append(" ");
        }
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        fragment.repeatedText = stringBuilder.toString();
        return fragment;
    }

    @Override
    public int bringContentViewId() {
        return R.layout.marketing_home_fragment;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {

    }


    @Override
    public void initViews() {

    }

    @Override
    public void initEvents() {
        btn_enter.setOnClickListener(this);
    }

    @Override
    public void setupData() {

    }
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {

        }
    }


    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser&&isVisible()){
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

}
