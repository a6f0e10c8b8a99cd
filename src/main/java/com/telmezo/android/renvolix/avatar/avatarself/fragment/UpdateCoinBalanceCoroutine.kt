/*
 * Writes the given coin count, formatted by the equipment view model, into the remaining-gold text
 * with ">" appended.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

class UpdateCoinBalanceCoroutine(
    private val fragment: AvatarFaceHomeFragment,
    private val coin: Long,
) {
    suspend operator fun invoke() {
        fragment.mViewBinding.tvGoldRemaining.text =
            fragment.mEquipmentViewModel.getFormatGiftCount(coin) + ">"
    }
}
