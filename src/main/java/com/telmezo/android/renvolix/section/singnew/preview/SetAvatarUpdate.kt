/*
 * Publishes the chosen avatar by setting it as the value of the repository's avatar data holder.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import com.telmezo.android.renvolix.data.bean.SingAvatarResource

internal suspend fun SingPreviewActivity.setAvatarUpdate(avatar: SingAvatarResource) {
    viewModel.singRepository.singAvatarData().value = avatar
}
