/*
 * Drives the post-singing score screen: it reveals the score, level, dimension and skill views on
 * a fixed timeline, plays a looping member-only background video, and handles challenge guides,
 * confirmation, auto-close and publishing. Timed steps are queued on one main-looper handler with
 * postAtTime, so each start time must be in the uptime-millis base that Handler uses, and later
 * stages are offsets from it: score zoom at +1000, score beat at +2000, dimension at +3000 and
 * level at +4000. Song data, mode flags and sound players come from the view model, while the
 * activity owns the views, animations and ExoAudioPlayer.
 */
package com.telmezo.android.renvolix.section.sing

import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope

import com.google.android.exoplayer2.Player
import com.lxj.xpopup.XPopup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.common.upload.UploadManager
import com.telmezo.android.renvolix.databinding.FragmentSingScoreBinding
import com.telmezo.android.renvolix.databinding.ViewStubSingScorePlayerBinding
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import com.telmezo.android.renvolix.section.song.challenge.SongChallengeUtil
import com.telmezo.android.renvolix.section.song.challenge.SongScoreChallengeSucceedGuideView
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.ShadowLineTextView
import app.event.SingSaveEvent
import app.eventbus.EventBusHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.File
import logging.Logger2
import com.lxj.xpopup.enums.PopupAnimation

class SingScoreActivity : KaraActivity<FragmentSingScoreBinding>(), View.OnClickListener {

    /**
     * Holds the song, score state and mode flags (challenge, from sing, from button) that decide
     * which branches below run.
     */
    private val viewModel: SingScoreViewModel by viewModels()
    /**
     * Stays null until the VIP background view stub is inflated in startBg, so every access goes
     * through safe calls.
     */
    private var mVipPlayerBinding: ViewStubSingScorePlayerBinding? = null

    /**
     * Extra key/value pairs attached to the publish event logged in startPublish.
     */
    private val eventLogExtra: HashMap<String, String> = HashMap()

    private lateinit var scoreZoomOutScaleAnimation: ScaleAnimation
    private lateinit var scoreZoomInScaleAnimation: ScaleAnimation
    private lateinit var levelZoomOutScaleAnimation: ScaleAnimation
    private lateinit var scoreEaseInTranslateAnimation: TranslateAnimation
    private lateinit var dimensionEaseInTranslateAnimation: TranslateAnimation
    private lateinit var skillEaseInTranslateAnimation: TranslateAnimation
    private lateinit var backgroundScaleAnimation: ScaleAnimation
    private var highScoreRandomTextScaleYObjectAnimator: ObjectAnimator? = null
    private var highScoreRandomTextScaleXObjectAnimator: ObjectAnimator? = null

    /**
     * Every offset is a multiple of this, so at 0 a time such as startTime + 2000 +
     * ONE_FRAME_DURATION * 14 resolves to exactly startTime + 2000.
     */
    private val ONE_FRAME_DURATION: Long = 0

    /**
     * Frame counter for scoreAnimationRunnable, reset to 0 each time the score roll restarts.
     */
    private var currentFrame: Int = 0
    /**
     * Every timed step and the auto-close posting share this handler, so removeCallbacks on it
     * cancels work queued by any method here.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    private lateinit var scoreAnimationRunnable: Runnable
    private lateinit var autoCloseRunnable: Runnable

    private var exoPlayer: ExoAudioPlayer? = null

    /**
     * Shows the one-time challenge guide anchored at atView: type 1, 4 and 2 map to the succeed,
     * revival and failed keys, and any other type maps to the default key. A key's stored flag
     * defaults to true and is written false with a synchronous commit before the popup opens. Each
     * guide therefore appears at most once per key, and nothing happens outside challenge mode.
     */
    private fun showChallengeSucceedGuide(atView: View, type: Int) {
        val key = when (type) {
            1 -> "sing_challenge_result_succeed_guide"
            4 -> "sing_challenge_result_revival_guide"
            2 -> "sing_challenge_result_failed_guide"
            else -> "sing_challenge_result_default_guide"
        }
        if (viewModel.isChallengeMode()) {
            if (StoragePrefs.getSingChallengePrefs().getBoolean(key, true)) {
                StoragePrefs.getSingChallengePrefs().edit(commit = true) {
                    putBoolean(key, false)
                }
                XPopup.Builder(this).apply {
                    i(false)
                    j(false)
                    p(DensityUtils2.dpIntToPx(10).toInt())
                    l(true)
                    q(PopupAnimation.NoAnimation)
                    d(atView)
                }.c(
                    SongScoreChallengeSucceedGuideView(
                        type, atView.context
                    )
                ).show()
            }
        }
    }

