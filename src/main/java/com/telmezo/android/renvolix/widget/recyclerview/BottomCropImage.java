/*
 * Scales its drawable to cover the padded view area while keeping the drawable's bottom edge in
 * view, cropping from the top. The matrix scale type set by every constructor lets setFrame
 * install a computed image matrix each time the frame is assigned, before handing the frame on to
 * ImageView.
 */
package com.telmezo.android.renvolix.widget.recyclerview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BottomCropImage extends ImageView {

    public BottomCropImage(Context context) {
        super(context);
        setup();
    }

    public BottomCropImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public BottomCropImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        Drawable drawable = getDrawable();
        if (drawable != null) {

            // Get width and height for ImageView.
            int vw = (r - l) - getPaddingLeft() - getPaddingRight();
            int vh = (b - t) - getPaddingTop() - getPaddingBottom();

            // Get drawable width and height.
            int dw = drawable.getIntrinsicWidth();
            int dh = drawable.getIntrinsicHeight();

            // We use the largest ratio to scale the destination.
            float ratio = dw * vh > dh * vw ? (float) vh / dh : (float) vw / dw;

            // Set matrix values.
            RectF src = new RectF(0, dh - vh / ratio, dw, dh);
            RectF dest = new RectF(0, 0, vw, vh);
            Matrix m = getImageMatrix();
            m.setRectToRect(src, dest, Matrix.ScaleToFit.FILL);

            // Set the update matrix to ImageView.
            setImageMatrix(m);
        }

        // Still passed to ImageView so the frame itself is applied.
        return super.setFrame(l, t, r, b);
    }
}
