/*
 * Runs the screen for creating a karaoke room and for viewing or editing an existing room, and
 * which one it shows depends on the role read from the launching intent. onCreate reads the extras
 * into roleType and viewModel.roomInfo first, because initView and optionRoleType build the layout
 * from both. Dialogs, pickers, event-channel messages and view-model flows then write into shared
 * fields: the permission types, the current background URL, name and id, the cover path, the
 * sticker cover, the push flag and the selected room type and mode. The create role reads those
 * fields in createRoom, and the owner role reads them in onClickDone. The companion functions
 * cover the way in: a login check, an auth request for the create role, then an intent carrying
 * the room bundle, role, game type and log map.
 */
package com.telmezo.android.renvolix.section.ktv.create

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.EventBusHelper
import com.telmezo.android.mini_anko.ViewBackgroundHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.AppConfig
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.dialog.CommonDialogHorizontal2Buttons
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.common.dialog.PokeDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.common.storage.applyPut
import com.telmezo.android.renvolix.data.bean.AuthPolicy
import com.telmezo.android.renvolix.data.bean.Banner
import com.telmezo.android.renvolix.data.bean.CreateDefaultRoom
import com.telmezo.android.renvolix.data.bean.CreateRoom
import com.telmezo.android.renvolix.data.bean.NewUserRoomDailyInfo
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.RoomTag
import com.telmezo.android.renvolix.data.bean.UploadFileResponse
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.databinding.ActivityCreateKtvBinding
import com.telmezo.android.renvolix.databinding.LayoutCreateRoomSubTypeTipBinding
import com.telmezo.android.renvolix.liveroom.customtag.LiveRoomCoverCustomTagActivity
import com.telmezo.android.renvolix.liveroom.dialog.LiveRoomEventBannerDialog
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.ad.reward.RewardCheckLauncher
import com.telmezo.android.renvolix.section.album.AvatarSelectActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.ProgressDialogHelper
import com.telmezo.android.renvolix.utils.SimpleTextWatcher
import com.telmezo.android.renvolix.utils.UploadPathMapper
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.launchSafely
import com.telmezo.android.renvolix.utils.onMainThread
import com.telmezo.android.renvolix.utils.setConstraintMargins
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.ImagePicker
import com.telmezo.basic.image.picturelib.selector.PictureSelector
import com.telmezo.basic.image.picturelib.selector.config.PictureMimeType
import com.telmezo.basic.image.picturelib.selector.entity.LocalMedia
import com.telmezo.basic.utils.KeyboardUtils
import com.telmezo.basic.utils.UIUtils
import dagger.hilt.android.AndroidEntryPoint
import event.KtvRoomUpdatedEvent
import analytics.AnalyticsTracker as EventChannel
import app.liveroom2.LoungeFeatureFlags
import image.ImageLoader
import image.ListenerTarget
import image.ResourceListener
import image.loadImage
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

/**
 * Implements CreateKtvCoverDialog.SelectionListener so the cover dialog reports the chosen source
 * through onSelected. The Hilt base class inflates the binding from bindingView and asks
 * getStatusBarView for the status-bar view.
 */
@SuppressLint("NotifyDataSetChanged,CheckResult")
@AndroidEntryPoint
class CreateKtvActivity : Hilt_CreateKtvActivity<ActivityCreateKtvBinding>(), CreateKtvCoverDialog.SelectionListener {

    /**
     * Holds roomInfo, which nearly every method here reads. It also holds the background list
     * state, the selected event and the flows that initObserver collects.
     */
    val viewModel by viewModels<CreateKtvViewModel>()

    /**
     * Stays at audience until initIntent reads "live_room_edit_role". It decides which controls
     * optionRoleType shows and whether saving goes through createRoom (create) or onClickDone
     * (owner).
     */
    private var roleType: Int = ROLE_TYPE_AUDIENCE
    /**
     * Starts at 3, the same policy value as the AuthPolicy(3) default, which refreshAuthPolicyUI
     * shows as the public text. Together with currentSubPermissionTypes it is overwritten each
     * time refreshAuthPolicyUI runs, and both are sent with a create or an update.
     */
    private var currentPermissionType: Int = 3
    private var currentSubPermissionTypes: IntArray? = null
    private var mAuthPolicy: AuthPolicy? = null
    private var backgroundDialog: CreateKtvBackgroundDialog? = null
    private var permissionDialog: CreateKtvPermissionDialog? = null
    private var coverSelectDialog: CreateKtvCoverDialog? = null
    /**
     * Written only by updateKtvBackground and by the upload-failure fallback. A value of 0 makes
     * the background dialog clear its list selection on show, and makes onClickDone report
     * reward-feature use.
     */
    private var currentBgUseType = 1//0 上传，1 系统默认
    private var currentBackgroundUrl: String? = null
    private var currentBackgroundName: String? = null
    private var currentBackgroundId: Int? = null
    /**
     * Shared with CreateKtvBackgroundDialog, so a pick in the dialog and the assignments in
     * changeBgList and changeBgList4Create all reach the observer in initBackgroundConfig. That
     * observer applies the config as a default background and closes the dialog.
     */
    private val defaultBackgroundConfig = MutableLiveData<XConfig.CreateRoomBackground>()
    /**
     * Cover URL or path sent as coverUrl on create and on update. Only loadCoverImage writes it,
     * so an avatar fallback shown by optionKtvCover leaves it null.
     */
    private var coverPath: String? = null
    /**
     * Stays CHANGE_NONE (-1) until a cover is picked: 0 from result 10003, 1 from the camera
     * callback, 2 from the album callback. It is passed to requestCreateRoom and
     * sendLogChangeCover.
     */
    private var coverAction = CHANGE_NONE
    /**
     * Screen size is filled on the first loadBackground call and reused. It sizes the root
     * background target.
     */
    private var mScreenWidth: Int? = null
    private var mScreenHeight: Int? = null
    /**
     * Created once on the first background load and then reused, so later loads target the same
     * listener, which sets the drawable on the root view.
     */
    private var bgLoadTarget: ListenerTarget<Drawable>? = null
    private var selectedPush = true
    /**
     * Null when the intent carries no game type. initIntent turns the -1 default back into null.
     */
    private var gameType: Int? = null
    /**
     * When true, the next defaultBackgroundConfig emission skips its change-picture log, so
     * backgrounds set by code are not logged as user picks. The observer resets it to false after
     * every emission.
     */
    private var noBgLog = false
    /**
     * Filled from the result with request code 57228 together with coverContent. Both are sent
     * unchanged with a create or an update.
     */
    private var customCover: String? = null
    private var coverContent: List<String>? = null
    /**
     * Set to true when the owner unchecks the live-mode switch, either directly or through the
     * confirm dialog, and passed to updateInfo in onClickDone.
     */
    private var clearInvite = false

    /**
     * Given to the background dialog as the upload action. Members, or users with reward uses left
     * for rewardType, go straight to the picker with request code 10001. Others get a reward-ad
     * check when an ad can be shown, and otherwise the purchase dialog. The 5544 branch in
     * onActivityResult repeats the same member and reward test before opening the picker.
     */
    private val uploadBackgroundListener: View.OnClickListener = View.OnClickListener {
        UmengLogger.logEvent(if (roleType == ROLE_TYPE_OWNER) "room_message" else "ktv", "click_upload_picture")
        backgroundDialog?.dismiss()
        if (AccountManager.isMember()
            || AdManager.hasRewardCount(rewardType)
        ) {
            selectBgImage(10001)
        } else {
            if (AdManager.canShowRewardAd(rewardType)) {
                RewardCheckLauncher.startRewardCheck(
                    this@CreateKtvActivity,
                    rewardType
                )
            } else {
                showPurchaseDialog("customizeKTVBackImage")
            }
        }
    }

    /**
     * Runs on every bgListUiState emission and returns when the list is null. The create role
     * picks a default by room type. Other roles look for the room's bgUrl in the list: a match is
     * applied as a list item with logging suppressed, a blank URL falls back to the first item or
     * the repository default, and an unknown URL is applied as an uploaded background (type 0).
     * Example: bgUrl "x.png" missing from the list goes to updateKtvBackground("x.png", 0, ...).
     */
    fun changeBgList() {
        val lists =
            viewModel.bgListUiState.value ?: return

        backgroundDialog?.updateBgList(lists, true)

        if (roleType == ROLE_TYPE_CREATE) {
            noBgLog = true
            changeBgList4Create(lists, mViewBinding.ktvCreateRoomTypeSocial.isSelected)
        } else {
            // With no roomInfo in the owner or audience role, no background is applied from the
            // list here.
            if (viewModel.roomInfo != null) {
                //设置房间原始背景
                val bgUrl = viewModel.roomInfo?.bgUrl
                var find = false
                for (it in lists) {
                    if (it.url.equals(bgUrl)) {
                        noBgLog = true
                        find = true
                        defaultBackgroundConfig.value = it
                        break
                    }
                }
                if (!find) {
                    if (bgUrl.isNullOrBlank()) {
                        defaultBackgroundConfig.value = lists.getOrNull(0) ?: viewModel.roomRepository.getCreateRoomBackground()
                    } else {
                        updateKtvBackground(bgUrl, 0, null, null, null)
                    }
                }
            }
        }
    }

    /**
     * Social mode uses the list item whose id is SOCIAL_GAME_BG_ID (5917) and normal mode uses the
     * first item, and either falls back to the repository default. It does not set noBgLog itself,
     * so a call from switchNormalRoom or switchSocialRoom is logged as a change-picture event by
     * the observer.
     */
    private fun changeBgList4Create(lists: List<XConfig.CreateRoomBackground>?, isSocialMode: Boolean) {
        val config = if (isSocialMode) {
            lists?.find {
                it.id == SOCIAL_GAME_BG_ID
            } ?: viewModel.roomRepository.getCreateRoomBackground()
        } else {
            lists?.getOrNull(0) ?: viewModel.roomRepository.getCreateRoomBackground()
        }
        defaultBackgroundConfig.value = config
        backgroundDialog?.setSelectedBackground(config)
    }