    /**
     * Builds the challenge title from the song level text and a score text computed for 0f, then
     * logs it under "app_buginfo" with s as the label. If viewModel.song is null, nothing is
     * logged or shown.
     */
    private fun showChallengeTaskTxt(
        recordChallengeResultContent: ShadowLineTextView,
        s: String
    ) {
        viewModel.song?.let {
            SongChallengeUtil.instance.buildPrefixedTitleWithProgress(
                SongChallengeUtil.instance.getSongLevelText(
                    it
                ),
                SongChallengeUtil.instance.getScoreText(
                    0f,
                    it
                )
            ).also { tip ->
                AppLog.logValueEvent(
                    "app_buginfo",
                    s,
                    tip.toString()
                )
                recordChallengeResultContent.text = tip
                // lineCount is only reliable after layout, so the gravity choice is posted: a
                // wrapped tip is start-aligned, a single line is centred.
                recordChallengeResultContent.post {
                    recordChallengeResultContent.gravity =
                        if (recordChallengeResultContent.lineCount > 1) {
                            Gravity.START
                        } else {
                            Gravity.CENTER
                        }
                }
            }
        }
    }

    /**
     * The guard keeps a dialog from being shown on an activity that is finishing or already
     * destroyed. Confirming calls restartSing, and cancelling only dismisses.
     */
    private fun showConfirmDialog() {
        if (!isFinishing && !isDestroyed) {
            AlertDialog.Builder(this@SingScoreActivity, R.style.AuroraAlertDialogTheme)
                .apply {
                    setCancelable(true)
                    setMessage("${getString(R.string.sing_result_finish_confirm)}?")
                    setPositiveButton(getString(R.string.confirm)) { d, _ ->
                        d.dismiss()
                        restartSing()
                    }
                    setNegativeButton(getString(R.string.cancel)) { d, _ ->
                        d.dismiss()
                    }
                }.create()
                .show()
        }
    }

    /**
     * Does nothing for results reached from sing or in challenge mode. Otherwise any pending close
     * is removed first, so at most one is queued. When isFromBtn is true, the call only cancels
     * the pending close. autoCloseRunnable must be initialised before this is called.
     */
    private fun startAutoClose(delay: Long) {
        if (viewModel.isFromSing() || viewModel.isChallengeMode()) {
            return
        }
        DebugLog.log(Logger2.tag(TAG), "auto close delay: $delay")
        handler.removeCallbacks(autoCloseRunnable)
        if (!viewModel.isFromBtn()) {
            handler.postDelayed(autoCloseRunnable, delay)
        }
    }

    private fun startBackgroundAni() {
        mViewBinding.singResultBackground.startAnimation(backgroundScaleAnimation)
    }

    /**
     * The stub has a parent only until it is inflated, so the binding is created once and reused
     * on later calls. The previous player is closed and released before a new one is built, and
     * the new one loops the file with playWhenReady set.
     */
    private fun startBg(file: File) {
        if (mViewBinding.viewStubVipBgPlayer.parent != null) {
            mVipPlayerBinding = ViewStubSingScorePlayerBinding.bind(mViewBinding.viewStubVipBgPlayer.inflate())
        }
        mVipPlayerBinding?.vipBgPlayer?.setVisible()

        exoPlayer?.close()
        exoPlayer?.release()
        exoPlayer = ExoAudioPlayer(this).also {
            it.initialize()
            it.exoPlayer?.playWhenReady = true
            it.exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
        }
        mVipPlayerBinding?.vipBgPlayer?.player = exoPlayer?.exoPlayer
        exoPlayer?.prepare(file.absolutePath)
    }

    /**
     * At startTime + 3000 the dimension view becomes visible in any case. Its song animation and
     * the two high-score text animators start only when a song is present.
     */
    private fun startDimensionAni(startTime: Long) {
        handler.postAtTime({
            mViewBinding.singResultDimension.run {
                setVisible()
                viewModel.song?.let { song ->
                    startAnimation(song)
                    highScoreRandomTextScaleXObjectAnimator?.start()
                    highScoreRandomTextScaleYObjectAnimator?.start()
                }
            }
        }, startTime + 3000 - ONE_FRAME_DURATION)
    }

    /**
     * Every container starts the same scoreEaseInTranslateAnimation instance right away, and each
     * comment, vibrato, vocal range and rhythm view is rendered just before it animates in. The
     * dimension and skill views then get their own ease-in posts at startTime and startTime + 0.
     */
    private fun startEnterAni(startTime: Long) {
        mViewBinding.singResultScoreContainer.run {
            setVisible()
            startAnimation(scoreEaseInTranslateAnimation)
        }
        renderAICommentView()
        mViewBinding.singResultCommentCl.run {
            startAnimation(scoreEaseInTranslateAnimation)
        }
        mViewBinding.singResultDimension.run {
            setVisible()
            mViewBinding.singResultDimension.showPreview()
            startAnimation(scoreEaseInTranslateAnimation)
        }
        mViewBinding.singResultSkillContainer.run {
            setVisible()
            startAnimation(scoreEaseInTranslateAnimation)
        }
        renderVibratoView()
        mViewBinding.singResultVibratoCl.run {
            startAnimation(scoreEaseInTranslateAnimation)
        }
        renderVocalRangeView()
        mViewBinding.singResultVocalRangeCl.run {
            startAnimation(scoreEaseInTranslateAnimation)
        }
        renderRhythmView()
        mViewBinding.singResultRhythmCl.run {
            startAnimation(scoreEaseInTranslateAnimation)
        }
        handler.postAtTime({
            mViewBinding.singResultDimension.startAnimation(dimensionEaseInTranslateAnimation)
        }, startTime + ONE_FRAME_DURATION)
        handler.postAtTime({
            mViewBinding.singResultSkillContainer.startAnimation(skillEaseInTranslateAnimation)
        }, startTime + ONE_FRAME_DURATION * 2)
    }

