/*
 * Binds seventeen fields of ShopHomeFragment to views found by id, each of which must exist, and
 * on unbind sets every one of them back to null. Sixteen views are cast to their field's declared
 * type, while gv_tuijian_line is stored as a plain View. Two fields are named differently from
 * their ids: scrollView takes layout_root and viewpagerBottom takes viewpager_bottom.
 */
package com.welralio.yuebei.fragment.haolinju;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.welralio.yuebei.R;

public class ShopHomeFragment$$ViewBinder<T extends com.welralio.yuebei.fragment.haolinju.ShopHomeFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent, so every id in this method has to be in the
    // layout being bound; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_master_name, "field 'tv_master_name'");
    target.tv_master_name = finder.castView(view, R.id.tv_master_name, "field 'tv_master_name'");
    view = finder.findRequiredView(source, R.id.tv_providers_name, "field 'tv_providers_name'");
    target.tv_providers_name = finder.castView(view, R.id.tv_providers_name, "field 'tv_providers_name'");
    view = finder.findRequiredView(source, R.id.impression_img, "field 'impression_img'");
    target.impression_img = finder.castView(view, R.id.impression_img, "field 'impression_img'");
    view = finder.findRequiredView(source, R.id.tv_marquee, "field 'tv_marquee'");
    target.tv_marquee = finder.castView(view, R.id.tv_marquee, "field 'tv_marquee'");
    view = finder.findRequiredView(source, R.id.btn_about, "field 'btn_about'");
    target.btn_about = finder.castView(view, R.id.btn_about, "field 'btn_about'");
    // The field is called scrollView but takes the view with id layout_root, the same id the other
    // fragments here bind.
    view = finder.findRequiredView(source, R.id.layout_root, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.layout_root, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.gv_tuijian_line, "field 'gv_tuijian_line'");
    // There is no cast, so the field receives the found view as it is and can be declared as View.
    target.gv_tuijian_line = view;
    view = finder.findRequiredView(source, R.id.homePage_autoView, "field 'homePage_autoView'");
    target.homePage_autoView = finder.castView(view, R.id.homePage_autoView, "field 'homePage_autoView'");
    view = finder.findRequiredView(source, R.id.ll_recommend, "field 'll_recommend'");
    target.ll_recommend = finder.castView(view, R.id.ll_recommend, "field 'll_recommend'");
    view = finder.findRequiredView(source, R.id.gv_tuijian, "field 'gv_tuijian'");
    target.gv_tuijian = finder.castView(view, R.id.gv_tuijian, "field 'gv_tuijian'");
    view = finder.findRequiredView(source, R.id.ll_groupbuy, "field 'll_groupbuy'");
    target.ll_groupbuy = finder.castView(view, R.id.ll_groupbuy, "field 'll_groupbuy'");
    view = finder.findRequiredView(source, R.id.hl_groupbuy, "field 'hl_groupbuy'");
    target.hl_groupbuy = finder.castView(view, R.id.hl_groupbuy, "field 'hl_groupbuy'");
    view = finder.findRequiredView(source, R.id.tv_moregroupbuy, "field 'tv_moregroupbuy'");
    target.tv_moregroupbuy = finder.castView(view, R.id.tv_moregroupbuy, "field 'tv_moregroupbuy'");
    view = finder.findRequiredView(source, R.id.img_tuijian, "field 'img_tuijian'");
    target.img_tuijian = finder.castView(view, R.id.img_tuijian, "field 'img_tuijian'");
    view = finder.findRequiredView(source, R.id.img_group, "field 'img_group'");
    target.img_group = finder.castView(view, R.id.img_group, "field 'img_group'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // viewpagerBottom takes the id viewpager_bottom, a separate view from viewpager above, so the
    // two fields must not be swapped.
    view = finder.findRequiredView(source, R.id.viewpager_bottom, "field 'viewpagerBottom'");
    target.viewpagerBottom = finder.castView(view, R.id.viewpager_bottom, "field 'viewpagerBottom'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these drops the fragment's references to the views; after unbind every one of these
    // fields is null until the fragment is bound again.
    target.tv_master_name = null;
    target.tv_providers_name = null;
    target.impression_img = null;
    target.tv_marquee = null;
    target.btn_about = null;
    target.scrollView = null;
    target.gv_tuijian_line = null;
    target.homePage_autoView = null;
    target.ll_recommend = null;
    target.gv_tuijian = null;
    target.ll_groupbuy = null;
    target.hl_groupbuy = null;
    target.tv_moregroupbuy = null;
    target.img_tuijian = null;
    target.img_group = null;
    target.viewpager = null;
    target.viewpagerBottom = null;
  }
}
