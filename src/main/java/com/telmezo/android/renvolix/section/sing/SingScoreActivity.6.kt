/*
 * Builds the singing result screen by grading the score fraction into a letter tier and matching
 * badge, sizing the badge's backing, light and particle layers, and counting score and rank up
 * frame by frame. It also fills the vibrato, glissando and mordent rows, shows a medal for the
 * skill completion level, logs scroll and module-show analytics, and inflates the challenge result
 * stub. These methods share state through fields: score and scorePercent, the frame counters,
 * skillCompleteLevel and the scroll positions.
 */
package com.telmezo.android.renvolix.section.sing

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.printLog
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.FragmentSingScoreBinding
import com.telmezo.android.renvolix.databinding.LayoutRecordChallengeDefaultBinding
import com.telmezo.android.renvolix.section.song.challenge.SongChallengeUtil
import com.telmezo.android.renvolix.widget.animation.EaseInTimeInterpolator
import java.util.HashMap
import kotlin.math.abs
import timber.log.Timber

class SingScoreActivity : KaraActivity<FragmentSingScoreBinding>(), View.OnClickListener {

    /**
     * Passed to startAutoClose each time scrollStateRunnable finds the scroll settled.
     */
    private var autoCloseDelayTime: Long = 0
    /**
     * Tier codes run from best (0) to worst (6); setScoreRankImage maps scorePercent onto them and
     * scaleAnimView sizes by them.
     */
    private val ACHIEVEMENT_SSS = 0
    private val ACHIEVEMENT_SS = 1
    private val ACHIEVEMENT_S = 2
    private val ACHIEVEMENT_A = 3
    private val ACHIEVEMENT_B = 4
    private val ACHIEVEMENT_C = 5
    private val ACHIEVEMENT_D = 6

    private var currentAchievement = 0 //0-> ＳＳＳ ｜ 1-> ＳＳ ｜ 2-> Ｓ｜ 3-> Ａ| 4-> Ｂ｜ 5->　Ｃ｜　6-> Ｄ
    /**
     * Integer hit percentages set by setSkillCount; for example, 3 of 8 vibratos gives 300 / 8 =
     * 37.
     */
    private var currentVibrato = 0
    private var currentGlissando = 0
    private var currentMordent = 0
    /**
     * setPinRankImage shows a medal only when this is above 1.
     */
    private var skillCompleteLevel = 0

    private var score: Float = 0f //スコアぬ数値
    /**
     * Compared against ranges from 0.0 to 1.0, so this holds a fraction, not a 0–100 value.
     */
    private var scorePercent: Float = 0f

    private var frameCountMax: Int = 0 //额定刷新帧数
    private var currentFrame = 0 //当前刷新帧
    /**
     * Set to 3 by showChallengeDefault, matching the value it passes to showChallengeSucceedGuide.
     */
    private var guideState = 0
    /**
     * Stays null until showChallengeDefault inflates the stub, then reused on later calls.
     */
    private var mViewStubDefaultBinding: LayoutRecordChallengeDefaultBinding? = null
    /**
     * scrollStateRunnable reports the direction from lastScrollY minus startScrollY and compares
     * lastScrollY with the current scrollY to detect idling.
     */
    private var startScrollY: Int = 0
    private var lastScrollY: Int = 0
    private var isScrolling: Boolean = false


