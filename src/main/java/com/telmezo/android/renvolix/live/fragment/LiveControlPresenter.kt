/*
 * Routes taps on the live room's top control strip to camera, mute, highlight, effect, message,
 * guide, feedback and avatar actions, and keeps the strip's on/off items in step with
 * LiveViewModel LiveData. bindCenterBinding must run first with a non-null binding, because it
 * sets centerBinding and installs the click callbacks, and bind reads centerBinding right away.
 * bind then stores the view model and fragment, fills the strip, starts the observers and, in
 * avatar mode, inserts the avatar items. Mute and effect handlers write into the view model's
 * LiveData, and the observers swap the matching strip item. Dialogs opened from the strip call
 * updateUnSelected on close so their item loses its selected state.
 */
package com.telmezo.android.renvolix.live.fragment

import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.avatar.entity.AvatarQuickAction
import com.telmezo.android.renvolix.avatar.fragment.AvatarQuickActionSetDialogFragment
import com.telmezo.android.renvolix.beauty.BeautyEffectDialog
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import com.telmezo.android.renvolix.common.dialog.RoomConfirmDialogWith2Buttons
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.IncludeLiveCommonCenterBinding
import com.telmezo.android.renvolix.live.LiveInfoActivity
import com.telmezo.android.renvolix.live.data.LiveCreate
import com.telmezo.android.renvolix.live.data.avatarActionBean
import com.telmezo.android.renvolix.live.data.avatarCaptureFaceBean
import com.telmezo.android.renvolix.live.data.avatarCaptureSoundBean
import com.telmezo.android.renvolix.live.data.avatarDesignBean
import com.telmezo.android.renvolix.live.data.dongXiaoCloseBean
import com.telmezo.android.renvolix.live.data.dongXiaoOpenBean
import com.telmezo.android.renvolix.live.data.gaoGuangShiKeBean
import com.telmezo.android.renvolix.live.data.gaoGuangShiKeCloseBean
import com.telmezo.android.renvolix.live.data.getAnchorControlBeans
import com.telmezo.android.renvolix.live.data.muteCloseBean
import com.telmezo.android.renvolix.live.data.muteOpenBean
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.android.renvolix.section.ktv.choose.FragmentInDialogFragment
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.main.MessageFragment
import com.telmezo.android.renvolix.section.me.feedback.FeedbackActivity
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.launchCoroutineInScope
import com.telmezo.android.renvolix.utils.toColoredHtmlText
import com.telmezo.android.renvolix.utils.toastAppResource
import com.telmezo.android.renvolix.utils.toastFragmentMessage
import com.telmezo.android.renvolix.widget.bottomsheet.SongControlBottomSheetDialog

class LiveControlPresenter {

    /**
     * Created on first use and then reused, so the same dialog instance and listener are kept
     * across taps.
     */
    private var songControlDialog: SongControlBottomSheetDialog? = null
    /**
     * Set by bind; reading fragment or viewModel before bind runs throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var fragment: KaraBaseFragment
    internal lateinit var viewModel: LiveViewModel
    /**
     * Set only by bindCenterBinding with a non-null binding.
     */
    internal lateinit var centerBinding: IncludeLiveCommonCenterBinding

    fun bindCenterBinding(
        viewBinding: com.telmezo.android.renvolix.databinding.IncludeLiveCommonCenterBinding?
    ) {
        // A null binding leaves centerBinding unset and installs no callbacks, so a later bind
        // would fail when it reads centerBinding.
        if (viewBinding == null) return
        centerBinding = viewBinding
        setupTopControlCallbacks()
    }

    fun bind(model: LiveViewModel, lifecycleOwner: KaraBaseFragment) {
        viewModel = model
        fragment = lifecycleOwner
        // Null LiveData values get defaults here: mute and highlight count as off, and effects
        // count as on, the same default that showEffectManager uses.
        centerBinding.topControlView.mTopAdapter.refreshData(
            getAnchorControlBeans(
                viewModel.isVideo,
                viewModel.isMute.value == true,
                viewModel.enableHighlight.value == true,
                viewModel.liveEffectOn.value ?: true
            )
        )
        observeViewModel()
        // Avatar items are added after the base list is loaded, because their positions are found
        // relative to base items such as mute and volume.
        if (viewModel.isAvatarMode) {
            addAvatarMenus()
            if (viewModel.optionSession.shouldSelectAvatarAction()) {
                viewModel.optionSession.selectMenu(true, avatarActionBean)
            }
        }
    }

