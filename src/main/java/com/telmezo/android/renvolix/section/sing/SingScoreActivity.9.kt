/*
 * Shows the animated result screen after singing. startSequenceFrame picks one of three badge
 * animation sets by matching currentAchievement against the achievement constants: a plating frame
 * loop, and on the first animated run also particle and light loops plus a cheer sound.
 * startSkillAni and startUnlockMemberGuideAnim schedule later steps at absolute uptime offsets
 * from a shared startTime. All delays go through one main-looper Handler, which is also handed to
 * the three FrameAnimPlus instances, and onDestroy clears everything still pending on it.
 */
package com.telmezo.android.renvolix.section.sing

import android.os.Handler
import android.os.Looper
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.FragmentSingScoreBinding
import com.telmezo.android.renvolix.utils.disableHardwareLayer
import com.telmezo.android.renvolix.utils.enableHardwareLayer
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.basic.image.FrameAnimPlus

class SingScoreActivity : KaraActivity<FragmentSingScoreBinding>(), View.OnClickListener {

    /**
     * Shared by every postDelayed/postAtTime call and by all three FrameAnimPlus instances, so one
     * removeCallbacksAndMessages(null) in onDestroy drops all pending work posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 是否已经播放动画
     */
    private var hasSequencePlay = false

    /**
     *  获得的分数百分比 0~1
     */
    private var scorePercent: Float = 0f

    /**
     * 当前的成就评分
     */
    private var currentAchievement: Int = 0

    /**
     * Skill scores fed to the three progress bars in startSkillAni: vibrato to bar 0, glissando to
     * bar 1, mordent to bar 2 (note the order differs from these declarations).
     */
    private var currentVibrato = 0
    private var currentMordent = 0
    private var currentGlissando = 0

    private val levelParticleFrameAnimPlus = FrameAnimPlus(handler).also {
        it.isRepeat = true
    }
    /**
     * Unlike the particle and light players, no isRepeat is set here; every animate call on it
     * passes repeat = true, and its second lambda restarts it by hand after a 2000 ms pause.
     */
    private val levelPlatingFrameAnimPlus = FrameAnimPlus(handler)
    private val levelLightFrameAnimPlus = FrameAnimPlus(handler).also {
        it.isRepeat = true
    }

    /**
     * Per-frame step handed to the skill bar ease-in animation, and also used as ten frames of
     * extra delay before the skill bars start.
     */
    private val oneFrameDuration: Long

    /**
     * Compared with currentAchievement using ==; a value equal to none of these three makes
     * startSequenceFrame do nothing at all.
     */
    private val ACHIEVEMENT_SSS: Int
    private val ACHIEVEMENT_SS: Int
    private val ACHIEVEMENT_S: Int

