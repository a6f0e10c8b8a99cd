/*
 * Applies a purchase by setting the bean's clothing type to 0, then in the view model's scope
 * emitting the reduced coin balance, writing it to the account wallet, and only after both
 * emitting the bean on the success flow.
 */
package com.telmezo.android.renvolix.avatar.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.avatar.bean.AvatarThirdMenuBean
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.utils.launchInScope

internal class BuyClothesAction(
    private val bean: AvatarThirdMenuBean,
    private val viewModel: AvatarEquipmentViewModel
) : Function0<Unit> {
    override fun invoke() {
        bean.clothingType = 0
        viewModel.viewModelScope.launchInScope {
            // Deduct the price locally, never going below zero
            val currentBalance = AccountManager.walletLiveData.value?.coinAmount ?: 0L
            // A balance of 100 and a price of 80 gives 20, and a balance of 50 with the same price
            // gives 0.
            val newBalance = (currentBalance - bean.price).coerceAtLeast(0)
            viewModel._updateCoinBalance.emit(newBalance)
            AccountManager.updateWalletCoin(AccountManager.currentUser?.uid, newBalance)
            viewModel._buyClothSuccessFlow.emit(bean)
        }
    }
}
