/*
 * Draws a text label, then a pie-style wedge whose sweep follows a progress value read as a
 * percent, then an optional bitmap, in that order on each draw, so the bitmap paints over the
 * wedge. onLayout sizes the drawing bounds to the whole view, and setProgress triggers a redraw.
 */
package com.ixnenex.karagame.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Description: 带进度的圆形图片
 */

public final class RoundProgressBar extends View {


    private int mProgress;

    /**
     * Two paints shared by every draw call; ringPaint is also used to draw the bitmap.
     */
    private final Paint ringPaint = new Paint();
    private final Paint textPaint = new Paint();

    private int ringColor = -16776961;
    private float ringWidth = 3.0F;
    private int textColor = -1;
    private float textSize = 13.0F;
    private String progressText = "";

    /**
     * The oval for the arc, reset to the view's full size on every layout.
     */
    private RectF bounds = new RectF();
    private Bitmap mBitmap;


    public final int getMProgress() {
        return this.mProgress;
    }

    public final void setMProgress(int progress) {
        this.mProgress = progress;
    }

    public final int getMRingColor() {
        return this.ringColor;
    }

    public final void setMRingColor(int color) {
        this.ringColor = color;
    }

    public final float getMRingWidth() {
        return this.ringWidth;
    }

    public final void setMRingWidth(float width) {
        this.ringWidth = width;
    }

    public final int getMTextColor() {
        return this.textColor;
    }

    public final void setMTextColor(int color) {
        this.textColor = color;
    }

    public final float getMTextSize() {
        return this.textSize;
    }

    public final void setMTextSize(float size) {
        this.textSize = size;
    }

    public final String getMTextStr() {
        return this.progressText;
    }

    public final void setMTextStr(String text) {
        Intrinsics.checkParameterIsNotNull(text, "<set-?>");
        this.progressText = text;
    }

    public final Bitmap getMBitmap() {
        return this.mBitmap;
    }

    public final void setMBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    public final RectF getMRectF() {
        return this.bounds;
    }

    public final void setMRectF(RectF rectF) {
        Intrinsics.checkParameterIsNotNull(rectF, "<set-?>");
        this.bounds = rectF;
    }

    public RoundProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {

    }

    /**
     * invalidate schedules onDraw, so the wedge shows the new value on the next frame.
     */
    public final void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public final void setProgressText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        this.progressText = text;
    }

    /**
     * Decodes the resource on the calling thread and replaces any previous bitmap; drawCenterImage
     * skips a null result.
     */
    public final void setCenterImg(int drawable) {
        this.mBitmap = BitmapFactory.decodeResource(this.getResources(), drawable);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The origin is the view's own top-left corner, because canvas coordinates are local to
        // the view.
        bounds.left = 0.0F;
        bounds.top = 0.0F;
        bounds.right = this.getWidth();
        bounds.bottom = this.getHeight();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw order sets the stacking: each later call paints over the earlier ones.
        drawProgressText(canvas);
        drawRing(canvas);
        drawCenterImage(canvas);
    }

    private void drawProgressText(Canvas canvas) {
        if (canvas != null) {
            canvas.drawText(progressText, 0.0F, (float) this.getWidth(), this.textPaint);
        }
    }

    private void drawCenterImage(Canvas canvas) {
        // Skips a missing or recycled bitmap, because drawing a recycled bitmap throws.
        if (this.mBitmap != null && !this.mBitmap.isRecycled() && canvas != null) {
            // The bitmap's top-left corner is inset by ringWidth plus 5 pixels on both axes; with
            // the default width of 3 that is (8, 8).
            canvas.drawBitmap(mBitmap, this.ringWidth + (float) 5, this.ringWidth + (float) 5, this.ringPaint);
        }
    }

    private void drawRing(Canvas canvas) {
        if (canvas != null) {
            // The sweep follows mProgress as a percentage; with useCenter set it fills that wedge of the oval.
            canvas.drawArc(this.bounds, 0.0F, 360.0F * mProgress / 100.0F, true, this.ringPaint);
        }
    }
}
