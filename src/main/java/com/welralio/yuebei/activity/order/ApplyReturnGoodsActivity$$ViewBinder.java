/*
 * Binds the thirteen views of the refund or return screen to the activity's fields, and clears
 * them again. These are the amount and status texts, the reason radio group with its seven
 * buttons, the note box, the picture grid and the OK button. Each lookup uses findRequiredView,
 * which fails with the quoted field description if the layout lacks the id. castView converts the
 * view to the field's declared type.
 */
package com.welralio.yuebei.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

/**
 * The binder lives in the activity's package and assigns fields directly, so the activity's bound
 * fields must not be private. The type parameter also lets subclasses of the activity bind through
 * this code.
 */
public class ApplyReturnGoodsActivity$$ViewBinder<T extends ApplyReturnGoodsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
        target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
        view = finder.findRequiredView(source, R.id.rg_group, "field 'mRGGroup'");
        target.mRGGroup = finder.castView(view, R.id.rg_group, "field 'mRGGroup'");
        // The seven radio buttons bind in order 01 to 07. The activity's checked-change switch
        // maps these same ids to reasons 1 through 7.
        view = finder.findRequiredView(source, R.id.rb_check01, "field 'mRbCheck01'");
        target.mRbCheck01 = finder.castView(view, R.id.rb_check01, "field 'mRbCheck01'");
        view = finder.findRequiredView(source, R.id.rb_check02, "field 'mRbCheck02'");
        target.mRbCheck02 = finder.castView(view, R.id.rb_check02, "field 'mRbCheck02'");
        view = finder.findRequiredView(source, R.id.rb_check03, "field 'mRbCheck03'");
        target.mRbCheck03 = finder.castView(view, R.id.rb_check03, "field 'mRbCheck03'");
        view = finder.findRequiredView(source, R.id.rb_check04, "field 'mRbCheck04'");
        target.mRbCheck04 = finder.castView(view, R.id.rb_check04, "field 'mRbCheck04'");
        view = finder.findRequiredView(source, R.id.rb_check05, "field 'mRbCheck05'");
        target.mRbCheck05 = finder.castView(view, R.id.rb_check05, "field 'mRbCheck05'");
        view = finder.findRequiredView(source, R.id.rb_check06, "field 'mRbCheck06'");
        target.mRbCheck06 = finder.castView(view, R.id.rb_check06, "field 'mRbCheck06'");
        view = finder.findRequiredView(source, R.id.rb_check07, "field 'mRbCheck07'");
        target.mRbCheck07 = finder.castView(view, R.id.rb_check07, "field 'mRbCheck07'");
        view = finder.findRequiredView(source, R.id.et_info, "field 'mEtInfo'");
        target.mEtInfo = finder.castView(view, R.id.et_info, "field 'mEtInfo'");
        view = finder.findRequiredView(source, R.id.pic_grid, "field 'mPicGrid'");
        target.mPicGrid = finder.castView(view, R.id.pic_grid, "field 'mPicGrid'");
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'");
        target.mBtnOk = finder.castView(view, R.id.btn_ok, "field 'mBtnOk'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, in the same order, so the activity keeps no view
        // references after unbinding; a new binding needs a matching line here.
        target.mTvMoney = null;
        target.mTvStatus = null;
        target.mRGGroup = null;
        target.mRbCheck01 = null;
        target.mRbCheck02 = null;
        target.mRbCheck03 = null;
        target.mRbCheck04 = null;
        target.mRbCheck05 = null;
        target.mRbCheck06 = null;
        target.mRbCheck07 = null;
        target.mEtInfo = null;
        target.mPicGrid = null;
        target.mBtnOk = null;
    }
}
