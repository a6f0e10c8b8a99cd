/*
 * Switches the avatar panel's bottom area between the save container and the buy container for
 * each emitted button state, writing straight to the fragment's view binding. States 1 and 2 also
 * refresh the coin balance and relabel the buy button. A state value other than 0, 1 or 2 changes
 * nothing, because the when has no else branch.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.flow.FlowCollector
import panel.AvatarPanelBottomButtonState as BottomButtonState

class BuyContainerCollector(
    private val fragment: AvatarFaceHomeFragment,
) : FlowCollector<BottomButtonState> {
    override suspend fun emit(value: BottomButtonState) {
        onBuyStateChanged(value)
    }

    // state 0: save, 1: buy, 2: charge; the buy button's tag carries the state
    private fun onBuyStateChanged(data: BottomButtonState) {
        when (data.state) {
            0 -> {
                // State 0 only swaps visibility and leaves btnBuy's text and tag as the last buy
                // or charge state set them.
                fragment.mViewBinding.clBuyContainer.setGone()
                fragment.mViewBinding.clSaveContainer.setVisible()
            }

            1 -> {
                // The balance is refreshed before the buy container is shown, and the call passes
                // no value.
                fragment.updateCoinBalance()
                fragment.mViewBinding.clBuyContainer.setVisible()
                fragment.mViewBinding.clSaveContainer.setGone()
                fragment.mViewBinding.btnBuy.text = fragment.getString(R.string.lk_str_buy)
                fragment.mViewBinding.btnBuy.tag = 1
            }

            2 -> {
                fragment.updateCoinBalance()
                fragment.mViewBinding.clBuyContainer.setVisible()
                fragment.mViewBinding.clSaveContainer.setGone()
                fragment.mViewBinding.btnBuy.text = fragment.getString(R.string.pk_str_charge)
                fragment.mViewBinding.btnBuy.tag = 2
            }
        }
    }
}
