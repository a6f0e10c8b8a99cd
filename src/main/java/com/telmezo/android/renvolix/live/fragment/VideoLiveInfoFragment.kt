/*
 * Drives the set-up screen for a video live room and adapts it to the viewer's role: creator,
 * anchor editing a running room, or audience. onViewCreated wires the views and observers, then
 * asks viewModel for the create history. The history and edit-data observers copy the saved cover,
 * name, notice, push flag, share channel, highlight and range into viewModel LiveData and the edit
 * fields, and coverPath then loads the cover image. The beauty dialogs hide the whole screen
 * through beautyViewModel.beautyViewShow. Pressing create packs the current values into a
 * LiveCreate and hands it to viewModel.exitData.
 */
package com.telmezo.android.renvolix.live.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.beauty.BeautyEffectDialog
import com.telmezo.android.renvolix.beauty.BeautyFilterDialog
import com.telmezo.android.renvolix.beauty.BeautyOtherDialog
import com.telmezo.android.renvolix.beauty.BeautyStickersDialog
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.databinding.DialogCoverAuditQualityBinding
import com.telmezo.android.renvolix.databinding.FragmentVideoLiveInfoBinding
import com.telmezo.android.renvolix.databinding.LayoutLiveDescGuideHintBinding
import com.telmezo.android.renvolix.databinding.LayoutLiveTitleGuideHintBinding
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.CoverAuditQualityDescription
import com.telmezo.android.renvolix.live.data.LiveCreate
import com.telmezo.android.renvolix.live.dialog.ChangeRangeDialog
import com.telmezo.android.renvolix.live.dialog.LiveHighlightIntroDialog
import com.telmezo.android.renvolix.live.viewmodels.LiveInfoViewModel.Companion.setStartDrawable
import com.telmezo.android.renvolix.live.viewmodels.LiveInfoViewModel.Companion.setTopDrawable
import com.telmezo.android.renvolix.section.ktv.create.ExcludedCharFilter
import com.telmezo.android.renvolix.section.singnew.BeautyViewModel
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.utils.emToFontHtmlColor
import com.telmezo.android.renvolix.utils.getContextColor
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.basic.utils.KeyboardUtils
import image.loadStaticImageWithDefaults

/**
 * Each UI decision reads or writes the shared viewModel LiveData. The fields below only hold
 * view-local state: the inflated guide-hint bindings, and flags that order the history and cover
 * callbacks.
 */
class VideoLiveInfoFragment: LiveInfoBaseFragment<FragmentVideoLiveInfoBinding>(1) {

    companion object {
        /**
         * Stores pathParent in localPathParent on a fresh instance. The default is an empty
         * string, and null is also accepted.
         */
        @JvmStatic
        fun newInstance(pathParent: String? = ""): VideoLiveInfoFragment = VideoLiveInfoFragment().apply {
            localPathParent = pathParent
        }

        /** newInstance with the default path, under the name the live screens call. */
        fun createInstance(): VideoLiveInfoFragment = newInstance()
    }

    /**
     * Stays null until showLiveTitleGuideHint inflates the ViewStub. Every use is null-safe, so a
     * hint that never appeared is simply skipped.
     */
    private var mViewStubTitleGuideViewBinding: LayoutLiveTitleGuideHintBinding? = null
    private var mViewStubDescGuideViewBinding: LayoutLiveDescGuideHintBinding? = null
    /**
     * Becomes true on the first history emission, even a null one. The videoBeautyReady observer
     * uses it to tell "no history yet" apart from "history loaded but empty".
     */
    private var hasHistoryCreateData = false
    /**
     * True when the cover came from history or edit data, and false after the user picks one in
     * loadCoverImage. The coverPath observer reads it to block signed anchors from changing the
     * cover, while still letting the saved cover load.
     */
    private var loadDefaultCover = false

    private val beautyViewModel: BeautyViewModel by activityViewModels()

