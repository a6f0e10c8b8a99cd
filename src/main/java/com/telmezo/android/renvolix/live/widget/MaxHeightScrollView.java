/*
 * A ScrollView whose height can be capped by a dimension read from its XML attributes. The
 * attribute-aware constructors read the cap once. The context-only constructor skips that step, so
 * the cap stays 0 and measuring is left entirely to ScrollView.
 */
package com.telmezo.android.renvolix.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.telmezo.android.renvolix.R;

public class MaxHeightScrollView extends ScrollView {
    private int maxHeight;
    private Context mContext;

    public MaxHeightScrollView(Context context) {
        super(context);
        init(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initAttrs(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initAttrs(context, attrs);
    }

    private void init(Context context) {
        mContext = context;
    }

    /**
     * The default of 0 means a missing attribute leaves the view uncapped.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        if (typedArray == null) {
            return;
        }

        try {
            // first attribute of the MaxHeightScrollView styleable
            maxHeight = typedArray.getDimensionPixelSize(0, 0);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the dimension throws.
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            try {
                // A positive cap replaces the parent's spec outright. With a 300px cap, a parent
                // spec of EXACTLY 800px becomes AT_MOST 300px, so the view measures at most 300px
                // tall.
                heightMeasureSpec =
                        MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
