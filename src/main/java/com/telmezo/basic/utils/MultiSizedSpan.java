/*
 * Measures and draws the covered text with a copy of the host paint, sized by fontSizeSp through
 * UIUtils.dp2px, so the span keeps its own size and is vertically centred in the line.
 */
package com.telmezo.basic.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 富文本中 处理字体大小的问题
 *
 */

public class MultiSizedSpan extends ReplacementSpan {

    private int fontSizeSp = 0;
    private Context spanContext = null;

    public MultiSizedSpan(int fontSizeSp, Context context) {
        this.fontSizeSp = fontSizeSp;
        this.spanContext = context;
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint textPaint = new TextPaint(srcPaint);
        textPaint.setTextSize(UIUtils.dp2px(fontSizeSp, spanContext));
        return textPaint;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        text = text.subSequence(start, end);
        TextPaint customTextPaint = getCustomTextPaint(paint);
        // The baseline shifts by the gap between the text centre, (2y + descent + ascent) / 2, and
        // the line centre, (top + bottom) / 2. With top 0, bottom 40, y 30, ascent -20 and descent
        // 5, that gap is 22 - 20 = 2, so the text is drawn at 28.
        Paint.FontMetricsInt originMetricsInt = customTextPaint.getFontMetricsInt();
        // 使文本在行内垂直居中
        canvas.drawText(text.toString(), x, y - ((y + y + originMetricsInt.descent + originMetricsInt.ascent) / 2 - (top + bottom) / 2), customTextPaint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fontMetricsInt) {
        text = text.subSequence(start, end);
        // fontMetricsInt is left unchanged; only the width is reported.
        return (int) getCustomTextPaint(paint).measureText(text.toString());
    }
}
