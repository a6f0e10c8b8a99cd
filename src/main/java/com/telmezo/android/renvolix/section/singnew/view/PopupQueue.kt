package com.telmezo.android.renvolix.section.singnew.view

import android.os.Handler
import android.os.Looper

object PopupQueue {

    private val queue = mutableListOf<PopupItem2>()

    @Volatile
    private var running = false

    private val handler = Handler(Looper.getMainLooper())

    private var showing = false

    private fun finishPop(view: PopupItem2) {
        view.onPopEnd()
        showNext()
    }

    fun insert(position: Int, view: PopupItem2) {
        // While running with nothing on screen, an item added to an empty queue shows at once.
        // Otherwise it waits for finishPop to chain to it, or for start().
        if (queue.isEmpty() && running && !showing) {
            queue.add(position, view)
            showNext()
            return
        }
        queue.add(position, view)
    }

    fun enqueue(view: PopupItem2) {
        insert(queue.size, view)
    }

    fun clear() {
        // This also cancels the pending finishPop, so the item on screen never gets onPopEnd.
        handler.removeCallbacksAndMessages(null)
        queue.clear()
        showing = false
    }

    fun showNext() {
        if(queue.isEmpty()) {
            showing = false
            return
        }
        val view = queue[0]
        queue.remove(view)
        showing = true
        view.onPopStart()
        handler.postDelayed({
           finishPop(view)
        }, view.getDuration())
    }

    fun start() {
        running = true
        showNext()
    }

    fun stop() {
        running = false
        clear()
    }

}
