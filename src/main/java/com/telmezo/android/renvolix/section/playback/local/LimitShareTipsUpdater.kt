/*
 * Resets the limit-share tips label to a fixed string in the playback accent colour, clears its
 * click handler and then asks the fragment to show the limit-share view.
 */
package com.telmezo.android.renvolix.section.playback.local

import androidx.core.content.res.ResourcesCompat
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App

class LimitShareTipsUpdater(private val fragment: LocalPlaybackFragment) : () -> Unit {
    override fun invoke() {
        fragment.mViewBinding.txtLimitShareTips.text = App.getInstance().getString(R.string.key_145)
        fragment.mViewBinding.txtLimitShareTips.textColor =
            ResourcesCompat.getColor(
                fragment.resources,
                R.color.playbackColorAccent,
                null
            )
        // Removing the listener keeps any click action set earlier from firing on the reset label.
        fragment.mViewBinding.txtLimitShareTips.setOnClickListener(null)
        fragment.showLimitShare()
    }
}
