/*
 * Looks up six views of the order management screen by id in source and stores them on the target
 * activity, then clears them in unbind. A missing id or a wrong view type stops bind with an error
 * that names the field.
 */
package com.welralio.yuebei.activity.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class OrderManageActivity$$ViewBinder<T extends OrderManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.icon_common = finder.castView((View) finder.findRequiredView(source, R.id.icon_common, "field 'icon_common'"), R.id.icon_common, "field 'icon_common'");
        // line1 and line2 are plain View fields, so they are stored straight from findRequiredView
        // with no castView step. The lookup still fails if the id is absent.
        target.line1 = finder.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
        target.rl_msg = finder.castView((View) finder.findRequiredView(source, R.id.rl_msg, "field 'rl_msg'"), R.id.rl_msg, "field 'rl_msg'");
        target.rl_inform = finder.castView((View) finder.findRequiredView(source, R.id.rl_inform, "field 'rl_inform'"), R.id.rl_inform, "field 'rl_inform'");
        target.viewpager_order = finder.castView((View) finder.findRequiredView(source, R.id.viewpager_order, "field 'viewpager_order'"), R.id.viewpager_order, "field 'viewpager_order'");
    }

    @Override
    public void unbind(T target) {
        target.icon_common = null;
        target.line1 = null;
        target.line2 = null;
        target.rl_msg = null;
        target.rl_inform = null;
        target.viewpager_order = null;
    }
}
