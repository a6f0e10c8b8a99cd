/*
 * Forwards each AvatarClothesEggDetailBean to showAvatarAwardGiftReceive with 1 as second
 * argument, where AvatarAwardGiftReceiveHandler passes 0.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean

class AvatarClothesEggAwardHandler(private val animManager: LiveAnimManager) :
    (AvatarClothesEggDetailBean) -> Unit {
    override fun invoke(it: AvatarClothesEggDetailBean) {
        animManager.viewModel.showAvatarAwardGiftReceive(it, 1)
    }
}
