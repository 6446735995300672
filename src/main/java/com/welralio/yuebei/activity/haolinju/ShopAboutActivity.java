/*
 * Shows a page about a shop, with a shop name and a body text passed in by the caller and a close
 * button that finishes the activity. launch stores both strings in the Intent and initIntent reads
 * them back. initViews puts them into the bound text views, and initEvents attaches the close
 * handler.
 */
package com.welralio.yuebei.activity.haolinju;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;

public class ShopAboutActivity extends BaseActivity implements View.OnClickListener {
    String providersName;
    String title;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_top_text)
    TextView tvTopText;
    @Bind(R.id.ll_main)
    ScrollView llMain;
    @Bind(R.id.tv_main_text)
    TextView tvMainText;
    @Bind(R.id.btn_close)
    ImageView btnClose;

    public static void launch(Activity activity,String title,String providersName) {
        Intent intent = new Intent(activity, ShopAboutActivity.class);
        // These keys must match the ones read in initIntent; an extra that is absent comes back as
        // null.
        intent.putExtra("providersName",providersName);
        intent.putExtra("title",title);
        activity.startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_shop_about;
    }

    @Override
    public void initIntent() {
        Intent intent = getIntent();
        providersName = intent.getStringExtra("providersName");
        title = intent.getStringExtra("title");
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initViews() {
        tvShopName.setText(providersName);
        // The title extra goes into tvMainText; tvTopText is not set here.
        tvMainText.setText(title);
    }

    @Override
    public void setupData() {

    }

    @Override
    public void initEvents() {
        btnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // In this class only btnClose gets this listener, so its case is the one that acts. Any
        // other id passes through the switch and does nothing.
        switch (v.getId()) {
            case R.id.btn_close:
                finish();
                break;
        }
    }

    @Override
    protected boolean needHideToolBar() {
        return true;
    }
}
