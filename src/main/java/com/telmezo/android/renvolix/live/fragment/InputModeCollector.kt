/*
 * Flow collector that calls the fragment's showInput only when the emitted value is 5 and ignores
 * any other value.
 */
package com.telmezo.android.renvolix.live.fragment

import kotlinx.coroutines.flow.FlowCollector

class InputModeCollector(private val fragment: BaseAvFragment<*>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value == 5) {
            fragment.showInput()
        }
    }
}
