/*
 * Wires the views of PublishThridStepFragment to its fields by resource id and clears them again.
 * bind looks up each view in source through the Finder, casts it to the field's type and stores it
 * on the target. Eighteen of the views also get a debounced click listener that forwards to the
 * fragment's single onClick, and ten are bound as fields only. unbind sets all 28 fields back to
 * null.
 */
package com.welralio.yuebei.fragment.master;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

/**
 * The generic bound lets one binder serve PublishThridStepFragment and its subclasses; the fields
 * it writes must be visible from this package, because they are assigned directly and not through
 * setters.
 */
public class PublishThridStepFragment$$ViewBinder<T extends PublishThridStepFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * If any required id is missing from the inflated layout or has the wrong type, the Finder
     * throws and binding stops partway, leaving the later fields unset. target is final so the
     * anonymous listeners can capture it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string goes into the error raised when the id is absent, so it should
        // name the field and the method for diagnosis.
        view = finder.findRequiredView(source, R.id.img_qtj, "field 'imgQtj' and method 'onClick'");
        // castView takes the id and description again, so a type mismatch between the layout and
        // the declared field is reported against this field.
        target.imgQtj = finder.castView(view, R.id.img_qtj, "field 'imgQtj'");
        // DebouncingOnClickListener drops a click that arrives before the previous click's reset
        // has run, so a fast double tap reaches onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // Every listener passes the clicked view itself, so onClick has to branch on the
                // view or its id to tell these eighteen sources apart.
                target.onClick(p0);
            }
        });
        // The local view is overwritten on each lookup; the listeners never read it, only their
        // own p0 argument.
        view = finder.findRequiredView(source, R.id.img_lwz, "field 'imgLwz' and method 'onClick'");
        target.imgLwz = finder.castView(view, R.id.img_lwz, "field 'imgLwz'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_xsz, "field 'imgXsz' and method 'onClick'");
        target.imgXsz = finder.castView(view, R.id.img_xsz, "field 'imgXsz'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_jgt, "field 'imgJgt' and method 'onClick'");
        target.imgJgt = finder.castView(view, R.id.img_jgt, "field 'imgJgt'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onClick'");
        target.rlTime = finder.castView(view, R.id.rl_time, "field 'rlTime'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvRange1 to tvRange5 each get their own listener instance, and each click reports
        // through p0 which of them was tapped.
        view = finder.findRequiredView(source, R.id.tv_range1, "field 'tvRange1' and method 'onClick'");
        target.tvRange1 = finder.castView(view, R.id.tv_range1, "field 'tvRange1'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_range2, "field 'tvRange2' and method 'onClick'");
        target.tvRange2 = finder.castView(view, R.id.tv_range2, "field 'tvRange2'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_range3, "field 'tvRange3' and method 'onClick'");
        target.tvRange3 = finder.castView(view, R.id.tv_range3, "field 'tvRange3'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_range4, "field 'tvRange4' and method 'onClick'");
        target.tvRange4 = finder.castView(view, R.id.tv_range4, "field 'tvRange4'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_range5, "field 'tvRange5' and method 'onClick'");
        target.tvRange5 = finder.castView(view, R.id.tv_range5, "field 'tvRange5'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_range6, "field 'etRange6' and method 'onClick'");
        target.etRange6 = finder.castView(view, R.id.et_range6, "field 'etRange6'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_range6, "field 'tvRange6' and method 'onClick'");
        target.tvRange6 = finder.castView(view, R.id.tv_range6, "field 'tvRange6'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_qtj, "field 'llQtj' and method 'onClick'");
        target.llQtj = finder.castView(view, R.id.ll_qtj, "field 'llQtj'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
        target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_jgt, "field 'llJgt' and method 'onClick'");
        target.llJgt = finder.castView(view, R.id.ll_jgt, "field 'llJgt'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvFreepostage, tvArrivepay and tvUnifyfreight forward their clicks the same way, so
        // onClick must handle all three ids.
        view = finder.findRequiredView(source, R.id.tv_freepostage, "field 'tvFreepostage' and method 'onClick'");
        target.tvFreepostage = finder.castView(view, R.id.tv_freepostage, "field 'tvFreepostage'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_arrivepay, "field 'tvArrivepay' and method 'onClick'");
        target.tvArrivepay = finder.castView(view, R.id.tv_arrivepay, "field 'tvArrivepay'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_unifyfreight, "field 'tvUnifyfreight' and method 'onClick'");
        target.tvUnifyfreight = finder.castView(view, R.id.tv_unifyfreight, "field 'tvUnifyfreight'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here the views are only looked up and cast, with no listener, so taps on them never
        // reach onClick; they are still required, so a layout without any one of them fails
        // binding.
        target.tvSettime = finder.castView(finder.findRequiredView(source, R.id.tv_settime, "field 'tvSettime'"), R.id.tv_settime, "field 'tvSettime'");
        target.tvSetaddress = finder.castView(finder.findRequiredView(source, R.id.tv_setaddress, "field 'tvSetaddress'"), R.id.tv_setaddress, "field 'tvSetaddress'");
        target.etUnifyfreight = finder.castView(finder.findRequiredView(source, R.id.et_unifyfreight, "field 'etUnifyfreight'"), R.id.et_unifyfreight, "field 'etUnifyfreight'");
        target.imgQtj2 = finder.castView(finder.findRequiredView(source, R.id.img_qtj2, "field 'imgQtj2'"), R.id.img_qtj2, "field 'imgQtj2'");
        target.imgLwz2 = finder.castView(finder.findRequiredView(source, R.id.img_lwz2, "field 'imgLwz2'"), R.id.img_lwz2, "field 'imgLwz2'");
        target.imgXsz2 = finder.castView(finder.findRequiredView(source, R.id.img_xsz2, "field 'imgXsz2'"), R.id.img_xsz2, "field 'imgXsz2'");
        target.imgJgt2 = finder.castView(finder.findRequiredView(source, R.id.img_jgt2, "field 'imgJgt2'"), R.id.img_jgt2, "field 'imgJgt2'");
        target.etDoorfee = finder.castView(finder.findRequiredView(source, R.id.et_doorfee, "field 'etDoorfee'"), R.id.et_doorfee, "field 'etDoorfee'");
        target.etFreight = finder.castView(finder.findRequiredView(source, R.id.et_freight, "field 'etFreight'"), R.id.et_freight, "field 'etFreight'");
        target.llDoorfeetag = finder.castView(finder.findRequiredView(source, R.id.ll_doorfeetag, "field 'llDoorfeetag'"), R.id.ll_doorfeetag, "field 'llDoorfeetag'");
    }

    /**
     * Clears the same 28 fields that bind sets; the listeners attached in bind stay on the views,
     * and only the fragment's references are dropped.
     */
    @Override public void unbind(T target) {
        // Any field added to bind must be nulled here too, or the fragment keeps holding that view
        // after unbind.
        target.imgQtj = null;
        target.imgLwz = null;
        target.imgXsz = null;
        target.imgJgt = null;
        target.rlTime = null;
        target.tvRange1 = null;
        target.tvRange2 = null;
        target.tvRange3 = null;
        target.tvRange4 = null;
        target.tvRange5 = null;
        target.etRange6 = null;
        target.tvRange6 = null;
        target.llQtj = null;
        target.rlAddress = null;
        target.llJgt = null;
        target.tvFreepostage = null;
        target.tvArrivepay = null;
        target.tvUnifyfreight = null;
        target.tvSettime = null;
        target.tvSetaddress = null;
        target.etUnifyfreight = null;
        target.imgQtj2 = null;
        target.imgLwz2 = null;
        target.imgXsz2 = null;
        target.imgJgt2 = null;
        target.etDoorfee = null;
        target.etFreight = null;
        target.llDoorfeetag = null;
    }
}
