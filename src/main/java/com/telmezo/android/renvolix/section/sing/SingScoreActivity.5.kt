package com.telmezo.android.renvolix.section.sing

import android.graphics.Paint
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.databinding.FragmentSingScoreBinding
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.SingMainFragment
import com.telmezo.android.renvolix.section.singnew.preview.SingPreviewActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @Desc: 评分view管理
 */
class SingScoreActivity : KaraActivity<FragmentSingScoreBinding>(), View.OnClickListener {

    private fun renderRhythmView() {
        // Returning early also leaves the card container's visibility unchanged.
        if (!isRhythmValid()) {
            return
        }
        if (isShowAiScoreView()) {
            // A missing rhythmPrecise highlights index 0.
            mViewBinding.singResultRhythmView.setHeightLightIndex(viewModel.song?.rhythmPrecise ?: 0)
            mViewBinding.singResultRhythmView.setHeightLightFillRatio(1.0f)
            mViewBinding.singResultRhythmView.setVisible()
            mViewBinding.singResultRhythmTitle.setVisible()
            mViewBinding.singResultRhythmStartTv.setVisible()
            mViewBinding.singResultRhythmEndTv.setVisible()
            mViewBinding.singResultRhythmDefaultIv.setInvisible()
            mViewBinding.singResultRhythmTry.setGone()
            mViewBinding.singResultRhythmUnlock.setGone()
        } else {
            mViewBinding.singResultRhythmView.setGone()
            mViewBinding.singResultRhythmTitle.setGone()
            mViewBinding.singResultRhythmStartTv.setGone()
            mViewBinding.singResultRhythmEndTv.setGone()
            mViewBinding.singResultRhythmDefaultIv.setVisible()
            mViewBinding.singResultRhythmTry.setVisibleOrGone(canShowAiTryBtn())
            // Assigning the flags leaves underline as the only paint flag set on this text.
            mViewBinding.singResultRhythmTry.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            mViewBinding.singResultRhythmUnlock.setVisible()
            mViewBinding.singResultRhythmUnlock.setOnClickListener(this@SingScoreActivity)
            mViewBinding.singResultRhythmTry.setOnClickListener(this@SingScoreActivity)
        }
        // The member badge depends only on membership, not on which branch above ran.
        mViewBinding.singResultRhythmMemberTv.setVisibleOrGone(AccountManager.instance.isMember())
        mViewBinding.singResultRhythmCl.setVisible()
    }

    private fun renderVibratoView() {
        if (!isVibratoValid()) {
            return
        }
        if (isShowAiScoreView()) {
            val vibratoIvList = with(mViewBinding.includeSingResultVibrato) {
                listOf(vibratoLogo01, vibratoLogo02, vibratoLogo03,
                    vibratoLogo04, vibratoLogo05, vibratoLogo06,
                    vibratoLogo07, vibratoLogo08, vibratoLogo09)
            }
            val vibratoDefaultIvList = listOf(R.drawable.vibrato_logo_01_yes, R.drawable.vibrato_logo_02_yes, R.drawable.vibrato_logo_03_yes,
                R.drawable.vibrato_logo_04_yes, R.drawable.vibrato_logo_05_yes, R.drawable.vibrato_logo_06_yes,
                R.drawable.vibrato_logo_07_yes, R.drawable.vibrato_logo_08_yes, R.drawable.vibrato_logo_09_yes)
            viewModel.song?.let { song ->
                // the logos form a grid of three per row: rate picks the row, depth the column
                val index = (song.vibratoRate - 1) * 3 + song.vibratoDepth - 1
                // getOrNull skips the update when the index falls outside the nine logos, so every
                // logo keeps its default image; the drawable lookup runs only for an index that
                // exists. Example: rate 2 and depth 3 give (2-1)*3+3-1 = 5, the sixth logo.
                vibratoIvList.getOrNull(index)?.setImageResource(vibratoDefaultIvList[index])
            }
            mViewBinding.includeSingResultVibrato.root.setVisible()
            mViewBinding.singResultVibratoDefaultIv.setInvisible()
            mViewBinding.singResultVibratoTry.setGone()
            mViewBinding.singResultVibratoUnlock.setGone()
        } else {
            // Invisible rather than gone keeps the grid's layout space while the default image
            // shows.
            mViewBinding.includeSingResultVibrato.root.setInvisible()
            mViewBinding.singResultVibratoDefaultIv.setVisible()
            mViewBinding.singResultVibratoTry.setVisibleOrGone(canShowAiTryBtn())
            mViewBinding.singResultVibratoTry.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            mViewBinding.singResultVibratoUnlock.setVisible()
            mViewBinding.singResultVibratoUnlock.setOnClickListener(this@SingScoreActivity)
            mViewBinding.singResultVibratoTry.setOnClickListener(this@SingScoreActivity)
        }
        mViewBinding.singResultVibratoMemberTv.setVisibleOrGone(AccountManager.instance.isMember())
        mViewBinding.singResultVibratoCl.setVisible()
    }

