/*
 * Callback that finishes the given custom-tag activity when invoked.
 */
package com.telmezo.android.renvolix.liveroom.customtag

class FinishActivityAction(
    private val activity: LiveRoomCoverCustomTagActivity
) : () -> Unit {
    override fun invoke() = activity.finish()
}
