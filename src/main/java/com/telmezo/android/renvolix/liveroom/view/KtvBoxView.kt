package com.telmezo.android.renvolix.liveroom.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The room's treasure-box entry (fragment_live_room's "box"): a container that the social presenter
 * places above the bottom banner; what it shows is added into it.
 */
class KtvBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
