/*
 * Draws each page mark as a filled circle using the inherited paint. The circle's diameter is the
 * width the indicator passes in, and it is centred vertically in the view.
 */
package com.telmezo.karabanner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * A page indicator of dots.
 */
public class CircleIndicator extends Indicator {

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawMark(Canvas canvas, float left, int width) {
        // Example: width 12 gives radius 6 and centre left + 6, so the dot spans from left to left
        // + 12.
        float radius = width / 2f;
        canvas.drawCircle(left + radius, getHeight() / 2f, radius, paint);
    }
}
