package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity

/**
 * Opens the coin shop each time the view model finds the balance short for a purchase or gift
 * (gotoBuyCoin), with the current balance and where in the avatar screens it came from.
 */
internal suspend fun GotoBuyCoinObserverCoroutine(owner: AvatarEquipmentSettingFragment) {
    owner.viewModel.gotoBuyCoin.collect {
        val activity = owner.activity ?: return@collect
        GoldenCoinActivity.start(
            activity,
            AccountManager.walletLiveData.value?.coinAmount ?: 0L,
            extra = hashMapOf(
                "avatar_refer" to if (owner.viewModel.isAvatarHome()) "avatar_mall_page" else "avatar_gift_panel"
            )
        )
    }
}
