/*
 * Replays the "anim" item-change payload on every listed position every three seconds until the
 * calling coroutine is cancelled.
 */
package com.telmezo.android.renvolix.section.me

import com.telmezo.android.renvolix.section.ktv.user.TagAdapter
import kotlinx.coroutines.delay

suspend fun playTagAnimCoroutine(posList: List<Int>, adapter: TagAdapter){
    repeat(Int.MAX_VALUE){
        posList.forEach { pos->
            adapter.notifyItemChanged(pos, "anim")
        }
        delay(3000)
    }
}
