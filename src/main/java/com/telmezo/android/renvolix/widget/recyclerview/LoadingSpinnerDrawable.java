/*
 * Draws a spinner of twelve rounded bars spaced 30 degrees apart around the centre, each drawn
 * more opaque than the one before, and turns the whole ring by a rotationAngle that a
 * ValueAnimator drives. The bar shape is cached in path and rebuilt only when the bounds change
 * size. start registers this drawable as the animator's update listener, onAnimationUpdate snaps
 * each value to a multiple of 30 and invalidates, and stop removes the listeners and cancels, so
 * the ring jumps one bar position at a time while running.
 */
package com.telmezo.android.renvolix.widget.recyclerview;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.internal.b_2;

/**
 * 水滴状旋转loading。
 */
public class LoadingSpinnerDrawable extends b_2 implements Animatable, ValueAnimator.AnimatorUpdateListener {

    protected ValueAnimator animator;
    protected int lastWidth = 0;
    protected int lastHeight = 0;
    protected int rotationAngle = 0;
    protected Path path = new Path();

    public LoadingSpinnerDrawable() {
        animator = ValueAnimator.ofInt(30, 360 * 10);
        // 10000 ms for values 30 to 3600, with a null interpolator that ValueAnimator treats as
        // linear, gives roughly one full turn per second.
        animator.setDuration(360 * 10 * 1000 / 360);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        a.setColor(0xffffffff);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The integer division 360 / 12 is exactly 30, so nothing is lost before the float
        // conversion.
        final float basic = 360 / 12;//单个刷子占 basic 度，

        Rect bounds = getBounds();
        final int width = bounds.width();
        final int height = bounds.height();
        // Bar thickness scales with width, at least 1 px, e.g. width 44 gives 2.
        final float strokeWidth = (float) Math.max(1f, width / 22f);

        final Path path = this.path;
        // Rebuilding only on a size change lets every frame reuse the cached shape.
        if (lastWidth != width || lastHeight != height) {
            path.reset();
            float circleY = height / 2f;
            // With width 44 and stroke 2, the bar runs from x 34 to 42 and its round ends reach 32
            // and 44, so it hugs the right edge.
            float circleX = width - strokeWidth;
            path.addCircle(circleX, circleY, strokeWidth, Path.Direction.CW);//circle at the right edge, vertically centered
            path.addRect(width - 5 * strokeWidth, circleY - strokeWidth, circleX, circleY + strokeWidth, Path.Direction.CW);//bar from the left circle to the right circle
            path.addCircle(width - 5 * strokeWidth, circleY, strokeWidth, Path.Direction.CW);//circle at the left end of the bar
            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();

        float degrees = rotationAngle;
        float px = width / 2f;
        float py = height / 2f;
        canvas.rotate(degrees, px, py);
        for (int i = 0; i < 12; i++) {
            a.setAlpha(17 * (i + 5));//alpha starts at 85
            // Each rotation adds to the last, so the twelve bars land at successive 30-degree
            // offsets around the full circle.
            canvas.rotate(basic, px, py);
            canvas.drawPath(path, a);
        }

        // Restoring undoes all thirteen rotations so later drawing on the canvas is unaffected.
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void start() {
        // The running check keeps the listener from being added twice.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // Removing the update listener stops frame invalidation; start adds it back.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int degrees = (int) animation.getAnimatedValue();
        //snap to 30 degree steps
        degrees = degrees / 30 * 30;
        rotationAngle = degrees;
        invalidateSelf();
    }
}
