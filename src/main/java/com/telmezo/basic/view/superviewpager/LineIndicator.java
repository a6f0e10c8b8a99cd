/*
 * Draws each page mark as a pill-shaped rounded line, centred vertically in the view. The
 * constructor sets the inherited sizes from dp to pixels: normalWidth 6 dp, selectedWidth 14 dp,
 * height 3 dp and space 4 dp.
 */
package com.telmezo.basic.view.superviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.telmezo.karabanner.indicator.Indicator;

/**
 * A page indicator of short rounded lines; the current page's line is longer.
 */
public class LineIndicator extends Indicator {

    private final RectF rect = new RectF();

    public LineIndicator(Context context) {
        this(context, null);
    }

    public LineIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The (int) casts truncate, e.g. density 1.5 gives widths 9 and 21, height 4 (from 4.5)
        // and space 6.
        float density = getResources().getDisplayMetrics().density;
        normalWidth = (int) (6 * density);
        selectedWidth = (int) (14 * density);
        height = (int) (3 * density);
        space = (int) (4 * density);
    }

    @Override
    protected void drawMark(Canvas canvas, float left, int width) {
        // Centres the mark vertically, e.g. view height 20 and mark height 6 give top 7.
        float top = (getHeight() - height) / 2f;
        rect.set(left, top, left + width, top + height);
        // A corner radius of half the height makes both ends semicircular.
        canvas.drawRoundRect(rect, height / 2f, height / 2f, paint);
    }
}
