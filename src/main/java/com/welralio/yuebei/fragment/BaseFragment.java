/*
 * Shared base for the app's fragments on top of BaseRefreshFragment. It defers an action until the
 * user is logged in, supplies the empty-state image and background colour, stops the loading
 * view's animation when the view goes away, and reports page start and end to TCAgent. Two page
 * reports run side by side. One uses the class's simple name in onResume and onPause. The other
 * uses statisticsPageName() in onViewCreated and onDestroyView, and fires only when a subclass
 * returns a non-empty name.
 */
package com.welralio.yuebei.fragment;

import android.os.Bundle;
import android.view.View;

import com.welralio.core.startup.App;
import com.welralio.core.http.LoginManager;
import com.welralio.core.ui.fragment.BaseRefreshFragment;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.activity.main.LoginActivity;
import com.welralio.yuebei.event.community.CommunityItemHolder;
import com.welralio.yuebei.view.haolinju.LoadingView;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.tendcloud.tenddata.TCAgent;

/**
 * 框架父类，这里编写项目所需要的全局变量和一些通用方法，使所有的fragment都享受
 */
public abstract class BaseFragment extends BaseRefreshFragment
{

	/**
	 * 跳转到登录界面
	 * 等到登录成功后，再执行登录之前的动作
	 *
	 * @param task 登录成功执行的事件
	 */
	public void runAfterLogin(Runnable task)
	{
		if (task != null)
		{
			// The task goes into the static HomeActivity.pendingAction before the login check, so
			// while LoginActivity is shown it waits in that shared slot; a later call overwrites
			// any task still waiting there.
			HomeActivity.pendingAction = task;
			if (!LoginManager.getInstance().isLoggedIn())
			{
				LoginActivity.start(getActivity());
			}
			else
			{
				if (HomeActivity.pendingAction != null)
				{
					// When already logged in, the task runs at once and the slot is cleared, so
					// the same task is not found and run again later.
					HomeActivity.pendingAction.run();
					HomeActivity.pendingAction = null;
				}
			}
		}
	}

	/**
	 *
	 * @param str 显示在多状态视图的文字
	 */
	public void showEmptyImage(String str)
	{
		// Every subclass gets the same empty-state image; only the message text varies.
		super.showEmptyView(str,R.mipmap.index_empty1x);
	}

	@Override
	protected int getBackgroundColorRes()
	{
		return R.color.app_bg;
	}


	@Override
	public void onViewDestroyed()
	{
		// 清空view中的animation
		if (multiStateView != null && multiStateView.loadingView != null)
		{
			// The loading view is looked up inside the multi-state view's loading layout; each
			// null check lets this run safely when that layout was never created.
			LoadingView loadingView = (LoadingView) multiStateView.loadingView.findViewById(R.id
					.loadView);
			if (loadingView != null)
			{
				loadingView.setVisibility(View.GONE);
				loadingView.clearForRecyle();
			}
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	public boolean isTrackable()
	{
		return true;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Ends the named page started in onViewCreated; the default null name skips this call.
		String pageName = statisticsPageName();
		if (StringUtils.isNotEmpty(pageName)) TCAgent.onPageEnd(App.context, pageName);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		TCAgent.onPageEnd(context, getClass().getSimpleName());
	}

	@Override
	public void onResume()
	{
		super.onResume();
		TCAgent.onPageStart(context, getClass().getSimpleName());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		String pageName = statisticsPageName();
		if (StringUtils.isNotEmpty(pageName)) TCAgent.onPageStart(App.context, pageName);
	}

	/**
	 * The default null disables named-page tracking; a subclass returns a non-empty name to turn
	 * it on.
	 */
	protected String statisticsPageName()
	{
		return null;
	}

	/**
	 * 列表滚动时回调本页面的 onScrollChanged 等方法
	 */
	public void enableScrollCallbacks(ObservableRecyclerView recyclerView)
	{
		// Passes this fragment as the scroll callbacks, so the class hierarchy must satisfy the
		// callbacks type that setScrollViewCallbacks expects.
		recyclerView.setScrollViewCallbacks(this);
	}

	/**
	 * 切换了小区，子类按需重写
	 */
	public void onEvent(CommunityItemHolder event)
	{
	}
}
