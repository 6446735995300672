/*
 * Binds the nine TextViews of the publish-success screen to the activity's fields and routes
 * clicks on the certification, publish and share views to its single onClick method. Each lookup
 * uses findRequiredView, which fails with the quoted description if the layout lacks that id.
 * unbind nulls every field so the activity keeps no references to the views.
 */
package com.welralio.yuebei.activity.master;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.yuebei.R;

public class PublishServiceSuccessActivity$$ViewBinder<T extends PublishServiceSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'");
        target.tvTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'"), R.id.tv_tag, "field 'tvTag'");
        // One local is reused for the three views that need both a field and a listener, since the
        // listener goes on the looked-up view itself.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_attestation, "field 'tvAttestation' and method 'onClick'");
        target.tvAttestation = (TextView) finder.castView(view, R.id.tv_attestation, "field 'tvAttestation'");
        // DebouncingOnClickListener drops a click that comes before a reset it posts to the main
        // thread has run, so a fast double tap calls onClick once; its flag is shared, so this
        // holds across all three views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onClick'");
        target.tvPublish = (TextView) finder.castView(view, R.id.tv_publish, "field 'tvPublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The share view has its own field but the same onClick target; the activity tells the
        // views apart by id.
        view = (View) finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClick'");
        target.tv_share = (TextView) finder.castView(view, R.id.tv_share, "field 'tv_share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_service_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_service_name, "field 'tv_service_name'"), R.id.tv_service_name, "field 'tv_service_name'");
        target.tv_service_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_service_type, "field 'tv_service_type'"), R.id.tv_service_type, "field 'tv_service_type'");
        target.tv_service_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_service_price, "field 'tv_service_price'"), R.id.tv_service_price, "field 'tv_service_price'");
        target.tv_service_on = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_service_on, "field 'tv_service_on'"), R.id.tv_service_on, "field 'tv_service_on'");
    }

    @Override public void unbind(T target) {
        target.tvHint = null;
        target.tvTag = null;
        target.tvAttestation = null;
        target.tvPublish = null;
        target.tv_share = null;
        target.tv_service_name = null;
        target.tv_service_type = null;
        target.tv_service_price = null;
        target.tv_service_on = null;
    }
}
