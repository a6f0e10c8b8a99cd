package com.telmezo.android.renvolix.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * An app bar behavior whose fling stops at the bar's ends: once a non-touch (fling) scroll has
 * the bar fully expanded or fully collapsed, the nested fling is stopped, so the bar doesn't
 * bounce back and forth.
 */
public class NoBounceBehavior extends AppBarLayout.Behavior {

    public NoBounceBehavior() {
        super();
    }

    public NoBounceBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        stopFlingAtEnd(child, target, type);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                               @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, type, consumed);
        stopFlingAtEnd(child, target, type);
    }

    private void stopFlingAtEnd(AppBarLayout child, View target, int type) {
        if (type != ViewCompat.TYPE_NON_TOUCH) {
            return;
        }
        int offset = getTopAndBottomOffset();
        // 0 is fully expanded, -totalScrollRange fully collapsed.
        if (offset == 0 || offset == -child.getTotalScrollRange()) {
            ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
        }
    }
}
