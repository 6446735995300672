/*
 * Binds the six @Bind fields of the refund request screen to their views in source, and nulls them
 * in unbind. Fields that the activity sets up by hand, such as the reason adapter and the keyboard
 * listener layout, are not touched here.
 */
package com.welralio.yuebei.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.core.view.common.ListViewInnerScroll;
import com.welralio.yuebei.R;

public class OrderRebackActivity$$ViewBinder<T extends OrderRebackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.tvRebackPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_reback_price, "field 'tvRebackPrice'"), R.id.tv_reback_price, "field 'tvRebackPrice'");
        target.ivRebackToPayAccount = finder.castView((View) finder.findRequiredView(source, R.id.iv_reback_to_pay_account, "field 'ivRebackToPayAccount'"), R.id.iv_reback_to_pay_account, "field 'ivRebackToPayAccount'");
        // lvReason is cast to ListViewInnerScroll, so the view with id lv_reason must be that
        // class or a subclass, or castView fails.
        target.lvReason = finder.castView((View) finder.findRequiredView(source, R.id.lv_reason, "field 'lvReason'"), R.id.lv_reason, "field 'lvReason'");
        target.etOtherReason = finder.castView((View) finder.findRequiredView(source, R.id.et_other_reason, "field 'etOtherReason'"), R.id.et_other_reason, "field 'etOtherReason'");
        target.btnSubmit = finder.castView((View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'"), R.id.btn_submit, "field 'btnSubmit'");
        // The view with id scrollView must be a ScrollView, because the activity calls fullScroll
        // on this field.
        target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    }

    @Override
    public void unbind(T target) {
        target.tvRebackPrice = null;
        target.ivRebackToPayAccount = null;
        target.lvReason = null;
        target.etOtherReason = null;
        target.btnSubmit = null;
        target.scrollView = null;
    }
}
