/*
 * Switches the live room screen between its child pages and handles the end of a song and
 * teardown. Child fragments under rl_root_view carry tags, so later calls can find them to skip or
 * remove them. The save-song flow reads the current song from the view model's repository, then
 * either ends at once or opens a save dialog, and posts a LiveSingState for each outcome. Preview
 * start and stop share the previewOn flag, and unbindService clears liveService after unbinding.
 * The swipe hint inflates a view stub, loops an animation and stores a preference flag saying it
 * was shown.
 */
package com.telmezo.android.renvolix.live.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.live.core.LiveService
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.DialogLiveRoomSaveBinding
import com.telmezo.android.renvolix.databinding.FragmentLiveBinding
import com.telmezo.android.renvolix.databinding.ViewStubLiveSwipeHintBinding
import com.telmezo.android.renvolix.live.data.CREATE
import com.telmezo.android.renvolix.live.data.LiveSingState
import com.telmezo.android.renvolix.live.util.LiveChatHost
import com.telmezo.android.renvolix.liveroom.LiveRoomSaveFragment
import com.telmezo.android.renvolix.liveroom.avatar.AvatarSession
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.removeFragment
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.singReport
import com.telmezo.android.renvolix.widget.DragMainContainer
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger2

// This excerpt is one part of the LiveFragment class. It covers the prepare page,
// the save-song dialog, the swipe hint, preview start and stop, and service unbinding.
// Members used here but declared in other parts of the class:
//   private val downloadVM: EasyDownloadVM
//   private val liveInfoViewModel: LiveInfoViewModel
//   private val swipeViewModel: LiveSwipeViewModel
//   val viewModel: LiveViewModel
//   private fun initVideo()
//   val chooseViewModel: LiveChooseSongVM
@AndroidEntryPoint
class LiveFragment :
    AbsViewBindingFragment<FragmentLiveBinding>(),
    LiveChatHost,
    DragMainContainer.DragCompleteListener {

    companion object

    private val TAG: String

    private val TAG_PREPARE_FRAGMENT: String

    private val TAG_FINISH_PAGE: String

    private val TAG_VIDEO_FRAGMENT: String

    private val TAG_AUDIO_FRAGMENT: String

    /**
     * Stays null until showSwipeHint inflates the stub, which is why every later access uses safe
     * calls.
     */
    private var mViewStubViewBinding: ViewStubLiveSwipeHintBinding? = null

    /**
     * Set by startPreview and cleared by stopPreview, so startPreview does nothing while a preview
     * is already running.
     */
    private var previewOn: Boolean = false

    private var showPrepare: Boolean = false

    /**
     * Kept as a single instance so that unbindService hands a stable connection object to
     * LiveService.unbind.
     */
    private val liveServiceConnection = LiveServiceConnection()

    /**
     * A non-null value is what makes unbindService unbind; unbindService sets it back to null
     * afterwards.
     */
    private var liveService: LiveService? = null

    /**
     * Nullable, and every call on it uses a safe call, so those steps are skipped when it is null.
     */
    private var liver: Liver? = null

    /**
     * Outside swipe mode this is always true; in swipe mode it follows swipeViewModel.isActive.
     */
    internal fun shouldReceiveLiveData(): Boolean {
        return when {
            !viewModel.isSwipeMode() -> true
            else -> swipeViewModel.isActive
        }
    }

    /**
     * Removes the video and audio fragments in separate transactions, then adds the finish page
     * only when liveInfo is non-null; with null liveInfo the players are still removed but no
     * finish page is shown.
     */
    private fun showFinishPage() {
        val fragment = childFragmentManager.findFragmentByTag(TAG_VIDEO_FRAGMENT)
        if (fragment != null) {
            childFragmentManager.beginTransaction().apply {
                removeFragment(this@LiveFragment, fragment)
            }
                .commit()
        }

        val fragment2 = childFragmentManager.findFragmentByTag(TAG_AUDIO_FRAGMENT)
        if (fragment2 != null) {
            childFragmentManager.beginTransaction().apply {
                removeFragment(this@LiveFragment, fragment2)
            }
                .commit()
        }

        viewModel.liveInfo?.let {
            val finishPage = LiveFinishFragment.newInstance(
                it,
                "",
                viewModel.isOwner(),
                "",
                viewModel.isImmersiveRoom(),
                "com.telmezo.android.renvolix.live.LiveActivity"
            )
            addFragment(this, finishPage, R.id.rl_root_view, false, TAG_FINISH_PAGE)
        }
    }

    /**
     * Returns early when a prepare fragment is already attached, so repeated calls never stack a
     * second page.
     */
    private fun showPrepare() {
        if (childFragmentManager.findFragmentByTag(TAG_PREPARE_FRAGMENT) != null) {
            return
        }
        // Video wins over the avatar entrance; audio is the fallback when neither check holds.
        val prepare = when {
            viewModel.isVideo() -> VideoLiveInfoFragment.createInstance()
            viewModel.isFromAvatarLiveEntrance() -> AvatarLiveInfoFragment.create()
            else -> AudioLiveInfoFragment.create()
        }
        addFragment(
            this,
            prepare,
            R.id.rl_root_view,
            false,
            TAG_PREPARE_FRAGMENT
        )
        // Resets the role to 0 and copies the current live type so the prepare page starts from
        // the fragment's own state.
        liveInfoViewModel.roleType.value = 0
        liveInfoViewModel.liveType.value = viewModel.liveType.value
        // The flag keeps these observers from being registered again each time showPrepare runs.
        if (!hasPrepareObserverSet) {
            liveInfoViewModel.clickCameraReverse.observe(viewLifecycleOwner) {
                if (it) {
                    viewModel.frontCamera.let { front ->
                        val old = front.value ?: true
                        front.value = !old
                    }
                }
            }
            liveInfoViewModel.clickMirrorImage.observe(viewLifecycleOwner) {
                if (it) {
                    viewModel.mirrorOn.let { mirror ->
                        val old = mirror.value ?: false
                        mirror.value = !old
                    }
                }
            }
            liveInfoViewModel.exitData.observe(viewLifecycleOwner) {
                // Only a non-null exit payload moves the view model to the CREATE state, carrying
                // that payload.
                if (it != null) {
                    viewModel.newState(CREATE(it))
                }
            }
            hasPrepareObserverSet = true
        }
    }

    /**
     * The outer branch depends on whether a current song exists with an id other than -1;
     * otherwise it falls back to the pending download.
     */
    private fun showSaveSongDialog() {
        if (viewModel.repository.avatarDataSource.hasAvatarData()) {
            viewModel.optionSession.avatarSession
                .markTipShown(AvatarSession.currentId, true)
        }
        // SEI sending stops first, before any of the save handling below runs.
        liver?.stopSendSeiMessage()
        val currentSong = viewModel.repository.currentSong?.value?.song
        DebugLog.logWithTag(Logger2.tag(TAG), "current_song : ${currentSong?.name}")
        if (currentSong != null && currentSong.id != -1L) {
            chooseViewModel.deleteReservationItemLocal(currentSong)
            downloadVM.changeMixType(currentSong)
            // Takes the first value of the play-duration pair, or 0 when nothing is recorded.
            currentSong.localMvDuration = viewModel.songPlayDuration.value?.first ?: 0
            singReport(
                currentSong,
                viewModel.referForData,
                viewModel.roomIdData.value
            )
            // MV songs finish here with SaveComplete(false): they skip recordSong and the dialog.
            if (currentSong.isMv) {
                viewModel.newLiveSingState(LiveSingState.LiveSingStateSaveComplete(false))
                return
            }
            viewModel.liveLog.recordSong(currentSong)
            // less than 20s will no popup remind
            if (viewModel.songPlayDuration.value?.first ?: 0 < 20000) {
                viewModel.newLiveSingState(LiveSingState.LiveSingStateSaveComplete(false, false))
                return
            }
            val binding = DialogLiveRoomSaveBinding.bind(
                View.inflate(
                    requireContext(),
                    R.layout.dialog_live_room_save,
                    null
                )
            )
            binding.tvContent.text = getString(R.string.song_save_notice)
            val dialog =
                AlertDialog
                    .Builder(requireActivity())
                    .setCancelable(true)
                    .create()
            // A transparent background, half dimming and a full-window layout let the inflated
            // layout fill the window over a dimmed backdrop.
            dialog.window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.setDimAmount(0.5f)
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            dialog.show()
            // Lets the dismiss listener tell a dismissal caused by the save button apart from
            // closing or cancelling.
            var saveClick = false
            // The content is set after show() because AlertDialog installs its own layout when
            // first shown, which would otherwise replace this view.
            dialog.setContentView(binding.root)
            binding.tvSave.setOnClickListener {
                saveClick = true
                dialog.dismiss()
                // From here the save fragment's SaveCompleteAction reports the result, because
                // saveClick stops the dismiss listener from posting one.
                LiveRoomSaveFragment.newInstance(
                    currentSong,
                    viewModel.songPlayDuration.value?.first ?: 0L,
                    cutMaxDuration = 0L,
                    shouldMoveToStorage = false,
                    onSaveComplete = SaveCompleteAction(this)
                ).show(childFragmentManager, LiveRoomSaveFragment::class.java.simpleName)
                UmengLogger.logEvent("ktv_room", "click_save_mv")
            }
            binding.ivSaveClose.setOnClickListener {
                dialog.dismiss()
            }
            // A close or cancel posts SaveComplete(false, true), while the short-song path above
            // posts (false, false).
            dialog.setOnDismissListener {
                if (!saveClick) {
                    viewModel.newLiveSingState(
                        LiveSingState.LiveSingStateSaveComplete(
                            false,
                            true
                        )
                    )
                }
            }
        } else {
            // With no valid current song, the pending download pair decides the outcome.
            val pair = viewModel.repository.downloadSong.value
            if (pair?.first != null) {
                chooseViewModel.repository.setCompletedSong(pair.first)
                chooseViewModel.deleteSongReservation(
                    pair.first?.id, pair.first?.isMv ?: false, {
                    // Removes only the first reservation whose id matches, then breaks so the list
                    // is not indexed after it shrinks.
                    chooseViewModel.reservationsList?.let { result ->
                        for (i in 0 until result.size) {
                            if (result[i].id == pair.first?.id) {
                                chooseViewModel.reservationsList?.removeAt(i)
                                break
                            }
                        }
                    }
                },
                    EmptyUnitAction
                )
                // The surrounding null check on pair.first is what allows the non-null assertion
                // here.
                downloadVM.cancelCurrentDownload(pair.first!!)
            } else {
                // With neither a song nor a download, the state is posted directly so the sing
                // flow still finishes.
                viewModel.newLiveSingState(LiveSingState.LiveSingStateSaveComplete(false, false))
            }
        }
    }

    private var hasPrepareObserverSet = false

    /**
     * Logs the display, inflates the hint stub, and loops the Lottie animation with INFINITE
     * repeats until the view goes away.
     */
    private fun showSwipeHint() {
        AppLog.logEvent(
            viewModel.referForData,
            "slide_guide_show",
            viewModel.roomLogBaseExtra()
        )

        mViewStubViewBinding = ViewStubLiveSwipeHintBinding
            .bind(mViewBinding.viewStubPlayerVideoHint.inflate())

        mViewStubViewBinding?.playerVideoLayout?.setVisible()
        mViewStubViewBinding?.playerLottieView?.apply {
            setImageAssetsFolder("playback_video_guide/")
            setAnimation(R.raw.live_swipe_hint)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        mViewStubViewBinding?.playerVideoLayout?.setOnClickListener {
            AppLog.logEvent(
                viewModel.referForData,
                "slide_guide_click",
                viewModel.roomLogBaseExtra()
            )
            // The tap logs a click and then posts false; postValue also works when called off the
            // main thread.
            viewModel.showSwipeHint.postValue(false)
        }

        mViewStubViewBinding?.hintText3?.let {
            // Wraps the localized text in parentheses.
            it.text = "(" + getString(R.string.playback_text_3) + ")"
        }

        // Stores under the user_live_has_show_swipe_hint key that the hint has been displayed.
        StoragePrefs.userLivePrefs.edit()
            .putBoolean("user_live_has_show_swipe_hint", true)
            .apply()
    }

    internal fun startPreview() {
        if (previewOn) {
            return
        }
        // The video is set up first, and then the liver restarts its stream when needed; the flag
        // is set last.
        initVideo()
        liver?.restartStreamIfNeeded()
        previewOn = true
    }

    private fun stopPreview() {
        previewOn = false
        // Clears the frame and rotation callbacks before the encoder is destroyed, so no frames
        // reach this fragment afterwards.
        PokePlayer.instance.mSendFrameToTRTC = null
        PokePlayer.instance.mSendCameraRotationToLog = null
        // The encoder is keyed by this fragment's hashCode.
        PokePlayer.instance.destroyVideoEncoder(App.getAppContext(), hashCode())
    }

    private fun unbindService() {
        if (liveService != null) {
            // With no attached context nothing happens and liveService stays set, so a later call
            // can still unbind.
            context?.let {
                LiveService.unbind(it, liveServiceConnection, "Live")
                liveService = null
            }
        }
    }
}
