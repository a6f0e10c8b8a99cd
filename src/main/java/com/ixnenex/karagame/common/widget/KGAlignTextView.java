/*
 * Text view whose compound drawables take their sizes from XML attributes and, unless
 * isAlignCenter is true, are shifted from their centered position: left and right ones up toward
 * the first line, the top one toward the left edge. Sizes and alignment are read once at
 * construction. Bounds are recomputed on every size change, and the drawables are set back with
 * setCompoundDrawables, which keeps those bounds.
 */
package com.ixnenex.karagame.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ixnenex.android.lib_karagame.R;

public final class KGAlignTextView extends AppCompatTextView {
    private int drawableLeftWidth;
    private int drawableLeftHeight;
    private int drawableTopHeight;
    private int drawableTopWidth;
    private int drawableRightWidth;
    private int drawableRightHeight;
    private int drawableBottomWidth;
    private int drawableBottomHeight;

    /**
     * Defaults to true, which leaves every drawable at offset 0 so TextView centers it as usual.
     */
    private boolean alignCenter = true;

    private int viewWidth;
    private int viewHeight;

    public KGAlignTextView(Context context) {
        super(context);
        readAttributes(context, null, 0);
    }

    public KGAlignTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet, 0);
    }

    /**
     * Any size attribute left unset reads as 0, which setDrawableBounds treats as a request for
     * the drawable's intrinsic size. The TypedArray is recycled before returning.
     */
    private void readAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.KGAlignTextView);
        drawableLeftWidth = typedArray.getDimensionPixelSize(R.styleable.KGAlignTextView_drawableLeftWidth, 0);
        drawableTopWidth = typedArray.getDimensionPixelSize(R.styleable.KGAlignTextView_drawableTopWidth, 0);
        drawableRightWidth = typedArray.getDimensionPixelSize(R.styleable.KGAlignTextView_drawableRightWidth, 0);
        drawableBottomWidth = typedArray.getDimensionPixelSize(R.styleable.KGAlignTextView_drawableBottomWidth, 0);

        drawableLeftHeight = typedArray.getDimensionPixelSize(R.styleable.KGAlignTextView_drawableLeftHeight, 0);
        drawableTopHeight = typedArray.getDimensionPixelSize(R.styleable.KGAlignTextView_drawableTopHeight, 0);
        drawableRightHeight = typedArray.getDimensionPixelSize(R.styleable.KGAlignTextView_drawableRightHeight, 0);
        drawableBottomHeight = typedArray.getDimensionPixelSize(R.styleable.KGAlignTextView_drawableBottomHeight, 0);
        alignCenter = typedArray.getBoolean(R.styleable.KGAlignTextView_isAlignCenter, true);
        typedArray.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored before bounds are computed because the top drawable's offset depends on the new
        // width.
        viewWidth = w;
        viewHeight = h;
        // getCompoundDrawables returns left, top, right, bottom, matching the position codes 0 to
        // 3 passed below.
        Drawable[] drawables = getCompoundDrawables();
        Drawable leftDrawable = drawables[0];
        Drawable topDrawable = drawables[1];
        Drawable rightDrawable = drawables[2];
        Drawable bottomDrawable = drawables[3];

        if (null != leftDrawable) {
            setDrawableBounds(leftDrawable, 0, drawableLeftWidth, drawableLeftHeight);
        }
        if (null != topDrawable) {
            setDrawableBounds(topDrawable, 1, drawableTopWidth, drawableTopHeight);
        }
        if (null != rightDrawable) {
            setDrawableBounds(rightDrawable, 2, drawableRightWidth, drawableRightHeight);
        }
        if (null != bottomDrawable) {
            setDrawableBounds(bottomDrawable, 3, drawableBottomWidth, drawableBottomHeight);
        }
        setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    /**
     * Bounds start at the origin and only the offset on the aligned axis moves; the bottom
     * drawable (position 3) takes the default branch with no offset.
     */
    private void setDrawableBounds(Drawable drawable, int position, int width, int height) {
        int isWidth = width;
        int isHeight = height;

        // A size of 0 from the attributes falls back to the intrinsic size, e.g. an unset width on
        // a 24 px icon gives 24.
        if (isWidth == 0) {
            isWidth = drawable.getIntrinsicWidth();
        }

        if (isHeight == 0) {
            isHeight = drawable.getIntrinsicHeight();
        }

        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        switch (position) {
            case 0:
                if (alignCenter) {
                    top = 0;
                } else {
                    // Shifts up by half the text block height less half a line: 3 lines of 40 px
                    // give -3 * 40 / 2 + 40 / 2 = -60 + 20 = -40, and a single line gives 0.
                    top = -getLineCount() * getLineHeight() / 2 + getLineHeight() / 2;
                }
                right = isWidth;
                bottom = top + isHeight;
                break;
            case 2:
                if (alignCenter) {
                    top = 0;
                } else {
                    top = -getLineCount() * getLineHeight() / 2 + getLineHeight() / 2;
                }
                right = isWidth;
                bottom = top + isHeight;
                break;
            case 1:
                if (alignCenter) {
                    left = 0;
                } else {
                    // Moves from center to the left edge: a 200 px wide view with a 40 px drawable
                    // gives -100 + 20 = -80.
                    left = -viewWidth / 2 + isWidth / 2;
                }
                right = left + isWidth;
                bottom = top + isHeight;
                break;
            default:
                right = isWidth;
                bottom = top + isHeight;
                break;
        }
        drawable.setBounds(left, top, right, bottom);
    }
}
