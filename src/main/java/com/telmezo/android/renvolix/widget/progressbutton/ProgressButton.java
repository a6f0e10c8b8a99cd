/*
 * Draws a circular progress button: a disc with a ring in mColorProgressLeft, a clockwise arc from
 * the top sized by mProgress out of mMaxProgress, and, when mMinProgress is above zero, a short
 * marker at that position. Every constructor runs init, which reads the styled attributes and then
 * builds the paints from the colours just read. onDraw paints the disc, lets a lazily created
 * ProgressDrawable stroke the arc, then draws the marker path, which setMinProgress rebuilds on
 * the view's message queue. ACTION_DOWN posts a 500 ms check; if the finger is still down by then,
 * the touch counts as a long press and ACTION_UP skips performClick.
 */
package com.telmezo.android.renvolix.widget.progressbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.telmezo.android.renvolix.R;

public class ProgressButton extends View {

    int mProgress;//current progress
    int mMinProgress;//drawn as an indicator on the ring when greater than zero
    int mMaxProgress = 100;
    int mStrokeWidth = 18;
    int mColorProgressLeft;
    int mColorProgress;
    int mColorButton;
    int mColorMinProgressIndicator;
    Paint mPaintOut, mPaintIn, mPaintMinIndicator;
    Path mPathMinIndicator;

    boolean isTouchDown = false;
    boolean isLongPressed = false;
    private ProgressDrawable mProgressDrawable;


    public ProgressButton(Context context) {
        super(context);
        init(context, null);
    }

    public ProgressButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ProgressButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void calculateMinProgressIndicator() {
        mPathMinIndicator = new Path();
        // The arc rectangle is inset by half the stroke so the stroke stays inside the view; both
        // sides use the height, e.g. stroke 18 and height 200 give a square from 9 to 191.
        int situ = mStrokeWidth / 2;
        RectF arc = new RectF(
                situ,
                situ,
                getHeight() - situ,
                getHeight() - situ
        );
        //subtract 90 so that zero progress points to the top
        float angle = 360f / mMaxProgress * mMinProgress - 90;
        // Worked example: max 100 and min 25 give 3.6 * 25 - 90 = 0 degrees, the three o'clock
        // position, since canvas angles grow clockwise from there; the marker spans 3 degrees from
        // that angle.
        mPathMinIndicator.addArc(
                arc,
                angle,
                3f
        );
        mPathMinIndicator.offset(0, 0);
    }

    private void drawBackground(Canvas canvas) {
        int ml = getWidth() / 2;
        int mt = getHeight() / 2;
        int radius = getWidth() / 2;
        // The outer disc has radius half the width and the inner disc is smaller by mStrokeWidth,
        // so only a ring of that width keeps the outer colour, e.g. width 200 and stroke 18 give
        // radii 100 and 82.
        canvas.drawCircle(ml, mt, radius, mPaintOut);
        canvas.drawCircle(ml, mt, radius - mStrokeWidth, mPaintIn);
    }

    private void drawMinProgressIndicator(Canvas canvas) {
        // The path is built here on demand only once; after that, only setMinProgress rebuilds it.
        if (this.mPathMinIndicator == null)
            calculateMinProgressIndicator();
        canvas.drawPath(this.mPathMinIndicator, mPaintMinIndicator);
    }

    private void drawProgress(Canvas canvas) {
        drawBackground(canvas);
        // Created on the first draw, when the view has a height, and kept afterwards with that
        // height, stroke and colour.
        if (mProgressDrawable == null) {
            mProgressDrawable = new ProgressDrawable(getHeight(), mStrokeWidth, mColorProgress);
            // Zero bounds mean the offset in ProgressDrawable.draw adds nothing, so the arc uses
            // the view's own coordinates.
            mProgressDrawable.setBounds(0, 0, 0, 0);
        }
        // The sweep is the progress share of a full turn, e.g. progress 50 of 100 gives 180
        // degrees.
        float angle = 360f / mMaxProgress * mProgress;
        mProgressDrawable.setSweepAngle(angle);
        mProgressDrawable.draw(canvas);
    }

