/*
 * Posts a MomentVisibleRefreshEvent built from the item id, a flipped visibility flag and the
 * response's publicExpire.
 */
package com.telmezo.android.renvolix.section.me

import com.telmezo.android.renvolix.data.bean.MvVisibleResponse
import app.event.MomentVisibleRefreshEvent
import app.eventbus.EventBusHelper

class MvVisibleCallback(private val mvVisibleType: Int, private val mvId: String) :
    (MvVisibleResponse) -> Unit {

    override fun invoke(response: MvVisibleResponse) {
        // Type 1 yields 0 and any other type yields 1; a non-numeric mvId sends id 0.
        val visible = if (mvVisibleType == 1) 0 else 1
        EventBusHelper.instance.post(
            MomentVisibleRefreshEvent(
                mvId.toLongOrNull() ?: 0L,
                visible,
                response.publicExpire
            )
        )
    }

}
