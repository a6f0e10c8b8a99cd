/*
 * Suspends while feeding award gift emissions into an AwardGiftCollector for this fragment.
 */
package com.telmezo.android.renvolix.sudgame.ui

/**
 * 奖励礼物观察
 */
internal suspend fun SudGameFragment.awardGiftObserverJob() {
    mViewModel.showAvatarAwardGiftReceive.collect(AwardGiftCollector(this))
}