    /**
     * Shows the level view and starts its zoom together with the SSS gravity sound at startTime +
     * 4000.
     */
    private fun startLevelAni(startTime: Long) {
        handler.postAtTime({
            mViewBinding.singResultLevel.visibility = View.VISIBLE
            mViewBinding.singResultLevel.startAnimation(levelZoomOutScaleAnimation)
            viewModel.startSSSGravityPlayer()
        }, startTime + 4000 + ONE_FRAME_DURATION * 10)
    }

    /**
     * Skips the timed post: the level view is shown at once and startSequenceFrame runs with true.
     */
    private fun startLevelAniImmediate() {
        mViewBinding.singResultLevel.visibility = View.VISIBLE
        startSequenceFrame(true)
    }

    /**
     * Only members get the background video. If the file is missing from the animation-effect
     * directory, it is first copied from assets on Dispatchers.IO inside lifecycleScope, and
     * startBg runs after the copy finishes. For non-members an already-inflated player is hidden.
     */
    private fun startPlayVipBg() {
        if (AccountManager.isMember()) {
            val file = File(StoragePaths.getAnimationEffectPath(), "vip_sing_score_bg.mp4")
            if (!file.exists()) {
                assets?.let {
                    lifecycleScope.launchInScope {
                        // 先把 assets 里的背景视频拷到本地，再播放
                        withContext(Dispatchers.IO) {
                            it.open("vip_sing_score_bg.mp4").use { input ->
                                file.outputStream().use { output -> input.copyTo(output) }
                            }
                        }
                        startBg(file)
                    }
                }
            } else {
                startBg(file)
            }
        } else {
            mVipPlayerBinding?.vipBgPlayer?.setGone()
        }
    }

    /**
     * Order matters here: the event is logged, SingSaveEvent(true) is posted, publishing starts
     * with source "score", the new-local-record flag is cleared, the prepare-publish flag is
     * reset, and the discover page opens. finish() comes last, so the activity is closed only
     * after all of these have run.
     */
    private fun startPublish(luckId: String = "") {
        AppLog.recordEvent(
            "sing_score",
            "start_publish",
            "luckId:$luckId",
            eventLogExtra
        )
        EventBusHelper.instance.post(SingSaveEvent(true))
        viewModel.startPublish(luckId, "score")
        val defaultPrefs = StoragePrefs.getDefaultPrefs()
        defaultPrefs.edit {
            putBoolean("has_new_local_record", false)
        }
        viewModel.setPreparePublish(false)
        UploadManager.openMainPage(this, "discover")
        finish()
    }

    /**
     * Two stages run off startTime. At +1000 the score and ranking zoom in, the roll sound starts
     * and the value count begins. At +2000 the beat sound plays, both views zoom out and the score
     * text appears.
     */
    private fun startScoreAni(startTime: Long) {
        handler.postAtTime({
            mViewBinding.singResultScore.startAnimation(scoreZoomInScaleAnimation)
            mViewBinding.singResultRanking.startAnimation(scoreZoomInScaleAnimation)
            viewModel.startNumberRollPlayer()
            startScoreValueAni()
        }, startTime + 1000)
        handler.postAtTime({
            viewModel.startNumberBeatPlayer()
            mViewBinding.singResultScore.startAnimation(scoreZoomOutScaleAnimation)
            mViewBinding.singResultRanking.startAnimation(scoreZoomOutScaleAnimation)
            mViewBinding.singResultScoreTxt.visibility = View.VISIBLE
            // scoreState 不为空时才显示排名文字
            if (viewModel.scoreState != null) {
                mViewBinding.singResultRankingTxt.visibility = View.VISIBLE
            }
        }, startTime + 2000 + ONE_FRAME_DURATION * 14)
    }

    /**
     * Removing the pending runnable before resetting currentFrame to 0 keeps two copies from
     * advancing the same counter when the roll restarts.
     */
    private fun startScoreValueAni() {
        handler.removeCallbacks(scoreAnimationRunnable)
        currentFrame = 0
        handler.post(scoreAnimationRunnable)
    }
}