    /**
     * Posted on viewModel.mHandler with a 5000 ms delay. It is removed when the user dismisses the
     * hint first, so the hide logic does not run twice.
     */
    private val liveTitleGuideHideRunnable = Runnable {
        hideLiveTitleGuideHint()
    }
    private val liveDescGuideHideRunnable = Runnable {
        mViewStubDescGuideViewBinding?.liveDescGuideHint?.setGone()
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    override fun bindingView(): FragmentVideoLiveInfoBinding {
        return FragmentVideoLiveInfoBinding.inflate(layoutInflater)
    }

    /**
     * The age dialog and guide hints need both the beauty-ready signal and the history. The
     * handler below and the history handler each check for the other signal, so whichever arrives
     * second triggers the dialog or hints. Example: history arrives first with no live experience,
     * so it calls checkShowAgeCertifyDialog(false). Later, beauty ready sees hasLiveExperience ==
     * false and calls checkShowAgeCertifyDialog() again.
     */
    override fun initObserver() {
        viewModel.videoBeautyReady.observe(viewLifecycleOwner) { isReady ->
            if (isReady) {
                val historyCreateData = viewModel.historyCreateData.value
                if (historyCreateData != null && historyCreateData.hasLiveExperience == false){
                    checkShowAgeCertifyDialog()
                }else if (hasHistoryCreateData) {
                    viewModel.checkShowGuideHint()
                }
            }
        }
        viewModel.showTitleGuideHint.observe(viewLifecycleOwner, {
            if (it) {
                showLiveTitleGuideHint()
            }
        })
        viewModel.showDescGuideHint.observe(viewLifecycleOwner, {
            if (it) {
                showLiveDescGuideHint()
            }
        })
        // Only the first role that matches sets up the views. A role matching none of the three
        // leaves the layout untouched.
        viewModel.roleType.observe(viewLifecycleOwner, {
            when {
                viewModel.isCreator() -> {
                    startForCreator()
                }
                viewModel.isAnchorEdit() -> {
                    startForAnchorEdit()
                }
                viewModel.isAudience() -> {
                    startForAudience()
                }
            }
        })

        viewModel.publicRange.observe(viewLifecycleOwner, {
            // Only 0 means public. A null range is shown as public here, matching createLive, which
            // sends 0 for null.
            if (it != null && it != 0) {
                mViewBinding.tvPublicRange.text = getString(R.string.live_private)
            } else{
                mViewBinding.tvPublicRange.text = getString(R.string.live_is_public)
            }
        })

        // Only the creator shows the push toggle. A null value falls into the else branch and
        // shows as selected, which matches createLive sending true for a null push.
        viewModel.autoPush.observe(viewLifecycleOwner, {
            if (!viewModel.isCreator()) {
                return@observe
            }
            when (it) {
                false -> {
                    mViewBinding.videoLivePushIcon.setImageResource(R.drawable.ic_button_radio_unselected_image)
                }
                else -> {
                    mViewBinding.videoLivePushIcon.setImageResource(R.drawable.ic_button_radio_selected_image)
                }
            }
        })
        // Copies the same fields as the history handler except audit, highlight and range.
        // loadDefaultCover is set before coverPath so that the saved cover still loads for a
        // signed anchor.
        viewModel.editData.observe(viewLifecycleOwner, {
            it ?: return@observe
            loadDefaultCover = true
            viewModel.coverPath.value = it.cover

            mViewBinding.videoLiveNameEdit.setText(it.name)
            mViewBinding.videoLiveDescEdit.setText(it.notice)

            viewModel.autoPush.value = it.push

            viewModel.shareChannel.value = it.shareChannel
            selectedChannelData.value = it.shareChannel
        })
        // When history is null, the cover falls back to the current user's avatar, and guide hints
        // are checked only if the beauty pipeline is already ready. The early return skips all
        // other field copying.
        viewModel.historyCreateData.observe(viewLifecycleOwner, {
            hasHistoryCreateData = true
            if (it == null) {
                loadDefaultCover = true
                viewModel.coverPath.value = AccountManager.currentUser?.avatarUrl?.firstValidUrl
                if (viewModel.videoBeautyReady.value == true) {
                    viewModel.checkShowGuideHint()
                }
                return@observe
            }

            // With no live experience, the age-certify path replaces the guide hints. The boolean
            // tells the dialog check whether the beauty side is already ready.
            if (it.hasLiveExperience == false) {
                checkShowAgeCertifyDialog( viewModel.videoBeautyReady.value == true)
            } else if (viewModel.videoBeautyReady.value == true) {
                viewModel.checkShowGuideHint()
            }
            loadDefaultCover = true
            // An empty or null saved cover also falls back to the avatar, so the cover view is
            // never given an empty path from history.
            viewModel.coverPath.value = if (it.cover.isNullOrEmpty()) {
                AccountManager.currentUser?.avatarUrl?.firstValidUrl
            } else {
                it.cover
            }

            mViewBinding.videoLiveNameEdit.setText(it.name)
            mViewBinding.videoLiveDescEdit.setText(it.notice)

            viewModel.autoPush.value = it.push

            viewModel.shareChannel.value = it.shareChannel
            selectedChannelData.value = it.shareChannel

            // A null needAudit is treated as false.
            viewModel.needAudit = it.needAudit ?: false
            // The audit score is shown only while the fragment is attached, because a null context
            // skips it.
            it.coverAuditQuality?.let { str ->
                context?.let { ctx->
                    showCoverAuditQuality(ctx, str, it.coverAuditQualityDescription)

                }
            }

            // Highlight is enabled for any closeVideoClip other than 1, including null. Example: 0
            // gives true, and 1 gives false.
            viewModel.enableHighlight.value = it.closeVideoClip != 1

            viewModel.publicRange.value = it.publicRange

            // Only a non-empty server toast is shown. It uses the application context so it
            // survives the fragment going away.
            it.toast?.takeIf { s -> s.isNotEmpty() }?.apply {
                toastMessageDefault(App.context, this)
            }
        })
        // Null paths are ignored. A signed anchor who picked a new cover (loadDefaultCover false)
        // gets a toast, and the image view is not reloaded.
        viewModel.coverPath.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            if (viewModel.isLiveSignAnchor() && !loadDefaultCover) {
                toastResourceDefault(App.context, R.string.live_anchor_edit_is_sign_tips)
            } else {
                mViewBinding.videoLiveCover.loadStaticImageWithDefaults(it, 5)
            }
        })
        viewModel.enableHighlight.observe(viewLifecycleOwner, Observer {
            mViewBinding.liveInfoHighlightSwitch.setCheck(it)
        })
    }

    /**
     * Back always finishes the activity. The highlight switch and its help dialog are wired only
     * for the creator.
     */
    private fun initView() {
        mViewBinding.toolbarBack.setImageRes(R.drawable.ic_live_top_back_3x)
        mViewBinding.toolbarBack.setOnClickListener {
            activity?.finish()
        }
        if (viewModel.isCreator()) {
            mViewBinding.liveInfoHighlightGroup.setVisible()
            // postValue delivers the change later on the main thread. The enableHighlight observer
            // then calls setCheck with the same value.
            mViewBinding.liveInfoHighlightSwitch.setOnCheckListener { _, isChecked ->
                viewModel.enableHighlight.postValue(isChecked)
            }
            mViewBinding.liveInfoHighlightHelp.setOnClickListener {
                LiveHighlightIntroDialog.newInstance().show(childFragmentManager, null)
            }
        }
    }

    /**
     * selectedChannelData and selectedCoverImageData come from outside this class. Both are routed
     * into viewModel here, so createLive and the share button read a single source.
     */
    private fun initBaseObserver() {
        selectedChannelData.observe(viewLifecycleOwner, Observer {
            viewModel.shareChannel.value = it
            viewModel.setDefaultShareChannelIcon(mViewBinding.toolbarVideoLiveShare, it)
        })
        selectedCoverImageData.observe(viewLifecycleOwner, Observer {
            loadCoverImage(it)
        })
    }

    /**
     * The observers are registered before getLiveCreateHistory runs, so the history result is
     * handled by the observer above. Without an activity, no history is requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initObserver()
        initBaseObserver()
        initBeautyObserver()

        activity?.let {
            viewModel.getLiveCreateHistory(it)
        }
    }

    /**
     * beautyViewModel is scoped to the activity, so the beauty dialogs opened from this fragment
     * share it. True hides every root child so the camera preview is unobstructed, and false
     * restores them.
     */
    private fun initBeautyObserver() {
        beautyViewModel.initData(this)
        beautyViewModel.beautyViewShow.observe(viewLifecycleOwner, Observer {
            if (it) {
                hideAllViews()
            } else {
                showAllViews()
            }
        })

        val beautyOtherFilterObserver = object : Observer<Any?> {
            override fun onChanged(value: Any?) {
            }
        }
        beautyViewModel.otherFilter.observe(viewLifecycleOwner, beautyOtherFilterObserver)
        val beautyStickersFilterObserver = object : Observer<Any?> {
            override fun onChanged(value: Any?) {
            }
        }
        beautyViewModel.stickersFilter.observe(viewLifecycleOwner, beautyStickersFilterObserver)
        val beautyPortraitSegmentFilterObserver = object : Observer<Any?> {
            override fun onChanged(value: Any?) {
            }
        }
        beautyViewModel.portraitSegmentFilter.observe(viewLifecycleOwner, beautyPortraitSegmentFilterObserver)
    }

    /**
     * The flag is cleared before setting the value, so the coverPath observer treats this path as
     * user-chosen.
     */
    private fun loadCoverImage(result: String) {
        loadDefaultCover = false
        viewModel.coverPath.value = result
    }

    /**
     * Full editing set: camera toolbar, cover change, text edit, beauty tools, push toggle, create
     * button and the public-range picker.
     */
    private fun startForCreator() {
        mViewBinding.toolbarTitle.setGone()
        showToolbarFunc()
        showLiveCoverUpdate()
        showLiveTextEdit()
        showOpenLive()

        mViewBinding.llChangeRange.setVisible()
        mViewBinding.llChangeRange.setOnClickListener {
            ChangeRangeDialog.newInstance().showDialog(activity, "ChangeRangeDialog")
        }
    }

    /**
     * Each of the four tools opens its dialog when attached to an activity. It then posts
     * beautyViewShow = true to hide the screen and logs a click event. The background tool's
     * visibility follows the same config flag that showAllViews checks.
     */
    private fun showOpenLive() {
        mViewBinding.iconVideoLiveBeauty.setVisible()
        mViewBinding.iconVideoLiveBeauty.setStartDrawable(R.drawable.ic_beauty_3x, drawablePadding = 4)
        mViewBinding.iconVideoLiveBeauty.setOnClickListener {
            activity?.let { _ ->
                BeautyOtherDialog.newInstance().showDialog(this, "beauty_effect_dialog_fragment")
            }
            beautyViewModel.beautyViewShow.postValue(true)
            viewModel.sendAppLog("live_room", "beauty_click", null)
        }
        mViewBinding.iconVideoLiveFilter.setVisible()
        mViewBinding.iconVideoLiveFilter.setStartDrawable(R.drawable.ic_filter_3x, drawablePadding = 4)
        mViewBinding.iconVideoLiveFilter.setOnClickListener {
            activity?.let { _ ->
                BeautyFilterDialog.newInstance().showDialog(this, "beauty_filter_dialog_fragment")
            }
            beautyViewModel.beautyViewShow.postValue(true)
            viewModel.sendAppLog("live_room", "filter_click", null)
        }
        mViewBinding.iconVideoLiveStickers.setVisible()
        mViewBinding.iconVideoLiveStickers.setStartDrawable(R.drawable.ic_sticker_3x, drawablePadding = 4)
        mViewBinding.iconVideoLiveStickers.setOnClickListener {
            activity?.let { _ ->
                BeautyStickersDialog.newInstance().showDialog(this, "beauty_sticker_dialog_fragment")
            }
            beautyViewModel.beautyViewShow.postValue(true)
            viewModel.sendAppLog("live_room", "sticker_click", null)
        }

        if (!ClientConfigManager.xConfig.recordVideoSettings.disableBackground){
            mViewBinding.iconVideoLiveEffect.setVisible()
        }else {
            mViewBinding.iconVideoLiveEffect.setGone()
        }
        mViewBinding.iconVideoLiveEffect.setStartDrawable(R.drawable.ic_background_3x, drawablePadding = 4)
        mViewBinding.iconVideoLiveEffect.setOnClickListener {
            activity?.let { _ ->
                BeautyEffectDialog.newInstance().showDialog(this, "beauty_effect_dialog_fragment")
            }
            beautyViewModel.beautyViewShow.postValue(true)
            viewModel.sendAppLog("live_room", "background_click", null)
        }

        mViewBinding.videoLiveBottomBg.setVisible()
        mViewBinding.videoLivePushContainer.setVisible()
        mViewBinding.videoLivePushContainer.setOnClickListener {
            viewModel.toggleClickAutoPush()
        }
        mViewBinding.videoLiveCreate.setVisible()
        mViewBinding.videoLiveCreate.setBackgroundRes(R.drawable.theme_create_view_with_bg)
        mViewBinding.videoLiveCreate.setOnClickListener {
            createLive()
        }
    }

    /**
     * A ViewStub has a parent only until it is inflated. That parent check makes the inflation
     * happen once, and later calls reuse the stored binding.
     */
    private fun showLiveTitleGuideHint() {
        if (mViewBinding.videoLiveTitleGuideHintStub != null && mViewBinding.videoLiveTitleGuideHintStub.parent != null) {
            mViewStubTitleGuideViewBinding = LayoutLiveTitleGuideHintBinding.bind(mViewBinding.videoLiveTitleGuideHintStub.inflate())
        }
        // The hint is recorded as shown before its auto-hide timer starts, so it is not offered
        // again.
        viewModel.saveShowLiveTitleGuideHint()
        viewModel.mHandler.postDelayed(liveTitleGuideHideRunnable, 5000)
        mViewStubTitleGuideViewBinding?.liveTitleGuideHint?.setOnClickListener {
            viewModel.mHandler.removeCallbacks(liveTitleGuideHideRunnable)
            hideLiveTitleGuideHint()
        }
    }

    /**
     * Hiding the title hint is what chains to the description hint. This applies whether the hint
     * timed out, was tapped, or was cleared by a touch on the click holder.
     */
    private fun hideLiveTitleGuideHint() {
        mViewStubTitleGuideViewBinding?.liveTitleGuideHint?.setGone()
        if (viewModel.validShowLiveDescGuideHint()) {
            viewModel.showDescGuideHint.value = true
        }
    }

    /**
     * Same one-time stub inflation and 5000 ms auto-hide as the title hint. Nothing chains after
     * it.
     */
    private fun showLiveDescGuideHint() {
        if (mViewBinding.videoLiveDescGuideHintStub != null && mViewBinding.videoLiveDescGuideHintStub.parent != null) {
            mViewStubDescGuideViewBinding = LayoutLiveDescGuideHintBinding.bind(mViewBinding.videoLiveDescGuideHintStub.inflate())
        }
        viewModel.saveShowLiveDescGuideHint()
        viewModel.mHandler.postDelayed(liveDescGuideHideRunnable, 5000)
        mViewStubDescGuideViewBinding?.liveDescGuideHint?.setOnClickListener {
            viewModel.mHandler.removeCallbacks(liveDescGuideHideRunnable)
            mViewStubDescGuideViewBinding?.liveDescGuideHint?.setGone()
        }
    }

    /**
     * The `return` statements inside the let leave createLive itself. A whitespace-only name, or a
     * missing websocket client id, aborts creation. A missing client id also starts a new session,
     * and the user must press create again.
     */
    private fun createLive() {
        val name = mViewBinding.videoLiveNameEdit.text.toString().let {
            if (it.isNotEmpty() && it.trim().isEmpty()) {
                toastResourceDefault(App.context, R.string.live_name_error)
                return
            }
            if (WebSocketManager.clientId.isBlank()) {
                toastResourceFragmentDefault(this, R.string.refresh_loading)
                WebSocketManager.connectNewSession()
                return
            }
            // An empty name becomes the default room name formatted with the user's screen name.
            // Example: "" turns into Live_NoEnterRoomName filled with screenName.
            if (it.isEmpty()) {
                String.format(resources.getString(R.string.Live_NoEnterRoomName), AccountManager.currentUser?.screenName)
            } else {
                it
            }
        }

        val desc = mViewBinding.videoLiveDescEdit.text.toString()
        // The value in the language slot of LiveCreate is taken from
        // backgroundHelper.bgUrlLiveData.
        val language = backgroundHelper.bgUrlLiveData.value
        val push = viewModel.autoPush.value ?: true
        val cover = viewModel.coverPath.value
        val shareChannel = viewModel.shareChannel.value ?: 0
        // Inverted so that enabled highlight means closeVideoClip 0. Example: true gives 0, false
        // gives 1, and null stays null.
        val isCloseVideoClip = viewModel.enableHighlight.value?.not()
        val publicRange = viewModel.publicRange.value ?: 0

        val createData = LiveCreate("", name, desc, language, push, 1, cover, null, shareChannel, closeVideoClip = isCloseVideoClip?.let { if (it) 1 else 0 }, publicRange = publicRange)

        // Creation is not sent from here. Setting exitData hands the request to whoever observes
        // it.
        viewModel.exitData.value = createData
    }



    /**
     * Same name checks as createLive, but an empty name is sent as is rather than replaced by the
     * default. updateLiveRoom is called and the activity finishes straight after it returns.
     */
    private fun startForAnchorEdit() {
        mViewBinding.toolbarTitle.setVisible()
        mViewBinding.toolbarVideoLiveEditDone.setTopDrawable(R.drawable.ic_feed_edit_done)
        mViewBinding.toolbarVideoLiveEditDone.setVisible()
        mViewBinding.toolbarVideoLiveEditDone.setOnClickListener {
            val name = mViewBinding.videoLiveNameEdit.text.toString().let {
                if (it.isNotEmpty() && it.trim().isEmpty()) {
                    toastResourceDefault(App.context, R.string.live_name_error)
                    return@setOnClickListener
                }
                if (WebSocketManager.clientId.isBlank()) {
                    toastResourceFragmentDefault(this, R.string.refresh_loading)
                    WebSocketManager.connectNewSession()
                    return@setOnClickListener
                }
                it
            }
            val desc = mViewBinding.videoLiveDescEdit.text.toString()
            val cover = viewModel.coverPath.value

            LiveRoomApi.updateLiveRoom(viewModel.roomId, name, desc, cover, 1)

            activity?.finish()
        }

        hideToolbarFunc()
        showLiveCoverUpdate()
        showLiveTextEdit()
        hideOpenLive()
    }

    /**
     * The mirror and camera buttons only set viewModel flags to true. Share uses channel 0 when
     * none is selected.
     */
    private fun showToolbarFunc() {
        mViewBinding.toolbarVideoLiveMirrorImage.setVisible()
        mViewBinding.toolbarVideoLiveMirrorImage.setTopDrawable(R.drawable.ic_mirror_3x)
        mViewBinding.toolbarVideoLiveMirrorImage.setOnClickListener {
            viewModel.clickMirrorImage.value = true
            viewModel.sendAppLog("live_room", "reverse_click", null)
        }
        mViewBinding.toolbarVideoLiveCameraReverse.setVisible()
        mViewBinding.toolbarVideoLiveCameraReverse.setTopDrawable(R.drawable.ic_camera_reverse_3x)
        mViewBinding.toolbarVideoLiveCameraReverse.setOnClickListener {
            viewModel.clickCameraReverse.value = true
            viewModel.sendAppLog("live_room", "flip_click", null)
        }
        mViewBinding.toolbarVideoLiveShare.setVisible()
        mViewBinding.toolbarVideoLiveShare.setTopDrawable(R.drawable.ic_share_3x)
        mViewBinding.toolbarVideoLiveShare.setOnClickListener {
            clickShare(viewModel.shareChannel.value?:0)
            viewModel.sendAppLog("live_room", "share_btn_click", null)
        }
    }

    private fun hideToolbarFunc() {
        mViewBinding.toolbarVideoLiveMirrorImage.setGone()
        mViewBinding.toolbarVideoLiveCameraReverse.setGone()
        mViewBinding.toolbarVideoLiveShare.setGone()
    }

    private fun showLiveCoverUpdate() {
        mViewBinding.videoLiveCoverBg.setVisible()
        mViewBinding.videoLiveCoverBg.setBackgroundRes(R.drawable.ic_edit_3x)
        mViewBinding.videoLiveCoverText.setVisible()
        mViewBinding.videoLiveCoverText.setOnClickListener {
            // The flag passed is true only outside anchor-edit. Among the roles that show this
            // control, that means the creator.
            clickUpdateCover(!viewModel.isAnchorEdit())
        }
    }

    private fun hideLiveCoverUpdate() {
        mViewBinding.videoLiveCoverBg.setGone()
        mViewBinding.videoLiveCoverText.setGone()
    }

    /**
     * The counters show the current length against 15 and 200. The numbers only label the count
     * and do not limit the input here.
     */
    private fun showLiveTextEdit() {

        mViewBinding.liveInfoInputBg.setBackgroundRes(R.drawable.live_create_edit_input_bg)

        mViewBinding.videoLiveNameCount.setTypeface(TypefaceManager.getNumberTypeface())
        mViewBinding.videoLiveDescCount.setTypeface(TypefaceManager.getNumberTypeface())
        mViewBinding.videoLiveNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val title = s.toString()
                    mViewBinding.videoLiveNameCount.text = "${title.length}/15"
                }
            }

        })
        // Returning true consumes every IME action, so the action key never moves focus or adds a
        // line to the name.
        mViewBinding.videoLiveNameEdit.setOnEditorActionListener { _, _, _ ->
            true
        }
        // This assumes the name field already has at least one filter, because filters[0] throws
        // on an empty array. Any filters after the first are dropped in favour of
        // ExcludedCharFilter.
        mViewBinding.videoLiveNameEdit.filters = arrayOf(mViewBinding.videoLiveNameEdit.filters[0], ExcludedCharFilter.create())
        mViewBinding.videoLiveDescEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val title = s.toString()
                    mViewBinding.videoLiveDescCount.text = "${title.length}/200"
                }
            }

        })

        // While the description can scroll, the parent is told not to steal the gesture, and the
        // claim is released on ACTION_UP. Returning false lets the EditText still handle the
        // touch.
        mViewBinding.videoLiveDescEdit.setOnTouchListener { v, event ->
            if (KeyboardUtils.canVerticalScroll(v as EditText)) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }

        mViewBinding.clickHolder.setOnTouchListener { v, event ->
            handleClickHolderTouch(event)
            false
        }

    }

    /**
     * Acts only on ACTION_DOWN. A touch outside the input background hides a visible keyboard, and
     * any visible guide hint is dismissed with its timer cancelled. Dismissing the title hint may
     * then show the description hint.
     */
    private fun handleClickHolderTouch(event: MotionEvent?) {
        event ?: return
        if (event.action == MotionEvent.ACTION_DOWN) {
            val isKeyboardVisible = KeyboardUtils.isKeyboardVisible(activity)
            if (isKeyboardVisible) {
                if (!KeyboardUtils.touchPointInViewRange(mViewBinding.liveInfoInputBg, event)) {
                    mViewBinding.clickHolder?.hideKeyboard(2)
                }
            }

            mViewStubDescGuideViewBinding?.liveDescGuideHint?.let {
                if (it.isVisible()) {
                    viewModel.mHandler.removeCallbacks(liveDescGuideHideRunnable)
                    it.setGone()
                }
            }

            mViewStubTitleGuideViewBinding?.liveTitleGuideHint?.let {
                if (it.isVisible()) {
                    viewModel.mHandler.removeCallbacks(liveTitleGuideHideRunnable)
                    hideLiveTitleGuideHint()
                }
            }
        }
    }

    /**
     * Audience mode keeps the text but makes it read-only. The action mode callbacks return false,
     * which stops the selection and copy menu from appearing.
     */
    private fun hideLiveTextEdit() {
        mViewBinding.liveInfoInputBg.setBackgroundRes(R.drawable.live_create_edit_input_bg)
        mViewBinding.videoLiveNameCount.setGone()
        mViewBinding.videoLiveDescCount.setGone()

        mViewBinding.videoLiveNameEdit.isEnabled = false
        mViewBinding.videoLiveNameEdit.isFocusable = false
        mViewBinding.videoLiveNameEdit.isFocusableInTouchMode = false
        mViewBinding.videoLiveNameEdit.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

            override fun onDestroyActionMode(mode: ActionMode?) {
            }
        }
        mViewBinding.videoLiveDescEdit.isEnabled = false
        mViewBinding.videoLiveDescEdit.isFocusable = false
        mViewBinding.videoLiveDescEdit.isFocusableInTouchMode = false
        mViewBinding.videoLiveDescEdit.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

            override fun onDestroyActionMode(mode: ActionMode?) {
            }
        }
    }

    /**
     * Removes every create-only control, so neither the beauty tools nor the create button can be
     * reached.
     */
    private fun hideOpenLive() {
        mViewBinding.iconVideoLiveBeauty.setGone()
        mViewBinding.iconVideoLiveFilter.setGone()
        mViewBinding.iconVideoLiveStickers.setGone()

        mViewBinding.iconVideoLiveEffect.setGone()

        mViewBinding.videoLiveBottomBg.setGone()
        mViewBinding.videoLivePushContainer.setGone()
        mViewBinding.videoLiveCreate.setGone()
    }

    private fun startForAudience() {
        mViewBinding.toolbarTitle.setVisible()

        hideToolbarFunc()
        hideLiveCoverUpdate()
        hideLiveTextEdit()
        hideOpenLive()
    }

    /**
     * Hides every direct child of rootContainer, including the toolbar and the inputs.
     */
    private fun hideAllViews() {
        for (i in 0 until mViewBinding.rootContainer.childCount) {
            val view: View? = mViewBinding.rootContainer.getChildAt(i)
            view?.setGone()
        }
    }

    /**
     * The guide stub and hint views are skipped, so they keep their own visibility. Every other
     * direct child is made visible, except the background tool when the config disables it.
     */
    private fun showAllViews() {
        for (i in 0 until mViewBinding.rootContainer.childCount) {
            val view: View? = mViewBinding.rootContainer.getChildAt(i)
            if (view == mViewBinding.videoLiveTitleGuideHintStub) {
                continue
            }
            if (view == mViewStubTitleGuideViewBinding?.liveTitleGuideHint) {
                continue
            }
            if (view == mViewStubDescGuideViewBinding?.liveDescGuideHint) {
                continue
            }
            if (view != null) {
                val ok = ClientConfigManager.xConfig.recordVideoSettings.disableBackground && view == mViewBinding.iconVideoLiveEffect
                if (ok){
                    view.setGone()
                }else{
                    view.setVisible()
                }
            }
        }
    }

    /**
     * The colour span covers the last auditQuality.length characters. Example: a 9-character
     * formatted text with quality "85" is coloured from index 7 to 9. The click opens the
     * explanation dialog only when a description exists and an activity is attached.
     */
    private fun showCoverAuditQuality(context: Context,auditQuality:String, coverAuditQualityDescription: CoverAuditQualityDescription?) {
        val str = String.format(App.context.getString(R.string.Cover_Fraction), auditQuality)
        val l = str.length
        val color = ContextCompat.getColor(context, R.color.color_12)
        if (l > 0) {
            // The quality value sits at the end of the formatted text
            val spannableString = SpannableString(str)
            val start = spannableString.length-auditQuality.length
            spannableString.setSpan(ForegroundColorSpan(color), start, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mViewBinding.videoLiveCoverAuditQuality.text = spannableString
            mViewBinding.videoLiveCoverAuditQuality.setVisible()
        }
        mViewBinding.videoLiveCoverAuditQuality.setOnClickListener {
            coverAuditQualityDescription?.let {
                activity?.let {
                    CoverAuditQualityDialog(it, coverAuditQualityDescription).show()
                }
            }
        }
    }

    /**
     * Bottom-sheet style dialog explaining the cover score. Its binding is inflated at
     * construction and filled in onCreate.
     */
    class CoverAuditQualityDialog(context: Context, var data: CoverAuditQualityDescription) : Dialog(context, R.style.common_bottom_dialog) {
        private val mViewBinding = DialogCoverAuditQualityBinding.inflate(layoutInflater)

        private fun initView(data: CoverAuditQualityDescription): CoverAuditQualityDialog {

            mViewBinding.buttonConfirm.setOnClickListener {
                dismiss()
            }

            mViewBinding.tvTitle.text =data.title
            // The description text goes through emToFontHtmlColor with color_6 and is then parsed
            // as HTML, so markup in the text shows as styled text.
            mViewBinding.tvContent.text = Html.fromHtml(data.text.toString().emToFontHtmlColor(context.getContextColor(com.telmezo.basic.R.color.color_6)), 0)
            mViewBinding.tvError.text = data.badCaseText
            // Uses the first URL of each of the first two sample entries. getOrNull yields null
            // when there are fewer samples or URLs.
            mViewBinding.ivRecommendImg1.loadStaticImageWithDefaults(data.sampleImg?.getOrNull(0)?.urls?.getOrNull(0))
            mViewBinding.ivRecommendImg2.loadStaticImageWithDefaults(data.sampleImg?.getOrNull(1)?.urls?.getOrNull(0))

            return this
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The dialog fills the screen width with a 0.5 dim. Touching outside does not cancel
            // it, so the confirm button is the dismiss path shown here.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setDimAmount(0.5f)
            setCanceledOnTouchOutside(false)
            setContentView(mViewBinding.root)
            initView(data )
        }


    }
}
