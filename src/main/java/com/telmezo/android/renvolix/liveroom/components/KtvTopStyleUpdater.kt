/*
 * Callback object passing each Int style number unchanged to the view model's
 * updateKtvTopStyleNum.
 */
package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel

internal class KtvTopStyleUpdater(
    private val model: LiveRoomViewModel
) : (Int) -> Unit {
    override fun invoke(styleNum: Int) {
        model.updateKtvTopStyleNum(styleNum)
    }

}
