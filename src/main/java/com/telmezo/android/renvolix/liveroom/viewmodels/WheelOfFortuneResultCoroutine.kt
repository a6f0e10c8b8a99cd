/*
 * After a fixed five-second wait, clears the two pending wheel-of-fortune tip records from prefs
 * and posts the result for the result dialog.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import androidx.core.content.edit
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import kotlinx.coroutines.delay

internal suspend fun LiveRoomViewModel.showWheelOfFortuneResultAfterDelay(result: Boolean) {
    // If the coroutine is cancelled during this wait, the records are not cleared and no result is
    // posted.
    delay(5000L)

    StoragePrefs.tipRecordPrefs.edit {
        remove("tip_record_wheel_of_fortune_source")
        remove("tip_record_wheel_of_fortune_is_pending_need_show")
    }

    showWheelOfFortuneResultDialog.postValue(result)
}
