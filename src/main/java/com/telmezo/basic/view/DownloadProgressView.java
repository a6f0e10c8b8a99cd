/*
 * Draws a ring-shaped download indicator. setProgress clamps and stores the value, then
 * invalidates. onDraw redraws the whole track oval and then an arc whose sweep is in proportion to
 * progress. Both paints share one stroke width, fixed when the view is built.
 */
package com.telmezo.basic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A download's progress (0 to 100) as a ring: a faint track and an arc that grows clockwise from
 * the top.
 */
public class DownloadProgressView extends View {

    /**
     * 3 dp in pixels, for example 9 px at density 3. Field initialisers run before the constructor
     * body, so the paints can use it there.
     */
    private final float strokeWidth = 3 * getResources().getDisplayMetrics().density;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        // The track is white at an alpha of 0x33 out of 0xFF, so it shows faintly beneath the
        // progress arc.
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Values outside 0 to 100 are clamped: 150 draws a full ring and -5 draws no arc.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half the stroke keeps the whole ring
        // inside the padded area.
        float half = strokeWidth / 2;
        bounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(bounds, trackPaint);
        // -90 degrees is the top, and the sweep runs clockwise. Progress 45 gives a sweep of 162
        // degrees.
        canvas.drawArc(bounds, -90f, progress * 360f / 100, false, progressPaint);
    }
}
