/*
 * Fills one history-list row for an auto-saved local recording from a LocalSong: cover image,
 * capped-width song name, chorus tag, score-rate icon, numeric score and skill medal. Everything
 * happens in refresh, which reads only the song and the screen width cached at construction.
 */
package com.telmezo.android.renvolix.section.me.record

import android.annotation.SuppressLint
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.databinding.ItemHistoryAutoSaveRecordBinding
import com.telmezo.android.renvolix.utils.SongUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.utils.UIUtils
import image.loadStaticImageWithDefaults

class AutoSaveRecordHolder(val context: HistoryActivity, val itemRoot: ItemHistoryAutoSaveRecordBinding) : KaraViewHolder<ItemHistoryAutoSaveRecordBinding>(itemRoot) {
    /**
     * Read once per holder and reused on every refresh to size the name text.
     */
    private val screenWidth = UIUtils.getScreenWidth(context)

    @SuppressLint("SetTextI18n")
    fun refresh(song: LocalSong, position: Int) {
        itemRoot.autoSaveRecordCover.loadStaticImageWithDefaults(song.cover, 2)
        itemRoot.autoSaveRecordSongNameText.text = song.name
        // Caps the name at a fixed fraction of the screen width; on a 1080 px screen, 1080 ×
        // 0.3866667 ≈ 417.6, truncated to 417 px.
        itemRoot.autoSaveRecordSongNameText.maxWidth = (screenWidth * 0.3866667f).toInt()
        itemRoot.itemHistoryAutoSaveChorusTag.setVisibleOrGone(song.isChorus)
        // Chorus rows never show a score icon, and a rate of -1f is treated as having no rate.
        if (!song.isChorus && song.cumulateScoreRate != -1f) {
            itemRoot.autoSaveRecordSongScoreLabel.setVisible()
            itemRoot.autoSaveRecordSongScoreLabel.setImageResource(SongUtils.getScoreRateIcon(song.cumulateScoreRate))
        } else {
            itemRoot.autoSaveRecordSongScoreLabel.setGone()
        }
        // Each branch sets visibility both ways, so a repeated refresh with a different song
        // clears what the previous one showed.
        if (!song.isChorus && song.score > 0) {
            itemRoot.autoSaveRecordSongScoreNum.setVisible()
            // A score of 87.5 renders as "87.500" followed by the localized points suffix.
            itemRoot.autoSaveRecordSongScoreNum.text = "%.3f".format(song.score) + context.getText(R.string.points_score)
        } else {
            itemRoot.autoSaveRecordSongScoreNum.setGone()
        }
        // Medal values of 1 or below hide the icon.
        if (song.skillMedal > 1) {
            itemRoot.autoSaveRecordSongSkillMedal.setVisible()
            itemRoot.autoSaveRecordSongSkillMedal.setImageResource(SongUtils.getSkillMedalIcon(song.skillMedal))
        } else {
            itemRoot.autoSaveRecordSongSkillMedal.setGone()
        }
    }
}
