/*
 * When invoked, appends a placeholder danmaku to the fragment's danmaku adapter, with zero as both
 * its start and end time.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import com.telmezo.android.renvolix.data.bean.Danmaku

class AddDefaultDanmakuB(private val fragment: ImmersiveMvFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.danmakuAdapter.addDanmaku(Danmaku(startTime = 0L, endTime = 0L, isPlaceHolder = true))
    }
}
