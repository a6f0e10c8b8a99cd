/*
 * Builds the setup screen for an avatar live room and shapes it by the role the view model
 * reports. A creator gets editable fields, background, share and range pickers and a create
 * button. An anchor editing a room gets editable text and a done button that sends an update. An
 * audience member gets read-only fields. LiveData observers fill the form from the room being
 * edited or from the last created room, and the room history also decides when the avatar package
 * download starts. A shared resource loader reports state and progress through two callback
 * fields, which are handed back to it in onDestroy.
 */
package com.telmezo.android.renvolix.live.fragment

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
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.avatar.manager.AvatarResult
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.databinding.FragmentAvatarLiveInfoBinding
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.LiveCreate
import com.telmezo.android.renvolix.live.dialog.ChangeRangeDialog
import com.telmezo.android.renvolix.live.viewmodels.LiveInfoViewModel
import com.telmezo.android.renvolix.live.widget.AvatarLiveDownloadView
import com.telmezo.android.renvolix.liveroom.CheckResAndInitDialogAction
import com.telmezo.android.renvolix.section.ktv.create.ExcludedCharFilter
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.basic.utils.KeyboardUtils
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.launch
import java.util.HashMap

class AvatarLiveInfoFragment :
  LiveInfoBaseFragment<FragmentAvatarLiveInfoBinding>(0) {

  /**
   * The loader comes from a shared getInstance call, so the same callback objects registered in
   * downloadAvatar are passed back in onDestroy. They are kept as fields rather than built per
   * call so that removal gets the very instances that were registered.
   */
  private val avatarLoader = AvatarManager.PackageDownloadCoroutine.getInstance().getResourceLoader()

  /**
   * Passed to getLiveCreateHistory, and the same value is written as the literal avatarOrigin in
   * createLive, so the two must change together.
   */
  override fun avatarOriginType(): Int {
    return 2
  }

  override fun getStatusBarView(): View? {
    return mViewBinding.statusBarView
  }

  override fun initObserver() {
    super.initObserver()

    // The branches are checked in order, so a state where isCreator is true takes the creator
    // setup even if another check would also pass. When no check matches, no role setup runs.
    viewModel.roleType.observe(viewLifecycleOwner) {
      when {
        viewModel.isCreator() -> startForCreator()
        viewModel.isAnchorEdit() -> startForAnchorEdit()
        viewModel.isAudience() -> startForAudience()
      }
    }

    // Only the creator's icon follows this value, and only an explicit false shows the off icon:
    // null and true both show select_on.
    viewModel.autoPush.observe(viewLifecycleOwner) {
      if (viewModel.isCreator()) {
        if (it == false) {
          mViewBinding.avatarLivePushIcon.setImageResource(R.drawable.select_off)
        } else {
          mViewBinding.avatarLivePushIcon.setImageResource(R.drawable.select_on)
        }
      }
    }

    // Fills the form when editing an existing room. The share channel goes into
    // selectedChannelData as well, whose observer in initBaseObserver stores it again and
    // refreshes the share icon.
    viewModel.editData.observe(viewLifecycleOwner) { live ->
      if (live == null) return@observe
      if (!live.background.isNullOrEmpty()) {
        backgroundHelper.setBackgroundUrl(live.background)
      } else {
        backgroundHelper.setDefaultBackground(false)
      }
      viewModel.coverPath.value = live.cover
      mViewBinding.avatarLiveNameEdit.setText(live.name)
      mViewBinding.avatarLiveDescEdit.setText(live.notice)
      viewModel.autoPush.value = live.push
      viewModel.shareChannel.value = live.shareChannel
      selectedChannelData.value = live.shareChannel
    }

    // Re-applies the background once the list arrives. The default is used when there is no edit
    // data or its background is empty.
    backgroundHelper.backgroundList.observe(viewLifecycleOwner) {
      if (viewModel.editData.value?.background.isNullOrEmpty()) {
        backgroundHelper.setDefaultBackground(false)
      } else {
        backgroundHelper.setBackgroundUrl(viewModel.editData.value?.background)
      }
    }

    // A null history means no earlier room: the download starts at once, the cover is the user's
    // avatar and the guide hint is checked. Only an explicit hasLiveExperience == false takes the
    // age-certify path, and there the download starts only if checkShowAgeCertifyDialog returns
    // false. A null value is handled like true.
    viewModel.historyCreateData.observe(viewLifecycleOwner) { lastCreate ->
      if (lastCreate == null) {
        viewModel.avatarLiveStarDownload.value = true
        viewModel.coverPath.value = AccountManager.currentUser?.avatarUrl?.firstValidUrl
        viewModel.checkShowGuideHint()
      } else {
        val showDialog = lastCreate.hasLiveExperience == false
        if (showDialog) {
          if (!checkShowAgeCertifyDialog()) {
            viewModel.avatarLiveStarDownload.value = true
          }
        } else {
          viewModel.avatarLiveStarDownload.value = true
          viewModel.checkShowGuideHint()
        }
        // The cover falls back to the account avatar when the stored cover is null or empty, e.g.
        // cover "" gives currentUser's firstValidUrl.
        viewModel.coverPath.value =
          lastCreate.cover.takeIf { !it.isNullOrEmpty() } ?: AccountManager.currentUser?.avatarUrl?.firstValidUrl
        mViewBinding.avatarLiveNameEdit.setText(lastCreate.name)
        mViewBinding.avatarLiveDescEdit.setText(lastCreate.notice)
        viewModel.autoPush.value = lastCreate.push
        viewModel.shareChannel.value = lastCreate.shareChannel
        selectedChannelData.value = lastCreate.shareChannel
        viewModel.publicRange.value = lastCreate.publicRange
      }
    }

    // A null path is ignored, so the image already shown stays.
    viewModel.coverPath.observe(viewLifecycleOwner) { path ->
      if (path == null) return@observe
      mViewBinding.avatarLiveCover.loadStaticImageWithDefaults(path, radius = 5)
    }

    // Only 0 shows the "all" text; any other value, including null, shows the friends text.
    viewModel.publicRange.observe(viewLifecycleOwner) {
      if (it == 0) {
        mViewBinding.tvPublicRange.text = getString(R.string.public_range_all)
      } else {
        mViewBinding.tvPublicRange.text = getString(R.string.public_range_friend)
      }
    }

    // The download is started only through this LiveData, so the history observer decides its
    // timing. False and null do nothing.
    viewModel.avatarLiveStarDownload.observe(viewLifecycleOwner) { download ->
      if (download == true) {
        downloadAvatar()
      }
    }
    // Collection is tied to the fragment's lifecycleScope, not to viewLifecycleOwner like the
    // observers above.
    lifecycleScope.launch {
      viewModel.avatarRepository.dialogRequestsFlow.collect(::dialogRequestCollector)
    }
  }

  /**
   * Views are wired before observers, so role setup can build on listeners that initView has
   * already set. Room history is requested only while an activity is attached.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    initObserver()
    initBaseObserver()
    backgroundHelper.bindTo(mViewBinding.avatarLiveBg, false)
    activity?.let {
      viewModel.getLiveCreateHistory(it, avatarOriginType())
    }
    lifecycleScope.launch {
      viewModel.emitShowAvatarMode(true)
    }
    viewModel.avatarRepository.refreshShopBeans(true)
  }

  /**
   * The callback launches in lifecycleScope, which runs on the main dispatcher, before touching
   * views.
   */
  private val downloadCallback: ((Int) -> Unit) = {
    lifecycleScope.launch {
      it.downloadProgress(this@AvatarLiveInfoFragment)
    }
  }

  private val stateCallback: ((AvatarResult) -> Unit) = {
    lifecycleScope.launchInScope {
      it.stateUpdate(this@AvatarLiveInfoFragment)
    }
  }

  /**
   * Resource-dialog requests of the avatar repository: 109 (avatar mode asked for before the
   * profile and resources were there) switches avatar mode on again once the resources are ready.
   */
  private fun dialogRequestCollector(request: CheckResAndInitDialogAction) {
    // Every action other than 109 is dropped without showing anything.
    if (request.action != 109) return
    viewModel.avatarRepository.showRoomPopup(requireContext(), request) {
      viewModel.switchAvatar(true)
    }
  }

  /** Download progress in percent: the download view shows it. */
  private fun Int.downloadProgress(fragment: AvatarLiveInfoFragment) {
    // The receiver is the percentage, passed as the second argument together with the downloading
    // state.
    fragment.mViewBinding.avatarDownloadView.setUiState(AvatarLiveDownloadView.LIVE_AVATAR_STATE_DOWNLOADING, this)
  }

  /**
   * Loader states on the download view: waiting for the user off Wi-Fi, downloading, initializing,
   * failed (download or init, each with its retry). Once ready the cover and view go away and the
   * avatar is shown.
   */
  private fun AvatarResult.stateUpdate(fragment: AvatarLiveInfoFragment) {
    val binding = fragment.mViewBinding
    // Example: AvatarError with code "init" gives INIT_ERROR, and any other code gives
    // DOWNLOAD_ERROR. Results not listed return early and leave the view unchanged. Paused is
    // shown the same as Ready.
    val uiState = when (this) {
      AvatarResult.Cancelled -> AvatarLiveDownloadView.LIVE_AVATAR_STATE_PRE_DOWNLOAD_4G
      AvatarResult.Failed, AvatarResult.Loading -> AvatarLiveDownloadView.LIVE_AVATAR_STATE_DOWNLOADING
      AvatarResult.Completed -> AvatarLiveDownloadView.LIVE_AVATAR_STATE_INIT
      AvatarResult.Paused, AvatarResult.Ready -> AvatarLiveDownloadView.LIVE_AVATAR_STATE_INIT_SUCCEED
      is AvatarResult.AvatarError ->
        if (code == "init") AvatarLiveDownloadView.LIVE_AVATAR_STATE_INIT_ERROR else AvatarLiveDownloadView.LIVE_AVATAR_STATE_DOWNLOAD_ERROR
      else -> return
    }
    binding.avatarDownloadView.setUiState(uiState)
    // Only INIT_SUCCEED hides the overlay and inflates the avatar view from the view stub. Every
    // other state keeps the overlay visible over the form.
    if (uiState == AvatarLiveDownloadView.LIVE_AVATAR_STATE_INIT_SUCCEED) {
      binding.avatarDownloadBg.setGone()
      fragment.showAvatarView(binding.viewstubZegoAvatarView)
    } else {
      binding.avatarDownloadBg.setVisible()
    }
  }

  /**
   * The Wi-Fi flag is read at call time. is_owner is "0" only for the audience role, so creator
   * and anchor edit both send "1".
   */
  private fun downloadAvatar() {
    avatarLoader.load(
      NetworkManager.isWifi,
      mapOf("is_owner" to if (viewModel.isAudience()) "0" else "1"),
      stateCallback,
      downloadCallback
    )
  }

  override fun onDestroy() {
    super.onDestroy()
    // Hands back the same two callback instances that downloadAvatar registered.
    avatarLoader.removeListenerToImpCancelDownload(stateCallback, downloadCallback)
    disposables.dispose()
  }

  private fun initView() {
    mViewBinding.toolbarBack.setImageRes(R.drawable.icon_return)
    mViewBinding.toolbarBack.setOnClickListener {
      activity?.finish()
    }
    mViewBinding.avatarInfoAvatarAdjust.setOnClickListener {
      AvatarHomeActivity.start(
        requireContext(),
        AccountManager.currentUidOrFallback,
        extra = hashMapOf("refer" to "avatar_live_create"),
      )
    }
    // A view with a click listener consumes taps, so while the overlay is visible the controls
    // beneath it cannot be used.
    mViewBinding.avatarDownloadBg.setOnClickListener {
      // 占位接住点击事件
    }
    // Example: code -2 sets Completed, which stateUpdate shows as INIT. Any other code sets
    // Failed, which is shown as DOWNLOADING.
    mViewBinding.avatarDownloadView.onClickDownload = {
      avatarLoader.changeState(if (it == -2) AvatarResult.Completed else AvatarResult.Failed)
    }
    if (!AvatarManager.PackageDownloadCoroutine.isLoadLogShown()) {
      // is_owner is fixed at "1" here, whatever the role.
      AppLog.logEvent("avatar", "avatar_load_show", HashMap<String, String>().apply { put("is_owner", "1") })
    }
  }

  private fun loadCoverImage(result: String) {
    viewModel.coverPath.value = result
  }

  private fun initBaseObserver() {
    // The edit-data and history observers write selectedChannelData, so their channel also passes
    // through here and updates the toolbar icon.
    selectedChannelData.observe(viewLifecycleOwner) {
      viewModel.shareChannel.value = it
      viewModel.setDefaultShareChannelIcon(mViewBinding.toolbarAvatarLiveShare, it)
    }
    // A picked cover goes through coverPath so that the coverPath observer loads it.
    selectedCoverImageData.observe(viewLifecycleOwner) {
      loadCoverImage(it)
    }
  }

  private fun initOpenLiveView() {
    // The create controls start hidden, and the public showOpenLive is what reveals them.
    hideOpenLive()
    mViewBinding.avatarLivePushContainer.setOnClickListener {
      viewModel.toggleClickAutoPush()
    }
    mViewBinding.avatarLiveCreate.setBackgroundRes(R.drawable.icon_ktv_live_info_create)
    mViewBinding.avatarLiveCreate.setOnClickListener {
      createLive()
    }
  }

  private fun createLive() {
    // An empty name is allowed and replaced later by a default, but a whitespace-only name is
    // refused. Example: "   " shows a toast and returns, while "" falls through to
    // Live_NoEnterRoomName.
    val name = mViewBinding.avatarLiveNameEdit.text.toString().let {
      if (it.isNotEmpty() && it.trim().isEmpty()) {
        toastResourceDefault(App.appContext, R.string.h5_ktv_create_room_error_live_name)
        return
      } else {
        it
      }
    }
    // Without a socket client id the create is aborted and a new session is requested, so the user
    // has to tap again.
    if (WebSocketManager.clientId.isBlank()) {
      toastResourceFragmentDefault(this, R.string.connect_fail)
      WebSocketManager.connectNewSession()
      return
    }
    val liveName = name.ifEmpty {
      String.format(resources.getString(R.string.Live_NoEnterRoomName), AccountManager.currentUser?.screenName)
    }
    // Control characters are removed first, then the remaining text is escaped.
    val liveDesc = NumberUtils.escapeInput(
      NumberUtils.filterControlChars(mViewBinding.avatarLiveDescEdit.text.toString())
    )
    val background = backgroundHelper.getBackgroundUrl().value
    // Unset values fall back as follows: push to true, share channel to 0 and public range to 0.
    val pushState = viewModel.autoPush.value ?: true
    val coverImage = viewModel.coverPath.value
    val shareChannel = viewModel.shareChannel.value ?: 0

    val liveCreateDetailInfo = LiveCreate(
      client_id = "",
      name = liveName,
      notice = liveDesc,
      background = background,
      push = pushState,
      0,
      cover = coverImage,
      null,
      shareChannel = shareChannel,
      publicRange = viewModel.publicRange.value ?: 0,
      avatarOrigin = 2,
      selectedCover = 1,
    )
    // Creation finishes by posting the data to exitData; nothing here contacts the server.
    viewModel.exitData.value = liveCreateDetailInfo
  }

  private fun hideOpenLive() {
    mViewBinding.avatarLivePushContainer.setGone()
    mViewBinding.avatarLiveCreate.setGone()
    mViewBinding.avatarLiveCreateBg.setGone()
  }

  /**
   * Public counterpart of hideOpenLive.
   */
  fun showOpenLive() {
    mViewBinding.avatarLivePushContainer.setVisible()
    mViewBinding.avatarLiveCreate.setVisible()
    mViewBinding.avatarLiveCreateBg.setVisible()
  }

  /**
   * Only the cover text gets the click that starts a cover update.
   */
  private fun showLiveCoverUpdate() {
    mViewBinding.avatarLiveCoverBg.setVisible()
    mViewBinding.avatarLiveCoverBg.setBackgroundRes(R.drawable.shape_avatar_live_info_cover_mask)
    mViewBinding.avatarLiveCoverText.setVisible()
    mViewBinding.avatarLiveCoverText.setOnClickListener {
      clickUpdateCover()
    }
  }

  private fun hideLiveCoverUpdate() {
    mViewBinding.avatarLiveCoverBg.setGone()
    mViewBinding.avatarLiveCoverText.setGone()
  }

  /**
   * The counters only show the current length against 15 and 200; they do not limit input.
   */
  private fun showLiveTextEdit() {
    mViewBinding.liveInfoInputBg.setBackgroundRes(R.drawable.shape_avatar_live_info_input_bg)
    mViewBinding.avatarLiveNameCount.typeface = TypefaceManager.getNumberTypeface()
    mViewBinding.avatarLiveDescCount.typeface = TypefaceManager.getNumberTypeface()
    mViewBinding.avatarLiveNameEdit.apply {
      addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
          s?.toString()?.let {
            mViewBinding.avatarLiveNameCount.text = "${it.length}/15"
          }
        }
      })
    }
    // Returning true consumes every editor action on the name field, so the keyboard's action key
    // does nothing there.
    mViewBinding.avatarLiveNameEdit.setOnEditorActionListener { v, actionId, event ->
      return@setOnEditorActionListener true
    }
    // Keeps only the first filter already on the field and adds the excluded-character filter. At
    // least one filter must exist beforehand, or filters[0] throws.
    mViewBinding.avatarLiveNameEdit.filters =
      arrayOf(
        mViewBinding.avatarLiveNameEdit.filters[0],
        ExcludedCharFilter.create()
      )
    mViewBinding.avatarLiveDescEdit.apply {
      addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
          // no need
        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          // no need
        }
        override fun afterTextChanged(s: Editable?) {
          s?.toString()?.let {
            mViewBinding.avatarLiveDescCount.text = "${it.length}/200"
          }
        }
      })
      // While the description can scroll, the parent is told not to intercept touches until
      // ACTION_UP. Returning false lets the EditText still handle the touch and scroll.
      setOnTouchListener { v, event ->
        if (KeyboardUtils.canVerticalScroll(v as EditText)) {
          v.getParent().requestDisallowInterceptTouchEvent(true)
          if (event.action == MotionEvent.ACTION_UP) {
            v.getParent().requestDisallowInterceptTouchEvent(false)
          }
        }
        return@setOnTouchListener false
      }
    }
    // Returning false leaves the touch for the views that would normally get it; the holder only
    // watches it.
    mViewBinding.clickHolder.setOnTouchListener { _, event ->
      handleClickHolderTouch(event)
      return@setOnTouchListener false
    }
  }

  private fun hideLiveTextEdit() {
    // This uses the same input background as the editable state.
    mViewBinding.liveInfoInputBg.setBackgroundRes(R.drawable.shape_avatar_live_info_input_bg)
    mViewBinding.avatarLiveNameCount.setGone()
    mViewBinding.avatarLiveDescCount.setGone()
    mViewBinding.avatarLiveNameEdit.apply {
      // The fields are disabled and unfocusable so the audience cannot type.
      isEnabled = false
      isFocusable = false
      isFocusableInTouchMode = false
      // Returning false from onCreateActionMode stops the text selection action mode from opening.
      customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

        override fun onDestroyActionMode(mode: ActionMode?) {
        }
      }
    }
    mViewBinding.avatarLiveDescEdit.apply {
      isEnabled = false
      isFocusable = false
      isFocusableInTouchMode = false
      customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

        override fun onDestroyActionMode(mode: ActionMode?) {
        }
      }
    }
  }

  /**
   * Acts only on ACTION_DOWN while the keyboard is visible. A touch inside liveInfoInputBg keeps
   * the keyboard open.
   */
  private fun handleClickHolderTouch(event: MotionEvent?) {
    if (event?.action == MotionEvent.ACTION_DOWN && KeyboardUtils.isKeyboardVisible(activity)) {
      if (KeyboardUtils.touchPointInViewRange(mViewBinding.liveInfoInputBg, event)) {
        return
      }
      // 触点在输入区域外时收起软键盘
      mViewBinding.clickHolder.hideKeyboard(2)
    }
  }

  /**
   * Unlike the other roles, this one shows the range selector and sets up the create button
   * through initOpenLiveView.
   */
  private fun startForCreator() {
    mViewBinding.toolbarTitle.setGone()
    mViewBinding.avatarInfoAvatarGroup.setGone()
    LiveInfoViewModel.setStartDrawable(mViewBinding.toolbarAvatarLiveBg, R.drawable.ic_ktv_change_background)
    mViewBinding.toolbarAvatarLiveBg.setVisible()
    mViewBinding.toolbarAvatarLiveBg.setOnClickListener {
      // The background and share buttons also send app log events when tapped.
      backgroundHelper.showPicker(false)
      viewModel.sendAppLog("radio_room", "background_click", null)
    }
    LiveInfoViewModel.setStartDrawable(mViewBinding.toolbarAvatarLiveShare, R.drawable.ic_ktv_share)
    mViewBinding.toolbarAvatarLiveShare.setVisible()
    mViewBinding.toolbarAvatarLiveShare.setOnClickListener {
      clickShare(viewModel.shareChannel.value ?: 0)
      viewModel.sendAppLog("radio_room", "share_btn_click", null)
    }
    showLiveCoverUpdate()
    showLiveTextEdit()
    initOpenLiveView()

    mViewBinding.llChangeRange.setVisible()
    mViewBinding.llChangeRange.setOnClickListener {
      ChangeRangeDialog.newInstance().showDialog(activity, "ChangeRangeDialog")
    }
  }

  /**
   * Hides every editing control and locks both text fields.
   */
  private fun startForAudience() {
    mViewBinding.toolbarTitle.setVisible()
    mViewBinding.toolbarAvatarLiveBg.setGone()
    mViewBinding.toolbarAvatarLiveShare.setGone()
    mViewBinding.toolbarAvatarLiveEditDone.setGone()
    mViewBinding.avatarInfoAvatarGroup.setGone()
    hideLiveCoverUpdate()
    hideLiveTextEdit()
    hideOpenLive()
  }

  /**
   * The download overlay and download view are hidden, so no avatar loading UI shows while
   * editing.
   */
  private fun startForAnchorEdit() {
    mViewBinding.toolbarTitle.setVisible()
    mViewBinding.toolbarAvatarLiveBg.setGone()
    mViewBinding.toolbarAvatarLiveShare.setGone()
    mViewBinding.avatarInfoAvatarGroup.setGone()
    mViewBinding.avatarDownloadBg.setGone()
    mViewBinding.avatarDownloadView.setGone()
    LiveInfoViewModel.setStartDrawable(mViewBinding.toolbarAvatarLiveEditDone, R.drawable.ic_ktv_finish)
    mViewBinding.toolbarAvatarLiveEditDone.setVisible()
    mViewBinding.toolbarAvatarLiveEditDone.setOnClickListener {
      // Uses the same name checks as createLive: whitespace-only is refused and empty becomes the
      // default name.
      val liveName = mViewBinding.avatarLiveNameEdit.text.toString().let {
        if (it.isNotEmpty() && it.trim().isEmpty()) {
          toastResourceDefault(App.appContext, R.string.h5_ktv_create_room_error_live_name)
          return@setOnClickListener
        } else {
          it
        }
      }
      if (WebSocketManager.clientId.isBlank()) {
        toastResourceFragmentDefault(this@AvatarLiveInfoFragment, R.string.connect_fail)
        WebSocketManager.connectNewSession()
        return@setOnClickListener
      }
      val name = liveName.ifEmpty {
        String.format(resources.getString(R.string.Live_NoEnterRoomName), AccountManager.currentUser?.screenName)
      }
      val desc = NumberUtils.escapeInput(
        NumberUtils.filterControlChars(mViewBinding.avatarLiveDescEdit.text.toString())
      )
      val cover = viewModel.coverPath.value
      val roomId = viewModel.roomId
      // Unlike createLive, this sends the update directly. avatarOrigin is taken from the edit
      // data and may be null.
      LiveRoomApi.updateRoom(
        liveId = roomId,
        name = name,
        notice = desc,
        cover = cover,
        0,
        avatarOrigin = viewModel.editData.value?.avatarOrigin,
      )
      // The activity is finished right after updateRoom is called.
      activity?.finish()
    }
    showLiveCoverUpdate()
    showLiveTextEdit()
    hideOpenLive()
  }

  override fun bindingView(): FragmentAvatarLiveInfoBinding {
    return FragmentAvatarLiveInfoBinding.inflate(layoutInflater)
  }

  companion object {
    @JvmStatic
    fun newInstance(pathParent: String? = ""): AvatarLiveInfoFragment {
      return AvatarLiveInfoFragment().apply {
        this.localPathParent = pathParent
      }
    }

    /** newInstance with the default path, under the name the live fragment calls. */
    fun create(): AvatarLiveInfoFragment = newInstance()
  }
}
