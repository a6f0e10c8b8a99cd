/*
 * A TextView that draws its left drawable and its text as one block centred across its width, by
 * shifting the canvas before the normal drawing. It can also show or hide a white stroke on a
 * GradientDrawable background.
 */
package com.telmezo.android.renvolix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterTextView extends AppCompatTextView {
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Strokes the (shape) background: width in px; show 0 removes the border. The border is white
     * (GUESS: the sing button's border while the app bar is collapsed).
     */
    public void setBorderWidth(int show, int width) {
        setBorderWidth(show, (float) width);
    }

    /**
     * Only a GradientDrawable background is changed; mutate keeps the stroke from reaching other
     * views that share the drawable's state, and width is truncated to int.
     */
    public void setBorderWidth(int show, float width) {
        Drawable bg = getBackground();
        if (bg instanceof android.graphics.drawable.GradientDrawable) {
            ((android.graphics.drawable.GradientDrawable) bg.mutate()).setStroke(
                    show == 0 ? 0 : (int) width, show == 0 ? android.graphics.Color.TRANSPARENT : android.graphics.Color.WHITE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();

        float textWidth = 0;
        // Only the left drawable, index 0, counts, together with its padding.
        if (drawables.length > 0 && drawables[0] != null) {
            textWidth += (drawables[0].getIntrinsicWidth() + getCompoundDrawablePadding());
        }

        textWidth += getPaint().measureText(getText().toString());

        canvas.save();
        // Example: width 300, drawable 24, padding 8 and text 100 give 132, so the canvas shifts
        // 84; content as wide as the view or wider is not shifted.
        float dx = getWidth() - textWidth;

        if (dx > 0) {
            canvas.translate(Math.abs(dx) / 2, 0);
        }

        super.onDraw(canvas);
        // Restoring undoes the shift so it does not affect later drawing on the canvas.
        canvas.restore();
    }
}
