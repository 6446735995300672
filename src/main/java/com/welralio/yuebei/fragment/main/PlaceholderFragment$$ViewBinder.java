/*
 * Binds PlaceholderFragment's pager, bottom tab layout and image to the views with matching ids in
 * the source, and sets all three fields back to null on unbind.
 */
package com.welralio.yuebei.fragment.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welralio.core.view.common.SwitchAbleViewPager;
import com.welralio.yuebei.R;
import com.welralio.yuebei.view.MainBottomTabLayout;

// Generated code from Butter Knife. Do not modify!
public class PlaceholderFragment$$ViewBinder<T extends PlaceholderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names differ from the ids here: mPager binds to tab_pager and mTabLayout to
    // main_bottom_tablayout. The layout ids and the @Bind annotations must stay in step.
    view = finder.findRequiredView(source, R.id.tab_pager, "field 'mPager'");
    target.mPager = finder.<SwitchAbleViewPager>castView(view, R.id.tab_pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.main_bottom_tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.<MainBottomTabLayout>castView(view, R.id.main_bottom_tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.mdImg, "field 'mdImg'");
    target.mdImg = finder.<ImageView>castView(view, R.id.mdImg, "field 'mdImg'");
  }

  /**
   * After unbind these fields are null, so code that touches them must run only while the views
   * are bound.
   */
  @Override public void unbind(T target) {
    target.mPager = null;
    target.mTabLayout = null;
    target.mdImg = null;
  }
}
