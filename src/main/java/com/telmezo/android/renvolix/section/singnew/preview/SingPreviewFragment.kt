/*
 * Runs the screen shown after a take is recorded: it prepares playback through a view model shared
 * across the activity, then wires the vocal volume bar, the latency alignment control, the cut
 * entry and the sound effect grid. Most of the setup (effect grid, observers, headset
 * subscription) runs only the first time `playing` reports true, guarded by `hasInit`.
 * `onDestroyView` clears that flag, so a recreated view sets everything up again. Picking a VIP
 * effect goes through login, reward ad, privilege or account popup checks. `jumpAction` records a
 * pending VIP guide, so a later membership update either refreshes the effects or reopens the
 * guide.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.dialog.KaraVerticalConfirmWithCloseBtnDialog
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.FragmentSingPreviewNewBinding
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.ad.reward.RewardCheckLauncher
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.SingRecordConfig
import com.telmezo.android.renvolix.section.singnew.SingSmartEffectFragment
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.AiChorusViewModel
import com.telmezo.android.renvolix.section.singnew.preview.cut.SingCutAudioActivity
import com.telmezo.android.renvolix.section.singnew.preview.cut.SingCutVideoActivity
import com.telmezo.android.renvolix.section.singnew.preview.eq.SingEqEditFragment
import com.telmezo.android.renvolix.section.singnew.view.CenterProgressView
import com.telmezo.android.renvolix.section.singnew.view.LatencyAlignGuideView
import com.telmezo.android.renvolix.section.singnew.view.PreviewModeSwitchDialog
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.SongUtils
import com.telmezo.android.renvolix.utils.dpWithContext
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.widget.MixEffectControlView
import com.telmezo.android.renvolix.widget.PreVolumeSelector
import com.telmezo.basic.utils.UIUtils
import io.reactivex.disposables.Disposable
import app.stats.LatencyAlignHelper
import logging.logln
import mainthread.MainScheduler
import java.util.HashMap

class SingPreviewFragment : KaraBindFragment<FragmentSingPreviewNewBinding>(), View.OnClickListener {
    /**
     * A value read from the clock when the fragment is built, passed to `viewModel.prepare` as
     * this instance's tag.
     */
    private val TAG = System.currentTimeMillis().toString()
    /**
     * Created in `initObserver` and disposed in `onDestroyView`.
     */
    private var headsetDisposable: Disposable? = null
    private var hasInit = false
    /**
     * Holds `JUMP_ACTION_DEFAULT` or `JUMP_GO_ACCOUNT_POPUP_ACTION`. `showVipGuideDialog` sets it,
     * cancelling the login dialog resets it, and the `isVipMember` observer reads it.
     */
    private var jumpAction = JUMP_ACTION_DEFAULT
    /**
     * Obtained with `activityViewModels`, so every fragment of the same activity that asks for
     * this type gets the same instance.
     */
    internal val viewModel: SingPreviewViewModel by activityViewModels()
    private val aiChorusViewModel: AiChorusViewModel by activityViewModels()
    private var loginDialog: AlertDialog? = null
    private var mixEffectControlView: MixEffectControlView? = null
    /**
     * True while the user drags `sbVocal`. It stops the `vocalVolumePercent` observer from writing
     * back into the bar, and it gates the writes made in `onProgressChanged`.
     */
    var startTracking = false
    override fun getPathId(): String = "preview"

    override fun initDataBinding(vb: FragmentSingPreviewNewBinding) {
        vb.vm = viewModel
        vb.listener = this
    }

    override fun getLayout(): Int {
        return R.layout.fragment_sing_preview_new
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result with this request code refreshes the effect grid, even when `data` is null.
        // Only a result whose `type` extra is "effect" first updates the adapter's free reward
        // state.
        if (requestCode == 5544) {
            data?.run {
                if (getStringExtra("type") == "effect") {
                    viewModel.run {
                        effectAdapter?.updateUserFreeReward()
                    }
                }
            }
            refreshEffectView()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the headset subscription here lets `initObserver` subscribe again for a new
        // view without stacking subscribers.
        headsetDisposable?.run {
            RxUtils.disposeSubscriptionIfActive(this)
        }
        // Resetting the flag makes the next `playing == true` rerun the one-time setup against the
        // new binding.
        hasInit = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // -1 is the same value as `PREPARE_GOAL_DEFAULT`. A failed prepare only logs and shows a
        // toast; view setup still goes ahead.
        if (!viewModel.prepare(-1, TAG)) {
            logln("play failed")
            toastResourceFragmentDefault(R.string.sing_prepare_failed_toast)
        }
        // `isPrivate` lives in the companion object and is shared process-wide, so it is cleared
        // each time a preview view is created.
        isPrivate = false
        initViews()
        // `isSupportCut` reads the current lyric, which may not be loaded yet. It is checked again
        // here on scene changes and later on lyric changes.
        initCut()
        viewModel.run {
            animationCurrentScene.observe(viewLifecycleOwner) {
                initCut()
            }

            playing.observe(viewLifecycleOwner) { playing ->
                if (playing && !hasInit) {
                    initEffectView()
                    if (viewModel.secondEdit) {
                        effectAdapter?.updateMemberStateBySecondEdit()
                    }
                    initObserver()
                    hasInit = true
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.text_cut -> {
                activity?.run {
                    // AI chorus songs cannot be cut. The `return` leaves `onClick` entirely,
                    // because `run` is inline.
                    if (viewModel.song.isAiChorus) {
                        this.toastResourceDefault(R.string.sing_ai_chorus_cut_jo_support)
                        return
                    }
                    UmengLogger.logUmengExtra("sing", "click_fragment", hashMapOf(
                        "site" to "preview",
                        "play_type" to viewModel.song.playType.toString(),
                        "mv_type" to viewModel.song.mvType.toString()
                    ))
                    // Play types 1 and 2 open the audio cutter. Every other play type opens the
                    // video cutter, which also receives the second-edit flag.
                    if (viewModel.song.playType != 1 && viewModel.song.playType != 2) {
                        SingCutVideoActivity.start(this, viewModel.song, secondEdit = viewModel.secondEdit)
                    } else {
                        SingCutAudioActivity.start(this, viewModel.song)
                    }
                    // Playback is marked as not on top and paused before the cut screen takes
                    // over.
                    viewModel.setTopActivity(false)
                    viewModel.pause()
                }
            }

            R.id.text_change_player -> {
                activity?.run {
                    // Neither dialog is shown once the activity is finishing or destroyed.
                    if (!isDestroyed && !isFinishing) {
                        SingPreviewVoiceFragment.newInstance().show(this.supportFragmentManager, "javaClass")
                    }
                }
            }

            R.id.text_equalizer -> {
                AnalyticsTracker.logLabelEvent("sing", "click_equalizer")
                activity?.run {
                    if (!isDestroyed && !isFinishing) {
                        SingEqEditFragment.newInstance().show(this.supportFragmentManager, "eq_edit")
                    }
                }
            }

            R.id.text_align_add -> {
                mViewBinding.alignProgress.right()
            }

            R.id.text_align_minus -> {
                mViewBinding.alignProgress.left()
            }

            R.id.text_align_reset -> {
                // Reset moves the bar back to centre and writes 0 under the same preference key
                // that the progress listener uses for user changes.
                mViewBinding.alignProgress.setProgress(0, true)
                StoragePrefs.getPrefs().edit().putInt("user_set_latency", 0)
            }

            R.id.text_preview_switch -> {
                // The dialog is shown first and the listener attached afterwards. Confirming a
                // switch resets the record preferences and stops playback with the goal of singing
                // again in another mode.
                PreviewModeSwitchDialog(requireContext()).also {
                    it.show()
                }.setListener(object : PreviewModeSwitchDialog.SwitchListener {
                    override fun onSwitch() {
                        SingRecordConfig.resetRecordPreference()
                        viewModel.stop(STOP_GOAL_TO_RESING_WITH_ANOTHER_MODE)
                    }
                })
            }
        }
    }

    private fun addMemberStateObserver() {
        // `repeatOnLifecycle` collects only while the view is at least STARTED. It cancels
        // collection on stop and restarts it on start, so member state codes emitted while stopped
        // are not handled here.
        viewLifecycleOwner.lifecycleScope.launchInScope {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AccountManager.memberStateCodeSharedFlow.collect {
                    // Only code 1 triggers a refresh; every other code is ignored.
                    if (it == 1) {
                        refreshEffectView()
                    }
                }
            }
        }
    }

    private fun addRewardAdObserver() {
        AccountManager.userRewardsLiveData.observe(viewLifecycleOwner) { info ->
            info?.run {
                refreshEffectView()
            }
        }
    }

    private fun initCut() {
        val isSupportCut = isSupportCut()
        // The cut layout and its divider are always shown or hidden together.
        mViewBinding.layoutCut.setVisibleOrGone(isSupportCut)
        mViewBinding.divider2.setVisibleOrGone(isSupportCut)
    }


    private fun initEffectView() {
        mViewBinding.recyclerEffect.apply {
            setHasFixedSize(true)
            // The grid has four columns.
            layoutManager = GridLayoutManager(context, 4)
            // Change animations are disabled and their duration zeroed, so member state updates
            // redraw items in place without a cross-fade.
            itemAnimator?.changeDuration = 0L
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            adapter = viewModel.initEffectAdapter()
        }
    }

    private fun initLatencyAlignment() {
        LatencyAlignHelper.prepare()
        // The label and the bar are both seeded from `AudioParameter.alignShift`, so they start in
        // agreement.
        setAlignText(AudioParameter.alignShift)
        mViewBinding.alignProgress.setProgress(AudioParameter.alignShift)
        SingLogger.logEvent("initLatencyAlignment")
    }

    private fun initObserver() {
        viewModel.vocalVolumePercent.observe(viewLifecycleOwner) { i ->
            if (!startTracking) {
                logln("=======>vocalVolumePercent $i")
                mViewBinding.sbVocal.progress = i!!
            }
        }

        // Headset plug changes are forwarded only while the player is available, on the main
        // thread.
        headsetDisposable = HeadsetPlugReceiver.utils.observeState()
            .observeOn(MainScheduler.mainThread())
            .subscribe { isHeadsetPlugIn ->
                if (viewModel.sPlayerAvailable) {
                    viewModel.headSetStatusChange(isHeadsetPlugIn)
                }
            }

        // Skipped for multi AI chorus songs. A second edit uploads the existing vocal file;
        // otherwise any pending song upload is disposed.
        if (!viewModel.song.isMultiAiChorus) {
            if (viewModel.secondEdit) {
                viewModel.uploadFile(viewModel.song.vocalPath, isSecondEdit = true)
            } else {
                viewModel.disposeSongUpload()
            }
        }
        // Each error code opens the blocking exit dialog.
        viewModel.audioErrorCode.observe(viewLifecycleOwner) { errorCode ->
            showErrorExitDialog(errorCode!!)
        }
        viewModel.returnFromScore.observe(viewLifecycleOwner) {
            if (it) {
                // Coming back from the score screen re-enables the player before resuming it.
                viewModel.sPlayerAvailable = true
                viewModel.resume()
            }
        }

        aiChorusViewModel.joinSource.observe(viewLifecycleOwner) {
            // The chorus vocal layout is hidden only when the join source is none.
            mViewBinding.layoutChorusVocal.setVisibleOrGone(!aiChorusViewModel.isJoinNone())
        }

        viewModel.customEffectClick.observe(viewLifecycleOwner) { show ->
            if (show == true) {
                showMixEffectControlView()
            } else {
                mViewBinding.customEffectView.hide()
            }
        }

        viewModel.isVipMember().observe(viewLifecycleOwner) { isVip ->
            if (isVip == null) {
                return@observe
            }
            // Acts only while a VIP guide is pending. Gaining VIP refreshes the effects; still
            // lacking VIP opens the guide again, which keeps `jumpAction` set.
            if (jumpAction == JUMP_GO_ACCOUNT_POPUP_ACTION) {
                if (isVip) {
                    refreshEffectView()
                } else {
                    showVipGuideDialog()
                }
            }
        }

        viewModel.vipEffectChoised.observe(viewLifecycleOwner) { effectId ->
            if (effectId == null || effectId < 0) {
                return@observe
            }
            // The SMART effect needs login and then membership. A logged-in member falls through
            // to the `return` with nothing more done here.
            if (effectId == AudioEffectStyleEnum.SMART.id) {
                if (!AccountManager.isLoggedIn) {
                    LoginActivity.start(requireContext(), "sing", needResult = true)
                } else if (!AccountManager.isMember) {
                    context?.run {
                        AccountManager.startAccountPopup(this, "AIEffects", refer = "preview")
                    }
                }
                return@observe
            }

            // 判断特效是否支持广告
            val isSupportAd = ClientConfigManager.xConfig.rewardAdExtraConfig?.effectAdSupport?.contains(effectId)
                ?: false

            // Order of paths: a reward ad when this effect is listed as ad-supported and an ad can
            // be shown; otherwise a confirm dialog when a `vip_effect` privilege is available;
            // otherwise the VIP guide.
            if (isSupportAd && AdManager.canShowRewardAd("effect")) {
                context?.run {
                    RewardCheckLauncher.startRewardCheck(this, "effect", params = hashMapOf("popup_name" to "edit_audio_effect"))
                }
            } else if (AccountManager.canUsePrivilege("vip_effect")) {
                context?.run {
                    AnalyticsTracker.logEvent("popup", "pop", hashMapOf("popup_name" to "edit_audio_effect"))
                    // Confirm checks the privilege again before spending it, because the dialog
                    // may stay open while the allowance changes. Cancel opens the VIP guide with
                    // this song's ID in the extras, and close only logs.
                    KaraVerticalConfirmWithCloseBtnDialog(
                        this,
                        titleText = getString(2131893383),
                        msgText = "",
                        confirmText = getString(2131893385),
                        cancelText = getString(2131893384),
                        confirmOpt = {
                            if (AccountManager.canUsePrivilege("vip_effect")) {
                                AnalyticsTracker.logEvent("popup", "click", hashMapOf("popup_name" to "edit_audio_effect", "btn_name" to "continue"))
                                AccountManager.consumePrivilege("vip_effect") { success ->
                                    if (success) {
                                        // Only a successful consume updates the adapter's free
                                        // reward state.
                                        viewModel.effectAdapter?.updateUserFreeReward()
                                    }
                                }
                            }
                        },
                        cancelOpt = {
                            AnalyticsTracker.logEvent("popup", "click", hashMapOf("popup_name" to "edit_audio_effect", "btn_name" to "buy_vip"))
                            showVipGuideDialog(
                                refer = "edit_audio_effect",
                                extra = hashMapOf(
                                    "type" to "soundEffect",
                                    "popup_refer" to "edit_audio_effect",
                                    "song_id" to viewModel.song.id.toString()
                                )
                            )
                        },
                        closeOpt = {
                            AnalyticsTracker.logEvent("popup", "click", hashMapOf("popup_name" to "edit_audio_effect", "btn_name" to "close"))
                        }
                    ).show()
                }
            } else {
                showVipGuideDialog()
            }
        }


        viewModel.showSmartEffect.observe(viewLifecycleOwner) {
            UmengLogger.logUmengLabel("sing", "sing_ai_alert_count")
            // Each emission logs and shows the smart effect sheet through the child fragment
            // manager.
            SingSmartEffectFragment.newInstance().show(childFragmentManager, null)
        }

        viewModel.lyric.observe(viewLifecycleOwner) {
            // For play type 3, `isSupportCut` short-circuits before reaching any lyric check, so a
            // new lyric cannot change the result and the recheck is skipped.
            if (viewModel.song.playType != 3) {
                initCut()
            }
        }
        addMemberStateObserver()
        addRewardAdObserver()
        viewModel.updateVolumeData.observe(viewLifecycleOwner) { _progress ->
            if (_progress!! >= 0) {
                var progress = _progress
                if (progress < 10) {
                    progress = 10
                }
                // The bar's maximum is the displayed vocal gain times 100; for example, a gain of
                // 1.5 gives a max of 150.
                mViewBinding.sbVocal.max = (AudioParameter.getShowVocalGain(preview = true) * 100).toInt()
                // Writing here reaches `sbVocal` through the `vocalVolumePercent` observer, unless
                // the user is dragging.
                viewModel.vocalVolumePercent.value = progress
            }
        }
    }

    private fun initViews() {
        mViewBinding.alignProgress.setProgressListener(object : CenterProgressView.ProgressListener {
            // The label follows every change, but the shift reaches the view model only when a
            // user touch ends. User changes are also written to the preference key on each step.
            override fun onProgressChanged(progress: Int, stopTouch: Boolean, fromUser: Boolean) {
                setAlignText(progress)
                if (stopTouch && fromUser) {
                    viewModel.setAlignShift(progress)
                }
                if (fromUser) {
                    StoragePrefs.getPrefs().edit().putInt("user_set_latency", progress)
                }
            }
        })
        mViewBinding.customEffectView.setCustomEffectChangeListener(viewModel)
        // Songs from unsupported sources get neither the companion nor the alignment controls.
        if (!SongUtils.isSupportedSource(viewModel.song)) {
            mViewBinding.layoutCompanion.setGone()
            mViewBinding.layoutAlign.setGone()
        }
        // Deferred through the main handler. The guide is anchored at the horizontal midpoint of
        // `alignProgress`: left 100 and right 500 give 300.
        viewModel.mainHandler.post {
            if (LatencyAlignHelper.shouldShowAlign()) {
                context?.run {
                    val guideView = LatencyAlignGuideView(this)
                    guideView.addBeyond(
                        mViewBinding.layoutAlign,
                        (mViewBinding.alignProgress.left + mViewBinding.alignProgress.right) / 2
                    )
                }
                // Marked as shown, so `shouldShowAlign` can stop the guide from repeating.
                LatencyAlignHelper.markAlignShown()
            }
            // Alignment initialisation runs in the same posted block whether or not the guide
            // appeared.
            initLatencyAlignment()
        }
        mViewBinding.textVocalNumber.setListener(object : PreVolumeSelector.VolumeGainListener {
            override fun onVolumeGainChange(ai: Boolean) {
                // A gain mode change rescales the bar's maximum first. In AI mode the preview
                // voice and volume are also reset before the change is applied.
                mViewBinding.sbVocal.max = (AudioParameter.getShowVocalGain(preview = true) * 100).toInt()
                if (ai) {
                    AudioParameter.reSetPreVoice()
                    viewModel.initVolume()
                }
                viewModel.onVocalVolumeChanged()
                // The displayed number is capped at the new max: a progress of 180 with a max of
                // 150 shows 150.
                mViewBinding.textVocalNumber.setVolumeNum(
                    if (mViewBinding.sbVocal.progress > mViewBinding.sbVocal.max) mViewBinding.sbVocal.max else mViewBinding.sbVocal.progress
                )
            }
        })

        // A local flag captured by the listener. It is cleared at each touch start, so the limit
        // toast appears at most once per drag.
        var vocalLimitToast = false
        mViewBinding.sbVocal.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (progress < 10) {
                    // Anything under 10 snaps the bar back to 10, whether or not the user is
                    // dragging.
                    mViewBinding.sbVocal.progress = 10
                }
                if (startTracking) {
                    // During a drag, values of 10 or more go straight to the model, and lower
                    // values are pushed as 10 after the one-time toast.
                    if (progress >= 10) {
                        viewModel.vocalVolumePercent.value = progress
                    } else {
                        if (!vocalLimitToast) {
                            App.context.toastMessageDefault(App.context.getString(R.string.sing_vocal_volume_limit_toast))
                            vocalLimitToast = true
                        }
                        viewModel.vocalVolumePercent.value = 10
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                startTracking = true
                vocalLimitToast = false
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                startTracking = false
                (viewModel.onVocalVolumeChanged())
            }
        })
    }

    private fun isSupportCut(): Boolean {
        // The lyric source defaults to 0 when the lyric or its meta is missing. A null first line
        // time, for example before the lyric loads, blocks cutting for songs that go through the
        // source checks.
        val lyricSource = viewModel.lyric.value?.meta?.lyricSource ?: 0
        val phraseOffsetMs = viewModel.lyric.value?.firstLineTime
        val isIntroduceSong = viewModel.song.let {
            // Songs with mvType 4, MIDI templates and landscape templates never allow cutting, and
            // neither do Senyou songs.
            it.mvType == 4 || it.isMidiTemplate || it.isLandscapeTemplate
        }
        // Play type 3 and AI chorus songs skip the source and lyric checks
        return !isIntroduceSong && !viewModel.song.isSenyouSong &&
            (viewModel.song.playType == 3 || viewModel.song.isAiChorus ||
                (SongUtils.isSupportedSource(viewModel.song) &&
                    !(lyricSource == 2 || viewModel.song.vocalType >= 1 || phraseOffsetMs == null || phraseOffsetMs >
                        viewModel.song.phraseOffset + viewModel.song.srcDuration)))
    }

    private fun showErrorExitDialog(errorCode: Int) {
        val context: Context = context ?: return
        // Returns silently when the fragment is detached or its activity is finishing or
        // destroyed.
        if (getContext() == null || activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) {
            return
        }
        // The dialog cannot be cancelled. Debug builds show the raw error code; others show a
        // generic tip. OK dismisses and stops with the restart goal, while Close only dismisses.
        AlertDialog.Builder(context, R.style.Common_AlertDialog_Style)
            .setCancelable(false)
            .setMessage(
                if (App.isDebug) {
                    "播放器错误，错误码: $errorCode"
                } else {
                    App.context.getString(R.string.Tips_PlayerErrorAlert)
                }
            )
            .setPositiveButton(App.context.getString(R.string.ok)) { dialogInterface, _ ->
                dialogInterface.dismiss()
                viewModel.stop(STOP_GOAL_TO_RESTART)
            }
            .setNegativeButton(R.string.close_info) { dialogInterface, _ -> dialogInterface.dismiss() }
            .create()
            .show()
    }

    private fun showLoginDialog(loginMsg: String?, jumpAction: Int): Boolean {
        // False means the user is logged in and the caller may continue. True means the flow was
        // stopped here, including the case where there is no context.
        if (AccountManager.isLoggedIn) {
            return false
        }
        val context = context ?: return true
        loginDialog = AlertDialog.Builder(context)
            .setMessage(loginMsg)
            .setCancelable(false)
            .setPositiveButton(R.string.account_login) { dialogInterface: DialogInterface, _: Int ->
                if (jumpAction == JUMP_GO_ACCOUNT_POPUP_ACTION) {
                    UmengLogger.logUmengLabel("vip_effect_guide_login", "click_effect_guide_yes")
                }
                LoginActivity.start(requireContext(), "sing", needResult = true)
                dialogInterface.dismiss()
            }.setNegativeButton(R.string.cancel) { dialogInterface: DialogInterface, _: Int ->
                if (jumpAction == JUMP_GO_ACCOUNT_POPUP_ACTION) {
                    UmengLogger.logUmengLabel("vip_effect_guide_login", "click_effect_guide_cancel")
                }
                dialogInterface.dismiss()
                // Cancelling clears the pending guide so that later `isVipMember` updates do
                // nothing.
                this@SingPreviewFragment.jumpAction = JUMP_ACTION_DEFAULT
            }.create().also {
                it.show()
            }
        // Entry into the login dialog is logged only when it came from the VIP effect guide.
        if (jumpAction == JUMP_GO_ACCOUNT_POPUP_ACTION) {
            UmengLogger.logUmengLabel("vip_effect_guide_login", "effect_guide_login_enter")
        }
        return true
    }

    private fun showMixEffectControlView() {
        val activity = activity ?: return
        // A new control view is built on each request, replacing the reference to any earlier one.
        // Its seek events go to the view model's listener, and its progress is synced after it is
        // shown.
        mixEffectControlView = MixEffectControlView(activity, R.style.sing_effect_edit_style)
        mixEffectControlView?.also {
            it.setSeekListener(viewModel.songEffectParamsControlListener)
            it.show()
        }
        mixEffectControlView?.updateProgress()
    }

    private fun showVipGuideDialog(
        jumpAction: Int = JUMP_GO_ACCOUNT_POPUP_ACTION,
        refer: String = "preview",
        extra: HashMap<String, String> = HashMap()
    ): Boolean {
        // `jumpAction` is stored before any check, so the `isVipMember` observer treats the guide
        // as pending even when the login dialog is shown first.
        this.jumpAction = jumpAction
        val loginMsg = App.context.getString(R.string.VIP_EffectLoginFirst)
        if (showLoginDialog(loginMsg, jumpAction)) {
            return true
        }
        // Returns true when stopped at login or membership and false when the user is already a
        // member. The account popup opens only for the popup jump action.
        if (!AccountManager.isMember) {
            if (jumpAction == JUMP_GO_ACCOUNT_POPUP_ACTION) {
                context?.run {
                    AccountManager.startAccountPopup(this, "effects", refer = refer, extras = extra)
                }
            }
            return true
        }
        return false
    }

    internal fun refreshEffectView() {
        // Member state is refreshed first, then the current effect position and tone are
        // reapplied.
        viewModel.effectAdapter?.updateMemberState()
        viewModel.setEffect(AudioParameter.getEffectPosition(), AudioParameter.getAudioTone())
    }

    private fun setAlignText(progress: Int) {
        // Negative progress shows the advance text and positive shows the delay text, both with
        // the magnitude, so -30 yields 30. Zero shows the hint with its icon instead.
        when {
            progress < 0 -> {
                mViewBinding.textAlignNumberhint.visibility = View.GONE
                mViewBinding.textAlignNumbericon.visibility = View.GONE
                mViewBinding.textAlignNumber.visibility = View.VISIBLE
                viewModel.alignText.value = App.context.getString(R.string.sing_align_adv, Math.abs(progress).toString())
            }

            progress > 0 -> {
                mViewBinding.textAlignNumberhint.visibility = View.GONE
                mViewBinding.textAlignNumbericon.visibility = View.GONE
                mViewBinding.textAlignNumber.visibility = View.VISIBLE
                viewModel.alignText.value = App.context.getString(R.string.sing_align_delay, Math.abs(progress).toString())
            }

            else -> {
                mViewBinding.textAlignNumberhint.visibility = View.VISIBLE
                mViewBinding.textAlignNumbericon.visibility = View.VISIBLE
                mViewBinding.textAlignNumber.visibility = View.GONE
                // With a wireless headset, the hint gets a 19×24 dp headset icon, 4 dp of padding
                // and the Bluetooth tip; otherwise it has no icon and shows the centre text.
                if (AudioParameter.getRecordWirelessHeadset()) {
                    val headsetDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_headset_wireless_pre)
                    headsetDrawable?.setBounds(0, 0, UIUtils.dp2px(19f, context).toInt(), UIUtils.dp2px(24f, context).toInt())
                    mViewBinding.textAlignNumberhint.setCompoundDrawables(headsetDrawable, null, null, null)
                    mViewBinding.textAlignNumberhint.compoundDrawablePadding = requireContext().dpWithContext(4).toInt()
                    mViewBinding.textAlignNumberhint.text = App.context.getString(R.string.sing_latency_align_tips_bluetooth)
                } else {
                    mViewBinding.textAlignNumberhint.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    mViewBinding.textAlignNumberhint.text = App.context.getString(R.string.sing_align_center)
                }
            }
        }
    }

    companion object {
        /**
         * Shared by every instance in the process; `onViewCreated` resets it to false.
         */
        var isPrivate = false

        /** Marks the work private; an auto save then publishes it with visibleType 0. */
        fun setSavePrivate(value: Boolean) {
            isPrivate = value
        }

        fun shouldResetVisibleType(): Boolean = isPrivate
        fun newInstance(): SingPreviewFragment {
            return SingPreviewFragment()
        }

        /**
         * Goals passed to `viewModel.stop`. This file uses `STOP_GOAL_TO_RESTART` and
         * `STOP_GOAL_TO_RESING_WITH_ANOTHER_MODE`.
         */
        const val STOP_GOAL_DEFAULT = -1
        const val STOP_GOAL_TO_EXIT = 0
        const val STOP_GOAL_TO_RESING = 1
        const val STOP_GOAL_TO_RESTART = 3
        const val STOP_GOAL_TO_RESING_WITH_ANOTHER_MODE = 4
        const val STOP_GOAL_TAKE_VIDEO = 6
        const val STOP_GOAL_PLAY_AI_CHORUS = 7
        const val STOP_GOAL_TO_SAVE = 5

        const val STOP_GOAL_TO_SAVE_UPLOAD_CLOUD_PRIVATE = 8
        const val STOP_GOAL_TO_SAVE_PUBLISH_EXPIRE = 9
        /**
         * `PREPARE_GOAL_DEFAULT` has the same value as the literal that `onViewCreated` passes to
         * `prepare`.
         */
        const val PREPARE_GOAL_DEFAULT = -1
        const val PREPARE_GOAL_RESTART = 1
        const val PREPARE_GOAL_AI_CHORUS_DOUBLE_RESTART = 2
        const val PREPARE_GOAL_AI_CHORUS_MULTI_RESTART = 3
        const val PUBLISH_EXPIRE_DEFAULT = 0
        const val PUBLISH_EXPIRE_NEW = 1
        const val PUBLISH_EXPIRE_OLD = 2
        /**
         * Values of `jumpAction`; only `JUMP_GO_ACCOUNT_POPUP_ACTION` changes the VIP observer's
         * and the login dialog's behaviour.
         */
        private const val JUMP_ACTION_DEFAULT = 0
        private const val JUMP_GO_ACCOUNT_POPUP_ACTION = 3
    }
}
