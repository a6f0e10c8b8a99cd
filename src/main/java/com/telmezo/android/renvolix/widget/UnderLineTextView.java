/*
 * Text view that paints 1dp ruled lines, one line height apart, from just below the first baseline
 * down to the bottom of the canvas, beneath the text.
 */
package com.telmezo.android.renvolix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.telmezo.basic.utils.UIUtils;

public class UnderLineTextView extends AppCompatTextView {
    private int little = 0;
    private Rect mRect = new Rect();
    private Paint mPaint = new Paint();

    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFFC8C8C8);
        mPaint.setStrokeWidth(UIUtils.dp2px(1f, context));
        little = (int) UIUtils.dp2px(2f, context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
            int startY = canvas.getHeight();
            int index = 0;
            // 获取文字一行的边界，放入mRect, 返回基准线y坐标
            int baseLine = getLineBounds(index, mRect);
            // first line sits just below the baseline, the rest one line height apart
            int count = baseLine + this.little;
            // For example, with baseline 40, a 6px offset, line height 50 and a canvas 200 tall,
            // lines fall at 46, 96, 146 and 196. Each spans the first line's left and right
            // bounds.
            while (count < startY) {
                // 画横线
                canvas.drawLine(mRect.left, count, mRect.right, count, mPaint);
                count += getLineHeight();
            }
            // Called after the lines are drawn so the text paints over them.
            super.onDraw(canvas);

    }
}