    /**
     * All sizes scale from singResultLevel's measured size, so before layout (width 0) every layer
     * gets 0. With width 100, ACHIEVEMENT_S gives a plating of 162, a light of 460 and a particle
     * of 460, while tier B gives 142, 410 and 410.
     */
    private fun scaleAnimView(level: Int) {

        val width = mViewBinding.singResultLevel.width
        val height = mViewBinding.singResultLevel.height

        //动画效果的缩放比例
        val scale: Double = when (level) {
            ACHIEVEMENT_S -> 1.62
            ACHIEVEMENT_SSS -> 1.52
            else -> 1.42
        }

        //底板动画数值
        val layoutParams = mViewBinding.singResultLevelPlating.layoutParams
        // toInt truncates, so 100 × 1.42 becomes 142 and 99 × 1.42 = 140.58 becomes 140.
        layoutParams.width = (width * scale).toInt()
        layoutParams.height = (height * scale).toInt()

        Timber.tag(TAG).printLog("width:" + width + "  height:" + height + "  ")

        mViewBinding.singResultLevelPlating.layoutParams = layoutParams
        //光效动画效果
        val lightScale: Double =
            if (level == ACHIEVEMENT_S) 4.6 else 4.1
        val layoutParams2 = mViewBinding.singResultLevelLight.layoutParams
        layoutParams2.width = (width * lightScale).toInt()
        layoutParams2.height = (height * lightScale).toInt()
        mViewBinding.singResultLevelLight.layoutParams = layoutParams2

        //粒子动画效果
        val layoutParams3 = mViewBinding.singResultLevelParticle.layoutParams
        // The particle layer copies the light layer's already scaled size rather than scaling by
        // its own factor.
        layoutParams3.width = layoutParams2.width
        layoutParams3.height = layoutParams2.height
        mViewBinding.singResultLevelParticle.layoutParams = layoutParams3
    }
    /**
     * Each run advances one frame and shows the matching share of the final score. With score 80,
     * frameCountMax 40 and currentFrame 10, the view shows 20.000, and stepScoreValueAni is called
     * after each step.
     */
    private val scoreAnimationRunnable = Runnable {
        if (currentFrame < frameCountMax) {
            currentFrame++
            //--------------score-----------------
            mViewBinding.singResultScore.text = String.format(
                "%.3f", (currentFrame.toFloat()) / frameCountMax * score
            )
            //----------------rank----------------
            //ranking
            val rank = viewModel.getScoreState()?.rank ?: 0
            // The interpolator receives the frame progress from 0 to 1, so the rank rises along
            // the eased curve instead of at a steady rate.
            var ranking = (rank * EaseInTimeInterpolator.interpolate(
                currentFrame.toFloat() / frameCountMax))
                .toInt()
            // After the first frame, an eased rank that truncates to 0 is raised to 1, so the
            // number does not sit at 0 while counting.
            if (currentFrame > 1 && ranking == 0) {
                ranking = 1
            }
            mViewBinding.singResultRanking.text = ranking.toString()
            stepScoreValueAni()
        } else {
            // Reached once all frames are spent, or at once if frameCountMax is 0, and writes the
            // exact final values without scaling.
            mViewBinding.singResultScore.text = String.format("%.3f", score)
            mViewBinding.singResultRanking.text = (viewModel.getScoreState()?.rank ?: 0).toString()
        }
    }

    /**
     * The scroll counts as stopped when it has moved less than the touch slop since lastScrollY.
     * Only then is page_slide logged and the auto-close timer restarted; otherwise this run does
     * nothing.
     */
    private val scrollStateRunnable = Runnable {
        val scrollY = mViewBinding.singScoreScrollView.scrollY
        if (abs(lastScrollY - scrollY) < ViewConfiguration.get(this).scaledTouchSlop) {
            isScrolling = false
            Timber.tag(TAG).printLog("scroll state idle")
            val params: HashMap<String, String> = HashMap()
            // A positive difference means scrollY grew, that is, the content moved up.
            params["direction"] = if ((lastScrollY - startScrollY) > 0) "up" else "down"
            if (viewModel.isChallengeMode) {
                params["mode"] = "sing_challenge_tower"
            } else {
                params["mode"] = "normal"
                params["is_normal_first"] = if (viewModel.isFromSing) "1" else "0"
            }
            // Each hide flag is "1" when its section's validity check fails.
            params["is_ai_comment_hide"] = if (isAiCommentValid()) "0" else "1"
            params["is_vibrato_hide"] = if (isVibratoValid()) "0" else "1"
            params["is_vocal_range_hide"] = if (isVocalRangeValid()) "0" else "1"
            params["is_rhythm_hide"] = if (isRhythmValid()) "0" else "1"
            AnalyticsTracker.logEvent("sing_score", "page_slide", params)
            startAutoClose(autoCloseDelayTime)
        }
    }

