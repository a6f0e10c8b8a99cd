/*
 * After a five-second pause, removes two wheel-of-fortune keys from the tip-record preferences,
 * then posts the given success flag to the view model's result LiveData.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.common.storage.tipRecordPrefs
import kotlinx.coroutines.delay

internal suspend fun PlaybackViewModel.clearWheelOfFortunePrefsCoroutine(success: Boolean) {
    delay(5000)
    val editor = tipRecordPrefs.edit()
    editor.remove("tip_record_wheel_of_fortune_source")
    editor.remove("tip_record_wheel_of_fortune_is_pending_need_show")
    editor.apply()
    wheelOfFortuneResultLiveData.postValue(success)
}
