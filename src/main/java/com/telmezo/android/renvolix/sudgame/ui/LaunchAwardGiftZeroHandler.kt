/*
 * Award-gift handler that publishes the received bean, paired with 0, to the view model.
 */
package com.telmezo.android.renvolix.sudgame.ui

import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean

internal class LaunchAwardGiftZeroHandler(

    private val viewModel: SudGameViewModel,

) : (AvatarClothesEggDetailBean) -> Unit {

    override fun invoke(bean: AvatarClothesEggDetailBean) {

        viewModel.launchInCoroutine {

            // The paired 0 is what separates this path from LaunchAwardGiftOneHandler, which emits
            // the same bean with 1.
            viewModel._showAvatarAwardGiftReceive.emit(bean to 0)

        }

    }

}