    /**
     * Each module position is logged once, tracked through moduleShowLogRecord, but NO_POSITION
     * skips that check and is logged on every call.
     */
    private fun scoreModuleLog(scoreModule: Int) {
        if (scoreModule != RecyclerView.NO_POSITION) {
            if (moduleShowLogRecord[scoreModule]) {
                return
            }
            moduleShowLogRecord[scoreModule] = true
        }
        val params = getModuleShowExtra(scoreModule)
        AnalyticsTracker.logEvent("sing_score", "comment_module_show", params)
    }

    /**
     * Levels 2, 3, 4 and 5 map to the gold, silver, bronze and ultra tags with medal images l0 to
     * l3.
     */
    private fun setPinRankImage() {
        var img: Int
        var rank = 0

        when (skillCompleteLevel) {
            2 -> {
                img = R.drawable.sing_result_medal_l0; rank =
                R.string.sing_score_rank_tag_gold; ValueAnimator.ofFloat()
            }

            3 -> {
                img = R.drawable.sing_result_medal_l1; rank = R.string.sing_score_rank_tag_silver
            }

            4 -> {
                img = R.drawable.sing_result_medal_l2; rank = R.string.sing_score_rank_tag_bronze
            }

            5 -> {
                img = R.drawable.sing_result_medal_l3; rank = R.string.sing_score_rank_tag_ultra
            }

            else -> {
                // Only levels above 5 reach the shown result through this branch, since the check
                // below hides the medal for 1 and below.
                img = R.drawable.sing_result_medal_l0; rank = R.string.sing_score_rank_tag_ultra
            }
        }
        // Levels 1 and below hide both the image and the text, whatever was chosen above.
        if (skillCompleteLevel > 1) {
            mViewBinding.singResultMedalMedal.visibility = View.VISIBLE
            mViewBinding.singResultMedalMedal.setImageResource(img)
            mViewBinding.singResultMedalMedalTxt.visibility = View.VISIBLE
            mViewBinding.singResultMedalMedalTxt.text = getString(rank)
        } else {
            mViewBinding.singResultMedalMedal.visibility = View.GONE
            mViewBinding.singResultMedalMedalTxt.visibility = View.GONE
        }
    }


    private fun setScoreRankImage() {

        // The ranges are inclusive and tested in order, so a shared edge such as 0.92 lands in the
        // higher tier (SSS). A value of 0.75 gives S, while anything below 0.32 or above 1.0 falls
        // to D.
        currentAchievement = when (scorePercent.toDouble()) {
            in 0.92..1.0 -> ACHIEVEMENT_SSS
            in 0.82..0.92 -> ACHIEVEMENT_SS
            in 0.72..0.82 -> ACHIEVEMENT_S
            in 0.62..0.72 -> ACHIEVEMENT_A
            in 0.52..0.62 -> ACHIEVEMENT_B
            in 0.32..0.52 -> ACHIEVEMENT_C
            else -> ACHIEVEMENT_D
        }

        val id = when (currentAchievement) {
            ACHIEVEMENT_SSS -> R.drawable.result_sss
            ACHIEVEMENT_SS -> R.drawable.result_ss
            ACHIEVEMENT_S -> R.drawable.result_s
            ACHIEVEMENT_A -> R.drawable.result_a
            ACHIEVEMENT_B -> R.drawable.result_b
            ACHIEVEMENT_C -> R.drawable.result_c
            else -> R.drawable.result_d
        }
        mViewBinding.singResultLevel.setImageResource(id)
    }

