package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.common.storage.StoragePrefs
import kotlinx.coroutines.delay

/**
 * After a fixed five-second wait, clears both wheel-of-fortune tip keys, so audienceBillingHandler
 * can show the popup again, then posts isTip to wheelOfFortuneResultLiveData.
 */
internal suspend fun LiveViewModel.wheelOfFortuneTipResetCoroutine(
    isTip: Boolean
) {
    delay(5000L)
    StoragePrefs.tipRecordPrefs.edit().apply {
        remove("tip_record_wheel_of_fortune_source")
        remove("tip_record_wheel_of_fortune_is_pending_need_show")
        apply()
    }
    wheelOfFortuneResultLiveData.postValue(isTip)
}
