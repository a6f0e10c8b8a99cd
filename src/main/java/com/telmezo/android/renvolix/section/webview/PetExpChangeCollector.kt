/*
 * Forwards pet experience updates from the flow to the web page. Each non-null emission calls the
 * JS method pet_exp_change with no arguments, and null emissions are ignored.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.liveroom.data.KtvPetExpChange
import kotlinx.coroutines.flow.FlowCollector

/**
 * 宠物经验变化流收集器
 */
internal class PetExpChangeCollector(
    private val fragment: BrowserFragment
) : FlowCollector<KtvPetExpChange?> {

    override suspend fun emit(value: KtvPetExpChange?) {
        handlePetExpChange(value)
    }

    private suspend fun handlePetExpChange(change: KtvPetExpChange?) {
        if (change != null) {
            fragment.callJsMethod("pet_exp_change")
        }
    }
}
