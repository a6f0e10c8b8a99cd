/*
 * Draws text filled with a linear gradient, optionally over an outlined copy of the same text.
 * setColor defers internalSetColor with post. That call sets a gradient shader on the TextView's
 * own paint and copies its size, flags, typeface and alpha onto a separate stroke paint. onDraw
 * draws the outline copy first and then lets the TextView draw the gradient text on top of it.
 */
package com.telmezo.android.renvolix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {
    private Rect mTextBound = new Rect();
    private Paint mPaint;
    private Paint mStrokePaint;
    private boolean hasStroke = true;

    private int strokeColor = Color.parseColor("#FFFFF49A");
    /**
     * Stroke width in pixels, applied to mStrokePaint in internalSetColor and setStrokeWidth.
     */
    private int strokeWidth = 6;

    public GradientTextView(Context context) {
        super(context);
        initView();
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // mPaint is the TextView's own paint, so a shader set on it colors the text that the
        // superclass draws.
        mPaint = getPaint();
        mStrokePaint = new Paint();
    }

    public void internalSetColor(final int[] colors, final int angle, final boolean stroke) {
        hasStroke = stroke;
        if (colors == null || colors.length == 0) {
            return;
        }
        int tempColors[] = colors;
        // A single color is doubled into a two-color array.
        if (colors.length < 2) {
            tempColors = new int[]{colors[0], colors[0]};
        }
        int mWidth;
        int mHeight;
        //文本最短几何图形
        if (getText() == null) {
            return;
        }
        String mTipText = getText().toString();
        mPaint.getTextBounds(mTipText, 0, mTipText.length(), mTextBound);
        mWidth = (int) mPaint.measureText(mTipText);
        mHeight = getMeasuredHeight();
        //极端角度时近似一致
        float x = (float) (mWidth * Math.cos(Math.toRadians(angle)));
        float y = (float) (mWidth * Math.sin(Math.toRadians(angle)));
        if (angle < 0 || angle > 90) {
            x = mWidth;
            y = mHeight;
        }
        LinearGradient mGredient = new LinearGradient(0, 0, x, y, tempColors, null, Shader.TileMode.CLAMP);
        mPaint.setShader(mGredient);

        if (hasStroke) {

            // The stroke paint mirrors the text paint so the outline copy matches the glyphs.
            // FILL_AND_STROKE widens each glyph by the stroke width.
            mStrokePaint.setTextSize(mPaint.getTextSize());
            mStrokePaint.setFlags(mPaint.getFlags());
            mStrokePaint.setTypeface(mPaint.getTypeface());
            mStrokePaint.setAlpha(mPaint.getAlpha());
            mStrokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mStrokePaint.setColor(strokeColor);
            mStrokePaint.setStrokeWidth(strokeWidth);
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws the outline copy as one line, centred on the view width at the TextView baseline,
        // before super draws the gradient text over it.
        if (!TextUtils.isEmpty(getText())) {
            if (hasStroke) {
                final String mTipText = getText().toString();
                float w = mStrokePaint.measureText(mTipText);
                canvas.drawText(mTipText, (getWidth() - w) / 2, getBaseline(), mStrokePaint);
            }
        }
        super.onDraw(canvas);
    }

    public void setColor(final int[] colors, final int angle) {
        setColor(colors, angle, true);
    }

    public void setStrokeColor(final int color) {
        strokeColor = color;
        // The paint update is posted to the view's message queue; strokeColor is also stored for
        // later internalSetColor calls.
        post(() -> {
            mStrokePaint.setColor(color);
            invalidate();
        });
    }

    public void setStrokeWidth(final int width) {
        strokeWidth = width;
        post(() -> {
            mStrokePaint.setStrokeWidth(width);
            invalidate();
        });
    }

    public void setColor(final int[] colors, final int angle, final boolean strokeM) {
        // Posting defers internalSetColor, which reads the text and measured height when it runs.
        post(() -> internalSetColor(colors, angle, strokeM));
    }
}
