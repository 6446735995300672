/*
 * Fragment base that binds ButterKnife views to itself once the view is created and unbinds them
 * when it is destroyed, tracking that window in viewCreated. Each callback calls super first, and
 * both steps are skipped when there is no view.
 */
package com.welralio.core.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

public class BindableFragment extends Fragment {
    public boolean viewCreated;

    public BindableFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (this.getView() != null) {
            this.viewCreated = false;

            if (this.shouldBindButterKnife()) {
                ButterKnife.unbind(this);
            }
        }

    }

    @Override
    public void onViewCreated(View viewcontent, Bundle savedInstanceState) {
        super.onViewCreated(viewcontent, savedInstanceState);

        if (viewcontent != null) {
            this.viewCreated = true;

            if (this.shouldBindButterKnife()) {
                ButterKnife.bind(this, viewcontent);
            }
        }

    }

    /**
     * Read in both onViewCreated and onDestroyView, so an override returning false skips both the
     * bind and the unbind.
     */
    public boolean shouldBindButterKnife() {
        return true;
    }

    public boolean isViewCreated(){
        return this.viewCreated;
    }
}
