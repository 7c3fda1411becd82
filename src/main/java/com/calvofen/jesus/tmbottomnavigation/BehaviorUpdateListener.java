package com.calvofen.jesus.tmbottomnavigation;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

/**
 * On each step of the behavior's slide: keeps the snackbar's bottom margin above the bar (through
 * the behavior's own layoutDependsOn) and tells the behavior's listener the bar's position.
 */
public class BehaviorUpdateListener implements ViewPropertyAnimatorUpdateListener {
    public final AHBottomNavigationBehavior<?> behavior;

    public BehaviorUpdateListener(AHBottomNavigationBehavior<?> behavior) {
        this.behavior = behavior;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAnimationUpdate(View view) {
        if (behavior.snackbarLayout != null) {
            ((AHBottomNavigationBehavior<View>) behavior).layoutDependsOn(null, view, behavior.snackbarLayout);
        }
        if (behavior.listener != null) {
            behavior.listener.onPositionChange((int) (view.getMeasuredHeight() - view.getTranslationY()));
        }
    }
}
