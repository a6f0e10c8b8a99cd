package com.telmezo.android.renvolix.common.gift

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Gift animations queued to run after something else (a global gift banner) has finished. */
object GiftAnimController {

    /** One queued animation: the order it belongs to, its kind and the animation (a resource url or key). */
    data class GiftAnimTask(val orderId: String?, val type: Int, val anim: String)

    private val pending = ArrayDeque<GiftAnimTask>()

    private val _tasks = MutableSharedFlow<GiftAnimTask>(extraBufferCapacity = 64)

    /** Each task as it is queued, for the view that plays them. */
    val tasks: SharedFlow<GiftAnimTask> = _tasks.asSharedFlow()

    @Synchronized
    fun addGiftAnimTask(orderId: String?, type: Int, anim: String) {
        val task = GiftAnimTask(orderId, type, anim)
        pending.addLast(task)
        _tasks.tryEmit(task)
    }

    /** Takes the next queued task (oldest first), or null when none is waiting. */
    @Synchronized
    fun pollTask(): GiftAnimTask? = pending.removeFirstOrNull()
}
