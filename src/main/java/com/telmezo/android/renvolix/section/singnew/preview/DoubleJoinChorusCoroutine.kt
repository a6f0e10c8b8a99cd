package com.telmezo.android.renvolix.section.singnew.preview

import com.telmezo.android.renvolix.data.bean.MV

/**
 * Hands the double-chorus MV to the AI chorus view model and sets its join source.
 */
class DoubleJoinChorusCoroutine(
    private val activity: SingPreviewActivity,
    private val doubleJoinMv: MV) {

    operator fun invoke() {
        // The MV is stored first so observers of joinSource already find it set.
        activity.aiChorusViewModel.mJoinDoubleChorusMv = doubleJoinMv
        activity.aiChorusViewModel.joinSource.value = 1

    }
}
