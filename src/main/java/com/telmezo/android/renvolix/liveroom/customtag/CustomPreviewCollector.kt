/*
 * Collects a Boolean flow and mirrors each value onto the activity's custom preview icon and the
 * visibility of the preview cover.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import kotlinx.coroutines.flow.FlowCollector

class CustomPreviewCollector(private val activity: LiveRoomCoverCustomTagActivity) :
    FlowCollector<Boolean> {
    private fun updatePreview(bb: Boolean) {
        // True shows the cover with the replaying_comment_shows icon; false hides it and shows
        // not_show_comment.
        activity.mViewBinding.customPreview.setImageResource(if (bb) R.mipmap.replaying_comment_shows else R.mipmap.not_show_comment)
        activity.mViewBinding.customTagPreviewCover.setVisibleOrGone(bb)
    }

    override suspend fun emit(value: Boolean) {
        updatePreview(value)
    }
}
