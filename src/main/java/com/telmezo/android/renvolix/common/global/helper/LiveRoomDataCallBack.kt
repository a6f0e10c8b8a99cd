package com.telmezo.android.renvolix.common.global.helper

import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel

/**
 * Supplies the LiveRoomViewModel that the helper binds into its live-room floating window.
 */
interface LiveRoomDataCallBack {
    fun getLiveRoomViewModel(): LiveRoomViewModel
}
