/*
 * Suspends while collecting quickGiftRefreshFlow; each emission triggers a quick-send gift update.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

internal suspend fun SocialSession.collectFourthFlow() {
    roomRepository3.quickGiftRefreshFlow().collect(BooleanFlowRefresher(this))
}
