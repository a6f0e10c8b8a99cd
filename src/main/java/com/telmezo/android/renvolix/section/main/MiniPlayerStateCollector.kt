/*
 * Forwards each mini-player status emitted to it, null included, to the fragment's adapter;
 * nothing happens while the adapter is null.
 */
package com.telmezo.android.renvolix.section.main

import kotlinx.coroutines.flow.FlowCollector

/**
 * MiniPlayer 状态收集器：从 MessageFragment 中抽离
 */
class MiniPlayerStateCollector(private val fragment: MessageFragment) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        onMiniPlayerStateChanged(value)
    }

    private suspend fun onMiniPlayerStateChanged(status: String?) {
        fragment.msgAdapter?.refreshMiniPlayerState(status)
    }
}
