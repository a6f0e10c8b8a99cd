/*
 * Pairs the avatar award detail with its detail type and emits it on the view model's award flow;
 * it must be called from a coroutine.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean

internal suspend fun avatarAwardEmitCoroutine(
    viewModel: LiveViewModel,
    data: AvatarClothesEggDetailBean,
    detailType: Int
) {
    viewModel._showAvatarAwardGiftReceive.emit(Pair(data, detailType))
}
