package com.telmezo.android.renvolix.avatar.viewmodel

import com.telmezo.android.renvolix.avatar.bean.AvatarShopSingleItem
import com.telmezo.android.renvolix.common.account.AccountManager
import kotlinx.coroutines.CoroutineScope
import kotlin.math.max

/**
 * What follows a single item bought for oneself: the local balance drops by the price (not below
 * 0), the item counts as owned, and the single mall is filled again from the refreshed shop.
 */
internal fun SingleItemPurchaseCoroutine(
    price: Int,
    viewModel: AvatarEquipmentViewModel,
    privId: Long,
    item: AvatarShopSingleItem
): suspend CoroutineScope.() -> Unit = {
    val coin = AccountManager.instance.walletLiveData.value?.coinAmount ?: 0L
    val newBalance = max(coin - price, 0L)
    viewModel._updateCoinBalance.emit(newBalance)
    AccountManager.instance.updateWalletCoin(AccountManager.currentUser?.uid, newBalance)
    if (item.privId == privId.toString()) {
        item.isHas = true
    }
    viewModel.avatarRepository.fetchShopBeans(viewModel.isGiftPanel())
    viewModel.fillSingleSnapshotData(false)
}
