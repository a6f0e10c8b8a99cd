/*
 * Draws the characters of indexStr one above another, each centred across the view, spread evenly
 * over the height left after fixed top and bottom margins. It maps a touch position back to one of
 * those characters and reports it through IndexChangeListener. onSizeChanged and setIndexString
 * set mHeight and singleHeight, which onDraw and onTouchEvent both read. Pressing recolours the
 * paint until the finger lifts or the gesture is cancelled.
 */
package com.telmezo.android.renvolix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import tech.renlefen.mgp.wrapper.R;

import util.DensityUtil;

public class IndexBar extends View {

    private Context mContext;
    private Paint mPaint;
    private IndexChangeListener listener;
    private int mWidth;
    private int mHeight;

    private final int TOTAL_MARGIN = 80;
    private final int TOP_MARGIN = 40;
    private int singleHeight;

    /**
     * Starts with one character, so the per-character height computed in onSizeChanged divides by
     * a nonzero length before setIndexString is called.
     */
    private String indexStr = " ";

    public IndexBar(Context mContext) {
        this(mContext, null);
    }

    public IndexBar(Context mContext, @Nullable  AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    public IndexBar(Context context, @Nullable  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setColor(mContext.getColor(R.color.color_2));
        mPaint.setTextSize(DensityUtil.dp2px(8));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < indexStr.length(); i++) {
            String str = indexStr.substring(i, i + 1);
            float x = (mWidth - mPaint.measureText(str)) / 2f;
            // Each baseline sits one slot lower than the one before, below a 40dp offset; e.g.
            // with singleHeight 30 the third character (i=2) lands at dp2px(40)+90.
            float y = DensityUtil.dp2px(40) + (i+1)*singleHeight;
            canvas.drawText(str, x, y, mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The 80dp taken off here covers the 40dp top offset used in onDraw and onTouchEvent plus
        // another 40dp.
        mHeight = h - DensityUtil.dp2px(TOTAL_MARGIN);
        mWidth = w;
        singleHeight = mHeight / indexStr.length();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPaint.setColor(mContext.getColor(com.telmezo.basic.R.color.color_1));
                invalidate();
            // ACTION_DOWN has no break, so a press also reports the character under the finger at
            // once.
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Takes the distance below the top margin as a fraction of the usable height and
                // multiplies it by the character count. E.g. 400px below the margin, with mHeight
                // 800 and 26 characters, gives index 13. Touches above or below the strip fall
                // outside 0..length-1 and are dropped.
                int index = (int)((y - DensityUtil.dp2px(TOP_MARGIN)) / mHeight * indexStr.toCharArray().length);
                if (index >= 0 && index < indexStr.length()) {
                    if (listener != null)
                        listener.onIndexChanged(indexStr.substring(index, index + 1));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPaint.setColor(mContext.getColor(R.color.color_2));
                invalidate();
                break;
        }

        // Returning true for every event keeps the later move and up events coming to this view.
        return true;
    }

    public void setIndexChangeListener(IndexChangeListener listener) {
        this.listener = listener;
    }

    public void setIndexString(String ss) {
        indexStr = ss;
        singleHeight = mHeight / indexStr.length();
        invalidate();
    }

    public interface IndexChangeListener {
        void onIndexChanged(String str);
    }
}
