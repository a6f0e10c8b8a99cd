/*
 * Forwards each AvatarClothesEggDetailBean it receives to the view model's
 * showAvatarAwardGiftReceive, with 0 as the second argument.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean

class AvatarAwardGiftReceiveHandler(private val animManager: LiveAnimManager) :
    (AvatarClothesEggDetailBean) -> Unit {
    override fun invoke(it: AvatarClothesEggDetailBean) {
        animManager.viewModel.showAvatarAwardGiftReceive(it, 0)
    }
}
