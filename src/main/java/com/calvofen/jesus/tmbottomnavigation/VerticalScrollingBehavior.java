/*
 * Base for CoordinatorLayout behaviors that react to vertical nested scrolling; subclasses supply
 * onVerticalPreScroll and onVerticalFling.
 */
package com.calvofen.jesus.tmbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * A CoordinatorLayout behavior that hands vertical nested flings to onVerticalFling.
 */
public abstract class VerticalScrollingBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public VerticalScrollingBehavior() {
        super();
    }

    /**
     * Lets the behavior be created from layout attributes.
     */
    public VerticalScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void onVerticalPreScroll(CoordinatorLayout coordinatorLayout, V child, int dx, int dy, int velocityX);

    public abstract boolean onVerticalFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX,
            float velocityY, int axes);

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target,
            float velocityX, float velocityY, boolean consumed) {
        // Each nested fling goes to onVerticalFling tagged SCROLL_AXIS_VERTICAL, whatever consumed
        // is, and its result goes back to the CoordinatorLayout as whether the fling was taken.
        return onVerticalFling(coordinatorLayout, child, target, velocityX, velocityY, ViewCompat.SCROLL_AXIS_VERTICAL);
    }
}
