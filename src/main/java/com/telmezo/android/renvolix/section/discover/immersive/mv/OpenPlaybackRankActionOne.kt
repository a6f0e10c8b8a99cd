/*
 * Opens the playback rank list activity from the given activity, passing 1 as the argument after
 * the activity.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.section.playback.rank.PlaybackRankListActivity

class OpenPlaybackRankActionOne(private val activity: FragmentActivity) : Function0<Unit> {
    override fun invoke() {
        PlaybackRankListActivity.start(activity, 1)
    }
}
