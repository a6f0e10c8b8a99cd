package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.common.storage.StoragePrefs
import java.util.Calendar

/**
 * Stores year and day-of-year from the device's default calendar, unpadded (day 5 gives
 * "<year>-5"), so the value changes once per day.
 */
fun recordShowedSendDiamond() {
    val calendar = Calendar.getInstance()
    val value = "${calendar[Calendar.YEAR]}-${calendar[Calendar.DAY_OF_YEAR]}"
    val editor = StoragePrefs.getPrefs("tip_record").edit()
    editor.putString("live_room_show_send_diamond", value)
}
