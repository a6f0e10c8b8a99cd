/*
 * Award-gift handler that publishes the received bean, paired with 1, to the view model.
 */
package com.telmezo.android.renvolix.sudgame.ui

import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean

internal class LaunchAwardGiftOneHandler(

    private val viewModel: SudGameViewModel,

) : (AvatarClothesEggDetailBean) -> Unit {

    override fun invoke(bean: AvatarClothesEggDetailBean) {

        viewModel.launchInCoroutine {

            // The paired 1 is what separates this path from LaunchAwardGiftZeroHandler, which
            // emits the same bean with 0.
            viewModel._showAvatarAwardGiftReceive.emit(bean to 1)

        }

    }

}
