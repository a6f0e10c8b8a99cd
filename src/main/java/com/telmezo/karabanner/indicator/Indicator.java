/*
 * Draws a row of page marks and highlights the current one, while subclasses paint each mark
 * through drawMark. onPageChanged sets count and current and remeasures, and onPageSelected only
 * moves the highlight and redraws. onMeasure and onDraw lay out the row the same way: each mark is
 * normalWidth wide except the selected one, with space between, so the drawn row fills the
 * measured width.
 */
package com.telmezo.karabanner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner's page indicator: a view that draws one mark per page and highlights the current one.
 * The banner tells it the page count and the current page (0-based, loop pages left out).
 */
public abstract class Indicator extends View {

    /**
     * Every mark shares this paint, and onDraw sets its color before each drawMark call, so
     * subclasses draw with the color as handed to them.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int count;
    protected int current;
    protected int normalWidth;
    protected int selectedWidth;
    protected int height;
    protected int space;
    protected int normalColor = 0x88FFFFFF;
    protected int selectedColor = Color.WHITE;

    public Indicator(Context context) {
        this(context, null);
    }

    public Indicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each default size is 5dp, truncated to whole pixels: at density 2.75, 13.75 becomes 13.
     */
    public Indicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        normalWidth = (int) (5 * density);
        selectedWidth = (int) (5 * density);
        height = (int) (5 * density);
        space = (int) (5 * density);
    }

    public View getIndicatorView() {
        return this;
    }

    public void onPageChanged(int count, int current) {
        this.count = count;
        // Clamps current into the page range, and with no pages it is 0.
        this.current = count > 0 ? Math.min(current, count - 1) : 0;
        setVisibility(count > 1 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int current) {
        this.current = current;
        invalidate();
    }

    public void setNormalWidth(int width) {
        normalWidth = width;
        requestLayout();
    }

    public void setSelectedWidth(int width) {
        selectedWidth = width;
        requestLayout();
    }

    public void setNormalColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (count <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        // One mark is selected and the rest are normal: with count 3, both widths 10 and space 10,
        // this gives 2 * 20 + 10 = 50.
        int width = (count - 1) * (normalWidth + space) + selectedWidth;
        // Halving and then doubling rounds the wider mark down to an even number, so 11 gives 10.
        setMeasuredDimension(width, Math.max(height, Math.max(normalWidth, selectedWidth) / 2 * 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = 0;
        for (int i = 0; i < count; i++) {
            boolean selected = i == current;
            int width = selected ? selectedWidth : normalWidth;
            paint.setColor(selected ? selectedColor : normalColor);
            drawMark(canvas, left, width);
            left += width + space;
        }
    }

    /** Draws one page's mark, [width] wide, from [left]. */
    protected abstract void drawMark(Canvas canvas, float left, int width);
}
