/*
 * Hands the roleId-to-package-path map to the fragment's avatarView, which plays it as one
 * multi-character animation and logs when its callback fires.
 */
package com.telmezo.android.renvolix.avatar.photo

import com.telmezo.android.renvolix.common.log.logD
import timber.log.Timber

fun multiCharacterAnimator(
    fragment: AvatarPhotoFragment,
    map: HashMap<String, String>
) {
    val binding = fragment.mViewBinding
    binding.avatarView.playMultiCharacterAnimation(map) { Timber.tag("avatar_tag").logD(" resId") }
}
