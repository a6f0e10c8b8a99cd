/*
 * Rounded image view that runs its drawing and visibility callbacks inside try/catch blocks. An
 * exception from the superclass or a drawable is printed instead of propagating into the view
 * hierarchy, and a drawing failure is also logged. It also starts an animatable drawable when the
 * view becomes visible and stops it when the view turns invisible or gone.
 */
package com.telmezo.android.renvolix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmezo.android.renvolix.common.log.DebugLog;

public class AvatarInnerImageView extends RoundCornerImageView {
    public AvatarInnerImageView(@NonNull Context context) {
        super(context);
    }

    public AvatarInnerImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarInnerImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A failed draw is reported through the stack trace and DebugLog instead of being
        // rethrown.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logInfo("onDraw with exception:%s", e.getMessage());
        }
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        try {
            super.onVisibilityAggregated(isVisible);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        try {
            super.onVisibilityChanged(changedView, visibility);


            // This runs only after the superclass has handled the change. The isRunning checks
            // avoid restarting an animation that is already in progress or stopping one that has
            // already stopped. The visibility passed in belongs to changedView, which may be an
            // ancestor rather than this view.
            Drawable drawable = getDrawable();
            if (drawable != null && drawable instanceof Animatable) {
                final Animatable animatableDrawable = (Animatable) drawable;
                if (visibility == VISIBLE) {
                    if (!animatableDrawable.isRunning()) {
                        animatableDrawable.start();
                    }
                } else if (visibility == INVISIBLE || visibility == GONE) {
                    if (animatableDrawable.isRunning()) {
                        animatableDrawable.stop();
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        try {
            // Same guard as the other overrides: a failure inside setVisibility is printed, not
            // thrown.
            super.setVisibility(visibility);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
