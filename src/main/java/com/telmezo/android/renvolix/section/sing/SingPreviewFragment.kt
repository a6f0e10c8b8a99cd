/*
 * Shows the preview of a finished recording in one of two modes, an MV slideshow (playType 1) or a
 * spinning picture cover (playType 2), with effect and voice-latency controls, an optional score
 * screen, and save or publish. bindView takes both view models from the host activity, then
 * onViewCreated registers for bus events, prepares playback, starts it two seconds later and drops
 * logged-out users into picture mode. playType is read by the playing observer, lifecycle
 * callbacks, hint events and the save path, and each mode switch swaps song.cover with the cover
 * kept for the other mode. MV start is a handshake between MvCoverEvent and MvReadyEvent through
 * pendingMvStart and mvPlayRequested, and login events fetch the user's photos and can finish a
 * switch to MV that was waiting on login.
 */
package com.telmezo.android.renvolix.section.sing

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ScrollView
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.analytics.Analytics
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.image.Images
import com.telmezo.android.renvolix.common.network.ApiProvider
import com.telmezo.android.renvolix.common.preference.prefs
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.ScoreState
import com.telmezo.android.renvolix.databinding.SingPreviewBinding
import com.telmezo.android.renvolix.media.EffectSettings
import app.event.LoginEvent
import com.telmezo.android.renvolix.section.LatencySettings
import com.telmezo.android.renvolix.section.album.AlbumSelectActivity
import com.telmezo.android.renvolix.section.feedback.SongFeedbackActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.playback.mvcover.MvCoverEvent
import com.telmezo.android.renvolix.section.playback.mvcover.MvReadyEvent
import com.telmezo.android.renvolix.section.sing.event.PreviewHintEvent
import com.telmezo.android.renvolix.section.sing.view.CenterProgressView
import com.telmezo.android.renvolix.section.sing.view.LatencyAlignGuideView
import com.telmezo.android.renvolix.section.sing.view.TipPopup
import com.telmezo.android.renvolix.utils.FragmentNavigator
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.ViewUtils
import com.telmezo.basic.utils.UIUtils
import io.reactivex.functions.Consumer
import kotlin.math.abs
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * bindView sets this fragment as the binding's listener, so the layout's clicks arrive in onClick
 * below.
 */
class SingPreviewFragment : KaraBindFragment<SingPreviewBinding>(), View.OnClickListener {

    /**
     * Set only just before leaving for the save screen; publishOrSave ignores a call within 1000
     * ms of it, e.g. a tap at 10500 after one at 10000.
     */
    private var lastClickTime: Long = 0
    /**
     * Each holds the cover of the mode not on screen; a switch stores song.cover here and restores
     * the other one.
     */
    private var pictureCover: ImageInfo? = null
    private var mvCover: ImageInfo? = null
    private lateinit var viewModel: SingPreviewViewModel
    private lateinit var toolbarViewModel: ToolbarViewModel
    private var rotateAnimatorSet: AnimatorSet = AnimatorSet()
    private lateinit var innerRotateAnimator: Animator
    private lateinit var outRotateAnimator: Animator
    /**
     * Set once the MvCoverEvent idle handler has run; mvSetupRunnable starts MV playback only if
     * this is already true.
     */
    private var pendingMvStart = false
    /**
     * Set once mvSetupRunnable has run; the MvCoverEvent idle handler starts MV playback only if
     * this is already true.
     */
    private var mvPlayRequested = false

    fun setPendingMvStart(value: Boolean) {
        pendingMvStart = value
    }

    fun isPendingMvStart() = pendingMvStart

    fun setMvPlayRequested(value: Boolean) {
        mvPlayRequested = value
    }

    fun isMvPlayRequested() = mvPlayRequested

    var tipPopup: TipPopup? = null
        private set
    private var pendingMvSwitch = false  // 登录后自动切换到MV模式
    /**
     * Starts as 1, so switchToPictureMode in onViewCreated does run for logged-out users.
     */
    private var playType = 1  // 1: MV, 2: picture


    /**
     * The host must be SingPreviewActivity; otherwise the cast throws before either view model is
     * set.
     */
    override fun bindView(vb: SingPreviewBinding) {
        viewModel = (activity as SingPreviewActivity).getViewModel(this, SingPreviewViewModel::class.java)
        vb.viewModel = viewModel
        toolbarViewModel = (activity as SingPreviewActivity).getViewModel(this, ToolbarViewModel::class.java)
        vb.toolbarViewModel = toolbarViewModel
        vb.listener = this
    }

