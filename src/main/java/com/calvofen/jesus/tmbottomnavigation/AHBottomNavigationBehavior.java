/*
 * Slides a bottom view of a CoordinatorLayout out of sight and back as vertical nested scrolls go
 * by, and keeps a snackbar sitting just above it. onNestedScroll passes the sign of the consumed
 * vertical distance to updateVisibility, which flips the hidden flag and asks animateChildTo to
 * move the child to a translation of 0 or of its full height. The hidden flag stops repeated
 * scrolls in one direction from restarting the animation, and autoHideEnabled turns the whole path
 * off. One animator is created on first use and reused for later moves. layoutDependsOn claims
 * every snackbar as a dependency and sets its bottom margin from the child's visible height.
 */
package com.calvofen.jesus.tmbottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import paint.by.number.tap.coloring.angel.R;

public class AHBottomNavigationBehavior<V extends View> extends VerticalScrollingBehavior<V> {

  /**
   * Static, so every instance of this behavior shares one interpolator.
   */
  public static final Interpolator interpolator = new LinearOutSlowInInterpolator();

  public TabLayout tabLayout;
  public boolean hidden = false;
  public ViewPropertyAnimatorCompat animator;
  public Snackbar.SnackbarLayout snackbarLayout;
  /**
   * -1 means no snackbar height has been recorded yet; layoutDependsOn keeps only the first height
   * it sees.
   */
  public int snackbarHeight = -1;
  public float offset = 0;
  public boolean autoHideEnabled = true;
  public int tabLayoutId;
  public BottomNavigation.Listener listener;

  /**
   * Returns false on every path, so CoordinatorLayout still lays the child out in its default way;
   * this method only looks up the tab layout.
   */
  @Override public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
    if (tabLayout == null) {
      if (tabLayoutId == -1) return false;
      // The lookup searches inside the child. An id of 0 leaves tabLayout null, so this branch
      // runs again on the next layout pass.
      tabLayout = tabLayoutId == 0 ? null : child.findViewById(tabLayoutId);
    }
    return false;
  }

  /**
   * Initialize directly the behavior with its auto hide state
   *
   * @param autoHideEnabled if it's initially autohide enabled or not
   * @param offset not used
   */
  public AHBottomNavigationBehavior(boolean autoHideEnabled, int offset) {
    super();
    this.autoHideEnabled = autoHideEnabled;
  }

  /**
   * Manual constructor from specified attrs
   *
   * @param context a context
   * @param attrs attrs from xml
   */
  public AHBottomNavigationBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AHBottomNavigationBehavior);
    // -1 when the attribute is missing. onLayoutChild treats -1 as having no tab layout.
    tabLayoutId = a.getResourceId(R.styleable.AHBottomNavigationBehavior_tabLayoutId, -1);
    a.recycle();
  }

  /** Manual constructor */
  public AHBottomNavigationBehavior() {
    super();
  }

  /**
   * Accepts any axis mask that has the vertical bit set, whether alone or together with the
   * horizontal bit; purely horizontal scrolls are refused and never reach onNestedScroll.
   */
  @Override public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child,
      View directTargetChild, View target, int nestedScrollAxes) {
    // We want the vertical scroll
    return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
        || (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
  }

  @Override public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child,
      View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    // A negative consumed dy shows the child and a positive one hides it. A dy of zero changes
    // nothing.
    if (dyConsumed < 0) {
      updateVisibility(child, -1);
    } else if (dyConsumed > 0) {
      updateVisibility(child, 1);
    }
  }

  @Override
  public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
    // Returning true only for snackbars makes them the only views CoordinatorLayout treats as
    // dependencies.
    if (!(dependency instanceof Snackbar.SnackbarLayout)) return false;
    // Save the snackbar info
    snackbarLayout = (Snackbar.SnackbarLayout) dependency;
    if (snackbarHeight == -1) snackbarHeight = dependency.getHeight();
    // The part of the child still on screen. For example, with a measured height of 56 and no
    // translation the margin is 56; once fully hidden at a translation of 56 it is 0, so the
    // snackbar drops to the bottom edge.
    int bottomMargin = (int) (child.getMeasuredHeight() - child.getTranslationY());
    // Update position of the snackbar
    ViewGroup.LayoutParams params = dependency.getLayoutParams();
    // Only margin layout params can hold the margin; with other params the snackbar is left where
    // it is.
    if (params instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) dependency.getLayoutParams();
      marginParams.setMargins(
          marginParams.leftMargin, marginParams.topMargin, marginParams.rightMargin,
          bottomMargin);
      dependency.requestLayout();
    }
    return true;
  }

  @Override
  public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
    // Reports that the child was not changed in response to the dependency.
    return false;
  }

  @Override
  public void onDependentViewRemoved(CoordinatorLayout parent, V child, View dependency) {
  }

  /**
   * Left empty, so nothing is written into consumed and the scrolling view keeps the whole
   * distance.
   */
  @Override public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child,
      View target, int dx, int dy, int[] consumed, int type) {

  }

  /**
   * Only -1 (show) and 1 (hide) do anything. The flag is set before the animation starts, so a
   * second call in the same direction returns without effect.
   */
  public final void updateVisibility(V child, int direction) {
    if (!autoHideEnabled) return;

    if (direction == -1 && hidden) {
      hidden = false;
      animateChildTo(child, 0, false, true);
    } else if (direction == 1 && !hidden) {
      hidden = true;
      // A translation equal to the child's height moves it fully below its laid-out position.
      animateChildTo(child, child.getHeight(), false, true);
    }
  }

  public final void animateChildTo(V child, int targetY, boolean force,
      boolean useAnimation) {
    // force lets a caller animate even with auto hide off; updateVisibility always passes false.
    if (!autoHideEnabled && !force) return;
    // 300 ms when animating, 0 to jump straight to the target.
    long duration = useAnimation ? 300L : 0L;

    // Animation : inflate/deflate
    if (animator == null) {
      (animator = ViewCompat.animate(child)).setDuration(duration);
      animator.setUpdateListener(new BehaviorUpdateListener(this));
      if (child != null) {
        // The interpolator is set only here, when the animator is first created.
        child.animate().setInterpolator(interpolator);
      }
    } else {
      // Later calls update the duration and cancel the running animation before the new target is set.
      animator.setDuration(duration);
      animator.cancel();
    }
    // targetY is an absolute translation, not an offset from the current one.
    animator.translationY(targetY);
    animator.start();
  }

  @Override
  public void onVerticalPreScroll(CoordinatorLayout coordinatorLayout, V child, int dx, int dy, int velocityX) {

  }

  @Override
  public boolean onVerticalFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY, int axes) {
    // Returns false for every fling; only onNestedScroll drives hiding and showing.
    return false;
  }

}
