/*
 * A LinearLayout that adds only a list of TextViews, which starts empty, and the standard
 * constructors, which chain down to the three-argument form with null attributes and style 0.
 */
package com.telmezo.android.renvolix.section.sing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class ScrollHintTextView extends LinearLayout {

    private final List<TextView> textViews = new ArrayList<>();

    public ScrollHintTextView(Context context) {
        this(context, null);
    }

    public ScrollHintTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollHintTextView(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);

    }
}
