package com.telmezo.android.renvolix.liveroom.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The layer of a live room (and of its game screen) that holds the room's danmu.
 */
class LiveRoomDanmuWidget : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
