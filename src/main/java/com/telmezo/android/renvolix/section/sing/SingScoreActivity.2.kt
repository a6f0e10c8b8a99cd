/*
 * Runs the score screen shown after a recording and, when it was opened straight from singing, the
 * path from that screen to publishing. applyVisitSourceUI logs the entry event and subscribes to
 * the view model's challenge-state codes. In the from-sing case it also inflates the bottom
 * publish bar, wires its buttons and observes the save progress, completion and failure LiveData.
 * The publish click runs a chain of guards before starting the save. Completion then goes through
 * checkUploadCover, which may upload a local cover first, before startPublish is reached.
 */
package com.telmezo.android.renvolix.section.sing

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.FragmentSingScoreBinding
import com.telmezo.android.renvolix.databinding.LayoutRecordChallengeResultBinding
import com.telmezo.android.renvolix.databinding.LayoutSingScorePublishLayoutBottomBinding
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.save.SingSaveWidget
import com.telmezo.android.renvolix.section.singnew.preview.startReEdit
import com.telmezo.android.renvolix.utils.LoadingDialogManager
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.event.SingSaveEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import schedulers.IoScheduler

/**
 * Implements View.OnClickListener as well as extending KaraActivity, so the screen also serves as
 * a click target; mViewBinding and viewModel come from the base class.
 */
class SingScoreActivity : KaraActivity<FragmentSingScoreBinding>(), View.OnClickListener {

    /**
     * Nullable bindings for the stub-inflated layouts; each call on them uses a safe call, so
     * nothing happens while a binding is null.
     */
    private var mViewStubResultBinding: LayoutRecordChallengeResultBinding? = null
    private var mViewStubSingScoreBinding: LayoutSingScorePublishLayoutBottomBinding? = null

    private var singSaveWidget: SingSaveWidget? = null

    /**
     * Shared extra parameters attached to most analytics calls here; the entry event copies it
     * rather than writing into it.
     */
    private val eventLogExtra = hashMapOf<String, String>()
    private var uploadDisposable: Disposable? = null
    /**
     * Set to true only by autoCloseRunnable, just before it calls finish().
     */
    private var isFinishByAutoClose = false

    private val autoCloseRunnable = Runnable {
        isFinishByAutoClose = true
        finish()
    }

    /**
     * Logged-out users always get true; a logged-in user gets true only when profileExtra is
     * present and hasUsedMemberScore is false, so a null profileExtra yields false.
     */
    private fun canShowAiTryBtn(): Boolean {
        var hasShowChallengeBtn = true
        if (AccountManager.isLoggedIn()) {
            hasShowChallengeBtn = AccountManager.profileExtra?.hasUsedMemberScore == false
        }
        return hasShowChallengeBtn
    }

