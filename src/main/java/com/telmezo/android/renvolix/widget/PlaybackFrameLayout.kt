/*
 * Adds no behaviour of its own: each of its three constructors passes its arguments unchanged to
 * InterceptTouchFrameLayout, so it can be built in code or inflated from XML.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import com.telmezo.android.renvolix.section.playback.view.InterceptTouchFrameLayout

class PlaybackFrameLayout : InterceptTouchFrameLayout {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}
}
