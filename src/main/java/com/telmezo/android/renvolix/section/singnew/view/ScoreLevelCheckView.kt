/*
 * An empty FrameLayout subclass that adds nothing beyond the standard view constructors.
 */
package com.telmezo.android.renvolix.section.singnew.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ScoreLevelCheckView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
}
