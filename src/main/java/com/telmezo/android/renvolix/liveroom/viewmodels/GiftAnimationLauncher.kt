/*
 * Callback that starts a view-model coroutine and emits the received bean paired with 0 to the
 * avatar award gift receive flow; GiftAnimationAltLauncher sends 1 instead.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean

internal class GiftAnimationLauncher(private val viewModel: LiveRoomViewModel) : (AvatarClothesEggDetailBean) -> Unit {
    override fun invoke(bean: AvatarClothesEggDetailBean) {
        viewModel.launchInCoroutine {
            viewModel._showAvatarAwardGiftReceive.emit(bean to 0)
        }
    }
}