    /**
     * Runs the badge animation for the current achievement. The plating loop is (re)started on
     * every call, while the particle/light loops and cheer sound start only once, guarded by
     * hasSequencePlay. With staticResult = true no sounds play and no particle/light loops are
     * started, so the badge is shown without the celebration.
     */
    private fun startSequenceFrame(staticResult: Boolean=false) {

        if (currentAchievement == ACHIEVEMENT_SSS) {
            scaleAnimView(ACHIEVEMENT_SSS)
            // The first lambda shows the view on a hardware layer; the second hides it, drops the
            // layer and swaps in the static plating_3 frame, so the view holds a still image
            // during the pause before the next run.
            levelPlatingFrameAnimPlus.animate(
                R.drawable.sing_result_level_plating_1,
                mViewBinding.singResultLevelPlating,
                {
                    mViewBinding.singResultLevelPlating.visibility = View.VISIBLE
                    mViewBinding.singResultLevelPlating.enableHardwareLayer()
                },
                {
                    mViewBinding.singResultLevelPlating.visibility = View.INVISIBLE
                    mViewBinding.singResultLevelPlating.disableHardwareLayer()
                    mViewBinding.singResultLevelPlating.setImageResource(
                        R.drawable.sing_result_level_plating_3
                    )
                    // Pauses 2000 ms on the still frame, then replays the plating frames; because
                    // the second lambda fires again after that run, the cycle keeps going until
                    // the handler is cleared.
                    handler.postDelayed({
                        levelPlatingFrameAnimPlus.start()
                        mViewBinding.singResultLevelPlating.visibility = View.VISIBLE
                        // The blink sound repeats with every plating cycle unless the result is
                        // static.
                        if (!staticResult)
                            viewModel.startSSSBlinkPlayer()
                    }, 2000)
                },
                repeat = true,
                releaseAfterAnimation = false,
                frameDuration = 320
            )
            // Particle and light loops start 900 ms after the plating for SSS; the other tiers use
            // 860 ms and 680 ms.
            if (!staticResult && !hasSequencePlay) {
                handler.postDelayed({
                    levelParticleFrameAnimPlus.animate(
                        R.drawable.sing_result_level_particle,
                        mViewBinding.singResultLevelParticle,
                        {
                            mViewBinding.singResultLevelParticle.visibility = View.VISIBLE
                            mViewBinding.singResultLevelParticle.enableHardwareLayer()
                        },
                        {
                            mViewBinding.singResultLevelParticle.visibility = View.INVISIBLE
                            mViewBinding.singResultLevelParticle.disableHardwareLayer()
                        },
                        repeat = true,
                        releaseAfterAnimation = false,
                        frameDuration = 320
                    )
                    levelLightFrameAnimPlus.animate(
                        R.drawable.sing_result_level_light_1,
                        mViewBinding.singResultLevelLight,
                        {
                            mViewBinding.singResultLevelLight.visibility = View.VISIBLE
                            mViewBinding.singResultLevelLight.enableHardwareLayer()
                        },
                        {
                            mViewBinding.singResultLevelLight.visibility = View.INVISIBLE
                            mViewBinding.singResultLevelLight.disableHardwareLayer()
                        },
                        repeat = true,
                        releaseAfterAnimation = false,
                        frameDuration = 320
                    )
                    viewModel.startCheerPlayer()
                }, 900)
                // Set as soon as the block is posted, not when it runs, so a second call within
                // the 900 ms window does not queue a second celebration.
                hasSequencePlay = true
            }
        } else if (currentAchievement == ACHIEVEMENT_SS) {
            // Same flow as SSS, using the ss plating frames, the plating_2 still frame, light_2
            // frames and an 860 ms start delay; the blink sound call is the same SSS player.
            scaleAnimView(ACHIEVEMENT_SS)
            levelPlatingFrameAnimPlus.animate(
                R.drawable.sing_result_level_plating_ss_1,
                mViewBinding.singResultLevelPlating,
                {
                    mViewBinding.singResultLevelPlating.visibility = View.VISIBLE
                    mViewBinding.singResultLevelPlating.enableHardwareLayer()
                },
                {
                    mViewBinding.singResultLevelPlating.visibility = View.INVISIBLE
                    mViewBinding.singResultLevelPlating.disableHardwareLayer()
                    mViewBinding.singResultLevelPlating.setImageResource(
                        R.drawable.sing_result_level_plating_2
                    )
                    handler.postDelayed({
                        levelPlatingFrameAnimPlus.start()
                        mViewBinding.singResultLevelPlating.visibility = View.VISIBLE
                        if (!staticResult)
                            viewModel.startSSSBlinkPlayer()
                    }, 2000)
                },
                repeat = true,
                releaseAfterAnimation = false,
                frameDuration = 320
            )
            if (!staticResult && !hasSequencePlay) {
                handler.postDelayed({
                    levelParticleFrameAnimPlus.animate(
                        R.drawable.sing_result_level_particle,
                        mViewBinding.singResultLevelParticle,
                        {
                            mViewBinding.singResultLevelParticle.visibility = View.VISIBLE
                            mViewBinding.singResultLevelParticle.enableHardwareLayer()
                        },
                        {
                            mViewBinding.singResultLevelParticle.visibility = View.INVISIBLE
                            mViewBinding.singResultLevelParticle.disableHardwareLayer()
                        },
                        repeat = true,
                        releaseAfterAnimation = false,
                        frameDuration = 320
                    )
                    levelLightFrameAnimPlus.animate(
                        R.drawable.sing_result_level_light_2,
                        mViewBinding.singResultLevelLight,
                        {
                            mViewBinding.singResultLevelLight.visibility = View.VISIBLE
                            mViewBinding.singResultLevelLight.enableHardwareLayer()
                        },
                        {
                            mViewBinding.singResultLevelLight.visibility = View.INVISIBLE
                            mViewBinding.singResultLevelLight.disableHardwareLayer()
                        },
                        repeat = true,
                        releaseAfterAnimation = false,
                        frameDuration = 320
                    )
                    viewModel.startCheerPlayer()
                }, 860)
                hasSequencePlay = true
            }
        } else if (currentAchievement == ACHIEVEMENT_S) {
            // Same flow again, using the s_indicator plating and light frames and a 680 ms start
            // delay.
            scaleAnimView(ACHIEVEMENT_S)
            levelPlatingFrameAnimPlus.animate(
                R.drawable.sing_result_level_plating_s_indicator_1,
                mViewBinding.singResultLevelPlating,
                {
                    mViewBinding.singResultLevelPlating.visibility = View.VISIBLE
                    mViewBinding.singResultLevelPlating.enableHardwareLayer()
                },
                {
                    mViewBinding.singResultLevelPlating.visibility = View.INVISIBLE
                    mViewBinding.singResultLevelPlating.disableHardwareLayer()
                    mViewBinding.singResultLevelPlating.setImageResource(
                        R.drawable.sing_result_level_plating_s_indicator_3
                    )
                    handler.postDelayed({
                        levelPlatingFrameAnimPlus.start()
                        mViewBinding.singResultLevelPlating.visibility = View.VISIBLE
                        if (!staticResult)
                            viewModel.startSSSBlinkPlayer()
                    }, 2000)
                },
                repeat = true,
                releaseAfterAnimation = false,
                frameDuration = 320
            )
            if (!staticResult && !hasSequencePlay) {
                handler.postDelayed({
                    levelParticleFrameAnimPlus.animate(
                        R.drawable.sing_result_level_particle,
                        mViewBinding.singResultLevelParticle,
                        {
                            mViewBinding.singResultLevelParticle.visibility = View.VISIBLE
                            mViewBinding.singResultLevelParticle.enableHardwareLayer()
                        },
                        {
                            mViewBinding.singResultLevelParticle.visibility = View.INVISIBLE
                            mViewBinding.singResultLevelParticle.disableHardwareLayer()
                        },
                        repeat = true,
                        releaseAfterAnimation = false,
                        frameDuration = 320
                    )
                    levelLightFrameAnimPlus.animate(
                        R.drawable.sing_result_level_light_s_indicator,
                        mViewBinding.singResultLevelLight,
                        {
                            mViewBinding.singResultLevelLight.visibility = View.VISIBLE
                            mViewBinding.singResultLevelLight.enableHardwareLayer()
                        },
                        {
                            mViewBinding.singResultLevelLight.visibility = View.INVISIBLE
                            mViewBinding.singResultLevelLight.disableHardwareLayer()
                        },
                        repeat = true,
                        releaseAfterAnimation = false,
                        frameDuration = 320
                    )
                    viewModel.startCheerPlayer()
                }, 680)
                hasSequencePlay = true
            }
        }
    }

