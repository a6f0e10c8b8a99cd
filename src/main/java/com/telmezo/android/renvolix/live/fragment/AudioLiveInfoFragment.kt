/*
 * Runs the audio live room info screen in one of three modes, chosen each time the view model's
 * role changes: a creator sets up and starts a new room, an anchor edits an existing room, and an
 * audience member only views it. View model LiveData such as editData, historyCreateData,
 * coverPath, autoPush and publicRange fill the views, and the user's picks go back into the view
 * model. The creator's create button packs the fields into a LiveCreate and posts it to exitData,
 * while the anchor's done button calls LiveRoomApi.updateRoomInfo and finishes the activity. Guide
 * hints are inflated from ViewStubs on first use and hidden after five seconds by runnables on
 * viewModel.mHandler. onViewCreated registers observers before it requests the create history, so
 * the history result reaches registered observers.
 */
package com.telmezo.android.renvolix.live.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.databinding.FragmentAudioLiveInfoBinding
import com.telmezo.android.renvolix.databinding.LayoutLiveDescGuideHintBinding
import com.telmezo.android.renvolix.databinding.LayoutLiveTitleGuideHintBinding
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.LiveCreate
import com.telmezo.android.renvolix.live.dialog.ChangeRangeDialog
import com.telmezo.android.renvolix.live.viewmodels.LiveInfoViewModel.Companion.setStartDrawable
import com.telmezo.android.renvolix.section.ktv.create.InputFilterFactory
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.normalizeLiveDesc
import com.telmezo.android.renvolix.utils.processLiveDescLineBreaks
import com.telmezo.android.renvolix.utils.setEnabledWithAlpha
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.widget.KaraSwitch
import com.telmezo.basic.utils.KeyboardUtils
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.launch

/**
 * The binding type argument ties mViewBinding to the layout that bindingView inflates; role,
 * cover, channel and background state are all read through viewModel and backgroundHelper.
 */
class AudioLiveInfoFragment : LiveInfoBaseFragment<FragmentAudioLiveInfoBinding>(0) {

    /**
     * Stays null until showLiveDescGuideHint inflates the stub, and every use goes through ?., so
     * touches or timeouts before that change nothing.
     */
    private var mViewStubDescViewBinding: LayoutLiveDescGuideHintBinding? = null

    /**
     * Stays null until showLiveTitleGuideHint inflates its stub; it is accessed null-safely in the
     * same way as the desc binding.
     */
    private var mViewStubTitleViewBinding: LayoutLiveTitleGuideHintBinding? = null

    /**
     * Kept as one instance so that the 5000 ms post and any later removeCallbacks refer to the
     * same object. It goes through hideLiveTitleGuideHint, so an automatic hide can also start the
     * desc hint.
     */
    private val liveTitleGuideHideRunnable = Runnable {
        hideLiveTitleGuideHint()
    }

    /**
     * Only hides the desc hint and, unlike the title runnable, starts nothing after it.
     */
    private val liveDescGuideHideRunnable = Runnable {
        mViewStubDescViewBinding?.liveDescGuideHint?.setGone()
    }

    companion object {
        @JvmStatic
        fun newInstance(pathParent: String = ""): AudioLiveInfoFragment {
            return AudioLiveInfoFragment().apply {
                localPathParent = pathParent
            }
        }

        /** newInstance with the default path, under the name the live fragment calls. */
        fun create(): AudioLiveInfoFragment = newInstance()
    }

    /**
     * The checks run in a fixed order. "   " is not empty but trims to empty, so it shows the
     * invalid-title toast and stops. A missing socket client id is checked next and cancels the
     * create even for a valid name; it asks for a new session, and the user must tap again. Only
     * then does "" become the formatted default name built from the user's screen name.
     */
    private fun createLive() {
        var name = mViewBinding.audioLiveNameEdit.text.toString()
        if (name.isNotEmpty() && name.trim().isEmpty()) {
            toastResourceDefault(App.getAppContext(), R.string.client_toast_live_info_invalid_title)
            return
        }
        if (WebSocketManager.clientId.isBlank()) {
            toastResourceFragmentDefault(this, R.string.client_toast_net_work_error)
            WebSocketManager.connectNewSession()
            return
        }
        if (name.isEmpty()) {
            name = String.format(resources.getString(R.string.Live_NoEnterRoomName), AccountManager.currentUser?.screenName)
        }
        val desc = mViewBinding.audioLiveDescEdit.text.toString().normalizeLiveDesc().processLiveDescLineBreaks()
        // Null LiveData falls back to defaults: push counts as on, and the share channel and
        // public range count as 0.
        val background = backgroundHelper.imgData.value
        val push = viewModel.autoPush.value ?: true
        val coverPath = viewModel.coverPath.value
        val shareChannel = viewModel.shareChannel.value ?: 0
        val publicRange = viewModel.publicRange.value ?: 0
        // Both this flag and avatarOriginType() are read from the same switch, so they are either
        // both 1 or both 0 here.
        val enableAvatar = if (mViewBinding.audioInfoAvatarSwitch.check) 1 else 0
        val avatarOriginType = avatarOriginType()
        val liveCreate = LiveCreate("", name, desc, background, push, 0, coverPath, null, shareChannel, publicRange = publicRange, isAvatar = enableAvatar, avatarOrigin = avatarOriginType)
        // The room is not created here; setting exitData hands the LiveCreate to whoever observes
        // it.
        viewModel.exitData.value = liveCreate
    }

