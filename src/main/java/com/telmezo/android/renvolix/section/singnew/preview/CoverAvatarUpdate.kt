/*
 * Shows the chosen avatar on the preview's cover image view. Ids 1 and 2 map to built-in gradient
 * drawables with matching ripple backgrounds, and any other id loads its thumbnail URL.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.SingAvatarResource
import image.setStaticImage

internal suspend fun SingPreviewActivity.coverAvatarUpdate(singAvatar: SingAvatarResource) {
    mViewBinding.editCoverIv.apply {
        // thumbUrl is either a drawable resource id or a URL, so setStaticImage gets whichever one
        // applies.
        val thumbUrl = when (singAvatar.id) {
            1L -> R.drawable.gradientcolor_2
            2L -> R.drawable.gradientcolor_3
            else -> singAvatar.thumbnailUrl
        }
        setStaticImage(thumbUrl,
            placeholder = R.drawable.ic_default_profile_bg)
        // This repeats the id test above, so a new built-in id needs a case in both.
        when (singAvatar.id) {
            1L -> {
                setBackgroundRes(R.drawable.orange_ripple)
            }

            2L -> {
                setBackgroundRes(R.drawable.green_ripple)
            }

            else -> {
                setBackgroundRes(0)
            }
        }
    }
}
