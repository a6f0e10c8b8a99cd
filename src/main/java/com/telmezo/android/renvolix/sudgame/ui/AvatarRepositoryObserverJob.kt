/*
 * Suspends while feeding avatar dialog requests into an AvatarDataCollector for this fragment.
 */
package com.telmezo.android.renvolix.sudgame.ui

/**
 * 形象仓库对话框观察
 */
internal suspend fun SudGameFragment.avatarRepositoryObserverJob() {
    mViewModel.avatarRepository.dialogRequestsFlow.collect(AvatarDataCollector(this))
}
