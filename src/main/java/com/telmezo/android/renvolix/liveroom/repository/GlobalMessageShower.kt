/*
 * Forwards a lucky-bag global message to the repository's showLuckyBag, without suspending.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.LuckyBagGlobalMsg

fun LiveRoomRepository.showGlobalMessage(data: LuckyBagGlobalMsg) {
    showLuckyBag(data)
}
