/*
 * Subclasses the library's RealtimeBlurView with only the two-argument constructor, so it is built
 * from layout XML, and adds no behavior.
 */
package com.telmezo.android.renvolix.widget.basicview;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mmin18.widget.RealtimeBlurView;

public class RealtimeBlurViewEx extends RealtimeBlurView {
    public RealtimeBlurViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
