/*
 * Callback that tells the fragment's model a save has finished when invoked.
 */
package com.telmezo.android.renvolix.liveroom

internal class SaveFinishedCallback(private val fragment: LiveRoomFragment) : () -> Unit {
    override fun invoke() {
        fragment.model.onSaveFinished()
    }
}