    private fun applyVisitSourceUI() {
        // Copies eventLogExtra so the mode and visibility keys added below stay out of the shared
        // map.
        val logMap = HashMap<String, String>()
        logMap.putAll(eventLogExtra)
        if (viewModel.isChallengeMode()) {
            logMap["mode"] = "sing_challenge_tower"
        } else {
            logMap["mode"] = "normal"
            // is_normal_first is only sent in normal mode, as "1" when the screen came from
            // singing.
            logMap["is_normal_first"] = if (viewModel.isFromSing()) "1" else "0"
        }
        // The hide flags are inverted: a valid section logs "0" and an invalid one logs "1".
        logMap["is_ai_comment_hide"] = if (isAiCommentValid()) "0" else "1"
        logMap["is_vibrato_hide"] = if (isVibratoValid()) "0" else "1"
        logMap["is_vocal_range_hide"] = if (isVocalRangeValid()) "0" else "1"
        logMap["is_rhythm_hide"] = if (isRhythmValid()) "0" else "1"
        logMap["is_member"] = if (AccountManager.isMember()) "1" else "0"
        AppLog.logEvent("sing_score", "enter", logMap)
        // The observer is bound to this activity's lifecycle. Codes 1 and 2 hide the result layout
        // and show the revival or skip view, 3 and 4 open the coin screen, 5 repeats the challenge
        // click, and any other value is ignored.
        viewModel.challengeStateChanged.observe(this, Observer {
            when(it) {
                1 -> {
                    toastResourceDefault(this, R.string.revival_toast)
                    mViewStubResultBinding?.root?.let { view -> view.setGone() }
                    showChallengeRevival()
                }
                2 -> {
                    val logMap = hashMapOf<String, String>()
                    logMap.putAll(getChallengeLogMap())
                    AppLog.logEvent("sing", "challenge_skip_success", logMap)
                    toastResourceDefault(this, R.string.challenge_skip_success)
                    mViewStubResultBinding?.root?.let { view -> view.setGone() }
                    showChallengeSkip()
                }
                3 -> {
                    // The coin cost falls back to 0 when scoreState or its field is null; for
                    // example, a resurrectionCoin of 30 becomes 30L.
                    GoldenCoinActivity.start(this, viewModel.scoreState?.resurrectionCoin?.toLong() ?: 0L, "sing_challenge_rise")
                }
                4 -> {
                    GoldenCoinActivity.start(this, viewModel.scoreState?.skipCoin?.toLong() ?: 0L, "sing_challenge_skip")
                }
                5 -> {
                    onClickChallengeBtn()
                }
                else -> {}
            }
        })

        if (viewModel.isFromSing()) {
            viewModel.stopPlayer()
            // ViewStub.inflate throws once the stub has been replaced, and a replaced stub has no
            // parent, so this check makes the inflate run at most once.
            if (mViewBinding.publishLayoutBottomStub.parent != null) mViewBinding.publishLayoutBottomStub.inflate()
            // With vocalType 3 the re-sing button is hidden, and the publish and preview listeners
            // inside the else branch are not set either.
            if (viewModel.song?.vocalType == 3) {
                mViewStubSingScoreBinding?.resingBtn?.setGone()
            } else {
                mViewStubSingScoreBinding?.resingBtn?.setVisible()
                mViewStubSingScoreBinding?.resingBtn?.setOnClickListener{
                    if (viewModel.isFromSing()) UmengLogger.logEventWithParams("sing_score", "click_repeat", eventLogExtra)
                    showConfirmDialog()
                }
                mViewStubSingScoreBinding?.txtPublish?.setOnClickListener {
                    UmengLogger.logEventWithParams("sing_score", "click_upload", eventLogExtra)
                    // The guards run in this order: login, minimum length, network, account being
                    // cancelled, account cancelled. Each one records a publish_error reason and
                    // returns from the click lambda only.
                    if (!AccountManager.isLoggedIn()) {
                        AppLog.recordEvent(
                            "sing_score",
                            "publish_error",
                            "unlogin",
                            eventLogExtra
                        )
                        val params = hashMapOf(
                            "action" to "publish",
                            "trigger" to "sing_score",
                            "extra_skip_bind_page" to "1"
                        )
                        LoginActivity.start(
                            this,
                            "sing_score",
                            params,
                            autoFinish = false
                        )
                        return@setOnClickListener
                    }
                    if (!viewModel.isLongEnough()) {
                        AppLog.recordEvent(
                            "sing_score", "publish_error",
                            "invalid_long_enough_${viewModel.song?.localMvDuration}",
                            eventLogExtra
                        )
                        val msg: String = String.format(
                            resources.getString(R.string.Sing_ReleaseFail), viewModel.song?.limit.toString()
                        )
                        toastMessageDefault(this, msg)
                        return@setOnClickListener
                    }
                    val isNetworkAvailable = NetworkManager.isNetworkAvailable()
                    if (!isNetworkAvailable) {
                        AppLog.recordEvent(
                            "sing_score",
                            "publish_error",
                            "unconnected_network",
                            eventLogExtra
                        )
                        toastResourceDefault(this, R.string.profile_editor_unconnected_network)
                        return@setOnClickListener
                    }
                    if (AccountManager.currentUser?.isLogOffing() == true) {
                        AppLog.recordEvent("sing_score","publish_error","is_log_offing",eventLogExtra)
                        toastResourceDefault(this, R.string.account_is_cancelling)
                        return@setOnClickListener
                    }
                    if (AccountManager.currentUser?.isLogOff() == true) {
                        AppLog.recordEvent("sing_score","publish_error","is_log_off",eventLogExtra)
                        toastResourceDefault(this, R.string.account_is_cancelled)
                        return@setOnClickListener
                    }
                    singSaveWidget = SingSaveWidget.create(this)
                    singSaveWidget?.refreshProgressLabel(resources.getString(R.string.sing_save))
                    singSaveWidget?.updateBackground()
                    if (singSaveWidget != null) {
                        // The widget is removed before it is added, because addView throws if the
                        // view already has a parent; removeView does nothing when it is not a
                        // child.
                        mViewBinding.scoreParent.removeView(singSaveWidget)
                        val layoutParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.MATCH_PARENT
                        )
                        mViewBinding.scoreParent.addView(singSaveWidget, layoutParams)
                    }
                    // Saving only starts here; its results come back through the isComplete,
                    // isFailed and progressPercent observers below.
                    viewModel.startPublish("sing_score")
                }
                mViewStubSingScoreBinding?.jumpPreviewBtn?.setOnClickListener {
                    if (viewModel.isFromSing()) UmengLogger.logEventWithParams("sing_score", "click_toning", eventLogExtra)
                    // The activity finishes even when no song is set and the re-edit screen is
                    // never started.
                    checkJumpTpPreview()
                    finish()
                }
            }

            viewModel.isComplete().observe(this) {
                if (it == true) {
                    // On completion the progress widget is hidden and the sing time is stamped in
                    // epoch milliseconds. The cover check then runs, and that check leads to
                    // startPublish.
                    viewModel.preparePublish = true
                    singSaveWidget?.setGone()
                    viewModel.song?.lastSingTime = System.currentTimeMillis()
                    checkUploadCover()
                }
            }
            viewModel.isFailed().observe(this) {
                if (it == true) {
                    singSaveWidget?.setGone()
                    toastResourceDefault(this, R.string.sing_save_fail)
                    // Failure hides the widget, shows a toast and broadcasts SingSaveEvent(false)
                    // over the event bus.
                    EventBusHelper.post(SingSaveEvent(false))
                }
            }

            viewModel.progressPercent.observe(this) {
                if (it != null) {
                    // 如果已经合成完成了，这里就不用再更新进度了
                    if (viewModel.isComplete().value != true) {
                        singSaveWidget?.refreshProgress(it)
                        // The label is the save text followed by the percent, for example a value
                        // of 45 gives the save text plus "...45%".
                        singSaveWidget?.refreshProgressLabel(resources.getString(R.string.sing_save) + "..." + "${it}%")
                    }
                }
            }
        }


    }

    private fun checkJumpTpPreview() {
        // Re-editing starts only when the screen came from singing and a song exists; it passes
        // along the view model's feedback.
        if (viewModel.isFromSing()) {
            viewModel.song?.let { song ->
                startReEdit(
                    context = this,
                    song = song,
                    feedback = viewModel.feedback,
                    referFrom = "sing_score"
                )
            }
        }
    }

    private fun checkStartPublish() {
        startPublish()
    }

    private fun checkUploadCover() {
        // A cover counts as custom only when it exists and is a local file. Upload also needs a
        // non-empty firstValidUrl; otherwise publishing goes ahead with the current cover.
        val hasCustomCover = viewModel.song?.cover != null && viewModel.song?.cover?.isLocalFile() == true
        val coverPath = viewModel.song?.cover?.firstValidUrl
        AppLog.recordEvent("sing_score", "check_upload_cover", "validUpload:${hasCustomCover} _ path:${coverPath}", eventLogExtra)
        if (hasCustomCover && !coverPath.isNullOrEmpty()) {
            LoadingDialogManager.showLoading(this)
            // A cover type of 1 is treated as a GIF, and that choice is passed to CoverUploader
            // and reused when the new ImageInfo is built.
            val isGif = viewModel.song?.cover?.type == 1
            // The path is mapped through WebpCoverConverter on the IO scheduler and then
            // flat-mapped through CoverUploader. The result is unwrapped on the main thread,
            // errors go to CacheClearOnError, and the subscription is kept in uploadDisposable.
            uploadDisposable =
                Observable.just(coverPath)
                    .map(WebpCoverConverter)
                    .subscribeOn(IoScheduler.io())
                    .flatMap(CoverUploader(isGif))
                    .unwrapOnMainThread()
                    .subscribe({
                        AppLog.logEvent("sing_score", "upload_cover_success", eventLogExtra)
                        LoadingDialogManager.dismiss()
                        // The returned url becomes the single entry of the new cover's url list,
                        // and the returned uri becomes its server path.
                        it.url?.let { hash ->
                            val serverPath = it.uri
                            // The two branches differ only in type (1 for GIF, 0 otherwise); both
                            // mark localSource as video_default.
                            val imageInfo = when(isGif) {
                                true -> ImageInfo(type = 1, url = listOf(hash), uri = serverPath).apply {
                                    localSource = "video_default"
                                }
                                else -> ImageInfo(type = 0, url = listOf(hash), uri = serverPath).apply {
                                    localSource = "video_default"
                                }
                            }
                            // The song's cover is replaced with the uploaded one before publishing
                            // starts, so startPublish sees the server copy instead of the local
                            // file.
                            viewModel.song?.cover = imageInfo
                            checkStartPublish()
                        }
                    }, CacheClearOnError::invoke)

        } else {
            checkStartPublish()
        }
    }
}