    private fun renderVocalRangeView() {
        if (!isVocalRangeValid()) {
            return
        }
        if (isShowAiScoreView()) {
            viewModel.song?.let { song ->
                mViewBinding.singResultVocalRangeView.apply {
                    // HQ songs read the hq bounds; other songs read the plain low and high values.
                    val accLowPitch = if (song.isHqSong) {
                        song.pitchData?.hqLow ?: 0
                    } else {
                        song.pitchData?.low ?: 0
                    }
                    val accHighPitch = if (song.isHqSong) {
                        song.pitchData?.hqHigh ?: 0
                    } else {
                        song.pitchData?.high ?: 0
                    }
                    // Pitch bounds fall back to 0 when pitchData is missing, so the song's range
                    // is drawn only when both bounds are nonzero and the config flag equals 1.
                    setShowAccVocalRange(accLowPitch != 0 && accHighPitch != 0 && ClientConfigManager.xConfig.scoreConfig.showRankSongRange == 1)
                    setUserRangeStart(song.lowPitchRange)
                    setUserRangeEnd(song.highPitchRange)
                    setSongRangeStart(accLowPitch)
                    setSongRangeEnd(accHighPitch)
                    setUserRangeDrawRatio(1.0f)
                }
            }
            mViewBinding.singResultVocalRangeView.setVisible()
            mViewBinding.singResultVocalRangeTitle.setVisible()
            mViewBinding.singResultVocalRangeDefaultIv.setInvisible()
            mViewBinding.singResultVocalRangeTry.setGone()
            mViewBinding.singResultVocalRangeUnlock.setGone()
        } else {
            mViewBinding.singResultVocalRangeView.setGone()
            mViewBinding.singResultVocalRangeTitle.setGone()
            mViewBinding.singResultVocalRangeDefaultIv.setVisible()
            mViewBinding.singResultVocalRangeTry.setVisibleOrGone(canShowAiTryBtn())
            mViewBinding.singResultVocalRangeTry.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            mViewBinding.singResultVocalRangeUnlock.setVisible()
            mViewBinding.singResultVocalRangeUnlock.setOnClickListener(this@SingScoreActivity)
            mViewBinding.singResultVocalRangeTry.setOnClickListener(this@SingScoreActivity)
        }
        mViewBinding.singResultVocalRangeMemberTv.setVisibleOrGone(AccountManager.instance.isMember())
        mViewBinding.singResultVocalRangeCl.setVisible()
    }

    private fun restartSing() {
        // Without a song nothing is relaunched and this screen stays open.
        val song = viewModel.song ?: return
        // Clears the stored first score so the new attempt starts from 0.
        song.localFirstSingScore = 0
        val songInfoMap = hashMapOf<String, String>()
        songInfoMap["refer"] = "restart"
        songInfoMap["new_player"] = "true"
        SingActivity.start(
            this@SingScoreActivity,
            song,
            songInfoMap,
            false
        )
        // These flags are set after the launch call and before this screen finishes.
        SingMainFragment.setStartFromPreview(true)
        SingMainFragment.setRestartFromPreview(true)
        SingLogger.report(SingPreviewActivity.getPreviewReportData())
        finish()
    }

    private fun saveFromSingSequenceTime() {
        // Only a sing started from a sequence records its time.
        if (!isFromSequenceSing()) {
            return
        }
        // The save runs on the IO dispatcher; lifecycleScope cancels it if this activity is
        // destroyed first.
        this@SingScoreActivity.lifecycleScope.launch(Dispatchers.IO) {
            SaveSingTimeAction()
        }
    }
}