    /**
     * 改变保存按钮状态
     * @param enable true 可点击，否则不可点击
     */
    private fun changeKtvNameEmptyState(enable: Boolean?) {
        // Acts only while ktvSave is visible, which is the create role. It changes colour,
        // background and typeface only. The click listener stays attached, and createRoom makes
        // its own empty-name check.
        if (mViewBinding.ktvSave.visibility == View.VISIBLE) {
            val ktvSave = mViewBinding.ktvSave
            if (enable == true) {
                ktvSave.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_white))
                ktvSave.setBackgroundResource(R.drawable.sh_grad_ktv_save_red)
                ktvSave.typeface = Typeface.DEFAULT_BOLD
            } else {
                ktvSave.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_7cffffff))
                ktvSave.setBackgroundResource(R.drawable.sh_btn_save_un_click_bg)
                ktvSave.typeface = Typeface.DEFAULT
            }
        }
    }

    /**
     * Flips the flag and its icon in one branch, then logs the new state. createRoom reads the
     * flag as push.
     */
    private fun changePushState() {
        selectedPush = if (selectedPush) {
            mViewBinding.ktvPushIcon.setImageResource(R.drawable.ico_push_off)
            false
        } else {
            mViewBinding.ktvPushIcon.setImageResource(R.drawable.ico_push_on)
            true
        }

        UmengLogger.logEvent("ktv", if (selectedPush) "open_push" else "close_push")
    }

    /**
     * Takes a snapshot of every form field before checking anything. The announcement goes through
     * collapseLines and then trimLines. The tag list holds at most one entry, the adapter's
     * selected display name. A checked live-mode switch sends liveMode 0 and an unchecked one
     * sends 1.
     */
    private fun createRoom() {
        val name = mViewBinding.ktvNameEdit.editableText.toString()
        val ktvAnnouncement =
            NumberUtils.trimLines(NumberUtils.collapseLines(mViewBinding.ktvAnnouncement.editableText.toString()))
        val authPolicy = currentPermissionType
        val subAuthArr = currentSubPermissionTypes
        val backgroundUrl = currentBackgroundUrl
        val backgroundName = currentBackgroundName
        val push = selectedPush
        val liveMode = if (mViewBinding.ktvLiveMode.getCheck()) 0 else 1
        val coverPath = coverPath
        val adapter = (mViewBinding.ktvTagChangeRv.adapter as? TagAdapter)
        val tag = mutableListOf<String>().apply {
            adapter?.selectedTagDisplayName?.let {
                add(it)
            }
        }

        // Runs before the checks below, so a rejected attempt still records the tag name. The
        // value is an empty string when no tag is selected.
        LiveRoomRepository.setExtraTagName(tag.getOrNull(0) ?: "")

        // A name made only of whitespace is rejected here. The name watcher only restyles the
        // button, so this is the check that stops an empty create.
        if (name.trim().isEmpty()) {
            toastMessageDefault(getString(R.string.liveroom_ktv_name_please))
            mViewBinding.ktvNameEmpty.setVisible()
            return
        }

        // With no socket client id, the method starts a new session and returns. It does not
        // retry, so the user has to tap save again once connected.
        if (WebSocketManager.clientId.isBlank()) {
            toastResourceDefault(R.string.connect_internet_error_tips)
            WebSocketManager.connectNewSession()
            return
        }

        mViewBinding.emptyView.loading()
        // roomSubType is 1 while the social button is selected, and mode is 1 while the new-user
        // mode button is selected. type is always 0 on this path. The event id, link and first
        // banner image URL come from selectedEvent and are null when no event is chosen. The
        // loading view shown above is closed by either callback.
        viewModel.requestCreateRoom(
            CreateRoom(
                clientId = WebSocketManager.clientId,
                roomName = name,
                roomDesc = ktvAnnouncement,
                authPolicy = authPolicy,
                bgUrl = backgroundUrl,
                push = push,
                liveMode = liveMode,
                coverUrl = coverPath,
                roomTags = tag,
                subAuthArr = subAuthArr,
                type = 0,
                gameType = gameType,
                evtId = viewModel.selectedEvent.value?.evtId,
                link = viewModel.selectedEvent.value?.link,
                bannerImg = viewModel.selectedEvent.value?.image?.urls?.getOrNull(0),
                roomSubType = if (mViewBinding.ktvCreateRoomTypeSocial.isSelected) 1 else 0,
                customCover = customCover,
                content = coverContent,
                mode = if (mViewBinding.ktvCreateRoomModeNew.isSelected) 1 else 0,
                bgName = backgroundName,
            ),
            this,
            coverAction,
            currentBgUseType,
            liveMode,
            currentBackgroundId,
            false,
            roleType,
            successCall = {
                mViewBinding.emptyView.loadComplete()
            },
            errorCall = {
                mViewBinding.emptyView.loadComplete()
                toastErrorDefault(it)
            }
        )
    }

    //获取活动的信息,id,link,bannerImg
    private fun getCurrentEvent() {
        // Starts the two suspend calls at once with async and waits for both, so the total time is
        // that of the slower call. A failure in either cancels the launch before
        // currentEventCoroutine runs. The handler only prints the exception.
        lifecycleScope.launch(eventExceptionHandler) {
            val deferredId = async {
                viewModel.getCurrentEvtId()
            }
            val deferredBannerList = async {
                viewModel.getEventBannerList()
            }
            val currentEvtId = deferredId.await()
            val currentBannerList = deferredBannerList.await()
            // postValue is used because this coroutine may not be on the main thread. The call
            // after it switches to Main explicitly.
            viewModel.bannerListLiveData.postValue(currentBannerList)

            withContext(Dispatchers.Main) {
                currentEventCoroutine(currentEvtId, currentBannerList, this@CreateKtvActivity)
            }
        }
    }

    /**
     * 隐藏开播模式选项
     */
    private fun goneRoomModeGroup() {
        mViewBinding.ktvCreateRoomModeGroup.setGone()
        mViewBinding.ktvCreateRoomModeNewTag.setGone()
    }

    /**
     * Switches to normal type before hiding the group, so the hidden social button reads as
     * unselected and create or update sends subtype 0.
     */
    private fun goneRoomTypeGroup() {
        switchNormalRoom()
        mViewBinding.ktvCreateRoomTypeGroup.setGone()
        mViewBinding.ktvCreateRoomTypeSocialTag.setGone()
    }

    /**
     * The cropped result comes back through albumSelectCallback, which sets coverAction to 2 and
     * uploads the image.
     */
    private fun gotoAlbum() {
        ImagePicker.openGalleryCropAvatar(this, albumSelectCallback)
    }

    /**
     * 跳转到虚拟形象
     */
    private fun gotoAvatarSelect() {
        AvatarSelectActivity.start(this, 1)
    }

    /**
     * The result comes back through cameraSelectCallback, which sets coverAction to 1 and uploads
     * the image.
     */
    private fun gotoCamera() {
        ImagePicker.openCameraForCrop(
            this@CreateKtvActivity, cameraSelectCallback, 1, 1, true
        )
    }

    /**
     * Shows the placeholder root background first, so the screen has a backdrop before any list or
     * room background loads.
     */
    private fun initBackgroundConfig() {
        mViewBinding.root.loadImage(R.drawable.sh_creating_room_default_bkg)

        // A null event clears the banner and shows the choose label. A non-null event shows its
        // image and empties the label.
        viewModel.selectedEvent.observe(this) {
            if (it == null) {
                mViewBinding.ivActivityBanner.setImageResource(0)
                mViewBinding.tvActivityName.text = getString(R.string.liveroom_ktv_choose)
                mViewBinding.ivActivityBanner.setGone()
                mViewBinding.tvActivityName.setVisible()
            } else {
                mViewBinding.ivActivityBanner.loadImage(it.image)
                mViewBinding.tvActivityName.text = ""
                mViewBinding.ivActivityBanner.setVisible()
                mViewBinding.tvActivityName.setGone()
            }
        }

        // Null emissions are skipped. showEventQuestionDialog below, by contrast, opens on every
        // emission, whatever its value.
        viewModel.showEventApplyDialog.observe(this) {
            it?.also {
                showEventApplyDialog(it)
            }
        }

        viewModel.showEventQuestionDialog.observe(this) {
            showEventQuestionDialog()
        }

        // Each config is applied as a default background (type 1) with its id and name, which
        // clears any uploaded choice. Example: a dialog pick of id 12 stores currentBackgroundId
        // 12, currentBgUseType 1, and closes the dialog.
        defaultBackgroundConfig.observe(this) {
            it?.also { config ->
                if (!noBgLog) {
                    UmengLogger.logEvent(if (roleType == ROLE_TYPE_OWNER) "room_message" else "ktv", "click_change_picture")
                }
                noBgLog = false
                updateKtvBackground(config.url, 1, null, config.id, config.name)
                backgroundDialog?.dismiss()
            }
        }
    }

    /**
     * 根据功能开关设置默认房间类型
     */
    private fun initDefaultRoomType() {
        // When the social mode flag is on, the room's stored subtype is restored and the one-time
        // guide is queued. When the mode is flagged removed, the room is forced to normal and the
        // social button is disabled with a notice. Otherwise the type group is hidden. Writing 0
        // into roomInfo.roomSubType keeps the edit-done comparison from offering a switch dialog
        // for a type that cannot be chosen.
        if (LoungeFeatureFlags.isSocialModeEnabled()) {
            if (viewModel.roomInfo?.roomSubType == 1) {
                switchSocialRoom()
            } else {
                switchNormalRoom()
            }
            showSocialTypeGuide()
            if (LoungeFeatureFlags.isSocialModeHot()) {
                mViewBinding.ktvCreateRoomTypeSocialTag.text =
                    getString(R.string.liveroom_ktv_game_mode_thermo)
                mViewBinding.ktvCreateRoomTypeSocialTag.setVisible()
            }
        } else if (LoungeFeatureFlags.isSocialModeRemoved()) {
            viewModel.roomInfo?.roomSubType = 0
            switchNormalRoom()
            mViewBinding.ktvCreateRoomTypeSocial.isEnabled = false
            mViewBinding.ktvCreateRoomTypeSocialTag.text =
                getString(R.string.liveroom_ktv_game_mode_social_remove)
            mViewBinding.ktvCreateRoomTypeSocialTag.setVisible()
        } else {
            viewModel.roomInfo?.roomSubType = 0
            goneRoomTypeGroup()
        }
    }

    private fun initEvent() {
        // Listens for "event_record_open_range" for as long as this activity's lifecycle allows.
        // Only AuthPolicy payloads are applied, and each one replaces the permission fields and
        // texts through refreshAuthPolicyUI.
        EventChannel.instance.observe(
            this@CreateKtvActivity,
            "event_record_open_range"
        ) {
            if (it is AuthPolicy) {
                refreshAuthPolicyUI(it)
            }
        }
    }

    /**
     * Any exception while reading the extras is logged and skips the rest of the block. For
     * example, a failure while reading the bundle leaves roleType at audience and gameType null.
     */
    private fun initIntent() {
        intent?.run {
            try {
                // Without the room bundle the policy defaults to public (3). With the bundle,
                // mAuthPolicy is set later by initView, or stays null if the bundle holds no room.
                if (hasExtra("live_room_info")) {
                    val bundle = getBundleExtra(
                        "live_room_info"
                    )
                    bundle?.run {
                        viewModel.roomInfo = getParcelable(
                            KEY_ROOM_INFO
                        )
                    }
                } else {
                    mAuthPolicy = AuthPolicy(3)
                }
                roleType =
                    getIntExtra(
                        "live_room_edit_role",
                        ROLE_TYPE_AUDIENCE
                    )

                // -1 is the missing-value default, mapped back to null so the create request omits
                // a game type.
                gameType = getIntExtra(KEY_GAME_TYPE, -1)
                if (gameType == -1) {
                    gameType = null
                }
                (getSerializableExtra("EXTRA") as? HashMap<String, String>)?.run {
                    viewModel.referMap.putAll(this)
                }
            } catch (e: Throwable) {
                Logger2.logError(e)
            }
        } ?: run {
            // A null intent gets the same public default as an intent without the room bundle.
            mAuthPolicy = AuthPolicy(3)
        }
    }

    private fun initObserver() {
        // repeatOnLifecycle stops the three collectors below STARTED and starts them again on
        // return. Each restart can run changeBgList, setRoomName and showNewUserRoom again with
        // whatever the flows emit.
        lifecycleScope.launchSafely {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.bgListUiState.collect {
                        changeBgList()
                    }
                }
                launch {
                    viewModel.defaultRoomName.collect {
                        setRoomName(it)
                    }
                }
                launch {
                    viewModel.newUserRoomDailyInfo.collect {
                        showNewUserRoom(it)
                    }
                }
            }
        }
    }

    /**
     * Must run after initIntent: the role layout, the cover, the name, the announcement and the
     * permission text all read roleType and roomInfo.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        updateActivityNode()
        mViewBinding.toolbarBack.setOnClickListener {
            this@CreateKtvActivity.finish()
            EventChannel.instance.post(
                "event_refresh_square",
                null
            )
        }
        // Centres the loading indicator around mid-screen. Example: a 2400 px tall screen at
        // density 3 gives 1200 - 300 = 900 px of top padding.
        mViewBinding.emptyView.setLoadingPaddingTop(resources.displayMetrics.heightPixels / 2 - DisplayUtils.dpIntToPxInt(100))
        optionRoleType()
        optionKtvCover()

        if (mViewBinding.ktvOwnerNameContainer.visibility == View.VISIBLE) {
            mViewBinding.ktvOwnerName.text = viewModel.roomInfo?.owner?.screenName
        }
        viewModel.roomInfo?.run {
            setRoomName(roomName)
            // An empty description gets a placeholder hint for the owner and the same string as
            // fixed text for the audience. The create role gets neither.
            if (roomDesc.isNullOrEmpty()) {
                if (this@CreateKtvActivity.roleType == ROLE_TYPE_OWNER) {
                    mViewBinding.ktvAnnouncement.hint = getString(R.string.liverom_ktv_announce_null)
                } else if (this@CreateKtvActivity.roleType == ROLE_TYPE_AUDIENCE) {
                    //因为这里传入一个空的字符串是无法清除hint的
                    mViewBinding.ktvAnnouncement.text = Editable.Factory.getInstance().newEditable(getString(R.string.liverom_ktv_announce_null))
                }

            } else {
                mViewBinding.ktvAnnouncement.text =
                    Editable.Factory.getInstance().newEditable(roomDesc)
                // Shows the current length against the 200 limit. Example: a 37-character
                // description reads "37/200".
                mViewBinding.ktvAnnouncementCount.text = roomDesc!!.length.toString() + "/200"
            }

            // The owner and audience see the room's stored policy. The create role always starts
            // from public (3), even when a roomInfo was passed in.
            if (this@CreateKtvActivity.roleType != ROLE_TYPE_CREATE) {
                currentPermissionType = authPolicy
                currentSubPermissionTypes = subAuthArr
                mAuthPolicy = AuthPolicy(currentPermissionType, currentSubPermissionTypes)
                mViewBinding.ktvPermissionText.text =
                    CreateKtvPermissionDialog.describeType(authPolicy, this@CreateKtvActivity)
            } else {
                mAuthPolicy = AuthPolicy(3)
            }

            if (!customCover.isNullOrBlank()) {
                mViewBinding.ktvOwnerAvatarSticker.loadImage(customCover, 5)
                mViewBinding.ktvOwnerAvatarSticker.setVisible()
            } else {
                mViewBinding.ktvOwnerAvatarSticker.setGone()
            }
        }

        // A default name is requested only when the room has none. It arrives through the
        // defaultRoomName collector and is set by setRoomName.
        val hasRoomName = viewModel.roomInfo?.roomName?.run { isNotEmpty() } ?: false
        if (!hasRoomName) {
            viewModel.getDefaultRoomName()
        }

        // Fills the permission and push texts from mAuthPolicy. When mAuthPolicy is null nothing
        // changes and the layout defaults stay.
        refreshAuthPolicyUI(mAuthPolicy)

        // Only the owner role shows this button. A trimmed empty name is rejected the same way as
        // in createRoom. When the selected type equals the stored subtype, the edits are saved at
        // once. Otherwise the switch dialog asks first, and a null roomInfo always counts as
        // different.
        mViewBinding.ktvEditDone.setOnClickListener {
            val keepSocial = mViewBinding.ktvNameEdit.editableText.toString().trim().length
            if (keepSocial == 0) {
                toastMessageDefault(getString(R.string.liveroom_ktv_name_please))
                mViewBinding.ktvNameEmpty.setVisible()
                return@setOnClickListener
            }
            val selected = if (mViewBinding.ktvCreateRoomTypeSocial.isSelected) 1 else 0
            if (viewModel.roomInfo?.roomSubType == selected) {
                onClickDone()
            } else {
                showSwitchDialog()
            }
        }

        // Updates the "n/15" counter and the save-button style on each edit. It hides the empty
        // marker once text exists but never shows it again; only the save and done checks do that.
        mViewBinding.ktvNameEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                s?.run {
                    val roomName = this.toString()
                    if (roomName.isNotEmpty()) {
                        mViewBinding.ktvNameEmpty.setGone()
                    }

                    mViewBinding.ktvNameCount.text = "${roomName.length}/15"
                    changeKtvNameEmptyState(roomName.isNotEmpty())
                }
            }
        })
        // Returning true consumes every editor action, so the keyboard's action key does nothing
        // further in the name field.
        mViewBinding.ktvNameEdit.setOnEditorActionListener { _, _, _ -> true }
        // Reading filters[0] needs the layout to give the field at least one input filter. Any
        // filters after the first are replaced, and the length filter from
        // TextLengthFilters.create() is appended.
        mViewBinding.ktvNameEdit.filters = arrayOf(
            mViewBinding.ktvNameEdit.filters[0],
            TextLengthFilters.create()
        )

        mViewBinding.ktvAnnouncement.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Counts characters as typed, before the line collapsing that createRoom and
                // onClickDone apply, so the count shown can be higher than the length sent.
                mViewBinding.ktvAnnouncementCount.text = "${s.toString().length}/200"
            }
        })

        /**
         * 让输入框可以滚动
         */
        mViewBinding.ktvAnnouncement.setOnTouchListener { v, event ->
            v as EditText
            // While the announcement can scroll, the parent is told not to intercept, so a drag
            // scrolls the text instead of the page. ACTION_UP gives interception back. Returning
            // false keeps the field's own touch handling.
            if (KeyboardUtils.canVerticalScroll(v)) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }

        // The create and owner roles open the event banner picker. The audience opens the selected
        // event's link, and nothing happens when no event is selected.
        mViewBinding.llActivityContainer.setOnClickListener {
            if (roleType == ROLE_TYPE_OWNER || roleType == ROLE_TYPE_CREATE) {
                LiveRoomEventBannerDialog.newInstance()
                    .showDialog(this@CreateKtvActivity, "LiveRoomActivityBannerDialog")
                AppLog.logEvent(
                    "ktv_room",
                    "btn_click",
                    linkedMapOf(Pair("btn_name", "choose_ktv_activity"))
                )
            } else {
                viewModel.selectedEvent.value?.run {
                    WebViewLauncher.openUrl(
                        this@CreateKtvActivity,
                        this.link
                    )
                }
            }
        }
        // The dialog is built once with the upload listener, the shared LiveData and the current
        // list. Its show listener clears the list selection while an uploaded background is in
        // use. Each open also refreshes the list, and changeBgList passes new data to the dialog.
        mViewBinding.ktvBgChangeContainer.setOnClickListener {
            if (backgroundDialog == null) {
                backgroundDialog = CreateKtvBackgroundDialog(
                    this,
                    uploadBackgroundListener,
                    defaultBackgroundConfig,
                    viewModel.bgListUiState.value
                )
                backgroundDialog?.setOnShowListener {
                    if (currentBgUseType == 0) {
                        backgroundDialog?.resetSelectedData()
                    }
                }
            }
            if (roleType == ROLE_TYPE_CREATE) {
                UmengLogger.logEvent("ktv", "click_change")
            }
            viewModel.getBgList()
            backgroundDialog?.show()
        }
        mViewBinding.ktvPermissionContainer.setOnClickListener {
            // Passes the current policy so the range screen can start from it. An AuthPolicy
            // posted back on "event_record_open_range" is applied by initEvent.
            CreateKtvOpenRangeActivity.launch(this@CreateKtvActivity, mAuthPolicy)
        }
        mViewBinding.ktvSave.setOnClickListener {
            UmengLogger.logEvent("ktv", "click_create_complete")
            createRoom()
        }
        mViewBinding.ktvPushContainer.setOnClickListener {
            changePushState()
        }
        mViewBinding.ktvLiveMode.setDarkMode()
        // Stored liveMode 0 or -1 checks the switch and 1 unchecks it. Any other value leaves the
        // switch as it was, and no roomInfo checks it. Checked is sent back as liveMode 0.
        viewModel.roomInfo?.run {
            if (liveMode == 0 || liveMode == -1) {
                mViewBinding.ktvLiveMode.setCheck(true)
            } else if (liveMode == 1) {
                mViewBinding.ktvLiveMode.setCheck(false)
            }
        } ?: mViewBinding.ktvLiveMode.setCheck(true)
        // Only the owner turning the switch off has an effect: the view model decides whether to
        // ask through the confirm dialog or to set clearInvite at once. Turning it back on does
        // not reset clearInvite.
        mViewBinding.ktvLiveMode.setOnCheckListener { _, isChecked ->
            if (!isChecked && roleType == ROLE_TYPE_OWNER) {
                if (viewModel.isShowClearInviteDialog()) {
                    showClearInviteConfirmDialog()
                } else {
                    clearInvite = true
                }
            }
        }

        // The room id goes into the log map only when the room has one. Non-members get the
        // purchase dialog. Members get the cover dialog, built once, which reports the chosen
        // source to onSelected.
        mViewBinding.avatarContainer.setOnClickListener {
            val map = hashMapOf<String, String>()
            if (viewModel.roomInfo != null) {
                if (viewModel.roomInfo!!.roomId != null) {
                    map["room_id"] = viewModel.roomInfo!!.roomId!!
                }
            }
            UmengLogger.logEventWithExtra("ktv_room", "click_change_cover", map)
            if (!AccountManager.isMember()) {
                showPurchaseDialog("customizeKTVCover")
                return@setOnClickListener
            }
            if (coverSelectDialog == null) {
                coverSelectDialog = CreateKtvCoverDialog(this@CreateKtvActivity, this)
            }
            coverSelectDialog?.show()
        }

        mViewBinding.ktvTagChangeRv.layoutManager =
            LinearLayoutManager(this@CreateKtvActivity, RecyclerView.HORIZONTAL, false)
        mViewBinding.ktvTagChangeRv.addItemDecoration(TagSpacingDecoration())
        mViewBinding.ktvTagChangeRv.adapter = TagAdapter()
        // Preselects the repository's current tag, which startCreateRoomPage or createDefaultRoom
        // set before opening this screen. A blank value falls back to the room's first tag.
        with(mViewBinding.ktvTagChangeRv.adapter as? TagAdapter) {
            this?.setSelectedTag(LiveRoomRepository.currentRoomTag.ifBlank {
                viewModel.roomInfo?.roomTags?.getOrNull(0)
            })
        }
        // Room type 2 gets tighter margins. optionRoleType also locks its avatar, name, live mode
        // and tags for the owner.
        if (viewModel.roomInfo?.roomType == 2) {
            setMarginForFamily()
        }
        mViewBinding.ktvCreateRoomTypeNormal.setOnClickListener {
            switchRoomTypeReal(0)
        }
        mViewBinding.ktvCreateRoomTypeSocial.setOnClickListener {
            switchRoomTypeReal(1)
        }
        mViewBinding.ktvTagChangeTitleDislike.setOnClickListener {
            AppLog.logLabelEvent("ktv_room", "create_page_no_suitable_btn_click")
            KtvAddRoomTagDialogFragment.newInstance().showDialog(this, "KtvAddRoomTagDialogFragment")
        }
        mViewBinding.ktvCreateRoomNameRandom.setOnClickListener {
            // Requests a new default name. The result replaces the field through the
            // defaultRoomName collector.
            viewModel.getDefaultRoomName()
        }
        mViewBinding.ktvCoverAddSticker.setOnClickListener {
            // Passes the current cover URL, which loadCoverImage and the avatar fallbacks store as
            // the view tag. A non-String tag is sent as null.
            val avatar = mViewBinding.ktvOwnerAvatar.getTag() as? String
            LiveRoomCoverCustomTagActivity.start(this, avatar)
            AppLog.logLabelEvent("ktv_room", "set_cover_label_btn_click")
        }
    }

    /**
     * A null URL loads nothing. Otherwise the small preview loads directly, and the root backdrop
     * loads through a target sized to the screen. A failed load leaves the previous root image.
     */
    private fun loadBackground(bgUrl: String?) {
        if (mScreenWidth == null) {
            mScreenWidth = UIUtils.getScreenWidth(this)
        }
        if (mScreenHeight == null) {
            mScreenHeight = UIUtils.getScreenHeight(this)
        }
        bgUrl?.run {
            mViewBinding.ktvBgImage.loadImage(this, 5)
            if (bgLoadTarget == null) {
                bgLoadTarget = ListenerTarget.create(
                    listener = object : ResourceListener<Drawable> {
                        override fun onResourceReady(resource: Drawable) {
                            mViewBinding.root.setImageDrawable(resource)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                        }

                    },
                    width = mScreenWidth,
                    height = mScreenHeight
                )
            }
            ImageLoader.loadImageWithTarget(this@CreateKtvActivity, this, bgLoadTarget)
        }
    }

    /**
     * Stores the URL both as coverPath, for saving, and as the view tag, which the sticker screen
     * reads. An animated GIF cover plays only for members.
     */
    private fun loadCoverImage(result: String?) {
        coverPath = result
        mViewBinding.ktvOwnerAvatar.setTag(result)
        mViewBinding.ktvOwnerAvatar.loadImage(
            result,
            5,
            playGif = AccountManager.isMember(),
        )
    }

    /**
     * ImagePicker gets every result first so its camera and album callbacks can fire. The branches
     * below run only for RESULT_OK, so cancelled pickers change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ImagePicker.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                10001 -> {//选择背景后上传，上传完成后返回URL和bitmap
                    var path = ""
                    // Every item is checked and the last usable one wins. For each item the
                    // compressed path is preferred, then the cropped path, then the original. An
                    // empty path skips the upload.
                    val list = PictureSelector.obtainMultipleResult(data)
                    if (!list.isNullOrEmpty()) {
                        list.forEach {
                            if (it.isCompressed && !TextUtils.isEmpty(it.compressPath)) {
                                path = it.compressPath!!
                            } else if (it.isCut && !TextUtils.isEmpty(it.cutPath)) {
                                path = it.cutPath!!
                            } else if (!TextUtils.isEmpty(it.path)) {
                                path = it.path!!
                            }
                        }
                    }
                    if (path.isNotEmpty()) {
                        // On success the uploaded URL is applied as type 0 with the decoded
                        // bitmap. On failure the background falls back to the first list item or
                        // the repository default, loaded directly without going through the shared
                        // LiveData.
                        viewModel.uploadBackgroundForHttp(path, { result, bitmap ->
                            updateKtvBackground(result.url, 0, bitmap, null, null)
                        }, {
                            toastErrorDefault(it)
                            //背景显示相关的全是系统默认背景显示
                            currentBgUseType = 1
                            val fallback = viewModel.bgListUiState.value?.getOrNull(0)
                                ?: viewModel.roomRepository.getCreateRoomBackground()
                            currentBackgroundUrl = fallback?.url
                            currentBackgroundName = fallback?.name
                            loadBackground(currentBackgroundUrl)
                        })
                    }
                }
                10003 -> {//仅获取了图片地址
                    // A missing extra becomes an empty string, which is still stored as coverPath.
                    // coverAction 0 equals CHANGE_ALBUM.
                    val path = data?.getStringExtra("picture_path") ?: ""
                    coverAction = 0
                    loadCoverImage(path)
                }
                57228 -> {
                    // A blank URL hides the sticker overlay. coverContent is stored as returned,
                    // even when null.
                    customCover = data?.getStringExtra("URL")
                    coverContent =
                        data?.getStringArrayListExtra("content_array")
                    if (!customCover.isNullOrBlank()) {
                        mViewBinding.ktvOwnerAvatarSticker.loadImage(customCover, 5)
                        mViewBinding.ktvOwnerAvatarSticker.setVisible()
                    } else {
                        mViewBinding.ktvOwnerAvatarSticker.setGone()
                    }
                }
                5544 -> {
                    // Opens the picker only when the member or reward test now passes. Otherwise
                    // the result is ignored.
                    if (AccountManager.isMember()
                        || AdManager.hasRewardCount(rewardType)
                    ) {
                        selectBgImage(10001)
                    }
                }
                else -> {}
            }
        }
    }


    /**
     * The owner's save path reads the same fields as createRoom. The subtype is sent only when it
     * changed. Example: stored 0 with social selected sends 1, and stored 0 with normal selected
     * sends null. Without roomInfo no update is sent, but the logs, the local copy, the toast, the
     * event and finish still happen.
     */
    private fun onClickDone() {
        val name = mViewBinding.ktvNameEdit.editableText.toString()
        val ktvAnnouncement =
            NumberUtils.trimLines(NumberUtils.collapseLines(mViewBinding.ktvAnnouncement.editableText.toString()))
        val authPolicy = currentPermissionType
        val subAuthArr = currentSubPermissionTypes
        val backgroundUrl = currentBackgroundUrl
        val liveMode = if (mViewBinding.ktvLiveMode.getCheck()) 0 else 1
        val coverPath = coverPath
        val adapter = (mViewBinding.ktvTagChangeRv.adapter as? TagAdapter)
        val tag = mutableListOf<String>().apply {
            adapter?.selectedTagDisplayName?.let {
                add(it)
            }
        }

        val selected = if (mViewBinding.ktvCreateRoomTypeSocial.isSelected) 1 else 0
        val ktvRoomType =
            if (viewModel.roomInfo?.roomSubType == selected) null else selected
        viewModel.roomInfo?.run {
            viewModel.updateInfo(
                roomId,
                name,
                ktvAnnouncement,
                authPolicy,
                backgroundUrl,
                liveMode,
                clearInvite,
                coverPath,
                tags = tag,
                subAuthArr = subAuthArr,
                roomSubType = ktvRoomType,
                customCover = this@CreateKtvActivity.customCover,
                coverContent = this@CreateKtvActivity.coverContent
            )
            if (liveMode == 1) {
                UmengLogger.logEvent("ktv_room", "voice_only_on")
            }
            viewModel.sendLogChangeCover(coverAction, roleType)
        }
        // Logs the edit with the selected type, whether or not the update call above ran.
        viewModel.editSaveLogEvent(
            currentBackgroundId,
            name,
            ktvAnnouncement,
            authPolicy,
            tag,
            viewModel.selectedEvent.value,
            selected
        )
        // Builds a fresh RoomInfo from the edited values and the current user as owner, for the
        // view model's saveRoomInfo.
        val roomInfo = RoomInfo()
        roomInfo.coverUrl = coverPath
        roomInfo.bgUrl = backgroundUrl
        roomInfo.owner = AccountManager.currentUser
        roomInfo.roomName = name
        roomInfo.roomDesc = ktvAnnouncement
        roomInfo.type = 0
        roomInfo.roomSubType = selected
        viewModel.saveRoomInfo(roomInfo)
        // An uploaded background used by a non-member counts as one reward use. Members are never
        // charged.
        if (currentBgUseType == 0) {
            if (!AccountManager.isMember() && AdManager.hasRewardCount(rewardType)) {
                AdManager.reportRewardFeatureUse2(rewardType) {}
            }
        }
        viewModel.updateRoomEvent()

        toastMessageDefault(getString(R.string.liveroom_ktv_name_modify))
        // Posts the update event and finishes right after these calls return. Nothing here waits
        // for a result from updateInfo.
        EventBusHelper.post(KtvRoomUpdatedEvent())
        finish()
    }

    /**
     * A GIF cover is used only for members. Non-members see the owner's avatar instead, which
     * leaves coverPath null. A stored non-GIF cover is loaded as the cover. Without a cover the
     * owner's avatar is shown, and without an owner the current user's avatar. The avatar
     * fallbacks set only the view tag.
     */
    private fun optionKtvCover() {
        if (viewModel.roomInfo?.coverUrl?.isNotEmpty() == true &&
            viewModel.roomInfo?.coverUrl!!.endsWith(".gif")
        ) {
            if (AccountManager.isMember()) {
                loadCoverImage(viewModel.roomInfo?.coverUrl!!)
            } else {
                viewModel.roomInfo?.owner?.run {
                    avatarUrl?.run {
                        mViewBinding.ktvOwnerAvatar.setTag(firstValidUrl)
                        mViewBinding.ktvOwnerAvatar.loadImage(
                            this,
                            5,
                            playGif = AccountManager.isMember(),
                        )
                    }
                }
            }
        } else if (!viewModel.roomInfo?.coverUrl.isNullOrEmpty()) {
            loadCoverImage(viewModel.roomInfo?.coverUrl!!)
        } else if (viewModel.roomInfo?.owner != null) {
            viewModel.roomInfo?.owner?.run {
                avatarUrl?.run {
                    mViewBinding.ktvOwnerAvatar.setTag(firstValidUrl)
                    mViewBinding.ktvOwnerAvatar.loadImage(
                        this,
                        5,
                        playGif = AccountManager.isMember(),
                    )
                }
            }
        } else {
            AccountManager.currentUser?.run {
                avatarUrl?.run {
                    mViewBinding.ktvOwnerAvatar.setTag(firstValidUrl)
                    mViewBinding.ktvOwnerAvatar.loadImage(
                        this,
                        5,
                        playGif = AccountManager.isMember(),
                    )
                }
            }
        }
    }

    /**
     * 按角色类型设置界面
     */
    private fun optionRoleType() {
        // One branch per role value. A roleType outside 0 to 2 leaves the layout file's defaults.
        when (roleType) {
            ROLE_TYPE_CREATE -> {
                AppLog.logLabelEvent("page", "page_show")
                mViewBinding.ktvTitle.text = getString(R.string.liveroom_ktv_create)
                mViewBinding.avatarContainer.setVisible()

                mViewBinding.avatarContainer.isEnabled = true
                mViewBinding.ktvCoverChangeLabel.setVisible()

                UmengLogger.logEvent("ktv", "enter_create")
                mViewBinding.ktvEditDone.setGone()
                mViewBinding.ktvSave.setVisible()
                mViewBinding.ktvPushContainer.setVisible()

                // Clears any banner list left from an earlier visit before the create page starts.
                viewModel.bannerListLiveData.value = null

                // The live-mode row is shown when the user has liveAuth 1 or the room type is 1. A
                // missing room counts as type 0.
                mViewBinding.ktvLiveModeLayout.setVisibleOrGone(
                    AccountManager.currentUser?.liveAuth == 1 || (viewModel.roomInfo?.roomType ?: 0) == 1
                )

                mViewBinding.ktvCoverAddSticker.setVisibleOrGone(
                    LoungeFeatureFlags.isSocialModeEnabled() || LoungeFeatureFlags.isSocialModeRemoved()
                )

                initDefaultRoomType()
            }
            ROLE_TYPE_OWNER -> {
                AppLog.logLabelEvent("page", "page_show")
                mViewBinding.ktvTitle.text = getString(R.string.liveroom_ktv_room_info)
                mViewBinding.avatarContainer.setVisible()

                mViewBinding.avatarContainer.isEnabled = true
                mViewBinding.ktvCoverChangeLabel.setVisible()
                mViewBinding.ktvEditDone.setVisible()

                mViewBinding.ktvOwnerNameContainer.setVisible()
                mViewBinding.ktvSave.setGone()
                // Posting delays the scroll until the container is laid out, so scrolling to the
                // bottom measures the full content.
                mViewBinding.scrollContainer.post {
                    mViewBinding.scrollContainer.fullScroll(View.FOCUS_DOWN)
                }

                mViewBinding.ktvLiveModeLayout.setVisibleOrGone(
                    AccountManager.currentUser?.liveAuth == 1 || (viewModel.roomInfo?.roomType ?: 0) == 1
                )

                //家族房隐藏头像编辑
                if (viewModel.roomInfo?.roomType == 2) {
                    mViewBinding.avatarContainer.setVisible()
                    mViewBinding.avatarContainer.isEnabled = false
                    viewModel.roomInfo?.run {
                        owner?.avatarUrl?.run {
                            mViewBinding.ktvOwnerAvatar.setTag(firstValidUrl)
                            mViewBinding.ktvOwnerAvatar.loadImage(
                                this,
                                3,
                                playGif = AccountManager.isMember(),
                            )
                        }
                        mViewBinding.ktvCoverChangeLabel.setGone()
                    }
                    mViewBinding.ktvNameEdit.isEnabled = false
                    mViewBinding.ktvNameCount.setGone()
                    mViewBinding.ktvLiveModeLayout.setGone()
                    mViewBinding.ktvTagChangeContainer.setGone()
                }
                // The owner and audience load the current event and banners. The create role
                // chooses one through the banner dialog.
                getCurrentEvent()
                mViewBinding.ktvCoverAddSticker.setVisibleOrGone(
                    LoungeFeatureFlags.isSocialModeEnabled() || LoungeFeatureFlags.isSocialModeRemoved()
                )
                initDefaultRoomType()
                // A room in new-user mode hides the type and mode groups that initDefaultRoomType
                // just set up.
                renderRoomInfoWithModeNewUser()
            }
            // The audience view is read-only. Each editable control is disabled or hidden, and the
            // announcement loses focusability so it cannot be typed into.
            ROLE_TYPE_AUDIENCE -> {
                mViewBinding.ktvTitle.text = getString(R.string.liveroom_ktv_room_info)
                mViewBinding.avatarContainer.setVisible()
                mViewBinding.ivActivityRightArrow.setGone()
                mViewBinding.avatarContainer.isEnabled = false
                mViewBinding.ktvCreateRoomTypeGroup.setGone()
                mViewBinding.ktvCreateRoomNameRandom.setGone()

                renderRoomInfoWithModeNewUser()
                mViewBinding.ktvCoverAddSticker.setGone()
                viewModel.roomInfo?.run {
                    owner?.avatarUrl?.run {
                        mViewBinding.ktvOwnerAvatar.setTag(firstValidUrl)
                        mViewBinding.ktvOwnerAvatar.loadImage(
                            this,
                            3,
                            playGif = AccountManager.isMember(),
                        )
                    }
                    mViewBinding.ktvCoverChangeLabel.setGone()
                }

                mViewBinding.ktvEditDone.setGone()
                mViewBinding.ktvNameEdit.isEnabled = false
                mViewBinding.ktvNameCount.setGone()
                mViewBinding.ktvOwnerNameContainer.setVisible()
                mViewBinding.ktvAnnouncement.apply {
                    isFocusable = false
                    isFocusableInTouchMode = false
                    customSelectionActionModeCallback = AnnouncementActionModeCallback()
                }
                mViewBinding.ktvAnnouncementCount.setGone()
                mViewBinding.ktvBgChangeContainer.isEnabled = false
                mViewBinding.ktvBgChangeText.setGone()
                mViewBinding.ktvPermissionIcon.setGone()
                mViewBinding.ktvPermissionContainer.isEnabled = false
                mViewBinding.ktvSave.setGone()
                mViewBinding.ktvLiveMode.isEnabled = false
                mViewBinding.ktvTagChangeContainer.setGone()

                getCurrentEvent()
            }
        }
    }

    /**
     * Only the first item is used, with the same path order as the background upload. A null
     * original path returns before the progress dialog is shown.
     */
    @SuppressLint("CheckResult")
    private fun processSelectedPicture(list: List<LocalMedia>?) {
        if (!list.isNullOrEmpty()) {
            val imagePath =
                if (list[0].isCompressed && !TextUtils.isEmpty(list[0].compressPath))
                    list[0].compressPath!!
                else if (list[0].isCut && !TextUtils.isEmpty(list[0].cutPath))
                    list[0].cutPath!!
                else
                    list[0].path ?: return

            ProgressDialogHelper.show(this)
            AppLog.logEventValue("ktv_room", "lounge_cover_upload_start", imagePath)
            // subscribeOn moves the path mapping and the upload onto the IO scheduler, and
            // onMainThread brings the result back for the UI. The cover changes only when the
            // response has a URL. A failure only closes the progress dialog and logs, with no
            // toast.
            Observable.just(imagePath)
                .map(
                    UploadPathMapper(PicturePathMapper)
                )
                .subscribeOn(
                    Schedulers.io()
                )
                .flatMap(
                    UploadPathHandler(imagePath)
                )
                .onMainThread()
                .subscribe(
                    { response: UploadFileResponse ->
                        response.url?.run {
                            loadCoverImage(this)
                        }
                        ProgressDialogHelper.dismiss()
                        viewModel.uploadPictureEvent(
                            imagePath,
                            "lounge_cover",
                            true
                        )
                    },
                    {
                        ProgressDialogHelper.dismiss()
                        viewModel.uploadPictureEvent(
                            imagePath,
                            "lounge_cover",
                            false
                        )
                    }
                )
        }
    }

    /**
     * Null is ignored. Otherwise the policy becomes the state that create and update send.
     * Policies 0, 10, 2 and 3 each get their own text, and any other value keeps the previous
     * text.
     */
    private fun refreshAuthPolicyUI(authPolicy: AuthPolicy?) {
        authPolicy ?: return
        mAuthPolicy = authPolicy
        currentPermissionType = authPolicy.authPolicy
        currentSubPermissionTypes = authPolicy.subAuthArr
        when (authPolicy.authPolicy) {
            0 -> {
                mViewBinding.ktvPermissionText.text = getString(R.string.liveroom_ktv_permission_member)
            }
            10 -> {
                mViewBinding.ktvPermissionText.text = getString(R.string.liveroom_ktv_permission_custom)
            }
            2 -> {
                mViewBinding.ktvPermissionText.text = getString(R.string.liveroom_ktv_permission_pw)
            }
            3 -> {
                mViewBinding.ktvPermissionText.text = getString(R.string.liveroom_ktv_permission_public)
            }
        }
        // The push row shows only on the create page, and never for policy 2. switchRoomModeNormal
        // and switchRoomModeNewUser also set this row, and whichever runs last decides.
        mViewBinding.ktvPushContainer.setVisibleOrGone(authPolicy.authPolicy != 2 && roleType == ROLE_TYPE_CREATE)
        when (authPolicy.authPolicy) {
            0, 3 -> {
                mViewBinding.pushText.text = getString(R.string.liveroom_ktv_push_switch_all)
            }
            10 -> {
                // For policy 10 the push text depends on the sub-policies. Example: [3] gives the
                // one text, [0, 3] gives the all text, and [0] or [0, 1] give the switch text. A
                // null array keeps the previous text.
                authPolicy.subAuthArr?.run {
                    if (this.size == 1) {
                        if (this.contains(3)) {
                            mViewBinding.pushText.text = getString(R.string.liveroom_ktv_push_switch_one)
                        } else {
                            mViewBinding.pushText.text = getString(R.string.liveroom_ktv_push_switch)
                        }
                    } else {
                        if (this.contains(3)) {
                            mViewBinding.pushText.text = getString(R.string.liveroom_ktv_push_switch_all)
                        } else {
                            mViewBinding.pushText.text = getString(R.string.liveroom_ktv_push_switch)
                        }
                    }
                }
            }
        }
    }

    /**
     * 新人房模式下隐藏房间类型和开播模式选项
     */
    private fun renderRoomInfoWithModeNewUser() {
        // Mode 1 selects new-user mode and hides both groups. Hiding the type group also forces
        // the normal type.
        if (viewModel.roomInfo?.mode == 1) {
            switchRoomModeNewUser()
            goneRoomTypeGroup()
            goneRoomModeGroup()
        }
    }

    /**
     * Opens a single-image gallery with a camera entry, free cropping and compression into
     * ImagePicker's save directory, with GIFs excluded. The result arrives in onActivityResult
     * under requestCode.
     */
    private fun selectBgImage(requestCode: Int) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(tech.renlefen.mgp.wrapper.R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .isGif(false)// 是否显示gif图片
                .compressSavePath(ImagePicker.getSaveDirectoryPath())
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(true)
                .forResult(requestCode)
    }

    /**
     * Changes the margin fields in place without asking for a new layout. This works because it
     * runs from onCreate through initView, before the first layout pass.
     */
    private fun setMarginForFamily() {
        val layoutParams = mViewBinding.ktvNameEdit.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = DisplayUtils.dpIntToPxInt(17)
            layoutParams.bottomMargin = DisplayUtils.dpIntToPxInt(16)
        }
        val layoutParams1 = mViewBinding.ktvOwnerName.layoutParams
        if (layoutParams1 is ViewGroup.MarginLayoutParams) {
            layoutParams1.topMargin = DisplayUtils.dpIntToPxInt(16)
            layoutParams1.bottomMargin = DisplayUtils.dpIntToPxInt(16)
        }
        val layoutParams2 = mViewBinding.ktvAnnouncement.layoutParams
        if (layoutParams2 is ViewGroup.MarginLayoutParams) {
            layoutParams2.topMargin = DisplayUtils.dpIntToPxInt(16)
        }
        ViewBackgroundHelper.setBottomPadding(mViewBinding.ktvAnnouncement, DisplayUtils.dpIntToPxInt(33))
    }

    /**
     * A null name leaves the field as it is but passes null on, which styles the save button as
     * disabled. Setting the text also fires the name watcher, so the counter is written twice with
     * the same value.
     */
    fun setRoomName(roomName: String?) {
        roomName?.run {
            mViewBinding.ktvNameEdit.text = Editable.Factory.getInstance().newEditable(roomName)
            mViewBinding.ktvNameEdit.setSelection(mViewBinding.ktvNameEdit.text.length)
            mViewBinding.ktvNameCount.text = "${mViewBinding.ktvNameEdit.text.length}/15"

        }
        changeKtvNameEmptyState(
            roomName?.run {
                this.length > 0
            }
        )
    }

    /**
     * One callback sets clearInvite to true and the other to false. onClickDone sends the value.
     */
    private fun showClearInviteConfirmDialog() {
        KaraConfirmDialog(
            this,
            getString(R.string.KTV_VoiceOnlyConfirm),
            getString(R.string.KTV_VoiceOnlyConfirmCancel),
            getString(R.string.KTV_VoiceOnlyConfirmSave),
            {
                clearInvite = true
            },
            {
                clearInvite = false
            }
        ).show()
    }

    /**
     * Only the confirm button acts, opening the banner's link. The dialog shares its tag with the
     * question dialog.
     */
    private fun showEventApplyDialog(banner: Banner) {
        AppLog.logEvent(
            "popup",
            "pop",
            linkedMapOf(Pair("popup_name", "unregistered_reminder"))
        )
        PokeDialog().apply {
            initUI(false)
            initTitle(text = App.getContext().getString(R.string.liveroom_ktv_event_anonymous_warning))
            initDesc(false)
            initButton(
                showCancel = true,
                confirmText = App.getContext().getString(R.string.liveroom_ktv_event_anonymous_ok),
                cancelText = App.getContext().getString(R.string.liveroom_ktv_event_anonymous_re),
                confirmClickListener = {
                    WebViewLauncher.openUrl(requireActivity(), banner.link)
                },
                cancelClickListener = {
                }
            )
            showDialog(this@CreateKtvActivity, "NeedRechargeTipDialog")
        }
    }

    //活動情報説明
    private fun showEventQuestionDialog() {
        // The three note strings are joined with line breaks into one description.
        PokeDialog().apply {
            initUI(false)
            initTitle(text = App.getContext().getString(R.string.liveroom_ktv_info))
            initDesc(
                textSize = 14f,
                isBold = false,
                text = App.getContext().getString(R.string.liveroom_ktv_attend_your_ktv_note) + "\n" + App.getContext().getString(R.string.liveroom_ktv_event_one) + "\n" + App.getContext().getString(R.string.liveroom_ktv_event_two)
            )
            initButton(
                showCancel = false,
                confirmText = App.getContext().getString(R.string.okay),
                confirmTextColor = -1,
                confirmIsBold = false,
                confirmDrawableRes = R.drawable.sh_text_dialog_button,
                confirmClickListener = {
                }
            )
            showDialog(this@CreateKtvActivity, "NeedRechargeTipDialog")
        }
    }

    /**
     * Null data is ignored. The mode group is shown when the entrance is allowed but never hidden
     * here, and each emission resets the mode to normal. Click listeners are set again on every
     * emission, so they always use the latest data.
     */
    fun showNewUserRoom(newUserRoomDailyInfo: NewUserRoomDailyInfo?) {
        newUserRoomDailyInfo ?: return
        if (newUserRoomDailyInfo.canShowCreateUserRoomEntrance()) {
            mViewBinding.ktvCreateRoomModeGroup.setVisible()
        }
        switchRoomModeNormal()
        if (newUserRoomDailyInfo.isNewUserRoomOwner == true) {
            mViewBinding.ktvCreateRoomModeNewTag.setVisible()
            mViewBinding.ktvCreateRoomModeNewTag.text =
                    newUserRoomDailyInfo.remainLiveDurDisplay
        } else {
            mViewBinding.ktvCreateRoomModeNewTag.setGone()
        }
        mViewBinding.ktvCreateRoomModeNormal.setOnClickListener {
            switchRoomModeNormal()
        }
        mViewBinding.ktvCreateRoomMode.setOnClickListener {
            WebViewLauncher.openUrl(this, newUserRoomDailyInfo.viewDetailOpenUrl)
        }
        mViewBinding.ktvCreateRoomModeNew.setOnClickListener {
            switchRoomModeNewUser()
            if (newUserRoomDailyInfo.hasExchangePermission()) {
                mViewBinding.newRoomModeExchange.setVisible()
                mViewBinding.newRoomModeExchange.text = this@CreateKtvActivity.getString(
                    R.string.liveroom_ktv_create_new_room_mode_exchange,
                    newUserRoomDailyInfo.newUserRoomOwnerCredit.toString()
                )
            }
            // Without create permission, a credit above zero offers an exchange dialog, and zero
            // or null credit offers a detail-only dialog with no positive button. Example: credit
            // 0 gives the detail dialog. New-user mode stays selected either way.
            if (!newUserRoomDailyInfo.hasCreateNewUserRoomPermission()) {
                if ((newUserRoomDailyInfo.newUserRoomOwnerCredit ?: 0L) > 0L) {
                    CommonDialogHorizontal2Buttons(
                        this,
                        getString(R.string.liveroom_ktv_create_new_room_dialog_title),
                        getString(R.string.liveroom_ktv_create_new_room_dialog_content_pre) +
                                this@CreateKtvActivity.getString(
                                    R.string.liveroom_ktv_create_new_room_dialog_content_str,
                                    newUserRoomDailyInfo.newUserRoomOwnerCredit.toString()
                                ),
                        getString(R.string.liveroom_ktv_create_new_room_dialog_negative),
                        getString(R.string.liveroom_ktv_create_new_room_dialog_positive),
                        showClose = false,
                        clickAction = ExchangeDialogHandler(this, newUserRoomDailyInfo)
                    ).show()
                } else {
                    CommonDialogHorizontal2Buttons(
                        this,
                        getString(R.string.liveroom_ktv_create_new_room_dialog_title),
                        getString(R.string.liveroom_ktv_create_new_room_dialog_content_pre),
                        getString(R.string.liveroom_ktv_create_new_room_dialog_negative),
                        null,
                        showClose = false,
                        hintText = "",
                        clickAction = ViewDetailDialogHandler(this, newUserRoomDailyInfo)
                    ).show()
                }
            }
        }
        mViewBinding.newRoomModeExchange.setOnClickListener {
            WebViewLauncher.openUrl(this, newUserRoomDailyInfo.exchangeOpenUrl)
        }
    }

    private fun showPurchaseDialog(type: String) {
        AccountManager.showVipPurchase(
            this@CreateKtvActivity,
            type,
            source = "ktv_house"
        )
    }

    private fun showSocialTypeGuide() {
        // Waits until the activity is resumed. The flag is written before the stub is inflated, so
        // the guide is shown once for as long as the stored preference lasts.
        lifecycleScope.launchWhenResumed {
            val pref = StoragePrefs.getPrefs("hintshow_mark")
            if (!pref.getBoolean("already_show_create_ktv_social_guide", false)) {
                pref.applyPut("already_show_create_ktv_social_guide", true)
                val binding = LayoutCreateRoomSubTypeTipBinding.bind(mViewBinding.stubKtvRoomTypeTip.inflate())
                // Tapping the holder hides the guide and the holder. The 26 dp top margin added to
                // the normal button stays after the guide is dismissed.
                mViewBinding.createKtvGuideViewHolder.run {
                    mViewBinding.ktvCreateRoomTypeNormal.setConstraintMargins(
                        0,
                        DisplayUtils.dpIntToPxInt(26),
                        0,
                        0
                    )
                    setVisible()
                    setOnClickListener {
                        binding.root.setGone()
                        setGone()
                    }
                }
            }
        }
    }

    /**
     * Only the second callback acts, saving through onClickDone. The first closes the dialog
     * without saving.
     */
    private fun showSwitchDialog() {
        KaraConfirmDialog(
            this,
            getString(R.string.LoungeMode_SwitchPopup),
            "",
            getString(R.string.LoungeMode_SwitchPopup_No),
            getString(R.string.LoungeMode_SwitchPopup_Yes),
            {
            },
            {
                onClickDone()
            }
        ).show()
    }

    /**
     * The selected flags are what createRoom, onClickDone and the edit-done check read as the room
     * type. The matching default background is applied again each time.
     */
    private fun switchNormalRoom() {
        mViewBinding.ktvCreateRoomTypeNormal.isSelected = true
        mViewBinding.ktvCreateRoomTypeSocial.isSelected = false
        changeBgList4Create(
            viewModel.bgListUiState.value,
            false
        )
    }

    /**
     * 切换到新人房
     */
    private fun switchRoomModeNewUser() {
        // New-user mode hides the tag, permission and push rows. createRoom sends mode 1 because
        // of the selected flag.
        mViewBinding.ktvCreateRoomModeNormal.isSelected = false
        mViewBinding.ktvCreateRoomModeNew.isSelected = true
        mViewBinding.ktvTagChangeContainer.setGone()
        mViewBinding.ktvPermissionContainer.setGone()
        mViewBinding.ktvPushContainer.setGone()
    }

    /**
     * Shows the three rows again, including push, whatever the current policy, and hides the
     * exchange button.
     */
    private fun switchRoomModeNormal() {
        mViewBinding.newRoomModeExchange.setGone()
        mViewBinding.ktvCreateRoomModeNormal.isSelected = true
        mViewBinding.ktvCreateRoomModeNew.isSelected = false
        mViewBinding.ktvTagChangeContainer.setVisible()
        mViewBinding.ktvPermissionContainer.setVisible()
        mViewBinding.ktvPushContainer.setVisible()
    }

    private fun switchRoomTypeReal(type: Int) {
        if (type == 0) {
            switchNormalRoom()
        } else {
            switchSocialRoom()
        }
    }

    private fun switchSocialRoom() {
        mViewBinding.ktvCreateRoomTypeNormal.isSelected = false
        mViewBinding.ktvCreateRoomTypeSocial.isSelected = true
        changeBgList4Create(
            viewModel.bgListUiState.value,
            true
        )
    }

    private fun updateActivityNode() {
        // The page node id comes from the view model for the current role, so it has to run after
        // initIntent.
        updatePageNode(viewModel.getPathId(roleType))
    }

    /**
     * The URL, type, id and name are always stored for saving. An upload with a bitmap shows the
     * bitmap at once. An uploaded GIF loads into the root directly, so it can animate. Any other
     * non-null URL goes through loadBackground. Example: type 1 with "a.gif" takes the last
     * branch. A null URL without a bitmap clears the stored values but leaves the display as it
     * is.
     */
    private fun updateKtvBackground(
        url: String?,
        type: Int,
        bitmap: Bitmap? = null,
        bgId: Int? = null,
        name: String? = null
    ) {
        currentBgUseType = type
        currentBackgroundUrl = url
        currentBackgroundName = name
        currentBackgroundId = bgId
        if (bitmap != null && type == 0) {
            mViewBinding.ktvBgImage.loadImage(url, 5)
            mViewBinding.root.setImageBitmap(bitmap)
        } else if (type == 0 && url?.endsWith(".gif") == true) {
            mViewBinding.ktvBgImage.loadImage(url, 5)
            mViewBinding.root.loadImage(url)
        } else if (url != null) {
            mViewBinding.ktvBgImage.setVisible()
            loadBackground(url)
        }
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initIntent comes first because initView and the role layout read roleType and roomInfo.
        // The collectors start only at STARTED, after initBackgroundConfig has registered its
        // observer, so the first list emission reaches the background logic.
        initIntent()
        initView()
        initObserver()
        initEvent()
        initBackgroundConfig()
        viewModel.getBgList()
        viewModel.requestLoungeNewWhite()
        // New-user room info is fetched only for the create role, and only while the config shows
        // broadcast modes.
        if (roleType == ROLE_TYPE_CREATE && ConfigManager.xConfig.getLoungeBroadcastModeDisplay()) {
            viewModel.getNewUserRoomDailyInfo()
        }
    }

    override fun bindingView(): ActivityCreateKtvBinding {
        return ActivityCreateKtvBinding.inflate(layoutInflater)
    }

    /**
     * A touch that starts outside both text containers hides the keyboard. The event is still
     * dispatched normally, so the touched view also gets it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            if (!KeyboardUtils.touchPointInViewRange(
                    mViewBinding.ktvNameEditContainer,
                    ev
                ) && !KeyboardUtils.touchPointInViewRange(
                    mViewBinding.ktvAnnouncementContainer,
                    ev
                )
            ) {
                mViewBinding.scrollContainer.hideKeyboard(2)
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        // Dismisses any dialog still showing, so none stays attached after the activity window
        // goes away.
        viewModel.mCharacterHelper?.release()
        super.onDestroy()
        permissionDialog?.run {
            if (this.isShowing) {
                this.dismiss()
            }
        }
        backgroundDialog?.run {
            if (this.isShowing) {
                this.dismiss()
            }
        }
        coverSelectDialog?.run {
            if (this.isShowing) {
                this.dismiss()
            }
        }
    }

    /**
     * Action 0 opens avatar select, 1 the camera and 2 the album. Other values only build the map.
     * The camera and album callbacks later set coverAction to 1 and 2, which equal CHANGE_CAMERA
     * and CHANGE_PHOTO.
     */
    override fun onSelected(action: Int) {
        val map = hashMapOf<String, String>()
        if (viewModel.roomInfo != null) {
            if (viewModel.roomInfo!!.roomId != null) {
                map["room_id"] = viewModel.roomInfo!!.roomId!!
            }
        }
        when (action) {
            0 -> {
                gotoAvatarSelect()
                UmengLogger.logEventWithExtra("ktv_room", "click_icon_album", map)
            }
            1 -> {
                gotoCamera()
                UmengLogger.logEventWithExtra("ktv_room", "click_camera", map)
            }
            2 -> {
                gotoAlbum()
                UmengLogger.logEventWithExtra("ktv_room", "click_photo", map)
            }
        }
    }

    /**
     * Declared after its use site but set up during construction, so it exists by the time
     * onCreate calls getCurrentEvent.
     */
    private val eventExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    private val cameraSelectCallback = object : ImagePicker.PickCallback {
        override fun onCancel() {
        }

        override fun onPicked(list: List<LocalMedia>?) {
            coverAction = 1
            processSelectedPicture(list)
        }

        override fun onError(e: Exception?) {
        }
    }

    private val albumSelectCallback = object : ImagePicker.PickCallback {
        override fun onCancel() {
        }

        override fun onPicked(list: List<LocalMedia>?) {
            coverAction = 2
            processSelectedPicture(list)
        }

        override fun onError(e: Exception?) {
        }
    }

    companion object {
        /**
         * Used by createDefaultRoom when the default-room bean has an empty background.
         */
        const val BG_DEFAULT_URL =
            "https://cdn.karaoke.example/asset/image/ktv_bg_default@3x.png"
        const val BG_DEFAULT_NAME = "光のトンネル"

        const val KEY_GAME_TYPE = "game_type"
        /**
         * One reward key shared by every reward check, ad start and usage report on this screen.
         */
        private const val rewardType = "background"

        const val SOCIAL_GAME_BG_ID = 5917
        const val KEY_ROOM_INFO = "key_room_info"

        //不选择图片
        const val CHANGE_NONE = -1

        /**
         * The chain gives CHANGE_NONE -1, CHANGE_ALBUM 0, CHANGE_CAMERA 1 and CHANGE_PHOTO 2, the
         * values that coverAction takes.
         */
        const val CHANGE_ALBUM = CreateKtvActivity.CHANGE_NONE + 1

        const val CHANGE_CAMERA = CreateKtvActivity.CHANGE_ALBUM + 1

        const val CHANGE_PHOTO = CreateKtvActivity.CHANGE_CAMERA + 1

        /**
         * Match the currentBgUseType values: 0 for an uploaded background, 1 for a list or
         * repository default.
         */
        const val TYPE_USE_UPLOAD = 0
        const val TYPE_USE_DEFAULT = 1
        const val ROLE_TYPE_CREATE = 0
        const val ROLE_TYPE_OWNER = 1
        const val ROLE_TYPE_AUDIENCE = 2

        @SuppressLint("CheckResult")
        fun start(
            context: Context,
            roomInfo: RoomInfo? = null,
            roleType: Int = ROLE_TYPE_AUDIENCE,
            currentTag: RoomTag? = null,
            needLogin: Boolean = true,
            // 是否开启匹配
            createMatch: Boolean = false,
            referMap: HashMap<String, String>? = null, // 埋点map
            gameType: Int? = null,
            authPolicy: Int? = null,
        ) {
            // Logged-out callers go to login when needLogin is true, and the page is not opened.
            if (!AccountManager.isLoggedIn() && needLogin) {
                LoginActivity.launch(context, "ktv_house", referMap, autoLogin = false)
                return
            }

            // The create role opens the page only after createAuth succeeds, and shows the error
            // otherwise. The cast requires context to be a KaraBaseActivity on this path.
            if (roleType == ROLE_TYPE_CREATE) {
                LoadingDialog.showSafely(context as KaraBaseActivity)
                HttpManager.api().createAuth().onMainThread().subscribe(
                    {
                        LoadingDialog.dismissDialog()
                        startCreateRoomPage(context, roomInfo, roleType, currentTag, referMap, gameType)
                    }, {
                        LoadingDialog.dismissDialog()
                        context.toastErrorDefault(it)
                    }
                )
            } else {
                startCreateRoomPage(context, roomInfo, roleType, currentTag, referMap, gameType)
            }
        }

        /**
         * The entrances' form of start (live enter view, room menu, web pages): activity is the
         * context or a fragment; topic, or roomType when a caller names it so, is the role on the
         * page (ROLE_TYPE_CREATE, ROLE_TYPE_OWNER, ROLE_TYPE_AUDIENCE; isCreate = false comes with
         * the owner or audience role); isMG asks for a match room; values and webviewExtraMap
         * are joined into the log map.
         */
        fun enterCreateRoom(
            activity: Any?,
            roomInfo: RoomInfo? = null,
            topic: Int = ROLE_TYPE_CREATE,
            roomTag: RoomTag? = null,
            values: HashMap<String, String>? = null,
            isCreate: Boolean = true,
            roomType: Int? = null,
            isMG: Boolean = false,
            webviewExtraMap: HashMap<String, String>? = null,
            authPolicy: Int? = null,
        ) {
            // An Activity or a Fragment's context is accepted, and anything else returns silently.
            // webviewExtraMap is merged after values, so it wins on shared keys. Example: topic 0,
            // isCreate false and no roomType give role 1 (owner), while any non-null roomType is
            // used as given.
            val context = (activity as? Context)
                ?: (activity as? androidx.fragment.app.Fragment)?.context
                ?: return
            val referMap = HashMap<String, String>()
            values?.let { referMap.putAll(it) }
            webviewExtraMap?.let { referMap.putAll(it) }
            val role = roomType ?: if (!isCreate && topic == ROLE_TYPE_CREATE) ROLE_TYPE_OWNER else topic
            start(
                context, roomInfo, role, roomTag,
                createMatch = isMG,
                referMap = referMap,
                authPolicy = authPolicy
            )
        }

        fun startCreateRoomPage(
            context: Context,
            roomInfo: RoomInfo?,
            roleType: Int,
            tag: RoomTag?,
            referMap: HashMap<String, String>?,
            gameType: Int?
        ) {
            // Any context that is not a KaraBaseActivity opens nothing.
            if (context is KaraBaseActivity) {
                val intent = Intent(context, CreateKtvActivity::class.java)
                roomInfo?.run {
                    val bundle = Bundle()
                    bundle.putParcelable(
                        KEY_ROOM_INFO,
                        roomInfo
                    )
                    intent.putExtra(
                        "live_room_info",
                        bundle
                    )
                }
                intent.putExtra(
                    "EXTRA",
                    referMap
                )
                // Set before the start so initView can preselect this tag. An empty string is
                // stored when no tag is given.
                LiveRoomRepository.setCurrentTagName(tag?.nameNotEmpty ?: "")
                intent.putExtra(
                    "live_room_edit_role",
                    roleType
                )
                intent.putExtra(
                    KEY_GAME_TYPE,
                    gameType
                )
                context.startActivity(intent)
            }
        }

        @SuppressLint("CheckResult")
        internal fun createDefaultRoom(
            context: Context,
            createRoomBean: CreateDefaultRoom,
            roomTag: RoomTag?,
            // 是否开启匹配
            createMatch: Boolean = false,
            referMap: HashMap<String, String>? = null
        ) {
            // A tag whose display name equals that literal is sent as an empty tag name. The
            // repository still records the tag's nameNotEmpty value.
            val tagName = if (roomTag?.displayName == "全て") "" else roomTag?.displayName ?: ""
            val id = roomTag?.nameNotEmpty ?: ""
            LiveRoomRepository.setCurrentTagName(id)
            // Creates the room straight away, without opening this screen. The client id comes
            // from AppConfig, type is 1 when matching, and an empty background falls back to
            // BG_DEFAULT_URL. A success is handed to RoomCreatedHandler, and a failure is printed
            // and shown as a toast.
            HttpManager.api().createRoom(
                CreateRoom(
                    clientId = AppConfig.instance.getClientId(),
                    roomName = createRoomBean.name,
                    roomDesc = "",
                    authPolicy = createRoomBean.authPolicy,
                    bgUrl = if (createRoomBean.background.isNullOrEmpty()) BG_DEFAULT_URL else createRoomBean.background,
                    push = createRoomBean.push,
                    liveMode = 0,
                    coverUrl = "",
                    roomTags = listOf(tagName),
                    type = if (createMatch) 1 else 0,
                    gameType = createRoomBean.gameType
                )
            ).onMainThread().subscribe({
                RoomCreatedHandler(context, referMap).invoke(it)
            }, {
                it.printStackTrace()
                context.toastErrorDefault(it)
            })
        }
    }
}