    /**
     * Acts only on ACTION_DOWN. The keyboard is hidden only when the touch lands outside
     * liveInfoInputBg, so taps inside the input area keep typing going.
     */
    private fun handleClickHolderTouch(event: MotionEvent?) {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            if (KeyboardUtils.isKeyboardVisible(activity)
                    && !KeyboardUtils.touchPointInViewRange(mViewBinding.liveInfoInputBg, event)) {
                mViewBinding.clickHolder.hideKeyboard(2)
            }

            // The pending hide runnable is removed before the hint is hidden so that it cannot
            // fire later. The title path goes through hideLiveTitleGuideHint, so dismissing it can
            // still bring up the desc hint.
            if (mViewStubDescViewBinding?.liveDescGuideHint?.isVisible() == true) {
                viewModel.mHandler.removeCallbacks(liveDescGuideHideRunnable)
                mViewStubDescViewBinding?.liveDescGuideHint?.setGone()
            }
            if (mViewStubTitleViewBinding?.liveTitleGuideHint?.isVisible() == true) {
                viewModel.mHandler.removeCallbacks(liveTitleGuideHideRunnable)
                hideLiveTitleGuideHint()
            }
        }
    }

    /**
     * 修改房间信息的"修改封面"
     */
    private fun hideLiveCoverUpdate() {
        mViewBinding.audioLiveCoverBg.setGone()
        mViewBinding.audioLiveCoverText.setGone()
    }

    /**
     * 修改房间信息的"编辑框"
     */
    private fun hideLiveTextEdit() {
        // Read-only mode for audiences: the counters are hidden, and both edits become disabled
        // and unfocusable. The desc edit below gets the same selection-blocking callback as the
        // name edit.
        mViewBinding.liveInfoInputBg.setBackgroundRes(R.drawable.bg_live_info_input_no_border)

        mViewBinding.audioLiveNameCount.setGone()
        mViewBinding.audioLiveDescCount.setGone()

        mViewBinding.audioLiveNameEdit.apply {
            isEnabled = false
            isFocusable = false
            isFocusableInTouchMode = false
            // 不弹出文本选择菜单
            customSelectionActionModeCallback = object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false

                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false

                override fun onDestroyActionMode(mode: ActionMode?) {
                }
            }
        }

        mViewBinding.audioLiveDescEdit.apply {
            isEnabled = false
            isFocusable = false
            isFocusableInTouchMode = false
            customSelectionActionModeCallback = object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false

                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false

                override fun onDestroyActionMode(mode: ActionMode?) {
                }
            }
        }

    }

    /**
     * Used by both anchor edit and audience, so the push switch and the create button appear only
     * in creator mode.
     */
    private fun hideOpenLive() {
        mViewBinding.audioLivePushContainer.setGone()
        mViewBinding.audioLiveCreate.setGone()
    }

    /**
     * A picked share channel is written to the view model and updates the toolbar share icon. A
     * picked cover goes through loadCoverImage into coverPath, whose observer loads the image.
     */
    private fun initBaseObserver() {
        selectedChannelData.observe(viewLifecycleOwner) {
            viewModel.shareChannel.value = it
            viewModel.setDefaultShareChannelIcon(mViewBinding.toolbarAudioLiveShare, it)
        }
        selectedCoverImageData.observe(viewLifecycleOwner) {
            loadCoverImage(it)
        }

    }

    /**
     * This is where the two hints chain: after the title hint goes away, the desc hint is
     * requested through showDescGuideHint, which is observed in initObserver, but only if the view
     * model allows it.
     */
    private fun hideLiveTitleGuideHint() {
        mViewStubTitleViewBinding?.liveTitleGuideHint?.setGone()
        if (viewModel.validShowLiveDescGuideHint()) {
            viewModel.showDescGuideHint.value = true
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Both hint observers react only to true; a false value does not hide a hint that is
        // already showing.
        viewModel.showTitleGuideHint.observe(viewLifecycleOwner) {
            if (it) {
                showLiveTitleGuideHint()
            }
        }

        viewModel.showDescGuideHint.observe(viewLifecycleOwner) {
            if (it) {
                showLiveDescGuideHint()
            }
        }

        // The emitted value itself is not read; the role flags are checked in priority order
        // creator, anchor edit, audience. If none of them match, the views are left as they are.
        viewModel.roleType.observe(viewLifecycleOwner) {
            if (viewModel.isCreator) {
                startForCreator()
            } else if (viewModel.isAnchorEdit()) {
                startForAnchorEdit()
            } else if (viewModel.isAudience) {
                startForAudience()
            }
        }

        // Only the creator shows the push container, so other roles skip this. A null value gets
        // the open icon, which matches the push=true default in createLive.
        viewModel.autoPush.observe(viewLifecycleOwner) {
            if (!viewModel.isCreator) return@observe
            if (it == false) {
                mViewBinding.audioLivePushIcon.setImageResource(R.drawable.icon_live_info_push_close)
            } else {
                mViewBinding.audioLivePushIcon.setImageResource(R.drawable.icon_live_info_push_open)
            }
        }

        // A null editData is ignored. When the background is null or empty, a random one is
        // chosen, and the argument is true only while the avatar switch is off.
        viewModel.editData.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }

            if (it.background.isNullOrEmpty()) {
                backgroundHelper.setRandomBackground(!mViewBinding.audioInfoAvatarSwitch.check)
            } else {
                backgroundHelper.updateBackground(it.background)
            }

            viewModel.coverPath.value = it.cover
            mViewBinding.audioLiveNameEdit.setText(it.name)
            mViewBinding.audioLiveDescEdit.setText(it.notice)
            viewModel.autoPush.value = it.push
            viewModel.shareChannel.value = it.shareChannel
            // Writing selectedChannelData as well as the view model's shareChannel makes
            // initBaseObserver refresh the share icon for the loaded channel.
            selectedChannelData.value = it.shareChannel
        }
        // Each time the background list is emitted, the same rule as editData runs again against
        // editData's current value.
        backgroundHelper.backgroundListData.observe(viewLifecycleOwner) {
            if (viewModel.editData.value?.background.isNullOrEmpty()) {
                backgroundHelper.setRandomBackground(!mViewBinding.audioInfoAvatarSwitch.check)
            } else {
                backgroundHelper.updateBackground(viewModel.editData.value?.background)
            }
        }

        // A null history means there is no earlier room: the cover falls back to the user's first
        // valid avatar URL, and the guide hints are checked.
        viewModel.historyCreateData.observe(viewLifecycleOwner) {
            if (it == null) {
                viewModel.coverPath.value = AccountManager.currentUser?.avatarUrl?.firstValidUrl
                viewModel.checkShowGuideHint()
                return@observe
            }
            // Only an explicit false opens the age-certify dialog in place of the guide hints;
            // null and true both go to checkShowGuideHint.
            if (it.hasLiveExperience == false) {
                checkShowAgeCertifyDialog()
            } else {
                viewModel.checkShowGuideHint()
            }
            // For example, a history with cover "" or null shows the user's avatar, while a
            // non-empty cover is kept as it is.
            viewModel.coverPath.value = if (it.cover.isNullOrEmpty()) {
                AccountManager.currentUser?.avatarUrl?.firstValidUrl
            } else {
                it.cover
            }
            mViewBinding.audioLiveNameEdit.setText(it.name)
            mViewBinding.audioLiveDescEdit.setText(it.notice)
            viewModel.autoPush.value = it.push
            viewModel.shareChannel.value = it.shareChannel
            selectedChannelData.value = it.shareChannel
            viewModel.publicRange.value = it.publicRange
        }

        // A null path is skipped, so when no avatar URL exists the image already shown stays.
        viewModel.coverPath.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            mViewBinding.audioLiveCover.loadStaticImageWithDefaults(it, 5)
        }

        // 0 shows the public label; any other value, null included, shows the friends label.
        viewModel.publicRange.observe(viewLifecycleOwner) { publicRange ->
            if (publicRange == 0) {
                mViewBinding.tvPublicRange.text = getString(R.string.client_public_range_public)
            } else {
                mViewBinding.tvPublicRange.text = getString(R.string.client_public_range_friend)
            }
        }

        // These collectors run on the view lifecycle's scope, so they stop when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission is passed to onAvatarModeInitialized by method reference.
            viewModel.showAvatarMode.collect(this@AudioLiveInfoFragment::onAvatarModeInitialized)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Avatar readiness is collected separately, so a config refresh can happen whichever
            // of the two flows delivers first.
            viewModel.avatarRepository.avatarInitFlow().collect(this@AudioLiveInfoFragment::onAvatarInitialized)
        }
    }

    /**
     * Avatar mode as the view model decides it (null until first set): the switch shows it, the
     * avatar stands in the avatar stub, and a photo background is offered only without it.
     */
    private fun onAvatarModeInitialized(open: Boolean?) {
        // Null means the mode is not decided yet, and the views are left unchanged.
        if (open == null) return
        mViewBinding.audioInfoAvatarSwitch.check = open
        // A photo background is allowed only while avatar mode is off.
        backgroundHelper.setCanPhoto(!open)
        if (open) {
            showAvatarView(mViewBinding.viewstubAvatarMode)
        } else {
            hideAvatarView()
        }
    }

    /**
     * Once the avatar resources are loaded, an avatar already switched on is applied again.
     */
    private fun onAvatarInitialized(ready: Boolean) {
        // Both conditions must hold: a ready signal while avatar mode is off or undecided does
        // nothing.
        if (ready && viewModel.showAvatarMode.value == true) {
            updateAvatarConfig()
        }
    }

    /**
     * disposables are disposed in onDestroy rather than with the view, so they outlive view
     * recreation until the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Observers are registered first, then the background image is bound, and the history request
     * comes last. Without an activity, no history is requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        initBaseObserver()
        backgroundHelper.setBackgroundImage(mViewBinding.audioLiveBg, true)
        activity?.let { viewModel.getLiveCreateHistory(it, avatarOriginType()) }
    }

    override fun bindingView() = FragmentAudioLiveInfoBinding.inflate(layoutInflater)

    /**
     * 1 while the avatar switch is on, otherwise 0; this value is used for LiveCreate and for the
     * history request.
     */
    override fun avatarOriginType() = if (mViewBinding.audioInfoAvatarSwitch.check) 1 else 0

    override fun getStatusBarView() = mViewBinding.statusBarView

    private fun initView() {
        mViewBinding.toolbarBack.setImageRes(R.drawable.icon_common_toolbar_back_white)
        mViewBinding.toolbarBack.setOnClickListener {
            activity?.finish()
        }
        mViewBinding.audioInfoAvatarSwitch.setDarkMode()
        mViewBinding.audioInfoAvatarSwitch.setUncheckFillColor(Color.parseColor("#e6787880"))
        // The switch is disabled below, so taps arrive here. They ask the view model for the
        // opposite state instead of toggling the switch directly, and the switch is later set from
        // showAvatarMode in onAvatarModeInitialized.
        mViewBinding.audioInfoAvatarSwitch.setOnUnEnableListener(object : KaraSwitch.OnUnEnableTouchListener {
            override fun onUnEnableTouch(button: View) {
                viewModel.switchAvatar(!mViewBinding.audioInfoAvatarSwitch.check)
            }
        })
        // Disabled, but kept at full alpha so that it still looks active.
        mViewBinding.audioInfoAvatarSwitch.setEnabledWithAlpha(false, endAlpha = 1.0f)
        mViewBinding.audioInfoAvatarAdjust.setOnClickListener {
            AvatarHomeActivity.start(requireContext(), AccountManager.getCurrentUidOrFallback(), extras = mapOf("refer" to "audio_live_create"))
        }
    }

    /**
     * 创建者，直接显示编辑模式，房间信息可编辑状态。
     */
    private fun startForCreator() {
        mViewBinding.toolbarTitle.setGone()
        mViewBinding.toolbarAudioLiveBg.setStartDrawable(R.drawable.icon_common_toolbar_bg)
        mViewBinding.toolbarAudioLiveBg.setVisible()
        mViewBinding.toolbarAudioLiveBg.setOnClickListener {
            // As with setRandomBackground, the argument is true only while avatar mode is off.
            backgroundHelper.changeBackground(!mViewBinding.audioInfoAvatarSwitch.check)
            viewModel.sendAppLog("radio_room", "background_click", null)
        }
        mViewBinding.toolbarAudioLiveShare.setStartDrawable(R.drawable.icon_common_toolbar_share)
        mViewBinding.toolbarAudioLiveShare.setVisible()
        mViewBinding.toolbarAudioLiveShare.setOnClickListener {
            // A null channel is shared as channel 0.
            clickShare(viewModel.shareChannel.value ?: 0)
            viewModel.sendAppLog("radio_room", "share_btn_click", null)
        }
        showLiveCoverUpdate()
        showLiveTextEdit()
        showOpenLive()

        mViewBinding.llChangeRange.setVisible()
        mViewBinding.llChangeRange.setOnClickListener {
            ChangeRangeDialog.newInstance().showDialog(activity, "ChangeRangeDialog")
        }

        // The avatar group is shown only when both config checks pass.
        val avatarEnabled = ClientConfigManager.xConfig.avatarLiveAvailable() && ClientConfigManager.xConfig.openAvatarMode("live")
        mViewBinding.audioInfoAvatarGroup.setVisibleOrGone(avatarEnabled)
    }

    /**
     * 主播编辑模式
     * 显示完成按钮
     * 可编辑封面、名称和简介
     */
    private fun startForAnchorEdit() {
        mViewBinding.toolbarTitle.setVisible()
        mViewBinding.toolbarAudioLiveBg.setGone()
        mViewBinding.toolbarAudioLiveShare.setGone()

        mViewBinding.audioInfoAvatarGroup.setGone()
        mViewBinding.audioInfoAvatarAdjust.setGone()

        mViewBinding.toolbarAudioLiveEditDone.setStartDrawable(R.drawable.icon_live_info_done)
        mViewBinding.toolbarAudioLiveEditDone.setVisible()
        // Runs the same title and connection checks as createLive, but sends the update straight
        // through LiveRoomApi and closes the activity without waiting for a result. The avatar
        // origin comes from editData, not from the switch, whose group is hidden in this mode.
        mViewBinding.toolbarAudioLiveEditDone.setOnClickListener {
            var name = mViewBinding.audioLiveNameEdit.text.toString()
            if (name.isNotEmpty() && name.trim().isEmpty()) {
                toastResourceDefault(App.getAppContext(), R.string.client_toast_live_info_invalid_title)
                return@setOnClickListener
            }
            if (WebSocketManager.clientId.isBlank()) {
                toastResourceFragmentDefault(this, R.string.client_toast_net_work_error)
                WebSocketManager.connectNewSession()
                return@setOnClickListener
            }
            if (name.isEmpty()) {
                name = String.format(resources.getString(R.string.Live_NoEnterRoomName), AccountManager.currentUser?.screenName)
            }
            val desc = mViewBinding.audioLiveDescEdit.text.toString().normalizeLiveDesc().processLiveDescLineBreaks()

            val background = viewModel.coverPath.value
            LiveRoomApi.updateRoomInfo(viewModel.roomId, name, desc, background, 0, avatarOriginType = viewModel.editData.value?.avatarOrigin)

            activity?.finish()
        }

        showLiveCoverUpdate()
        showLiveTextEdit()
        hideOpenLive()
    }

    /**
     * 观众直接进入观看模式
     * 不可编辑封面、名称和简介
     */
    private fun startForAudience() {
        mViewBinding.toolbarTitle.setVisible()
        mViewBinding.toolbarAudioLiveBg.setGone()
        mViewBinding.toolbarAudioLiveShare.setGone()
        mViewBinding.toolbarAudioLiveEditDone.setGone()

        mViewBinding.audioInfoAvatarGroup.setGone()
        mViewBinding.audioInfoAvatarAdjust.setGone()

        hideLiveCoverUpdate()
        hideLiveTextEdit()
        hideOpenLive()
    }

    /**
     * Only writes coverPath; the coverPath observer does the actual image loading.
     */
    private fun loadCoverImage(result: String) {
        viewModel.coverPath.value = result
    }

    /**
     * 修改房间信息的"修改封面"
     */
    private fun showLiveCoverUpdate() {
        mViewBinding.audioLiveCoverBg.setVisible()
        mViewBinding.audioLiveCoverBg.setBackgroundRes(R.drawable.bg_live_info_bg)
        mViewBinding.audioLiveCoverText.setVisible()
        mViewBinding.audioLiveCoverText.setOnClickListener {
            clickUpdateCover()
        }
    }

    private fun showLiveDescGuideHint() {
        // A ViewStub has a parent only until it is inflated, so later calls reuse the binding
        // stored the first time.
        if (mViewBinding.audioLiveDescGuideHintStub.parent != null) {
            mViewStubDescViewBinding = LayoutLiveDescGuideHintBinding.bind(mViewBinding.audioLiveDescGuideHintStub.inflate())
        }
        // The hint is recorded as shown before it is displayed; it auto-hides after 5000 ms.
        viewModel.saveShowLiveDescGuideHint()

        viewModel.mHandler.postDelayed(liveDescGuideHideRunnable, 5000)
        // A tap on the hint cancels the pending hide first, so the runnable cannot run on a hint
        // that is already gone.
        mViewStubDescViewBinding?.liveDescGuideHint?.setOnClickListener {
            viewModel.mHandler.removeCallbacks(liveDescGuideHideRunnable)
            mViewStubDescViewBinding?.liveDescGuideHint?.setGone()
        }

    }

    /**
     * 修改房间信息的"编辑框"
     */
    private fun showLiveTextEdit() {
        mViewBinding.liveInfoInputBg.setBackgroundRes(R.drawable.bg_live_info_input_no_border)
        mViewBinding.audioLiveNameCount.typeface = TypefaceManager.getNumberTypeface()
        mViewBinding.audioLiveDescCount.typeface = TypefaceManager.getNumberTypeface()
        mViewBinding.audioLiveNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    val nameStr = editable.toString()
                    // The counter is the string length against 15; for example, "Hello" shows
                    // "5/15". The length counts UTF-16 units.
                    mViewBinding.audioLiveNameCount.text = "${nameStr.length}/15"
                }
            }
        })
        // Returns true for every editor action, consuming Enter or Done so that nothing further
        // happens.
        mViewBinding.audioLiveNameEdit.setOnEditorActionListener { _, _, _ ->
            true
        }
        // Keeps the first existing filter and appends the factory filter; any other filters are
        // dropped. The edit must already have at least one filter, or indexing [0] fails.
        mViewBinding.audioLiveNameEdit.filters = arrayOf(mViewBinding.audioLiveNameEdit.filters[0], InputFilterFactory.createInputFilter())

        mViewBinding.audioLiveDescEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    val descStr = editable.toString()
                    // Same counter scheme as the name, against 200; for example, 37 characters
                    // shows "37/200".
                    mViewBinding.audioLiveDescCount.text = "${descStr.length}/200"
                }
            }
        })
        // While the desc text can scroll vertically, the parent is told not to intercept, so a
        // drag scrolls the text rather than the outer container; on ACTION_UP, interception is
        // allowed again. Returning false lets the EditText handle the touch as usual.
        mViewBinding.audioLiveDescEdit.setOnTouchListener { v, event ->
            val tv = v as EditText
            if (KeyboardUtils.canVerticalScroll(tv)) {
                tv.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    tv.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
        // Returns false so that the touch still reaches the views under the holder after keyboard
        // and hint handling.
        mViewBinding.clickHolder.setOnTouchListener { _, event ->
            handleClickHolderTouch(event)
            false
        }
    }

    private fun showLiveTitleGuideHint() {
        if (mViewBinding.audioLiveTitleGuideHintStub.parent != null) {
            mViewStubTitleViewBinding = LayoutLiveTitleGuideHintBinding.bind(mViewBinding.audioLiveTitleGuideHintStub.inflate())
        }
        viewModel.saveShowLiveTitleGuideHint()
        viewModel.mHandler.postDelayed(liveTitleGuideHideRunnable, 5000)
        // A click hides the hint early through hideLiveTitleGuideHint, so the desc hint can still
        // follow.
        mViewStubTitleViewBinding?.liveTitleGuideHint?.setOnClickListener {
            viewModel.mHandler.removeCallbacks(liveTitleGuideHideRunnable)
            hideLiveTitleGuideHint()
        }
    }

    private fun showOpenLive() {
        mViewBinding.audioLivePushContainer.setVisible()
        // Flips autoPush in the view model, and the autoPush observer then swaps the icon.
        mViewBinding.audioLivePushContainer.setOnClickListener {
            viewModel.toggleClickAutoPush()
        }
        mViewBinding.audioLiveCreate.setVisible()
        mViewBinding.audioLiveCreate.setBackgroundRes(R.drawable.bg_live_info_live_button)
        // Creating is reachable only in creator mode, since showOpenLive is called only from
        // startForCreator.
        mViewBinding.audioLiveCreate.setOnClickListener {
            createLive()
        }
    }
}
