/*
 * A text view that never draws a horizontal fading edge. The setter always passes false to the
 * superclass, whatever the caller or XML asks for, so marquee text scrolls without faded ends.
 */
package com.telmezo.android.renvolix.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class NoHorizontalFadingEdgeMarqueeTextView extends AppCompatTextView {
    public NoHorizontalFadingEdgeMarqueeTextView(@NonNull Context context) {
        super(context);
    }

    public NoHorizontalFadingEdgeMarqueeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoHorizontalFadingEdgeMarqueeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setHorizontalFadingEdgeEnabled(boolean horizontalFadingEdgeEnabled) {
        // The argument is ignored on purpose, so any call to this setter can only turn the edge
        // off.
        super.setHorizontalFadingEdgeEnabled(false);
    }
}
