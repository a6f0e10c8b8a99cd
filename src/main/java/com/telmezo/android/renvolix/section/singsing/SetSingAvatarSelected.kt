/*
 * Stores the given avatar as the view model's selected avatar, replacing any earlier choice.
 */
package com.telmezo.android.renvolix.section.singsing

import com.telmezo.android.renvolix.data.bean.SingAvatarResource

internal fun setSingAvatarSelected(model: SingBgResourceViewModel, avatar: SingAvatarResource) {
    model.selectedSingAvatar.value = avatar
}
