/*
 * Finishes the host activity of the given live room fragment.
 */
package com.telmezo.android.renvolix.liveroom

internal class FinishActivityAction(private val fragment: LiveRoomFragment) {

    fun finishActivity() {
        this.fragment.requireActivity().finish()
    }
}
