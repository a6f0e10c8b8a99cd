/*
 * Video view that keeps a width-to-height ratio, read from the video_ratio attribute or set in
 * code, while fitting inside the space offered. A ratio of 0 leaves measuring to the parent class.
 */
package com.telmezo.android.renvolix.section.playback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.telmezo.android.renvolix.R;

public class MvVideoView extends VideoView {

    private float mRatio;

    public MvVideoView(Context context) {
        this(context, null);
    }

    public MvVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MvVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MvVideoView);
        mRatio = array.getFloat(R.styleable.MvVideoView_video_ratio, 0);
        array.recycle();
    }

    public void setRatio(float ratio) {
        // Only a changed value triggers a redraw.
        if (this.mRatio != ratio) {
            mRatio = ratio;
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (0 == mRatio) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);

        // A zero height spec derives the height from the width; for example, width 1080 at ratio
        // 1.5 gives 720.
        if (specHeight <= 0) {
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec((int) (specWidth / mRatio), MeasureSpec.EXACTLY));
            return;
        }

        if (specWidth <= 0) {
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) (specHeight * mRatio), MeasureSpec.EXACTLY), heightMeasureSpec);
            return;
        }

        // With both sizes given, the view fits inside them. At ratio 16/9 in 1080×1080, 1.0 is
        // below the target, so the height becomes 1080 × 9 / 16 = 607.5, truncated to 607.
        float ratio = (float) specWidth / (float) specHeight;
        if (ratio == mRatio) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            if (ratio > mRatio) {
                // Space wider than the ratio keeps the height and narrows the width.
                super.onMeasure(MeasureSpec.makeMeasureSpec((int) (specHeight * mRatio), MeasureSpec.EXACTLY), heightMeasureSpec);
            } else {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (specWidth / mRatio), MeasureSpec.EXACTLY));
            }
        }
    }
}