    override fun getLayoutId(): Int = R.layout.fragment_sing_preview

    /**
     * initViews runs before prepare so the toolbar, animators and observers exist when playback
     * starts; the 2000 ms delayed start is cancelled if onDestroyView or publishOrSave clears
     * mainHandler first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        initViews()
        if (viewModel.prepare()) {
            mainHandler.postDelayed({ viewModel.start() }, 2000)
        } else {
            b.a.a_2.e("play failed")
            ToastUtils.showToast(this, R.string.Tip_Fail)
        }

        observeScore()

        // The stored effect index picks both the adapter selection and the icon passed to
        // setVoiceLatency, so it must be within the range of getEffectIcons.
        viewModel.effectAdapter.selectedPosition = EffectSettings.instance.selectedIndex()
        viewModel.setVoiceLatency(SongEffectPreviewAdapter.getEffectIcons()[EffectSettings.instance.selectedIndex()])

        if (!AccountManager.UserSession.isLoggedIn()) {
            binding.loginHint.visibility = View.VISIBLE
            switchToPictureMode()
        }
    }

    private fun initViews() {
        // pictureCover starts as the song's own cover, the one picture mode returns to.
        toolbarViewModel.title.value = viewModel.song.name
        pictureCover = viewModel.song.cover
        toolbarViewModel.rightText.value = getString(R.string.Sing_ScoreButton)
        binding.toolbarLayout?.toolbarEndImage?.let {
            // The toolbar end image is visible only when canScore is exactly 1.
            ViewUtils.setVisible(it, viewModel.song.canScore == 1)
        }

        binding.effectList.run {
            setHasFixedSize(true)
            adapter = viewModel.effectAdapter
            layoutManager = GridLayoutManager(context, 4)
        }
        // Every progress change updates the hint, but only user drags change the effect, and only
        // changes flagged save are written to "user_set_latency"; context!! throws if this runs
        // while detached.
        binding.alignProgress.setProgressListener(object : CenterProgressView.ProgressListener {
            override fun onProgressChanged(progress: Int, fromUser: Boolean, save: Boolean) {
                showLatencyHint(progress)
                if (fromUser) {
                    viewModel.selectEffect(progress)
                }
                if (save) {
                    val editor = context!!.prefs().edit()
                    editor.putInt("user_set_latency", progress)
                    editor.apply()
                }
            }
        })
        //图片封面旋转动画
        innerRotateAnimator = ObjectAnimator.ofFloat(binding.imageCoverThumb, "rotation", 0f, 360f).apply {
            duration = 20000
            interpolator = LinearInterpolator()
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
        }
        outRotateAnimator = ObjectAnimator.ofFloat(binding.coverThumbContainer, "rotation", 0f, 360f).apply {
            duration = 20000
            interpolator = LinearInterpolator()
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
        }
        rotateAnimatorSet.play(innerRotateAnimator).with(outRotateAnimator)
        rotateAnimatorSet.start()

        // Posted so the scroll runs after the first layout, when the content height is known.
        binding.scrollView.post {
            binding.scrollView.fullScroll(ScrollView.FOCUS_UP)
        }

        binding.imageCover.setZOrderOnTop(true)
        binding.imageCover.setZOrderMediaOverlay(true)
        binding.toolbarLayout?.toolbar?.bringToFront()

        // Index 1 is the top compound drawable; it is resized to an 18 dp square and set again,
        // since setCompoundDrawables uses the bounds as given, so the layout must supply a top
        // drawable.
        binding.txtSave.run {
            val d = compoundDrawables[1]
            d.setBounds(0, 0, UIUtils.dp2px(18f, this@SingPreviewFragment.context).toInt(), UIUtils.dp2px(18f, this@SingPreviewFragment.context).toInt())
            setCompoundDrawables(null, d, null, null)
        }
        binding.resingBtn.run {
            val d = compoundDrawables[1]
            d.setBounds(0, 0, UIUtils.dp2px(18f, this@SingPreviewFragment.context).toInt(), UIUtils.dp2px(18f, this@SingPreviewFragment.context).toInt())
            binding.resingBtn.setCompoundDrawables(null, d, null, null)
        }
        // Picture mode drives the rotation and MV mode drives the cover view; a stop ends the
        // rotation in either mode, and play or pause reaches the cover view only in MV mode.
        viewModel.playing.observe(this) { isPlaying ->
            if (isPlaying == true) {
                if (playType == 2 && !rotateAnimatorSet.isRunning) {
                    rotateAnimatorSet.start()
                }
                if (playType == 1)
                    binding.imageCover.play()
            } else {
                if (rotateAnimatorSet.isRunning)
                    rotateAnimatorSet.end()
                if (playType == 1)
                    binding.imageCover.pausePlayback()
            }
        }

        // alignment guide on layoutAlign
        mainHandler.post {
            if (LatencySettings.shouldShowAlignGuide()) {
                LatencyAlignGuideView(context).apply {
                    attachTo(binding.layoutAlign, (binding.alignProgress.left + binding.alignProgress.right) / 2)
                }
                LatencySettings.markAlignGuideShown()
            }

            restoreLatency()
        }
    }

    /**
     * A saved latency of zero is treated as nothing to restore; any other value is pushed to the
     * hint, the progress bar and the effect selection.
     */
    private fun restoreLatency() {
        // restore latency
        val latency = LatencySettings.getLatency()
        if (latency != 0) {
            showLatencyHint(latency)
            binding.alignProgress.setProgress(latency)
            viewModel.selectEffect(latency)
        }
    }