    fun onCleared() {
    }

    private fun setupTopControlCallbacks() {
        // Handlers are chosen by item id, and ids with no branch do nothing. Each OPEN/CLOSE pair
        // shares one handler because the strip holds only one of the two at a time, as the
        // observers swap them.
        centerBinding.topControlView.setTopClickCallBack { data, _ ->
            when (data.id) {
                "FAN_ZHUAN_ID" -> viewModel.optionSession.flipCamera()
                "JING_XIANG_ID" -> viewModel.optionSession.toggleMirror()
                "BEI_JING_BIAN_GENG_ID" -> onBackgroundClick()
                "BIAN_JI_ID" -> openRoomInfoEditor()
                "VOLUME_CHANGE_ID" -> {
                    AppLog.logEvent(viewModel.referForData, "click_effect_settings", viewModel.roomLogBaseExtra())
                    showSongControlDialog()
                }
                "MUTE_OPEN_ID" -> toggleMute()
                "MUTE_CLOSE_ID" -> toggleMute()
                "GAO_GUANG_SHI_KE_OPEN_ID" -> viewModel.optionSession.toggleHighlight()
                "GAO_GUANG_SHI_KE_CLOSE_ID" -> viewModel.optionSession.toggleHighlight()
                "DONG_XIAO_OPEN_ID" -> showEffectManager()
                "DONG_XIAO_CLOSE_ID" -> showEffectManager()
                "MUTE_CHAT_ID" -> openMessageDialog()
                "FEEDBACK_ID" -> onFeedbackClick()
                "GONG_NENG_SHUO_MING_ID" -> showStartInstruction()
                "AVATAR_CAPTURE_SOUND_ID",
                "AVATAR_CAPTURE_FACE_ID" -> viewModel.optionSession.switchAvatarCapture(fragment.requireActivity())

                "AVATAR_DESIGN_ID" -> {
                    // A null progress counts as 0, so the design screen opens only when progress
                    // is exactly 1. If no activity can be found from the view's context, the
                    // lambda returns without starting anything.
                    val state = viewModel.optionSession.avatarLoadProgress().value?.toFloat() ?: 0f
                    if (state == 1f) {
                        AvatarHomeActivity.start(
                            findActivity(centerBinding.topControlView.context) ?: return@setTopClickCallBack,
                            AccountManager.instance.getCurrentUidOrFallback(),
                            extras = mapOf("refer" to "ktv_dress_up")
                        )
                    }
                }
            }
        }
        centerBinding.topControlView.setClickAvatarActionCallBack(::onAvatarQuickAction)
    }

    /**
     * The ids "-1" and "-2" are special entries. "-1" opens the quick-action setup dialog, but
     * only while the fragment has an activity, and "-2" clears the avatar. Any other id is logged
     * as a specific action before it is handled.
     */
    private fun onAvatarQuickAction(data: AvatarQuickAction, pos: Int) {
        if (data.id == "-1") {
            fragment.activity?.let {
                viewModel.liveLog.logQuickActionClick()
                AvatarQuickActionSetDialogFragment.newInstance(viewModel.referForData).show(it.supportFragmentManager, "quick")
            }
        } else if (data.id == "-2") {
            viewModel.avatarSession.clearAvatar()
        } else {
            viewModel.liveLog.logSpecificActionClick(data.id)
            // An action with a non-null alpha is not applied; only the toast is shown.
            if (data.alpha != null) {
                toastAppResource(com.telmezo.android.renvolix.R.string.pause_audio_for_action)
            } else {
                // The extra toast appears only when the debug flags are not disabled, and the
                // action is applied either way.
                if (!DebugTool.Flags.isDebugDisabled()) {
                    fragment.toastFragmentMessage("手动动作触发: ${data.name}")
                }
                viewModel.avatarSession.applyAction(data)
            }
        }
    }

