/*
 * Binds four view fields of ServicePublishProfessionGuideActivity by id. It also routes clicks on
 * the bt_profession view to the target's bt_profession method. unbind nulls the fields again.
 */
package com.welralio.yuebei.activity.master;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.yuebei.R;

public class ServicePublishProfessionGuideActivity$$ViewBinder<T extends com.welralio.yuebei.activity.master.ServicePublishProfessionGuideActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    view = finder.findRequiredView(source, R.id.iv_pre, "field 'ivPre'");
    target.ivPre = finder.castView(view, R.id.iv_pre, "field 'ivPre'");
    // One lookup serves both the field and the click handler, which is why the description names
    // the field and the method together.
    view = finder.findRequiredView(source, R.id.bt_profession, "field 'btProfession' and method 'bt_profession'");
    target.btProfession = finder.castView(view, R.id.bt_profession, "field 'btProfession'");
    // DebouncingOnClickListener swallows rapid repeat clicks, so a quick double tap calls
    // bt_profession once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.bt_profession();
      }
    });
  }

	/**
	 * Only the fields are cleared; the click listener set in bind stays on the button view.
	 */
	@Override public void unbind(T target) {
    target.viewPager = null;
    target.ivNext = null;
    target.ivPre = null;
    target.btProfession = null;
	}
}
