package com.calvofen.jesus.tmbottomnavigation;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

/**
 * On each step of the behavior's slide: keeps the snackbar's bottom margin above the bar and tells
 * the behavior's listener the bar's position.
 */
public class BehaviorUpdateListener implements ViewPropertyAnimatorUpdateListener {
    public final AHBottomNavigationBehavior<?> behavior;

    public BehaviorUpdateListener(AHBottomNavigationBehavior<?> behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(View view) {
        if (behavior.snackbarLayout != null
                && behavior.snackbarLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) behavior.snackbarLayout.getLayoutParams();
            params.bottomMargin = (int) (view.getMeasuredHeight() - view.getTranslationY());
            behavior.snackbarLayout.requestLayout();
        }
        if (behavior.listener != null) {
            behavior.listener.onPositionChange((int) (view.getMeasuredHeight() - view.getTranslationY()));
        }
    }
}
