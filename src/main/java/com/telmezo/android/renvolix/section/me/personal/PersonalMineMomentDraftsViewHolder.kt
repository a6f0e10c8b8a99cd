/*
 * Binds the drafts cell, showing the latest draft song's cover, name and score badge, or an empty
 * state when no song is given, plus the draft count. It also decides where the score badge sits
 * from how wide the song name would be drawn.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.databinding.ItemPersonalMineMomentDraftsBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.SongUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.utils.UIUtils
import image.loadStaticImageWithDefaults

class PersonalMineMomentDraftsViewHolder(val v: ItemPersonalMineMomentDraftsBinding) :
    KaraViewHolder<ItemPersonalMineMomentDraftsBinding>(v){
    fun bind(count: Int, song: LocalSong? = null, clickAction: ((Int, Any?) -> Unit)? = null) {
        val dpConstraintMarginTop = 6 // ConstraintLayout的约束边距

        if (song != null) {
            loadStaticImageWithDefaults(v.mineMomentDraftsBg, song.cover)
            // The width includes three trailing spaces, so a name slightly under the limit still
            // pushes the badge below it.
            val nameWidth =
                v.mineMomentDraftsSongName.paint.measureText("${song.name}   ")
            // The limit is a third of the screen width minus 54dp; for example, 1080 px at density
            // 3 gives (1080 - 162) / 3 = 306 px.
            val maxWidth = (UIUtils.getScreenWidth(v.root.context) - DisplayUtils.dpIntToPxWithContext(
                v.root.context, 54)) / 3
            v.mineMomentDraftsSongName.text = song.name
            // 歌名较短时得分徽章与歌名同行居中，否则放到歌名下方
            (v.mineMomentDraftsScoreBadge.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                if (nameWidth < maxWidth) {
                    topToBottom = ConstraintLayout.LayoutParams.UNSET
                    topToTop = R.id.mine_moment_drafts_song_name
                    bottomToBottom = R.id.mine_moment_drafts_song_name
                    topMargin = 0
                } else {
                    topToBottom = R.id.mine_moment_drafts_song_name
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    topMargin = DisplayUtils.dpIntToPxWithContext(v.root.context, dpConstraintMarginTop).toInt()
                }
            }
            // Any one of these conditions hides the badge; only a visible badge gets an icon
            // chosen by cumulateScoreRate.
            if (song.scoreVisible == 1 || song.vocalType != 0 || song.cumulateScoreRate == -1F) {
                setGone(v.mineMomentDraftsScoreBadge)
            } else {
                setVisible(v.mineMomentDraftsScoreBadge)
                v.mineMomentDraftsScoreBadge.setImageResource(SongUtils.getScoreRateIcon(song.cumulateScoreRate))
            }
        } else {
            // With no song, the cell shows the no-drafts text and hides the badge.
            loadStaticImageWithDefaults(v.mineMomentDraftsBg, null)
            v.mineMomentDraftsSongName.text = v.root.resources.getString(R.string.personal_minemoment_drafts_none)
            setGone(v.mineMomentDraftsScoreBadge)
        }

        v.mineMomentDraftsRecordCount.text = "$count"

        // The listener is set again on each bind and always sends ACTION_LOCAL_RECORD with no
        // payload, whichever state is shown.
        v.root.setOnClickListener {
            clickAction?.invoke(PersonalMineMomentAdapter.ACTION_LOCAL_RECORD, null)
        }
    }
}
