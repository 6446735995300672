/*
 * Connects the thirteen view fields of SwitchCommunityActivity to views found by resource id, and
 * releases them again. bind looks up each required view in the source through the finder, casts it
 * to the field's type and assigns it to the target. unbind sets the same fields back to null. Both
 * methods cover the same fields, so a field added to one must also be added to the other.
 */
package com.welralio.yuebei.activity.other;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

/**
 * The type bound T is SwitchCommunityActivity or a subclass, so every field named here must be
 * visible from this package.
 */
public class SwitchCommunityActivity$$ViewBinder<T extends SwitchCommunityActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is required, so a layout that lacks one of these ids fails here, before the
     * activity can use a null field; the quoted field name is only the label for that failure.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRlCommunity = finder.castView((View) finder.findRequiredView(source, R.id.rl_community, "field 'mRlCommunity'"), R.id.rl_community, "field 'mRlCommunity'");
        target.mTvCommunity = finder.castView((View) finder.findRequiredView(source, R.id.tv_community, "field 'mTvCommunity'"), R.id.tv_community, "field 'mTvCommunity'");
        target.mLlCommunity = finder.castView((View) finder.findRequiredView(source, R.id.ll_community, "field 'mLlCommunity'"), R.id.ll_community, "field 'mLlCommunity'");
        target.mTvHint = finder.castView((View) finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'"), R.id.tv_hint, "field 'mTvHint'");
        target.mPicGrid = finder.castView((View) finder.findRequiredView(source, R.id.pic_grid, "field 'mPicGrid'"), R.id.pic_grid, "field 'mPicGrid'");
        target.mTvIcon = finder.castView((View) finder.findRequiredView(source, R.id.tv_icon, "field 'mTvIcon'"), R.id.tv_icon, "field 'mTvIcon'");
        target.mLlMycommunity = finder.castView((View) finder.findRequiredView(source, R.id.ll_mycommunity, "field 'mLlMycommunity'"), R.id.ll_mycommunity, "field 'mLlMycommunity'");
        target.mTvMycommunity = finder.castView((View) finder.findRequiredView(source, R.id.tv_mycommunity, "field 'mTvMycommunity'"), R.id.tv_mycommunity, "field 'mTvMycommunity'");
        target.mLlDetailAddress = finder.castView((View) finder.findRequiredView(source, R.id.ll_detail_address, "field 'mLlDetailAddress'"), R.id.ll_detail_address, "field 'mLlDetailAddress'");
        target.mTvDetailAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_address, "field 'mTvDetailAddress'"), R.id.tv_detail_address, "field 'mTvDetailAddress'");
        target.mBtnOk = finder.castView((View) finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'"), R.id.btn_ok, "field 'mBtnOk'");
        target.loading_ll = finder.castView((View) finder.findRequiredView(source, R.id.loading_ll, "field 'loading_ll'"), R.id.loading_ll, "field 'loading_ll'");
        target.tv_hint_icon = finder.castView((View) finder.findRequiredView(source, R.id.tv_hint_icon, "field 'tv_hint_icon'"), R.id.tv_hint_icon, "field 'tv_hint_icon'");
    }

    /**
     * Nulls every field assigned in bind so the target no longer holds references to the views
     * after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mRlCommunity = null;
        target.mTvCommunity = null;
        target.mLlCommunity = null;
        target.mTvHint = null;
        target.mPicGrid = null;
        target.mTvIcon = null;
        target.mLlMycommunity = null;
        target.mTvMycommunity = null;
        target.mLlDetailAddress = null;
        target.mTvDetailAddress = null;
        target.mBtnOk = null;
        target.loading_ll = null;
        target.tv_hint_icon = null;
    }
}
