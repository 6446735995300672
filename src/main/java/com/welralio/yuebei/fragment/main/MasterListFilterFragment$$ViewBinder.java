/*
 * Binds the single DropDownMenu field of MasterListFilterFragment to the view with id
 * dropDownMenuCategory, and nulls it on unbind.
 */
package com.welralio.yuebei.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.yyydjk.library.DropDownMenu;

// Generated code from Butter Knife. Do not modify!
public class MasterListFilterFragment$$ViewBinder<T extends MasterListFilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dropDownMenuCategory, "field 'dropDownMenuCategory'");
    // The explicit type argument makes castView return a DropDownMenu, so a view of another type
    // fails at bind time.
    target.dropDownMenuCategory = finder.<DropDownMenu>castView(view, R.id.dropDownMenuCategory, "field 'dropDownMenuCategory'");
  }

  @Override public void unbind(T target) {
    target.dropDownMenuCategory = null;
  }
}