    private fun observeViewModel() {
        // Each observer follows the fragment's lifecycle and ignores changes for non-anchors.
        // updateTopMenuStatus gets the new bean and a predicate that matches both variants, so
        // whichever variant is present is replaced.
        viewModel.isMute.observe(fragment) {
            if (!viewModel.isAnchor) return@observe
            centerBinding.topControlView.updateTopMenuStatus(
                if (it) muteOpenBean else muteCloseBean
            ) { bean -> bean.id == "MUTE_OPEN_ID" || bean.id == "MUTE_CLOSE_ID" }
        }
        viewModel.enableHighlight.observe(fragment) {
            if (!viewModel.isAnchor) return@observe
            centerBinding.topControlView.updateTopMenuStatus(
                if (it) gaoGuangShiKeBean else gaoGuangShiKeCloseBean
            ) { bean -> bean.id == "GAO_GUANG_SHI_KE_OPEN_ID" || bean.id == "GAO_GUANG_SHI_KE_CLOSE_ID" }
        }
        viewModel.liveEffectOn.observe(fragment) {
            if (!viewModel.isAnchor) return@observe
            centerBinding.topControlView.updateTopMenuStatus(
                if (it) dongXiaoOpenBean else dongXiaoCloseBean
            ) { bean -> bean.id == "DONG_XIAO_OPEN_ID" || bean.id == "DONG_XIAO_CLOSE_ID" }
        }
        fragment.viewLifecycleOwner.lifecycleScope.launchCoroutineInScope {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
    }

    /**
     * The order matters. Design goes in at the volume position + 1 and capture at + 2, so capture
     * ends up right after design. For example, with volume at 3, design goes to 4 and capture to
     * 5.
     */
    private fun addAvatarMenus() {
        addAvatarActionMenu()
        addAvatarDesignMenu()
        addAvatarCaptureMenu()
    }

    private fun addAvatarActionMenu() {
        // Returns early if the item is already present, so repeated binds add no duplicates.
        if (centerBinding.topControlView.getPosById("AVATAR_ACTION_ID") != -1) return
        //添加到静音的前面
        val pos = centerBinding.topControlView.getPosById("MUTE_CLOSE_ID").let {
            // If neither mute variant is found, pos stays -1 and the coerce below turns it into 0,
            // so the item goes first.
            if (it == -1) centerBinding.topControlView.getPosById("MUTE_OPEN_ID") else it
        }
        centerBinding.topControlView.addTopMenuBean(avatarActionBean, (pos).coerceAtLeast(0), false)
    }

    private fun addAvatarDesignMenu() {
        if (centerBinding.topControlView.getPosById("AVATAR_DESIGN_ID") != -1) return
        // 形象设计：音效后
        val pos = centerBinding.topControlView.getPosById("VOLUME_CHANGE_ID")
        // If volume is missing, -1 is coerced to 0, so design is inserted at 1.
        centerBinding.topControlView.addTopMenuBean(avatarDesignBean, pos.coerceAtLeast(0) + 1, needScrollToPos = false)
    }

    /** For DetectModeCollector: a detect mode change may switch the capture item between face and sound. */
    internal fun invokeAddAvatarCaptureMenu() = addAvatarCaptureMenu()

    private fun addAvatarCaptureMenu() {
        // Audience members and non-avatar rooms get no capture item.
        if (!viewModel.isAvatarMode) return
        if (viewModel.isAudience) return

        // Face capture is preferred whenever the data source supports it; otherwise the sound
        // variant is used.
        val avatarCaptureBean = if (viewModel.avatarDS.isFaceCaptureSupported()) {
            avatarCaptureFaceBean
        } else {
            avatarCaptureSoundBean
        }
        // If the wanted variant is already shown, nothing changes. Otherwise the other variant is
        // removed first, so at most one capture item exists; for example, a switch from face to
        // sound removes the face item and inserts the sound item at volume + 2.
        if (centerBinding.topControlView.getPosById(avatarCaptureBean.id) != -1) return
        // 添加到形象设计的后面
        centerBinding.topControlView.removeTopMenuBean { bean ->
            bean.id == "AVATAR_CAPTURE_FACE_ID" || bean.id == "AVATAR_CAPTURE_SOUND_ID"
        }
        val posAudioOption = centerBinding.topControlView.getPosById("VOLUME_CHANGE_ID")
        centerBinding.topControlView.addTopMenuBean(avatarCaptureBean, posAudioOption.coerceAtLeast(0) + 2, needScrollToPos = false)
    }

    private fun showSongControlDialog() {
        if (songControlDialog == null) {
            // The close callback clears the selected state of the volume item.
            songControlDialog = SongControlBottomSheetDialog.create12(false) {
                centerBinding.topControlView.updateUnSelected("VOLUME_CHANGE_ID")
            }
            songControlDialog?.setSongEffectListener(viewModel.songEffectListener)
        }
        // A dialog that is already added is not shown a second time.
        if (songControlDialog?.isAdded == true) return
        // The dialog is shown on the top activity rather than the fragment's, and it is skipped
        // when that activity is missing, finishing or destroyed.
        val topActivity = KaraBaseActivity.topActivity()
        if (topActivity == null || topActivity.isFinishing || topActivity.isDestroyed) return
        songControlDialog?.show(topActivity.supportFragmentManager, "SongControlBottomSheetDialog")
    }

    /**
     * The new state is the inverse of the current value, with null treated as unmuted, so the
     * first tap mutes. postValue updates the LiveData asynchronously, so the strip item changes
     * when the observer later runs.
     */
    private fun toggleMute(): Boolean {
        val isMute = !(viewModel.isMute.value ?: false)
        viewModel.isMute.postValue(isMute)
        if (fragment.activity != null) {
            toastAppResource(if (isMute) com.telmezo.android.renvolix.R.string.live_toast_mute else com.telmezo.android.renvolix.R.string.live_toast_unmute)
        }
        if (isMute) {
            viewModel.liveLog.logEventWithExtras("silence_open")
        } else {
            viewModel.liveLog.logEventWithExtras("silence_close")
        }
        return isMute
    }

    private fun onBackgroundClick() {
        viewModel.liveLog.logEventWithExtras("background_click", "is_room" to "1")
        // Video rooms open the beauty dialog and set beautyViewShow; audio rooms hand the
        // background choice to AudioFragment. If the fragment is not of the expected type, the
        // safe cast skips that call.
        if (viewModel.isVideo) {
            if (fragment.activity != null) {
                val beautyEffectDialog = BeautyEffectDialog.newInstance {
                    centerBinding.topControlView.updateUnSelected("BEI_JING_BIAN_GENG_ID")
                }
                beautyEffectDialog.showDialog(fragment, "beauty_effect_dialog_fragment")
            }
            (fragment as? VideoFragment)?.beautyViewModel?.beautyViewShow?.postValue(true)
        } else {
            (fragment as? AudioFragment)?.clickUpdateBg {
                centerBinding.topControlView.updateUnSelected("BEI_JING_BIAN_GENG_ID")
            }
        }
    }

    internal fun openMessageDialog() {
        viewModel.liveLog.logEventWithExtras("msg_btn_click")
        // The message list is hosted in a dialog, and dismissing it clears the chat item's
        // selected state.
        val messageDialog = FragmentInDialogFragment(
            MessageFragment.newInstance(true),
            com.telmezo.android.renvolix.R.drawable.bg_message_dialog, 0.6f,
            {
                centerBinding.topControlView.updateUnSelected("MUTE_CHAT_ID")
            }
        )
        messageDialog.showDialog(fragment, "MessageFragment")
    }

    fun showEffectManager() {
        viewModel.liveLog.logEventWithExtras("click_effect_manager")
        val activity = fragment.activity
        if (activity != null) {
            val title = fragment.getString(com.telmezo.android.renvolix.R.string.live_room_effect_switch_title)
                .toColoredHtmlText(activity.getColor(com.telmezo.basic.R.color.color_11))
            val content = fragment.getString(com.telmezo.android.renvolix.R.string.live_room_effect_switch_description)
            // The confirm label is the close string only when effects are explicitly false; a null
            // value or true gives the open string.
            val confirmLabel = if (viewModel.liveEffectOn.value == false) {
                com.telmezo.android.renvolix.R.string.live_room_effect_manage_close
            } else {
                com.telmezo.android.renvolix.R.string.live_room_effect_manage_open
            }.let(fragment::getString)

            val dialog = RoomConfirmDialogWith2Buttons(
                activity,
                title, null, content, confirmLabel
            ) { isCancel, _ ->
                if (isCancel) {
                    val newSwitcher = viewModel.liveEffectOn.value ?: true
                    // Assigning value updates the LiveData synchronously, so the observer swaps
                    // the strip item before the log branch below reads the new state.
                    viewModel.liveEffectOn.value = !newSwitcher
                    // The same new state is stored under "room_effect_switch"; apply writes it in
                    // the background.
                    val editor: SharedPreferences.Editor = StoragePrefs.getDefaultPrefs().edit()
                    editor.putBoolean("room_effect_switch", !newSwitcher)
                    editor.apply()
                    if (viewModel.liveEffectOn.value == true) {
                        viewModel.liveLog.logEventWithExtras("effect_manage_on")
                    } else {
                        viewModel.liveLog.logEventWithExtras("effect_manage_off")
                    }
                }
            }
            dialog.show()
        }
    }

    private fun openRoomInfoEditor() {
        viewModel.liveLog.logEventWithExtras("information_change_click")
        val activity = fragment.activity
        if (activity != null) {
            // The editor gets a LiveCreate built from the current room state. avatarOrigin uses
            // liveInfo's value when present and otherwise falls back to 1 in avatar mode and 0 in
            // other rooms.
            val create = LiveCreate("", viewModel.name.value,
                viewModel.liveInfo?.notice,
                viewModel.backGroundUrl.value, true,
                viewModel.liveType.value!!, viewModel.conver.value, null, 0,
                avatarOrigin = viewModel.liveInfo?.avatarOrigin ?: if (viewModel.isAvatarMode) 1 else 0)
            LiveInfoActivity.start(activity,
                viewModel.roomIdData.value, create,
                viewModel.liveType.value!!, 1)
        }
    }

    private fun showStartInstruction() {
        viewModel.liveLog.logEventWithExtras("start_instruction_click")
        // The guide is shown through the child fragment manager, and closing it clears the guide
        // item's selected state.
        val liveGuideDialog = LiveGuideFragment.newInstance {
            centerBinding.topControlView.updateUnSelected("GONG_NENG_SHUO_MING_ID")
        }
        liveGuideDialog.show(fragment.childFragmentManager, "LiveGuideFragment")
    }

    /**
     * Returns true when the user is not logged in, so callers can stop. In that case it also posts
     * false to changeLandscape and starts LoginActivity with a source of "radio_room" or
     * "live_room", but only if the fragment has an activity.
     */
    fun launchLoginIfNeeded(): Boolean {
        if (!AccountManager.instance.isLoggedIn()) {
            viewModel.changeLandscape.postValue(false)
            val extras = hashMapOf<String, String>()
            fragment.activity?.let { it -> LoginActivity.start(it, if (viewModel.isAudio) "radio_room" else "live_room", extras) }
            return true
        }
        return false
    }

    fun onFeedbackClick() {
        if (launchLoginIfNeeded()) return
        viewModel.liveLog.logEventWithExtras("feedback_click")
        // Null room and song ids are sent as empty strings in the feedback extras.
        fragment.activity?.let { it ->
            FeedbackActivity.launch(it, FeedbackActivity.Companion.FeedbackType.LIVE,
                extra = hashMapOf("room_id" to viewModel.roomIdData.value.orEmpty(),
                    "current_song_id" to "${viewModel.songIdInStream.value ?: ""}"))
        }
    }

}
