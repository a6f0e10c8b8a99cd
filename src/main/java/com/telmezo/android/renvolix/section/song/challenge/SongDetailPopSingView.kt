/*
 * Attached popup offering up to two song-setting entries, landscape singing and score challenge,
 * each made visible only when its constructor flag is set. Tapping an entry runs its callback and
 * then dismisses the popup.
 */
package com.telmezo.android.renvolix.section.song.challenge

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.AttachPopupView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.visible

class SongDetailPopSingView(
    context: Context,
    private val isChallengeSong: Boolean,
    private val isSupportLandscape: Boolean,//歌が横向き歌なのか
    private val clickLandscapeCallback: () -> Unit,
    private val clickChallengeCallback: () -> Unit
) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.view_song_detail_pop_sing_guide

    override fun onCreate() {
        super.onCreate()

        // The divider only separates two entries, so it is shown just when both flags are true.
        val divider = findViewById<View>(R.id.guideDividerV)
        if (isChallengeSong && isSupportLandscape) {
            divider.visible()
        }

        if (isSupportLandscape) {
            val landscapeTv = findViewById<TextView>(R.id.songSettingLandScape)
            landscapeTv.visible()

            landscapeTv.setOnClickListener {
                // The callback runs before dismiss, so it fires while the popup is still attached.
                clickLandscapeCallback()
                dismiss()
            }
        }

        if (isChallengeSong) {
            val challengeTv = findViewById<TextView>(R.id.songSettingChallenge)
            challengeTv.visible()

            challengeTv.setOnClickListener {
                clickChallengeCallback()
                dismiss()
            }
        }
    }
}
