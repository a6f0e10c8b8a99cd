/*
 * Rounded-corner image view forced square: the width spec's size becomes an exact height on every
 * measure pass, so the height follows whatever width the parent offers.
 */
package com.telmezo.android.renvolix.section.playback.view;

import android.content.Context;
import android.util.AttributeSet;

import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public class MvbgImageView extends RoundCornerImageView {

    /**
     * Last measured width spec size.
     */
    int width = 0;


    public MvbgImageView(Context context) {
        super(context);

    }

    public MvbgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MvbgImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));

    }
}
