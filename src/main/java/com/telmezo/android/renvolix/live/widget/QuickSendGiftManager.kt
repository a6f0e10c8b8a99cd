package com.telmezo.android.renvolix.live.widget

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Holds what an audience room sets up for quick gift sending: the container the send animations
 * are shown in, and the two send callbacks (a single send, and the combo send that the room tags
 * as type 4). Each callback gets the gift id and the count. clear() drops all of it when the room
 * view goes away.
 */
class QuickSendGiftManager(private val fragment: Fragment) {

    private var animContainer: ViewGroup? = null

    private var onSendListener: ((giftId: Long, count: Int) -> Unit)? = null

    private var onComboSendListener: ((giftId: Long, count: Int) -> Unit)? = null

    fun attachAnimContainer(container: ViewGroup) {
        animContainer = container
    }

    fun setOnSendListener(listener: (giftId: Long, count: Int) -> Unit) {
        onSendListener = listener
    }

    fun setOnComboSendListener(listener: (giftId: Long, count: Int) -> Unit) {
        onComboSendListener = listener
    }

    fun clear() {
        animContainer = null
        onSendListener = null
        onComboSendListener = null
    }
}
