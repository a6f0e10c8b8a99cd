/*
 * Starts loading an avatar by id in the session, then has the current user's character helper load
 * it and rerun the default action.
 */
package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.common.account.AccountManager

suspend fun avatarDownloadCoroutine(
    presenter: AvatarPresenter,
    prvId: String,
) {
    presenter.run {
        val model = viewModel
        model.avatarSession.startAvatarLoadById(prvId)
        // With no helper for the current uid, the ?. call skips both the load and the default
        // action.
        characterHelpers[AccountManager.instance.currentUidOrFallback]?.loadCharacter(
            prvId, false
        ) { reloadAvatar(it) }
    }
}

private fun AvatarPresenter.reloadAvatar(position: Int) {
    runDefaultAction(AccountManager.instance.currentUidOrFallback)
}
