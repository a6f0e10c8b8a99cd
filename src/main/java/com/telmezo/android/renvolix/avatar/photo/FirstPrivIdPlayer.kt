/*
 * Plays the first privIds entry on the first character helper, and returns without playing when
 * the list is null or empty.
 */
package com.telmezo.android.renvolix.avatar.photo

import com.telmezo.android.renvolix.avatar.bean.AvatarPhotoActionBean

fun firstPrivIdPlayer(
    actionData: AvatarPhotoActionBean,
    fragment: AvatarPhotoFragment
) {
    val resId = actionData.privIds?.firstOrNull()
    fragment.mFirstCharacterHelper?.playPackage(resId ?: return, true)
}
