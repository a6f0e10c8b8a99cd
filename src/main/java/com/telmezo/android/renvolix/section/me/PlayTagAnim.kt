/*
 * Every 3 seconds, asks the adapter to rebind each listed position with the "anim" payload.
 */
package com.telmezo.android.renvolix.section.me

import com.telmezo.android.renvolix.section.ktv.user.TagAdapter
import kotlinx.coroutines.delay

//每3秒刷新一次标签动画
internal suspend fun playTagAnim(posList: List<Int>, adapter: TagAdapter) {
    // The loop runs until the coroutine is cancelled, and delay is where that cancellation takes
    // effect.
    repeat(Integer.MAX_VALUE) {
        posList.forEach {
            adapter.notifyItemChanged(it, "anim")
        }
        delay(3000L)
    }
}
