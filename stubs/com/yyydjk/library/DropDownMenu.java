/**
 * Stand-in for dongjunkun's DropDownMenu (com.yyydjk.library, not served by any registry), in the variant this app
 * used: a row of tabs over the content view; a tab click opens its popup view under the tabs over a dimming mask,
 * a second click or a click on the mask closes it. The app's variant adds tab icons (a(selected, normal)), setting
 * a tab's text by its child index (a(index, text): tabs sit at even indexes, dividers between them) and a tab click
 * listener (a_2); those keep the names the app calls them by.
 */
package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Builds a tab row, an underline and a container that stacks the content, the mask and the popups,
 * all in code, with fixed colours and no animation. The library instead reads its colours, text
 * size and icons from XML attributes and animates the popup and the mask.
 */
public class DropDownMenu extends LinearLayout {

    public interface a_2 {
        void a(View v);
    }

    private static final int TEXT_SELECTED_COLOR = 0xff890c85;
    private static final int TEXT_UNSELECTED_COLOR = 0xff111111;
    private static final int DIVIDER_COLOR = 0xffcccccc;
    private static final int MASK_COLOR = 0x88888888;

    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    private int currentTabPosition = -1;
    private int[] selectedIcons;
    private int[] normalIcons;
    private a_2 tabClickListener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        // Unlike the library, which reads its DropDownMenu styleable attributes at this point,
        // this stub passes attrs only to LinearLayout, so XML styling on the view has no effect
        // here.
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View underLine = new View(context);
        underLine.setBackgroundColor(DIVIDER_COLOR);
        addView(underLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void a(int[] selectedIcons, int[] normalIcons) {
        this.selectedIcons = selectedIcons;
        this.normalIcons = normalIcons;
    }

    public void setTabClickListener(a_2 tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
        }
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        currentTabPosition = -1;
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts, i);
        }
        containerView.addView(contentView, 0);

        maskView = new View(getContext());
        maskView.setBackgroundColor(MASK_COLOR);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        maskView.setVisibility(GONE);
        containerView.addView(maskView, 1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        containerView.addView(popupMenuViews, 2, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        for (View popupView : popupViews) {
            if (popupView.getParent() != null) {
                ((ViewGroup) popupView.getParent()).removeView(popupView);
            }
            popupView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            popupView.setVisibility(GONE);
            popupMenuViews.addView(popupView);
        }
    }

    private void addTab(List<String> tabTexts, int i) {
        final TextView tab = new TextView(getContext());
        tab.setSingleLine();
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(pad, pad, pad, pad);
        tab.setText(tabTexts.get(i));
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        tabMenuView.addView(tab);
        styleTab(tabMenuView.getChildCount() - 1, false);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(tab);
                if (tabClickListener != null) {
                    tabClickListener.a(v);
                }
            }
        });
        if (i < tabTexts.size() - 1) {
            View divider = new View(getContext());
            LayoutParams lp = new LayoutParams(1, LayoutParams.MATCH_PARENT);
            lp.topMargin = lp.bottomMargin = pad;
            divider.setLayoutParams(lp);
            divider.setBackgroundColor(DIVIDER_COLOR);
            tabMenuView.addView(divider);
        }
    }

    /** Colours the tab at child index {@code index} and gives it its selected or normal icon. */
    private void styleTab(int index, boolean selected) {
        TextView tab = (TextView) tabMenuView.getChildAt(index);
        tab.setTextColor(selected ? TEXT_SELECTED_COLOR : TEXT_UNSELECTED_COLOR);
        int[] icons = selected ? selectedIcons : normalIcons;
        int iconIndex = index / 2;
        if (icons != null && iconIndex < icons.length) {
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, icons[iconIndex], 0);
        }
    }

    /** Sets the text of the tab at child index {@code index}. */
    public void a(int index, String text) {
        if (index < tabMenuView.getChildCount() && tabMenuView.getChildAt(index) instanceof TextView) {
            ((TextView) tabMenuView.getChildAt(index)).setText(text);
        }
    }

    public void closeMenu() {
        if (currentTabPosition != -1) {
            styleTab(currentTabPosition, false);
            // The library animates the popup and the mask out before hiding them; this stub hides
            // them at once.
            popupMenuViews.setVisibility(GONE);
            popupMenuViews.getChildAt(currentTabPosition / 2).setVisibility(GONE);
            maskView.setVisibility(GONE);
            currentTabPosition = -1;
        }
    }

    private void switchMenu(View target) {
        for (int i = 0; i < tabMenuView.getChildCount(); i = i + 2) {
            if (target == tabMenuView.getChildAt(i)) {
                if (currentTabPosition == i) {
                    closeMenu();
                } else {
                    if (currentTabPosition == -1) {
                        // The library starts its slide-in and fade-in animations on the popup and
                        // the mask when they appear; this stub only makes them visible.
                        popupMenuViews.setVisibility(VISIBLE);
                        maskView.setVisibility(VISIBLE);
                    }
                    popupMenuViews.getChildAt(i / 2).setVisibility(VISIBLE);
                    currentTabPosition = i;
                    styleTab(i, true);
                }
            } else {
                styleTab(i, false);
                popupMenuViews.getChildAt(i / 2).setVisibility(GONE);
            }
        }
    }
}
