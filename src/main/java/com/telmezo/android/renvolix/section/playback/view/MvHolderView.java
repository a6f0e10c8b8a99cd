/*
 * Placeholder view kept square: each measure pass turns the width spec's size into an exact
 * height, so a 320-pixel width yields a 320-pixel height.
 */
package com.telmezo.android.renvolix.section.playback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class MvHolderView extends View {

    /**
     * Last width spec size, recorded on every measure pass.
     */
    int width = 0;

    public MvHolderView(Context context) {
        super(context);
    }

    public MvHolderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MvHolderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));

    }

}
