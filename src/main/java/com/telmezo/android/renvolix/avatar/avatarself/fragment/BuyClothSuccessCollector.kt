package com.telmezo.android.renvolix.avatar.avatarself.fragment

internal class BuyClothSuccessCollector(private val avatarFragment: AvatarFaceHomeFragment) {
    suspend fun collectSuccess() {
        // Suspends while the flow is active; cancelling the calling coroutine ends collection.
        avatarFragment.mEquipmentViewModel.buyClothSuccessFlow.collect(SingleItemPurchaseCollector(avatarFragment))
    }
}