    /**
     * Only the sign chooses the text, the size fills it in: -30 gives the backward text with "30",
     * 30 the forward text with "30", and 0 the plain adjust prompt.
     */
    private fun showLatencyHint(progress: Int) {
        viewModel.voiceLatencyText.value = if (progress < 0)
            getString(R.string.Sing_VoiceBackward, abs(progress).toString())
        else if (progress > 0)
            getString(R.string.Sing_VoiceForward, abs(progress).toString())
        else
            getString(R.string.Sing_VoiceLatencyAdjust)
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the fragment pauses.
        viewModel.stop()
    }

    /**
     * Runs only for songs with canScore equal to 1; on success this preview is replaced by the
     * score fragment, on failure the error is toasted. It is called on view creation and again
     * from both toolbar right buttons, so each tap fetches afresh.
     */
    private fun observeScore() {
        if (viewModel.song.canScore != 1) return
        viewModel.disposables.add(
                viewModel.fetchScoreState().subscribe({ scoreState ->
                    showScoreFragment(viewModel.song.score, scoreState)
                }, { e ->
                    e.printStackTrace()
                    ToastUtils.showToast(this, e)
                }))
    }

    /**
     * Only preview-type events count. When the MV is not playing, the cover view is set up again
     * and, 1000 ms later, resumed and the preview restarted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MvCoverEvent) {
        if (event.type != MvCoverEvent.TYPE_PREVIEW) return
        if (!event.isPlaying) {
            binding.imageCover.setup(viewModel.song, AccountManager.UserSession.currentUser()?.screenName)
            viewModel.mainHandler.postDelayed({
                binding.imageCover.resumePlayback()
                viewModel.restart()
            }, 1000)
        } else {
            // runs once the message queue is idle
            Looper.myQueue().addIdleHandler {
                if (isMvPlayRequested()) binding.imageCover.startPlayback()
                setPendingMvStart(true)
                false
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MvReadyEvent) {
        if (event.status == 0) {
            binding.imageCover.post(mvSetupRunnable)
        }
    }

    // retries until the song is available, then sets up the MV view
    private val mvSetupRunnable = object : Runnable {
        override fun run() {
            if (viewModel.song == null) {
                viewModel.mainHandler.postDelayed(this, 500)
                return
            }
            binding.imageCover.setup(viewModel.song, AccountManager.UserSession.currentUser()?.screenName)
            if (isPendingMvStart()) binding.imageCover.startPlayback()
            setMvPlayRequested(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PreviewHintEvent) {
        val c = context
        if (c != null) {
            tipPopup?.dismiss()
            tipPopup = TipPopup(c)

            if (event.kind == 3) {
                tipPopup?.show()
                mainHandler.postDelayed({
                    tipPopup?.dismiss()
                }, 3000)
            }

            if (event.kind== 2) {
                tipPopup?.show(binding.editCoverBtn)
                mainHandler.postDelayed({
                    tipPopup?.dismiss()
                }, 3000)
            }
            if (event.kind== 1 && playType == 1) {
                tipPopup?.show(activity)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (!event.isLoggedIn) return

        RxUtils.schedule(ApiProvider.httpApi().getUserAllPhotos(0)).subscribe(
                { imagePage ->
                    run {
                        if (imagePage == null) return@subscribe

                        val imageList = imagePage.images
                        imageList ?: return@subscribe
                        // At most 19 photos are kept: 25 give the first 19, 7 give all 7.
                        val size = if (imageList.size > 19) 19 else imageList.size

                        // In MV mode the first photo becomes the live cover; in picture mode it is
                        // saved as mvCover, so the picture cover shown now stays.
                        if (playType == 1)
                            viewModel.song.cover = imageList[0]
                        else
                            mvCover = imageList[0]

                        viewModel.song.playPhotos = imageList.subList(0, size)

                        binding.imageCover.setup(viewModel.song, AccountManager.UserSession.currentUser()?.screenName)

                        // After 1500 ms the cover view resumes with the new photos and the preview
                        // restarts.
                        viewModel.mainHandler.postDelayed({
                            binding.imageCover.resumePlayback()
                            viewModel.restart()
                        }, 1500)
                    }
                }, ErrorIgnorer)

        binding.loginHint.visibility = View.GONE

        // reset scroll position to top
        binding.scrollView.fullScroll(ScrollView.FOCUS_UP)

        // The also block runs only when a switch was waiting; it posts the kind 1 hint if
        // "preview_hintshow" has never been stored.
        if (pendingMvSwitch) switchToMvMode().also {
            context?.let { c ->
                if (!c.prefs().contains("preview_hintshow")) {
                    EventBusHelper.post(PreviewHintEvent(1))
                }
            }
        }
    }

    /**
     * Discards any error from the photo fetch, so a failed request leaves the preview unchanged.
     */
    private object ErrorIgnorer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            // ignore
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.edit_cover_Btn -> editCoverAction()
            R.id.toolbar_end_image -> showFeedback()
            R.id.txt_save -> publishOrSave(false)
            R.id.txt_publish -> publishOrSave(true)
            R.id.mvmode_inner_container1 -> switchToMvMode()
            R.id.mvmode_inner_container2 -> switchToPictureMode()
            R.id.image_align_left -> binding.alignProgress.moveLeft()
            R.id.image_align_right -> binding.alignProgress.moveRight()
            // Resets the bar to zero and stores zero as the user latency.
            R.id.text_align_reset -> {
                binding.alignProgress.setProgress(0)
                val editor = context!!.prefs().edit()
                editor.putInt("user_set_latency", 0)
                editor.apply()
            }
            R.id.resing_btn -> showRestartConfirm()
            R.id.toolbar_right_image -> observeScore()
            R.id.toolbar_right_text -> observeScore()
            else -> {
            }
        }
    }

    /**
     * The score is cleared and the sing screen launched before this activity finishes.
     */
    private fun restartSing() {
        viewModel.song.score = 0.0
        saveRestartState()
        activity?.finish()
    }

    private fun finishSelf() {
        activity?.finish()
    }

    /**
     * A logged-out tap clears pendingMvSwitch, so the login that follows does not also switch to
     * MV, and opens the login dialog with no extras.
     */
    private fun editCoverAction() {
        if (!AccountManager.UserSession.isLoggedIn()) {
            pendingMvSwitch = false
            val extras = HashMap<String, String>()
            activity?.let { LoginActivity.launch(it, LoginActivity.LoginType.DIALOG, "preview", extras) }
            return
        }

        activity?.let {
            Analytics.track("sing", "preview_click_mv_edit")
            AlbumSelectActivity.launcher.launch(it)
        }
    }

    /**
     * A logged-out user is sent to login with pendingMvSwitch set, and onLoginEvent calls this
     * again afterwards. Calling it while already in MV mode does nothing.
     */
    private fun switchToMvMode() {
        if (!AccountManager.UserSession.isLoggedIn()) {
            activity?.let {
                pendingMvSwitch = true
                val extras = HashMap<String, String>().apply {
                    put("action", "select_multi_image")
                }
                LoginActivity.launch(it, LoginActivity.LoginType.DIALOG, "preview", extras)
            }
            return
        }
        if (playType == 1) return
        playType = 1

        // mvCover may still be null here if no photos have been loaded in picture mode.
        pictureCover = viewModel.song.cover
        viewModel.song.cover = mvCover

        // sync UI state
        Analytics.track("sing", "preview_click_mv")
        viewModel.song.playType = 1
        binding.mvmode1Text.setTextColor(resources.getColor(R.color.blue_6))
        binding.mvmode1Checkbox.isChecked = true
        binding.mvmode2Text.setTextColor(Color.WHITE)
        binding.mvmode2Checkbox.isChecked = false
        binding.imageCover.visibility = View.VISIBLE
        binding.imageCover.play()
        binding.editCoverBtn.visibility = View.VISIBLE
        binding.imageCoverCd.visibility = View.GONE
        binding.imageCoverThumb.visibility = View.GONE
        binding.coverThumbContainer.visibility = View.GONE
        // If playing, the rotation set starts; if stopped, playback starts; if the playing value
        // is still null, nothing starts.
        if (viewModel.playing.value == true)
            rotateAnimatorSet.start()
        else if (viewModel.playing.value != null) {
            viewModel.start()
            Analytics.track("sing", "preview_click_play")
        }
    }

    /**
     * Mirrors switchToMvMode but needs no login; it reloads the blurred background and the thumb
     * from the restored cover.
     */
    private fun switchToPictureMode() {
        if (playType == 2) return
        playType = 2

        mvCover = viewModel.song.cover
        viewModel.song.cover = pictureCover

        // sync UI state
        Analytics.track("sing", "preview_click_picture")
        viewModel.song.playType = 2
        binding.mvmode1Text.setTextColor(Color.WHITE)
        binding.mvmode1Checkbox.isChecked = false
        binding.mvmode2Text.setTextColor(resources.getColor(R.color.blue_6))
        binding.mvmode2Checkbox.isChecked = true
        binding.imageCover.pausePlayback()
        binding.imageCoverCd.visibility = View.VISIBLE
        binding.imageCoverThumb.visibility = View.VISIBLE
        binding.coverThumbContainer.visibility = View.VISIBLE
        Images.loadBlurred(binding.imageCoverCd, viewModel.song.cover, blur = 3, bright = 8)
        Images.load(binding.imageCoverThumb, viewModel.song.cover)
        if (viewModel.playing.value == true)
            rotateAnimatorSet.start()
        else if (viewModel.playing.value != null) {
            viewModel.start()
            Analytics.track("sing", "preview_click_play")
        }
        binding.editCoverBtn.visibility = View.GONE
    }

    private fun showFeedback() {
        activity?.let {
            SongFeedbackActivity.launcher.launch(it, viewModel.song, 3)
        }
        Analytics.track("sing", "preview_click_feedback")
    }

    /**
     * The sing screen is relaunched with refer "restart", and SingMainFragment is told to skip its
     * next resume.
     */
    private fun saveRestartState() {
        activity?.let {
            val refer = HashMap<String, String>().apply {
                put("refer", "restart")
            }
            SingActivity.launcher.startSingChecked(it, viewModel.song, refer)
            SingMainFragment.setIgnoreNextResume(true)
        }
    }

    private fun showScoreFragment(score: Double, scoreState: ScoreState) {
        activity?.let {
            FragmentNavigator.replace(it, SingScoreFragment.newInstance(score.toFloat(), scoreState), R.id.fragment_container, allowStateLoss = false)
        }
    }

    /**
     * Pending MV switch and every mainHandler callback are cleared before the debounce test, so
     * even an ignored tap cancels the delayed start and hint dismissals. Publishing needs enough
     * content and a login, and the login carries the action and song id.
     */
    private fun publishOrSave(publish: Boolean) {
        pendingMvSwitch = false
        mainHandler.removeCallbacksAndMessages(null)
        if (System.currentTimeMillis() - lastClickTime < 1000) return
        viewModel.song.playType = playType

        context?.let {
            if (publish && !viewModel.song.isEnoughToUpload()) {
                ToastUtils.showToast(it, R.string.Sing_ReleaseFail)
                return
            }
            if (publish && !AccountManager.UserSession.isLoggedIn()) {
                val extras = HashMap<String, String>().apply {
                    put("action", "save_page_publish")
                    put("song_id", viewModel.song.id.toString())

                }
                LoginActivity.launch(it, LoginActivity.LoginType.DIALOG, "preview", extras)
                return
            }

            // In MV mode with exactly one image stored as the last album selection (an empty list
            // by default), a dialog asks whether to edit the cover or continue.
            if (playType == 1) {
                val albumSelect = it.getSharedPreferences("album_temp", Context.MODE_PRIVATE)
                        .getString("last_album_selected", "[]")
                val ret = ImageInfo.CREATOR.parseList(albumSelect)
                if (ret.size == 1) {
                    // The content view is set after show(), so the custom two-button layout is
                    // what appears and its buttons can then be found.
                    var tipDialog = AlertDialog.Builder(it, R.style.AppTheme_Dialog_AlertNoStatusBar)
                            .create().apply {  setCanceledOnTouchOutside(false)
                                window.setGravity(Gravity.CENTER)
                                window.setBackgroundDrawableResource(android.R.color.transparent)
                                show()
                                setContentView(R.layout.dialog_tip_twobtn) }

                    with(tipDialog) { findViewById<TextView>(R.id.edit_cover)?.setOnClickListener( {
                        tipDialog.dismiss()
                        editCoverAction()
                    } )}

                    with(tipDialog) { findViewById<TextView>(R.id.negative_button)?.setOnClickListener( {
                        tipDialog.dismiss()

                        // An empty, not null, list of play photos is filled from the cover view's
                        // song, taking its cover too.
                        if (viewModel.song.playPhotos?.size == 0 && binding.imageCover.song.playPhotos?.size != 0) {
                            viewModel.song.cover = binding.imageCover.song.cover
                            viewModel.song.playPhotos = binding.imageCover.song.playPhotos
                        }

                        lastClickTime = System.currentTimeMillis()
                        viewModel.stop()
                        viewModel.stopPlayers()
                        var act = activity
                        if (act != null)
                            FragmentNavigator.replace(act, SingSaveFragment.FACTORY.create(publish), R.id.fragment_container, false, allowStateLoss = false)

                        Analytics.track("sing", if (publish) "preview_click_publish" else "preview_click_save")
                        SingAnalytics.trackSong(viewModel.song)
                    } )}
                    if(publish) {
                        // When publishing, the continue button reads as continuing the upload.
                        with(tipDialog) { findViewById<TextView>(R.id.negative_button)?.text = it.getString(R.string.Sing_UploadContinue) }
                    }
                    return
                }
            }

        }

        // Same fallback as the dialog path, applied only in MV mode.
        if (playType == 1 && viewModel.song.playPhotos?.size == 0 && binding.imageCover.song.playPhotos?.size != 0) {
            viewModel.song.cover = binding.imageCover.song.cover
            viewModel.song.playPhotos = binding.imageCover.song.playPhotos
        }

        // The time is stamped for the debounce, both playback and players stop, and the save
        // fragment takes this one's container.
        lastClickTime = System.currentTimeMillis()
        viewModel.stop()
        viewModel.stopPlayers()
        var act = activity
        if (act != null)
            FragmentNavigator.replace(act, SingSaveFragment.FACTORY.create(publish), R.id.fragment_container, false, allowStateLoss = false)

        Analytics.track("sing", if (publish) "preview_click_publish" else "preview_click_save")
        SingAnalytics.trackSong(viewModel.song)

    }

    /**
     * Confirming restarts the recording; the other choice just finishes the activity.
     */
    fun showRestartConfirm() {
        ConfirmDialogs.confirm(activity, this::restartSing, this::finishSelf)
    }

    /**
     * Restarts the rotation only in picture mode while playback is on.
     */
    override fun onStart() {
        super.onStart()
        if (viewModel.playing.value == true && playType == 2)
            rotateAnimatorSet.start()
    }

    /**
     * Ends the rotation while not visible, under the same picture-mode and playing condition.
     */
    override fun onStop() {
        super.onStop()
        if (viewModel.playing.value == true && playType == 2)
            rotateAnimatorSet.end()
    }

    /**
     * Clearing mainHandler stops delayed lambdas from using the binding after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
        tipPopup?.dismiss()
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Creates the fragment with no arguments; the song comes from the activity's view model.
     */
    companion object FACTORY {
        fun create(): SingPreviewFragment {
            return SingPreviewFragment()
        }
    }

}
