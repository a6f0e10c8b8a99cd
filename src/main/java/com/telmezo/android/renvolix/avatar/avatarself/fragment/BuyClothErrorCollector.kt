/*
 * Collects the equipment view model's purchase-error flow, handing each error to an
 * ErrorToastCollector for the fragment.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

internal class BuyClothErrorCollector(
    private val avatarFragment: AvatarFaceHomeFragment
) {
    suspend fun collectError() {
        avatarFragment.mEquipmentViewModel.buyClothErrorFlow.collect(ErrorToastCollector(avatarFragment))
    }
}