    /**
     * startTime must be on the SystemClock.uptimeMillis() base, because Handler.postAtTime takes
     * an absolute uptime. Example: with oneFrameDuration = 40, the bars start at startTime + 3000
     * + 400 = startTime + 3400.
     */
    private fun startSkillAni(startTime: Long) {
        mViewBinding.singResultSkillProgress0.let {
            handler.postAtTime({
                // The container is made visible only when the timed block runs, so the bars are
                // not shown before their fill animation begins.
                mViewBinding.singResultSkillContainer.visible()
                mViewBinding.singResultSkillProgress0.setProgressAndStartEaseInAnimation(
                    currentVibrato,
                    oneFrameDuration,
                    15
                )
                mViewBinding.singResultSkillProgress1.setProgressAndStartEaseInAnimation(
                    currentGlissando,
                    oneFrameDuration,
                    15
                )
                mViewBinding.singResultSkillProgress2.setProgressAndStartEaseInAnimation(
                    currentMordent,
                    oneFrameDuration,
                    15
                )
                // The panel sound is started in the same block as the three bar animations, so it
                // lines up with them.
                viewModel.startPanelRunPlayer()
            }, startTime + 3000 + oneFrameDuration * 10)
        }
    }

    /**
     * Shows the two-step unlock guide at most once per install, and only to non-members whose
     * result passes at least one of the vibrato, vocal range or rhythm checks.
     */
    private fun startUnlockMemberGuideAnim(startTime: Long) {
        if (AccountManager.instance.isMember()) {
            return
        }
        // Returns only when all three checks fail; any one passing lets the guide continue.
        if (!isVibratoValid() && !isVocalRangeValid() && !isRhythmValid()) {
            return
        }
        // 不应该每次返回的时候都检测，只需要检测第一次就可以了
        if (StoragePrefs.getSingPreviewPrefs().getBoolean("sing_preview_score_unlock_guide", false)) {
            return
        }
        // set true
        StoragePrefs.getSingPreviewPrefs().edit().apply {
            putBoolean("sing_preview_score_unlock_guide", true)
            apply()
        }
        // Challenge mode adds 500 ms between the two steps.
        val chiselMoveDuration: Int =
            if (viewModel.isChallengeMode()) 500 else 0
        // A high score adds 900 ms before the first step. Example: challenge mode with
        // scorePercent 0.8 gives step 64 at startTime + 7360 and step 65 at 7360 + 600 + 500 +
        // 1000 = startTime + 9460; a normal run scoring 0.5 gives startTime + 6460 and startTime +
        // 8060.
        val momentMoveDuration = if (scorePercent >= 0.72) 900 else 0
        handler.postAtTime({
            startUnlockMemberGuideAnimStep64(chiselMoveDuration)
        }, startTime + 6460 + momentMoveDuration)

        // Step 65 comes 600 ms plus chiselMoveDuration plus 1000 ms after step 64, so both steps
        // move by the same score delay.
        handler.postAtTime({
            startUnlockMemberGuideAnimStep65(chiselMoveDuration)
        }, startTime + 6460 + momentMoveDuration + 600 + chiselMoveDuration + 1000)
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message on the shared handler, including
        // the looping plating restarts, so no delayed block touches the binding after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