    /**
     * Each row shows "hits / total" and a percentage that is 0 when the total is 0.
     */
    private fun setSkillCount(song: Song) {
        setBackgroundRes(mViewBinding.singResultSkillBg0, R.drawable.shape_round8_3ce0b7)
        setBackgroundRes(mViewBinding.singResultSkillBg1, R.drawable.shape_round8_5e90ca)
        setBackgroundRes(mViewBinding.singResultSkillBg2, R.drawable.shape_round8_FF8185)
        mViewBinding.singResultSkillProgress0Img.setImageResource(R.drawable.singscore_vibrato_rate)
        mViewBinding.singResultSkillProgress1Img.setImageResource(R.drawable.singscore_glissando_rate)
        mViewBinding.singResultSkillProgress2Img.setImageResource(R.drawable.singscore_mordent_rate)
        setTextRes(mViewBinding.singResultSkillScore0Desc, R.string.sing_result_skill_vibrato)
        setTextRes(mViewBinding.singResultSkillScore1Desc, R.string.sing_result_skill_glissando)
        setTextRes(mViewBinding.singResultSkillScore2Desc, R.string.sing_result_skill_mordent)
        mViewBinding.singResultSkillScore0.text = song.vibrato.toString() + " / " + song.vibratoTotal
        currentVibrato = if (song.vibratoTotal > 0) song.vibrato * 100 / song.vibratoTotal else 0
        mViewBinding.singResultSkillScore1.text = song.glissando.toString() + " /  " + song.glissandoTotal
        currentGlissando = if (song.glissandoTotal > 0) song.glissando * 100 / song.glissandoTotal else 0
        mViewBinding.singResultSkillScore2.text = song.mordent.toString() + " /  " + song.mordentTotal
        currentMordent = if (song.mordentTotal > 0) song.mordent * 100 / song.mordentTotal else 0
        // With all three totals at 0 this is 0f / 0f, which is NaN.
        song.skillScoreRate = (song.vibrato + song.mordent + song.glissando).toFloat() / (song.vibratoTotal + song.glissandoTotal + song.mordentTotal)
        // equals on the boxed Float treats NaN as equal to NaN, which == on floats would not, so
        // this catches the 0/0 case.
        if (java.lang.Float.NaN.equals(song.skillScoreRate)) {
            song.skillScoreRate = 0.0f
        }
        val textColorAccent: Int =
            ContextCompat.getColor(App.instance, R.color.white)
        val colorBlue: Int =
            ContextCompat.getColor(App.instance, R.color.color_81d6fe)

        // Joins the skill completion label, drawn in white, with song.skillScoreDesc, drawn in the
        // light blue colour; the trailing arguments are zero or empty.
        mViewBinding.singResultSkillTitleNumber.text = SingScoreViewModel.buildScoreText(
            getString(R.string.Sing_SkillCompletion), 12, textColorAccent, song.skillScoreDesc, 14, colorBlue, 0.0f,
            0, "")
    }

    /**
     * Logs the popup view, inflates the stub on first use, wires the next button and fills the
     * next-level text. It then shows the guide in every case.
     */
    private fun showChallengeDefault() {
        guideState = 3

        val params: HashMap<String, String> = HashMap()
        params["popup_name"] = "sing_challenge_result"
        AnalyticsTracker.logEvent("popup", "pop", params)

        // A ViewStub leaves its parent once inflated, so this inflates only on the first call and
        // later calls reuse the stored binding.
        if (mViewBinding.layoutRecordChallengeDefault.parent != null) {
            mViewStubDefaultBinding =
                LayoutRecordChallengeDefaultBinding.bind(mViewBinding.layoutRecordChallengeDefault.inflate())
        }
        mViewStubDefaultBinding?.let {
            // Logs the click, starts the next challenge, then runs onClickChallengeBtn.
            it.recordChallengeDefaultNextBtn.setOnClickListener {
                popClickLog("sing_challenge_result", "next")
                SongChallengeUtil.startChallenge(this)
                onClickChallengeBtn()
            }
            // The next-level text is set only when both the score state and its nextLevel are
            // non-null; otherwise the layout's existing text stays.
            viewModel.getScoreState()?.apply {
                nextLevel?.let { level ->
                    it.recordChallengeDefaultNextContent.text = SongChallengeUtil.formatNextLevelContent(
                        level.level.toString(),
                        SongChallengeUtil.getNextLevelText(level)
                    )
                }
            }
        }
        //show guide
        showChallengeSucceedGuide(mViewBinding.layoutRecordChallengeGuideViewHolder, 3)
    }

}
