package com.telmezo.android.renvolix.section.ktv.user

import kotlinx.coroutines.flow.FlowCollector

class GotoLoginCollector(
    private val fragment: KtvUserRoomDetailFragment
) : FlowCollector<Boolean> {
    /**
     * The emitted value is ignored, so every emission jumps to login.
     */
    override suspend fun emit(value: Boolean) { doGotoLogin() }
    private fun doGotoLogin() = fragment.jump2Login()
}
