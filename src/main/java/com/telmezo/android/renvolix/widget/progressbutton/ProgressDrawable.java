/*
 * Strokes a round-capped arc that starts at the top (-90 degrees) and sweeps clockwise by the
 * angle given to setSweepAngle. The paint, the arc rectangle and the path are created on first use
 * and reused; the rectangle is a square of side size inset by half the stroke, so the stroke stays
 * inside it.
 */
package com.telmezo.android.renvolix.widget.progressbutton;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

class ProgressDrawable extends Drawable {

    private int size;
    private int color;
    private int strokeWidth;
    private float sweepAngle, startAngle;
    private Paint paint;
    private Path path;
    private RectF arcBounds;

    public ProgressDrawable(int size, int strokeWidth, int color) {
        this.size = size;
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.startAngle = -90;
        this.sweepAngle = 0;
    }

    private Paint getPaint() {
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(color);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        return paint;
    }

    private RectF getArcBounds() {
        // Built once from size and the stroke, e.g. size 200 and stroke 18 give a square from 9 to
        // 191.
        if (arcBounds == null) {
            int situ = strokeWidth / 2;
            arcBounds = new RectF(
                    situ,
                    situ,
                    getSize() - situ,
                    getSize() - situ);
        }
        return arcBounds;
    }

    @Override
    public void setAlpha(int pI) {

    }

    @Override
    public void setColorFilter(ColorFilter pColorFilter) {

    }

    @Override
    public int getOpacity() {
        return 1;
    }

    public int getSize() {
        return size;
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (path == null) path = new Path();
        // Reset on every draw so arcs from earlier frames do not pile up in the reused path.
        path.reset();
        path.addArc(getArcBounds(), startAngle, sweepAngle);
        // Shifting by the bounds' top-left corner places the arc wherever the host put the
        // drawable.
        path.offset(bounds.left, bounds.top);
        canvas.drawPath(path, getPaint());
    }
}
