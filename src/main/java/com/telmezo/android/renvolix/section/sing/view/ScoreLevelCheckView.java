/*
 * A FrameLayout with no behavior of its own; the one- and two-argument constructors chain to the
 * three-argument one with null attributes and style 0.
 */
package com.telmezo.android.renvolix.section.sing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class ScoreLevelCheckView extends FrameLayout {
    public ScoreLevelCheckView(Context context) {
        this(context, null);
    }

    public ScoreLevelCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreLevelCheckView(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
    }
}
