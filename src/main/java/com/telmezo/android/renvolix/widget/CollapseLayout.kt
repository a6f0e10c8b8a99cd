/*
 * Shifts the content of a LinearLayout to follow the scrolling of a direct AppBarLayout parent.
 * The offset listener is added when the view is attached to the window and removed when it is
 * detached, so the app bar keeps no reference to a detached view. With showAnim set, the top
 * padding mirrors the app bar offset. Otherwise each offset change resets the top padding to 0.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class CollapseLayout : LinearLayout, AppBarLayout.OnOffsetChangedListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var mAppBarLayout: AppBarLayout? = null
    var showAnim = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mAppBarLayout = if (parent is AppBarLayout) parent as AppBarLayout else null
        if (mAppBarLayout != null) {
            (mAppBarLayout as AppBarLayout).addOnOffsetChangedListener (this)
        }
    }

    override fun onDetachedFromWindow() {
        if (mAppBarLayout != null) {
            (mAppBarLayout as AppBarLayout).removeOnOffsetChangedListener (this)
        }
        super.onDetachedFromWindow()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val layoutHeight = appBarLayout?.totalScrollRange ?: 0
        if (!showAnim) {
            setPadding(paddingLeft, 0, paddingRight, paddingBottom)
        }
        else if (abs(verticalOffset) <= layoutHeight) {
            // verticalOffset runs from 0 down to -totalScrollRange, so the padding cancels the
            // scroll. For example, an offset of -30 gives a top padding of 30. Offsets beyond that
            // range are ignored, and with no app bar the range is 0.
            setPadding(paddingLeft, -verticalOffset, paddingRight, paddingBottom);
        }
    }
}
