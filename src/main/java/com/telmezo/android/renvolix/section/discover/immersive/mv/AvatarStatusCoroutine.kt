/*
 * Suspends the caller while every dialog request from the avatar repository goes to an
 * AvatarStatusCollector bound to this fragment.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

internal suspend inline fun ImmersiveMvFragment.avatarStatusCoroutine() {
    viewModel
        .avatarRepository
        .dialogRequestsFlow
        .collect(AvatarStatusCollector(this))
}
