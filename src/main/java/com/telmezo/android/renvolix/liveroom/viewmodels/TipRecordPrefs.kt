package com.telmezo.android.renvolix.liveroom.viewmodels

import android.content.SharedPreferences
import com.telmezo.android.renvolix.common.storage.StoragePrefs

/**
 * The wheel-of-fortune records kept in the "tip_record" prefs (StoragePrefs.getTipRecordPrefs()),
 * beside the keys the wheel dialog itself writes (tip_record_wheel_of_fortune_source and
 * tip_record_wheel_of_fortune_is_pending_need_show).
 */
object TipRecordPrefs {
    // The wheel game was opened from the room and its result is still to be taken up.
    const val KEY_WHEEL_OF_FORTUNE_GAME_IS_OPEN = "tip_record_wheel_of_fortune_game_is_open"
    // A wheel result waits to be shown (set by RoomPopupManager.markWheelTipPending, cleared by the dialog).
    const val KEY_WHEEL_OF_FORTUNE_IS_PENDING_NEED_SHOW = "tip_record_wheel_of_fortune_is_pending_need_show"
    // The pending wheel's finished dialog is to be shown.
    const val KEY_WHEEL_OF_FORTUNE_PENDING_FINISHED_DIALOG = "tip_record_wheel_of_fortune_pending_finished_dialog"
    // The day (yyyyMMdd) and the number of times the wheel game was opened on it.
    const val KEY_WHEEL_OF_FORTUNE_OPEN_DAY = "tip_record_wheel_of_fortune_open_day"
    const val KEY_WHEEL_OF_FORTUNE_OPEN_COUNT = "tip_record_wheel_of_fortune_open_count"
    // The winning count of the last wheel game, refreshed from the song sung in it.
    const val KEY_WHEEL_OF_FORTUNE_WINNING_COUNT = "tip_record_wheel_of_fortune_winning_count"

    val prefs: SharedPreferences
        get() = StoragePrefs.getTipRecordPrefs()
}
