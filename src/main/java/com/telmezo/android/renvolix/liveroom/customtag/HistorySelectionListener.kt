/*
 * Passes a picked history id to the activity when the position argument is zero; non-Int data and
 * null ids are ignored.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import kotlin.jvm.functions.Function2

internal class HistorySelectionListener(private val activity: LiveRoomCoverCustomTagActivity) : Function2<Int, Any?, Unit> {
    override fun invoke(pos: Int, data: Any?) {
        if (pos == 0) {
            selectHistory(activity, data as? Int)
        }
    }

    private fun selectHistory(context: LiveRoomCoverCustomTagActivity, id: Int?) {
        if (id != null) {
            context.selectHistory(id, true)
        }
    }
}
