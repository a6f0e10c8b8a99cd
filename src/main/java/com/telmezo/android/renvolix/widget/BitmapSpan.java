/*
 * Draws an image span whose drawable is vertically centred on the band between the font's ascent
 * and descent around the baseline, instead of sitting on the baseline.
 */
package com.telmezo.android.renvolix.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class BitmapSpan extends ImageSpan {
    public BitmapSpan(@NonNull final Context context, @NonNull final Bitmap image) {
        super(context, image);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The text's midpoint minus the drawable's midpoint. For example, y=100, ascent=-30,
        // descent=10 and bounds 0..40 give 90-20=70, so the image covers 70..110.
        int trasY = (int) ((y + metrics.ascent + y + metrics.descent) / 2
                - (drawable.getBounds().bottom + drawable.getBounds().top) / 2);
        // The save and restore pair keeps the translation from shifting later drawing on the
        // shared canvas.
        canvas.save();
        canvas.translate(x, trasY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
