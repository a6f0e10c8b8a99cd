package com.telmezo.android.renvolix.avatar.avatarself.fragment

/**
 * Removes from the character helper each expired package whose id is still the selected value in
 * the temporary avatar config, leaving unselected expired items alone.
 */
private class ExpiredSuitChecker(private val avatarFragment: AvatarFaceHomeFragment) {
    operator fun invoke() {
        val expiredRemove = avatarFragment.mAvatarDressUpViewModel.expireList
        for (item in expiredRemove) {
            var privId: String? = ""
            // A null privKey is looked up as an empty key, and a null config makes methodOption
            // null.
            val methodOption = avatarFragment.mAvatarDressUpViewModel.tempAvatarSelectedConfig?.getValueByKey(item.privKey ?: "")
            // Only a match between the selected value and the expired privId triggers removal.
            if (methodOption == item.privId) {
                privId = item.privId
                // 移除SDK中已过期且当前选中的配置
                avatarFragment.mAvatarViewModel.mCharacterHelper?.removePackageById(privId ?: "")
            }
        }
    }
}