    private void initPaint() {
        // Each paint is built only if absent and copies the colour field's value at that moment,
        // so the two disc paints keep the colours read from the attributes.
        if (mPaintOut == null) {
            mPaintOut = new Paint();
            mPaintOut.setStyle(Paint.Style.FILL);
            mPaintOut.setAntiAlias(true);
            mPaintOut.setColor(mColorProgressLeft);
        }

        if (mPaintIn == null) {
            mPaintIn = new Paint();
            mPaintIn.setStyle(Paint.Style.FILL);
            mPaintIn.setAntiAlias(true);
            mPaintIn.setColor(mColorButton);
        }

        if (mPaintMinIndicator == null) {
            mPaintMinIndicator = new Paint();
            mPaintMinIndicator.setStyle(Paint.Style.STROKE);
            mPaintMinIndicator.setStrokeWidth(mStrokeWidth);
            mPaintMinIndicator.setColor(mColorMinProgressIndicator);
            mPaintMinIndicator.setAntiAlias(true);
        }
    }

    protected TypedArray getTypedArray(Context context, AttributeSet attributeSet, int[] attr) {
        return context.obtainStyledAttributes(attributeSet, attr, 0, 0);
    }

    protected void init(Context context, AttributeSet attributeSet) {
        // Attributes must be read before initPaint, because the paints copy the colour and stroke
        // fields when created.
        initAttrs(context, attributeSet);
        initPaint();
    }

    protected void initAttrs(Context context, AttributeSet attributeSet) {
        TypedArray a = getTypedArray(context, attributeSet, R.styleable.ProgressButton);
        if (a == null) return;
        try {
            mColorProgress = a.getColor(5, 0);
            mColorProgressLeft = a.getColor(6, 0);
            mColorButton = a.getColor(0, 0);
            mColorMinProgressIndicator = a.getColor(3, 0);
            // A missing attribute leaves its colour at 0 and sets stroke width to 0 rather than
            // the field's 18; max progress falls back to 100.
            mStrokeWidth = a.getDimensionPixelSize(7, 0);
            mProgress = a.getInteger(4, 0);
            mMaxProgress = a.getInteger(1, 100);
            mMinProgress = a.getInteger(2, 0);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
        // The marker is skipped at zero or below, so setMinProgress(0) hides it.
        if (mMinProgress > 0)
            drawMinProgressIndicator(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouchDown = true;
                // Each down posts a fresh check that runs after 500 ms.
                postDelayed(new LongPressRunnable(), 500);
                break;
            case MotionEvent.ACTION_CANCEL:
                isTouchDown = false;
                isLongPressed = false;
                break;
            case MotionEvent.ACTION_UP:
                // A press already flagged by LongPressRunnable suppresses the click; both flags
                // then reset for the next gesture.
                if (!isLongPressed) this.performClick();
                isTouchDown = false;
                isLongPressed = false;
                break;
        }
        // Returning true for every event keeps the following move and up events coming to this
        // view.
        return true;
    }

    private OnLongPressedListener onLongPressedListener;

    public void setMinProgress(int pMinProgress) {
        // An unchanged value returns early, avoiding a rebuild and redraw.
        if (this.mMinProgress == pMinProgress) return;
        this.mMinProgress = pMinProgress;
        // Posted so the path is rebuilt on the UI thread's queue with the height current at that
        // time, then redrawn.
        ProgressButton.this.post(new Runnable() {
            @Override
            public void run() {
                updateMinProgressIndicator(ProgressButton.this);
                ProgressButton.this.invalidate();
            }
        });
    }

    public void setMinProgressIndicatorColor(int mColorMinProgressIndicator) {
        this.mColorMinProgressIndicator = mColorMinProgressIndicator;
        // mPaintMinIndicator is created during construction, so this setter can update it
        // directly.
        mPaintMinIndicator.setColor(mColorMinProgressIndicator);
        invalidate();
    }

    public void setOnLongPressedListener(OnLongPressedListener onLongPressedListener) {
    }

    public void setProgress(int progress) {
        // Only stores and invalidates; the sweep is computed at the next draw.
        this.mProgress = progress;
        this.invalidate();
    }

    static void updateMinProgressIndicator(final ProgressButton pThis) {
        pThis.calculateMinProgressIndicator();
    }

    static OnLongPressedListener getOnLongPressedListener(final ProgressButton pThis) {
        return pThis.onLongPressedListener;
    }

    //marks the touch as a long press if it is still down after the delay
    class LongPressRunnable implements Runnable {

        @Override
        public void run() {
            // UP and CANCEL clear isTouchDown, so a touch released within the delay is not marked
            // as a long press.
            if (isTouchDown) {
                isLongPressed = true;
                getOnLongPressedListener(ProgressButton.this);
            }
        }
    }

    public interface OnLongPressedListener {
    }
}
