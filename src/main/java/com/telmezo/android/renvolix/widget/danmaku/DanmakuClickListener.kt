/*
 * Callback for a tap on a danmaku view, receiving both the view and its Danmaku data.
 */
package com.telmezo.android.renvolix.widget.danmaku

import android.view.View
import com.telmezo.android.renvolix.data.bean.Danmaku

interface DanmakuClickListener {
    fun onDanmakuClick(view: View, danmaku: Danmaku)
}
