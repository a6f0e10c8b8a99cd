/*
 * Appends a placeholder danmaku to the fragment's danmaku adapter, with userId set to -1 and zero
 * start and end times.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import com.telmezo.android.renvolix.data.bean.Danmaku

class AddPlaceholderDanmaku(private val fragment: ImmersiveMvFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.danmakuAdapter.addDanmaku(Danmaku(userId = -1, startTime = 0L, endTime = 0L, isPlaceHolder = true))
    }
}
