/*
 * Connects the views of a loaded layout to the fields of a ShopInfoActivity and later releases
 * them. bind looks up each view by its resource ID in the given source, casts it to the type of
 * the matching field and stores it there. unbind sets the same ten fields back to null. The two
 * methods must list the same fields, so a field added to one needs adding to the other.
 */
package com.welralio.yuebei.activity.haolinju;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShopInfoActivity$$ViewBinder<T extends ShopInfoActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is a required one: ButterKnife fails if the ID is absent from the source,
        // and the quoted field text goes into that error. castView then gives the view the field's
        // declared type, such as ScrollView or SimpleDraweeView.
        target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.scroll_all, "field 'scrollView'"), R.id.scroll_all, "field 'scrollView'");
        target.iv_top_bg = finder.castView((View) finder.findRequiredView(source, R.id.iv_top_bg, "field 'iv_top_bg'"), R.id.iv_top_bg, "field 'iv_top_bg'");
        target.iv_avatar = finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'"), R.id.iv_avatar, "field 'iv_avatar'");
        target.tv_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.tv_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'"), R.id.tv_num, "field 'tv_num'");
        target.btn_about = finder.castView((View) finder.findRequiredView(source, R.id.btn_about, "field 'btn_about'"), R.id.btn_about, "field 'btn_about'");
        target.img_small = finder.castView((View) finder.findRequiredView(source, R.id.img_small, "field 'img_small'"), R.id.img_small, "field 'img_small'");
        target.tv_ProvidersName = finder.castView((View) finder.findRequiredView(source, R.id.tv_ProvidersName, "field 'tv_ProvidersName'"), R.id.tv_ProvidersName, "field 'tv_ProvidersName'");
        target.tv_remarks = finder.castView((View) finder.findRequiredView(source, R.id.tv_remarks, "field 'tv_remarks'"), R.id.tv_remarks, "field 'tv_remarks'");
        target.ll_phone = finder.castView((View) finder.findRequiredView(source, R.id.ll_phone, "field 'll_phone'"), R.id.ll_phone, "field 'll_phone'");
    }

    @Override
    public void unbind(T target) {
        // After this the target holds no view references, so any use of these fields needs a new
        // bind first.
        target.scrollView = null;
        target.iv_top_bg = null;
        target.iv_avatar = null;
        target.tv_name = null;
        target.tv_num = null;
        target.btn_about = null;
        target.img_small = null;
        target.tv_ProvidersName = null;
        target.tv_remarks = null;
        target.ll_phone = null;
    }
}
