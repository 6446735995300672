/*
 * Wires a CommunityFragment to its inflated layout. bind looks up each required view by resource
 * id, casts it to the field's type and stores it on the target. For the three tab rows and the
 * title search area it also installs a click listener that forwards to target.onClick. unbind
 * clears every field that bind set, and bind has to run before any code reads these fields.
 */
package com.welralio.yuebei.fragment.community;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.core.view.common.PagerSlidingTabStrip;
import com.welralio.core.view.common.SwitchAbleViewPager;
import com.welralio.yuebei.R;

public class CommunityFragment$$ViewBinder<T extends CommunityFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null, so a layout missing any of these ids stops
   * binding at that view, and the description string only names the field in that error; one local
   * view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_servicesites, "field 'tvServicesites'");
    target.tvServicesites = finder.castView(view, R.id.tv_servicesites, "field 'tvServicesites'");
    // line1, line2 and line3 are declared as plain View, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.tv_dynamic, "field 'tvDynamic'");
    target.tvDynamic = finder.castView(view, R.id.tv_dynamic, "field 'tvDynamic'");
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.tv_intelligent, "field 'tvIntelligent'");
    target.tvIntelligent = finder.castView(view, R.id.tv_intelligent, "field 'tvIntelligent'");
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The description names both the field and onClick because this single lookup serves the field
    // assignment and the listener installed just below.
    view = finder.findRequiredView(source, R.id.rl_servicesites, "field 'rlServicesites' and method 'onClick'");
    target.rlServicesites = finder.castView(view, R.id.rl_servicesites, "field 'rlServicesites'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a reset posted to the
    // main thread has run, so a burst of taps yields one onClick call; the clicked view is passed
    // through so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_dynamic, "field 'rlDynamic' and method 'onClick'");
    target.rlDynamic = finder.castView(view, R.id.rl_dynamic, "field 'rlDynamic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_intelligent, "field 'rlIntelligent' and method 'onClick'");
    target.rlIntelligent = finder.castView(view, R.id.rl_intelligent, "field 'rlIntelligent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_community, "field 'tv_community'");
    target.tv_community = finder.castView(view, R.id.tv_community, "field 'tv_community'");
    // The title search area is bound as a LinearLayout and routed to the same onClick as the tab
    // rows.
    view = finder.findRequiredView(source, R.id.title_search_area, "field 'title_search_area' and method 'onClick'");
    target.title_search_area = finder.castView(view, R.id.title_search_area, "field 'title_search_area'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulls the fields in the same order bind set them; the click listeners stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.tvServicesites = null;
    target.line1 = null;
    target.tvDynamic = null;
    target.line2 = null;
    target.tvIntelligent = null;
    target.line3 = null;
    target.tabs = null;
    target.viewpager = null;
    target.rlServicesites = null;
    target.rlDynamic = null;
    target.rlIntelligent = null;
    target.tv_community = null;
    target.title_search_area = null;
  }
}
