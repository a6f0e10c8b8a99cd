/*
 * FrameLayout with a transparent background that never intercepts or consumes touch events; each
 * constructor calls init after super. Children still receive their touches, while touches landing
 * on the layout itself pass on to views beneath it.
 */
package com.telmezo.basic.view;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * <p>Description: 不会截断事件的{@link android.widget.FrameLayout}</p>
 */

public class TransparentFrameLayout extends FrameLayout {
    public TransparentFrameLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public TransparentFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TransparentFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
