/*
 * Confirms joining a double chorus with an MV. When defaultData is set, it first loads the default
 * data and song clip on the caller's dispatcher, then records the join and hides the fragment.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus.view

import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.AiChorusState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AiChorusModeFragment.confirmJoinDoubleChorusCoroutine(
    defaultData: Boolean,
    mv: MV,
    index: Int
) {
    if (defaultData) {
        viewModel.processDoubleDefaultData(mv, true)
        viewModel.doubleModeCheckClipDefaultSong()
    }
    // The join bookkeeping and hide() are switched to the main thread, and run only after any
    // default-data work has finished. The cast throws if the unit at index is not an
    // AiChorusState.
    withContext(Dispatchers.Main) {
        viewModel.updateJoinChorus(true, viewModel.modeUnitList[index] as AiChorusState)
        viewModel.mJoinDoubleChorusMv = mv
        viewModel.mPlayDoubleChorusMv = mv
        viewModel.joinSource.value = 1
        hide()
    }
}
