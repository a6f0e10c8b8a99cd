/*
 * Action that opens PlaybackRankListActivity from the stored activity, always passing the fixed
 * argument 3.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.section.playback.rank.PlaybackRankListActivity

internal class OpenRankListAction(
    private val activity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        PlaybackRankListActivity.start(activity, 3)
    }
}
