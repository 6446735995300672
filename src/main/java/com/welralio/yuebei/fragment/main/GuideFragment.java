/*
 * Shows one guide page, which is a background image and two lines of text, all taken from the
 * argument bundle passed to newInstance. initIntent reads that bundle and pushes its values into
 * the bound views through setBackgroundImage and setTexts, so the views must already be bound when
 * it runs.
 */
package com.welralio.yuebei.fragment.main;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.ui.fragment.BaseRefreshFragment;
import com.welralio.yuebei.R;

public class GuideFragment extends BaseRefreshFragment {

    @Bind(R.id.mImgBg)
    ImageView mImgBg;
    @Bind(R.id.tv_text1)
    TextView tv_text1;
    @Bind(R.id.tv_text2)
    TextView tv_text2;

    /**
     * The bundle should hold an int under "drawable" and strings under "text1" and "text2",
     * because these are the keys initIntent reads.
     */
    public static GuideFragment newInstance(Bundle data) {
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public int bringContentViewId() {
        return R.layout.fragment_guide;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initEvents() {


    }

    @Override
    public void setupData() {

    }



    @Override
    public void initIntent() {

        Bundle b = this.getArguments();
        // Bundle.getInt returns 0 for a missing key, and getString returns null, so an absent key
        // passes those values on to the views.
        setBackgroundImage(b.getInt("drawable"));
        setTexts(b.getString("text1"),b.getString("text2"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    public void setBackgroundImage(int res) {
      mImgBg.setImageResource(res);

    }
    public void setTexts(String text1,String text2) {

        tv_text1.setText(text1);
        tv_text2.setText(text2);
    }
}
