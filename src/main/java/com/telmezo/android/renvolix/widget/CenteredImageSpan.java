/*
 * Image span that can centre its drawable on the full font height, from top to bottom, when given
 * the alignment value checked in draw, and can force its reported width to a multiple of one
 * measured character. Any other alignment falls through to ImageSpan's drawing. Both shorter
 * constructors delegate to the float one, which sets the defaults.
 */
package com.telmezo.android.renvolix.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {
    /**
     * restore canvas after draw
     */
    private boolean restoreCanvas;
    /**
     * Negative means no override. getSize applies the scale only when it is above zero, so the 0
     * passed by the shorter constructors also keeps ImageSpan's width.
     */
    private float widthScale;
    private boolean useBoundsWidth;
    private Drawable drawable;
    private int measuredWidth;

    public CenteredImageSpan(Drawable b, int verticalAlignment) {
        this(b, verticalAlignment, 0);
    }

    public CenteredImageSpan(Drawable b, int verticalAlignment, boolean restoreCanvas) {
        // Delegates first, then overwrites the true default set there.
        this(b, verticalAlignment, 0);
        this.restoreCanvas = restoreCanvas;
    }

    public CenteredImageSpan(@NonNull Drawable b, int verticalAlignment, float widthScale) {
        // mutate() keeps bounds or state changes made here from spreading to other drawables that
        // share the same constant state.
        super(b.mutate(), verticalAlignment);
        this.restoreCanvas = true;
        this.widthScale = -1;
        this.useBoundsWidth = false;

        if (widthScale >= 0) {
            this.widthScale = widthScale;
        }

        drawable = getDrawable();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // -100 is this span's own alignment value for centering against the font height
        if (mVerticalAlignment == -100) {
            Drawable drawable = this.drawable;
            canvas.save();
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = drawable.getBounds().bottom - drawable.getBounds().top;
            // The top of the font box plus half the leftover height. For example, y=100, top=-40,
            // bottom=10 and a drawable 30 tall give 100-40+10=70.
            int yPos = y + fmPaint.top + (fontHeight - drHeight) / 2;
            canvas.translate(x, yPos);
            drawable.draw(canvas);
            if (restoreCanvas)
                canvas.restore();
        } else {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (useBoundsWidth) {
            measuredWidth = getDrawable().getBounds().right;
        } else {
            measuredWidth = super.getSize(paint, text, start, end, fm);
        }

        if (widthScale > 0) {
            // The width becomes that one character's measured width times the scale. For example,
            // 20px times 1.5 gives 30.
            measuredWidth = (int) (paint.measureText("子") * widthScale);
        }

        return measuredWidth;

    }
}
