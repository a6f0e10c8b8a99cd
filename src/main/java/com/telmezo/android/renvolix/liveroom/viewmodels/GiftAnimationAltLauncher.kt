/*
 * Callback that starts a view-model coroutine and emits the received bean paired with 1 to the
 * avatar award gift receive flow; GiftAnimationLauncher sends 0 instead.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean

internal class GiftAnimationAltLauncher(private val viewModel: LiveRoomViewModel) : (AvatarClothesEggDetailBean) -> Unit {
    override fun invoke(bean: AvatarClothesEggDetailBean) {
        viewModel.launchInCoroutine {
            viewModel._showAvatarAwardGiftReceive.emit(bean to 1)
        }
    }
}
