/*
 * Assigns the view with id scan from a HomeScanActivity's layout to its scan field, with
 * findRequiredView failing if that view is missing, and sets the field back to null on unbind.
 */
package com.welralio.yuebei.activity.main;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class HomeScanActivity$$ViewBinder<T extends HomeScanActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.scan = finder.castView(finder.findRequiredView(source, R.id.scan, "field 'scan'"), R.id.scan, "field 'scan'");
    }

    @Override
    public void unbind(T target) {
        target.scan = null;
    }
}
