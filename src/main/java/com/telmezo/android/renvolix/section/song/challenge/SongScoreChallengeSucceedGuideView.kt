/*
 * Guide popup for the score challenge that picks one message by an integer type and offers a close
 * control.
 */
package com.telmezo.android.renvolix.section.song.challenge

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.AttachPopupView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.getAppString

class SongScoreChallengeSucceedGuideView(
    val type: Int, context: Context
) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int =
        R.layout.view_song_score_challenge_succeed_guide

    override fun onCreate() {
        super.onCreate()

        // Close only dismisses; no result is passed back.
        findViewById<View>(R.id.close).setOnClickListener {
            dismiss()
        }

        // Type 1 and any unlisted value, such as 3, share the quality message; only 2 and 4 select
        // other texts.
        findViewById<TextView>(R.id.tv_guide).text = when (type) {
            1 -> {
                getAppString(R.string.notice_score_challenge_success_popup_quality)
            }
            2 -> {
                getAppString(R.string.notice_score_challenge_songing_instruction_for_finishing)
            }
            4 -> {
                getAppString(R.string.notice_score_challenge_items)
            }
            else -> {
                getAppString(R.string.notice_score_challenge_success_popup_quality)
            }
        }
    }
}
