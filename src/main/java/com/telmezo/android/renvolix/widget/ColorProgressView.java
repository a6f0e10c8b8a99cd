/*
 * Circular score indicator that draws a full background ring with a gradient arc over it. The arc
 * starts at the top and sweeps clockwise in proportion to a score from 0 to 100. setScore turns
 * the score into a sweep angle and requests a redraw, while onSizeChanged builds the inset drawing
 * rectangle and the gradient from the laid-out size. onDraw uses both, so it relies on a size
 * having been assigned before the first draw. The view always measures itself as a square.
 */
package com.telmezo.android.renvolix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.telmezo.basic.R;

public class ColorProgressView extends View {

    private Paint mPaint;
    private Paint mBgPaint;
    private RectF rectBlackBg;
    LinearGradient shader;
    /**
     * Field initializers run after the View constructor has finished, so getContext() is already
     * usable here. These colours and sizes are resolved once per instance.
     */
    private int[] SECTION_COLORS = new int[]{getContext().getColor(R.color.color_59), getContext().getColor(R.color.color_105)};
    private float maxCount = 100f;
    private float currentCount = 0f;
    private float offset = dip2px(getContext(), 10f);
    /**
     * Sweep angle in degrees, derived from the score in setScore.
     */
    private float value;
    private final float circleWidth = dip2px(getContext(), 6);
    private final int mBgCircleColor = getContext().getColor(R.color.color_71);

    private int mWidth;
    private int mHeight;

    public ColorProgressView(Context context) {
        this(context, null);
    }

    public ColorProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initPaint();
    }


    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero. For example, 15dp at density 2 gives 30.5, which truncates
        // to 30, and -15dp gives -30.
        return (int) (dip * density + 0.5f * (dip >= 0 ? 1 : - 1));
    }


    private void init() {
        mPaint = new Paint();
        mBgPaint = new Paint();
    }

    private void initPaint() {
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(circleWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // The paint starts transparent. onDraw sets an opaque colour before drawing, because the
        // paint's alpha still applies when a shader is set.
        mPaint.setColor(Color.TRANSPARENT);

        mBgPaint.setAntiAlias(true);
        mBgPaint.setStrokeWidth(circleWidth);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeCap(Paint.Cap.ROUND);
        mBgPaint.setColor(mBgCircleColor);
    }

    private void setCurrentCount(float currentCount) {
        // Caps the value at maxCount, so 130 with a max of 100 stores 100.
        this.currentCount = Math.min(currentCount, maxCount);
        invalidate();
    }

    public int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public float getCurrentCount() {
        return currentCount;
    }

    public float getMaxCount() {
        return maxCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(rectBlackBg, 0, 360, false, mBgPaint);
        // Opaque black supplies the alpha, while the gradient shader supplies the colours.
        mPaint.setColor(Color.BLACK);
        mPaint.setShader(shader);
        canvas.save();
        // Arcs start at the 3 o'clock position, so rotating -90 degrees about the centre moves the
        // start to 12 o'clock. The restore call keeps this rotation from affecting later drawing.
        canvas.rotate(-90, getWidth() / 2f, getHeight() / 2f);
        float x = (float) Math.cos(value * Math.PI / 180);
        float y = (float) Math.sin(value * Math.PI / 180);
        canvas.drawArc(rectBlackBg, 0, value, false, mPaint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        // An UNSPECIFIED width yields 0, which through the min below makes the view 0 by 0. A wrap
        // or unspecified height becomes 15dp. For example, at most 300px wide with a wrapped
        // height at density 2 gives min(300, 30), a 30px square.
        if (wMode == MeasureSpec.EXACTLY || wMode == MeasureSpec.AT_MOST) {
            mWidth = wSize;
        } else {
            mWidth = 0;
        }
        if (hMode == MeasureSpec.AT_MOST || hMode == MeasureSpec.UNSPECIFIED) {
            mHeight = dipToPx(15);
        } else {
            mHeight = hSize;
        }
        setMeasuredDimension(Math.min(mWidth, mHeight), Math.min(mWidth, mHeight));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The arc is inset by offset (10dp) on every side. It uses the laid-out sizes w and h.
        rectBlackBg = new RectF(offset, offset, w - offset, h - offset);
        // x is w / 2 * 0.71 / 2, or 0.1775w. For w = 200, x = 35.5, so the gradient runs from
        // (164.5, 164.5) to (35.5, 35.5) and is clamped beyond those points.
        float x = w / 2f * 0.71f / 2;
        shader = new LinearGradient(w - x, h - x, x, x, SECTION_COLORS, null, Shader.TileMode.CLAMP);
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }


    public void setScore(float score) {
        // Negative scores are ignored. A score of 25 gives currentCount 25 and value 25 / 100 *
        // 360 = 90 degrees, a quarter ring. The invalidate in setCurrentCount only schedules a
        // redraw, so value is already set when onDraw runs.
        if (score >= 0) {
            setMaxCount(100f);
            setCurrentCount(Math.min(score, 100f));
            value = score / 100f * 360f;
        }
    }

}
