/*
 * Adjusts an app bar behavior so that it stops intercepting touches while a flag is set. When
 * inflated from layout XML, it also lets the app bar be dragged without any condition.
 */
package com.telmezo.android.renvolix.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import org.jetbrains.annotations.NotNull;

public class LyricBehavior extends NoBounceBehavior {

    /**
     * Starts true, so interception stays off until setShouldUnInterceptTouch(false) is called.
     */
    private boolean shouldUnInterceptTouch = true;

    public void setShouldUnInterceptTouch(boolean b) {
        shouldUnInterceptTouch = b;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // When the flag is true the result is false and the superclass is never asked, so touches
        // go on to the children.
        return !shouldUnInterceptTouch && super.onInterceptTouchEvent(parent, child, ev);
    }

    public LyricBehavior() {
        super();
    }

    public LyricBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the XML constructor installs this callback; the no-arg constructor keeps the drag
        // rule the superclass sets.
        setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull @NotNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }
}
