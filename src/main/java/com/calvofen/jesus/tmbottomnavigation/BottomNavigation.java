/*
 * Builds a horizontal bar with one equal-width column per entry of items, each an icon over its
 * title, and redraws it from the current state after every change. rebuildItems must run after
 * items changes, because refresh only restyles the child views that already exist; each setter
 * stores its value and calls refresh. A tap goes through setCurrentItem, where the
 * OnTabSelectedListener can refuse it before currentItem moves. The bar can also pad itself above
 * a translucent system navigation bar and install the sliding behavior when its parent is a
 * CoordinatorLayout.
 */
package com.calvofen.jesus.tmbottomnavigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import core.game.main.navigation.BottomNavigationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom bar of up to five items, each an icon over a title. The selected item is drawn in its
 * colour (or, when colored, the bar takes that colour); a tap selects an item and tells the
 * OnTabSelectedListener.
 */
public class BottomNavigation extends LinearLayout {

    /**
     * ALWAYS_HIDE takes each title out of the layout (GONE); ALWAYS_SHOW keeps them visible.
     */
    public enum TitleState { ALWAYS_SHOW, ALWAYS_HIDE }

    /** Tells of a tab selection; returning false keeps the selection as it was. */
    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    /** Tells the bar's vertical position while the behavior slides it. */
    public interface Listener {
        void onPositionChange(int y);
    }

    /**
     * Colour of each unselected icon and title.
     */
    public static final int INACTIVE_COLOR = 0xFF757575;
    /**
     * Background when the bar is not colored, or when currentItem is past the end of items.
     */
    public static final int BAR_COLOR = 0xFFF0F0F0;

    public final List<BottomNavigationItem> items = new ArrayList<>();
    public int currentItem = 0;
    public boolean colored;
    public boolean forceTint;
    public TitleState titleState = TitleState.ALWAYS_SHOW;
    public OnTabSelectedListener tabSelectedListener;

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 56 dp converted to pixels, so at density 2.0 the minimum height is 112 px.
        setMinimumHeight((int) (56 * getResources().getDisplayMetrics().density));
    }

    /** Makes one view per item, then draws the bar. */
    public void rebuildItems() {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // position is a final copy of i so each click listener keeps its own index.
            final int position = i;
            LinearLayout itemView = new LinearLayout(getContext());
            itemView.setOrientation(VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(items.get(i).icon);
            itemView.addView(icon);
            TextView title = new TextView(getContext());
            title.setText(items.get(i).title);
            itemView.addView(title);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the bar evenly, so with three items each takes a third.
            addView(itemView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        refresh();
    }

    public void setCurrentItem(int position) {
        // Tapping the current tab still goes to the listener, with wasSelected true.
        boolean wasSelected = position == currentItem;
        // A false answer leaves currentItem and the drawing unchanged.
        if (tabSelectedListener != null && !tabSelectedListener.onTabSelected(position, wasSelected)) {
            return;
        }
        currentItem = position;
        refresh();
    }

    public void setColored(boolean colored) {
        this.colored = colored;
        refresh();
    }

    public void setForceTint(boolean forceTint) {
        this.forceTint = forceTint;
        refresh();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        refresh();
    }

    /** When on and the window's navigation bar is translucent, the bar pads itself above it. */
    public void setTranslucentNavigationEnabled(boolean enabled) {
        int padding = 0;
        if (enabled && getContext() instanceof Activity && (((Activity) getContext()).getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
            // Reads the platform's navigation_bar_height dimension; an id of 0 means it isn't
            // defined, and then no padding is added.
            int id = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            padding = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        }
        // Only the bottom padding changes; turning the option off, or a window without the flag,
        // sets it back to 0.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), padding);
    }

    /** When on and the bar sits in a CoordinatorLayout, it slides away as the content scrolls. */
    public void setBehaviorTranslationEnabled(boolean enabled) {
        // Outside a CoordinatorLayout the call does nothing; passing false removes any behavior.
        if (getParent() instanceof CoordinatorLayout) {
            ((CoordinatorLayout.LayoutParams) getLayoutParams())
                    .setBehavior(enabled ? new AHBottomNavigationBehavior<BottomNavigation>(true, 0) : null);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    private void refresh() {
        int barColor = BAR_COLOR;
        // The bounds check keeps an out-of-range currentItem, such as 0 with no items, from
        // indexing into items.
        if (colored && currentItem < items.size()) {
            barColor = ContextCompat.getColor(getContext(), items.get(currentItem).color);
        }
        setBackgroundColor(barColor);
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup itemView = (ViewGroup) getChildAt(i);
            boolean selected = i == currentItem;
            // Selected and colored gives white on the item's colour bar, selected and not colored
            // gives the item's colour, and otherwise the grey inactive colour.
            int color = !selected ? INACTIVE_COLOR
                    : colored ? Color.WHITE : ContextCompat.getColor(getContext(), items.get(i).color);
            ImageView icon = (ImageView) itemView.getChildAt(0);
            // Without forceTint the icon keeps its own colours, and selection shows only through
            // alpha.
            if (forceTint) {
                icon.setColorFilter(color);
            } else {
                icon.clearColorFilter();
            }
            icon.setAlpha(selected ? 1f : 0.4f);
            TextView title = (TextView) itemView.getChildAt(1);
            title.setTextColor(color);
            title.setVisibility(titleState == TitleState.ALWAYS_HIDE ? GONE : VISIBLE);
            itemView.setSelected(selected);
        }
    }
}
