package com.telmezo.android.renvolix.live.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class GameDialogStateCollector(private val fragment: BaseAvFragment<*>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        handleGameDialogState(value)
    }

    // The emitted value is ignored; every event opens the dialog.
    private suspend fun handleGameDialogState(dialogShowState: Boolean) {
        // Runs once per emitted event, so repeated events open the dialog again.
        fragment.showGameDialog(true)
    }
}
