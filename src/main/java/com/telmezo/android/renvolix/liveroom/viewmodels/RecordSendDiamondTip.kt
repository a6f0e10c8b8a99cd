package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.common.storage.StoragePrefs
import java.util.Calendar

/**
 * Stores today as the day the send-diamond tip was shown, under the key and in the form
 * (year-day of year) that LiveRoomViewModel.checkAndShowSendDiamondTip compares.
 */
fun RecordSendDiamondTip() {
    val today = Calendar.getInstance().run { "${get(Calendar.YEAR)}-${get(Calendar.DAY_OF_YEAR)}" }
    StoragePrefs.getPrefs("tip_record").edit().putString("live_room_show_send_diamond", today).apply()
}
