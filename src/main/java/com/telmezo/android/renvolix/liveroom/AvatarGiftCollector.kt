/*
 * Bridges a flow of nullable (user list, string) pairs to the fragment. emit forwards each value
 * to collectAvatarGifts, which filters it and then shows the panel.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.data.bean.User
import kotlinx.coroutines.flow.FlowCollector

/**
 * LiveRoomFragment 中头像礼物流的收集器。
 * 值非空且 checkAvatarResourceReady 通过时展示头像礼物面板,否则无操作。
 */
class AvatarGiftCollector(
    private val fragment: LiveRoomFragment,
) : FlowCollector<Pair<List<User>, String>?> {

    override suspend fun emit(value: Pair<List<User>, String>?) = collectAvatarGifts(value)

    suspend fun collectAvatarGifts(pair: Pair<List<User>, String>?) {
        // A null pair, or one that fails checkAvatarResourceReady, is dropped silently and nothing
        // is retried later.
        pair?.takeIf { fragment.model.checkAvatarResourceReady(it) }?.let {
            fragment.showAvatarGiftPanel(it)
        }
    }
}
