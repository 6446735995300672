/*
 * Offers to bind a residential community. The button bound to onClick calls
 * CommunityManager.initialize with the context and closes the screen, while the title bar's right
 * button only closes it.
 */
package com.welralio.yuebei.activity.main;

import android.view.View;

import butterknife.OnClick;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.session.CommunityManager;

public class BindCommunityActivity extends BaseActivity {

	@Override
	public int bringContentViewId() {
		return R.layout.activity_bind_community;
	}

	@Override
	public void initConstants() {

	}

	@Override
	public void initViews() {
		setTitle("绑定小区");
		setRightButton("暂不绑定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setupData() {

	}

	@Override
	public void initIntent() {

	}

	@Override
	public void initEvents() {

	}

	@OnClick(R.id.bt_retry_button)
	public void onClick() {
		CommunityManager.initialize(context);
		finish();
	}
}
