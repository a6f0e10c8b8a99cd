/*
 * Suspend operator that waits 5000 ms, removes two wheel-of-fortune keys from the tip-record prefs
 * editor, then posts the SongDetailPopBean to the view model's wheel-of-fortune result LiveData.
 */
package com.telmezo.android.renvolix.section.song.load

import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.SongDetailPopBean
import kotlinx.coroutines.delay

class WheelOfFortuneResultCoroutine(
    private val viewModel: SongLoadViewModel,
    private val bean: SongDetailPopBean,
) {
    suspend operator fun invoke() {
        @Suppress("MagicNumber")
        val delayDuration = 5000L
        // delay suspends without blocking the thread; if the coroutine is cancelled during the
        // wait, none of the steps below run.
        delay(delayDuration)
        with(StoragePrefs.tipRecordPrefs.edit()) {
            remove("tip_record_wheel_of_fortune_source")
            remove("tip_record_wheel_of_fortune_is_pending_need_show")
        }
        viewModel.wheelOfFortuneResultLiveData.postValue(bean)
    }
}
