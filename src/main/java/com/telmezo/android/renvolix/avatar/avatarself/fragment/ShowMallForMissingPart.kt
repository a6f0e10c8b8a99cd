/*
 * Opens the mall for the first value in notHasMap; first() throws NoSuchElementException if the
 * map is empty.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

class ShowMallForMissingPart(
    private val fragment: AvatarFaceHomeFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.mEquipmentViewModel.showMallWithPrivId(
            fragment.mAvatarDressUpViewModel.notHasMap.values.first()
        )
    }
}
