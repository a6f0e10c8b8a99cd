/*
 * Starts double chorus for the unit at index. It resets playback and marks that unit's state as
 * merging before passing it to the view model.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus.view

import com.telmezo.android.renvolix.section.singnew.preview.aichorus.AiChorusState

internal fun AiChorusModeFragment.applySelectDoubleChorus(index: Int) {
    viewModel.playSource.value = 0
    previewViewModel.stop(7)
    val state = viewModel.modeUnitList[index] as AiChorusState
    state.merging = true
    viewModel.updateSelectChorus(1, state)
}
