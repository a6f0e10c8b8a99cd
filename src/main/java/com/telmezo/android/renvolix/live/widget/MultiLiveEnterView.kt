/*
 * A full-screen overlay panel that offers entry points for starting a room or a broadcast live,
 * and refreshes the user's eligibility from the server each time it is shown. show() calls
 * requestLiveEntrance(), whose response fills the audio and video apply states, the ban records
 * and staredData, a session the user already has running; hide() disposes that request. The room
 * and video entries first check staredData through existMultiDevices(). If a session exists, a
 * two-button dialog lets the user end it through dismissAllLive() and then retries the chosen
 * path. Otherwise room creation runs createLiveRoom() and createRoom(), which pre-fill the
 * creation screen from a database record or a saved JSON copy.
 */
package com.telmezo.android.renvolix.live.widget

import analytics.AnalyticsTracker
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.dialog.RoomConfirmDialogWith2Buttons
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.network.bandwidth.BandwidthMonitor
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.CreateRoomInfo
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.RoomTag
import com.telmezo.android.renvolix.databinding.LayoutMultiLiveEnterViewBinding
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.live.data.LiveEntranceBan
import com.telmezo.android.renvolix.live.data.LiveEntranceStarted
import com.telmezo.android.renvolix.live.dialog.LiveBanDialog
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.data.DismissRoom
import com.telmezo.android.renvolix.section.ktv.SongKtvBaseAdapter
import com.telmezo.android.renvolix.section.ktv.create.CreateKtvActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.list.CommonListActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

/**
 * Every field below keeps its default until the first entrance response succeeds: staredData is
 * null, so existMultiDevices() is false, and both apply states are STATE_APPLY_FAIL.
 */
class MultiLiveEnterView : ConstraintLayout, View.OnTouchListener {

    companion object {
        /**
         * Values the server sends in its radio and video fields. In onAudioClick and onVideoClick,
         * 0 opens the apply page, 1 shows the checking toast and 2 starts the live. Any other
         * value matches no branch, so the click does nothing.
         */
        const val STATE_APPLY_FAIL = 0
        const val STATE_APPLY_CHECKING = 1
        const val STATE_APPLY_PASS = 2

        /**
         * Selects which confirm action showMultiDeviceLimitDialog builds. The click handlers pass
         * -1 when no session id is set, and that case only dismisses sessions.
         */
        const val TYPE_ROOM = 0
        const val TYPE_VIDEO = 1
        const val TYPE_RADIO = 2

        const val LIVE_STATE_AUDIO = "live_state_audio"
        const val LIVE_STATE_VIDEO = "live_state_video"

        /**
         * Returns null for a null context. Returns null instead of throwing when the layout root
         * is some other view type, because as? is used.
         */
        fun create(context: Context?): MultiLiveEnterView? {
            context ?: return null
            return View.inflate(context, R.layout.layout_multi_live_enter_view, null) as? MultiLiveEnterView
        }
    }

    private var audioState: Int = STATE_APPLY_FAIL
    private var videoState: Int = STATE_APPLY_FAIL
    /**
     * Set when the device is offline or the entrance request fails, and cleared only by a
     * successful response. While it is set, tipNetWorkError stops audio and video clicks.
     */
    private var netWorkError: Boolean = false
    private var hasShowGuide: Boolean = false
    /**
     * The server's record of a session already started for this user. Any non-empty loungeId,
     * radioId or videoId counts as a running session. It is cleared on request failure and before
     * retrying after a confirmed dismissal.
     */
    private var staredData: LiveEntranceStarted? = null
    private lateinit var mViewBinding: LayoutMultiLiveEnterViewBinding
    private var limitDialog: RoomConfirmDialogWith2Buttons? = null
    private var banDialog: LiveBanDialog? = null
    private var banAudioData: LiveEntranceBan? = null
    private var banVideoData: LiveEntranceBan? = null
    /**
     * When non-blank, the room entry enters this room instead of creating one. It is set only
     * through setLiveRoomConfig.
     */
    private var roomId: String? = null
    private var currentTag: RoomTag? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, 0)

    /**
     * Tracks only the entrance request. The dismiss calls subscribe without storing their
     * disposables.
     */
    private var disposable: Disposable? = null

    /**
     * Disposing here stops a late entrance response from writing fields and views after the panel
     * leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding is bound to this view, so the view must come from the layout, as
        // create() does. Without that, mViewBinding stays uninitialized and any access throws.
        mViewBinding = LayoutMultiLiveEnterViewBinding.bind(this)
        // initListener and checkShowGuideHint both read mViewBinding, so they must run after the
        // bind above.
        initView()
        initListener()
        checkShowGuideHint()
    }

    private fun initView() {
    }

    private fun checkShowGuideHint() {
        // The flag is stored as true before the hint is shown, so the hint appears on the first
        // inflation only. hasShowGuide ends up true on both paths, so hide() always runs
        // hideGuideHint afterwards.
        hasShowGuide = StoragePrefs.defaultPrefs.getBoolean("show_multi_live_enter_guide_hint", false)
        if (!hasShowGuide) {
            hasShowGuide = true
            StoragePrefs.defaultPrefs.edit().putBoolean("show_multi_live_enter_guide_hint", true).apply()
            mViewBinding.liveRoomEnterGuide?.setVisible()
            // Tapping the hint hides it at once and cancels the pending auto-hide.
            mViewBinding.liveRoomEnterGuide?.setOnClickListener {
                hideGuideHint()
                removeCallbacks(guideHideRunnable)
            }
            // Auto-hides the hint after 3000 ms unless a tap or touch has already hidden it.
            postDelayed(guideHideRunnable, 3000)
        }
    }

    /**
     * Property initializers run during construction, before onFinishInflate, so this runnable
     * already exists when checkShowGuideHint posts it. It hides the hint only if the hint is still
     * visible.
     */
    private val guideHideRunnable = Runnable {
        if (mViewBinding.liveRoomEnterGuide?.isVisible() == true)
            mViewBinding.liveRoomEnterGuide?.setGone()
    }

    private fun hideGuideHint() {
        mViewBinding.liveRoomEnterGuide?.setGone()
        removeCallbacks(guideHideRunnable)
    }


    private fun initListener() {
        // The back key is consumed only while the panel is visible and on key down. The view
        // receives keys only because show() makes it focusable and requests focus.
        this.setOnKeyListener { _, keyCode, event ->
            if (isVisible()) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                    hide()
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
        // Closes the panel before leaving for the apply page.
        mViewBinding.tvApply.setOnClickListener {
            hide()
            applyLive()
        }
        // The top spacer acts as the outside area; tapping it closes the panel.
        mViewBinding.spaceHolderTop.setOnClickListener {
            hide()
        }
        // If a session is running, the type is chosen in the order video, radio, lounge. For
        // example, with videoId empty, radioId "r1" and loungeId "l1", the type is TYPE_RADIO.
        // Confirming then ends both the room and the live and calls onAudioClick.
        mViewBinding.liveRoomEnterImg.setOnClickListener {
            hide()
            if (existMultiDevices()) {
                var type = TYPE_ROOM
                if (!staredData?.videoId.isNullOrEmpty()) {
                    type = TYPE_VIDEO
                } else if (!staredData?.radioId.isNullOrEmpty()) {
                    type = TYPE_RADIO
                } else if (!staredData?.loungeId.isNullOrEmpty()) {
                    type = TYPE_ROOM
                } else {
                    type = -1
                }
                showMultiDeviceLimitDialog(type)
                return@setOnClickListener
            }
            createLiveRoom()
        }
        // The analytics event is logged on every tap, even when the multi-device dialog then
        // interrupts the flow.
        mViewBinding.liveVideoEnterImg.setOnClickListener {
            AppLog.logEvent(
                event = "bottom_navigation_click",
                label = "room",
                extra = hashMapOf(
                    "btn_name" to "broadcast_live",
                    "membership" to if (AccountManager.instance.isMember()) "1" else "0"
                )
            )
            hide()
            if (existMultiDevices()) {
                // Uses the same video, radio, lounge order as the room entry, so the same
                // staredData leads to the same dialog action from either entry.
                var type = TYPE_RADIO
                if (!staredData?.videoId.isNullOrEmpty()) {
                    type = TYPE_VIDEO
                } else if (!staredData?.radioId.isNullOrEmpty()) {
                    type = TYPE_RADIO
                } else if (!staredData?.loungeId.isNullOrEmpty()) {
                    type = TYPE_ROOM
                } else {
                    type = -1
                }
                showMultiDeviceLimitDialog(type)
                return@setOnClickListener
            }
            // The second hide() returns at once, because the panel was already hidden above.
            val activity = findActivity(context) as? Activity
            if (activity != null) {
                CommonListActivity.start(activity, 4, "")
                this.hide()
            }
        }
    }

    /**
     * Uses the video apply URL and falls back to the audio URL only when the video URL is null. A
     * non-null but empty video URL opens nothing.
     */
    private fun applyLive() {
        var url = ClientConfigManager.xConfig.house?.applyVideoLiveUrl
        if (url == null)
            url = ClientConfigManager.xConfig.house?.applyAudioLiveUrl
        if (!url.isNullOrEmpty()) {
            WebViewLauncher.openUrl(context, url)
        }
    }

    private fun applyAudioLive() {
        val url = ClientConfigManager.xConfig.house?.applyAudioLiveUrl
        if (!url.isNullOrEmpty()) {
            WebViewLauncher.openUrl(context, url)
        }
    }

    private fun applyVideoLive() {
        val url = ClientConfigManager.xConfig.house?.applyVideoLiveUrl
        if (!url.isNullOrEmpty()) {
            WebViewLauncher.openUrl(context, url)
        }
    }

    /**
     * Checks run in this order: login redirect, network error, ban, then apply state. Each check
     * returns early, so a banned user who is offline sees only the network message. The type 1
     * dialog action also calls this.
     */
    private fun onVideoClick() {
        if (AccountManager.instance.redirectIfNotLogin(context, showLoginDialog = false)) return
        if (tipNetWorkError(videoState)) return
        if (isBanLive(banVideoData)) {
            showBanLiveDialog(1)
            return
        }
        when (videoState) {
            STATE_APPLY_FAIL -> applyVideoLive()
            STATE_APPLY_CHECKING ->
                toastResourceDefault(
                    App.context2,
                    R.string.live_apply_for_live_streaming_checking
                )
            STATE_APPLY_PASS -> createVideoLive()
        }
    }

    /**
     * isAvatar is passed through to createAudioLive as initAudioConfig. Only the type 2 dialog
     * action sets it from staredData.
     */
    private fun onAudioClick(isAvatar: Boolean = false) {
        if (AccountManager.instance.redirectIfNotLogin(context, showLoginDialog = false)) return
        if (tipNetWorkError(audioState)) return
        if (isBanLive(banAudioData)) {
            showBanLiveDialog(0)
            return
        }
        when (audioState) {
            STATE_APPLY_FAIL -> applyAudioLive()
            STATE_APPLY_CHECKING ->
                toastResourceDefault(
                    App.context2,
                    R.string.live_apply_for_live_streaming_checking
                )
            STATE_APPLY_PASS -> createAudioLive(isAvatar)
        }
    }

    /**
     * A missing house config counts as 0, which allows anyone to create. If house exists but
     * vipCreateOnly is null, the value is null, not 0, so only members can create. For example,
     * house present with vipCreateOnly 1 and a non-member user gives enableCreate false.
     */
    private fun createLiveRoom() {
        val vipCreateOnly = if (ClientConfigManager.xConfig.house == null) 0 else ClientConfigManager.xConfig.house?.vipCreateOnly
        val enableCreate = vipCreateOnly == 0 || AccountManager.instance.isMember()
        AppLog.logEvent(
            event = "bottom_navigation_click",
            label = "room",
            extra = hashMapOf(
                "btn_name" to "ktv",
                "membership" to if (AccountManager.instance.isMember()) "1" else "0",
                "enableCreate" to enableCreate.toString()
            )
        )
        // A blank roomId means creation. Otherwise the existing room is entered and the create
        // checks are skipped.
        if (roomId.isNullOrBlank()) {
            if (!AccountManager.instance.isLoggedIn()) {
                AppLog.logLabelEvent(
                    "create_live_room",
                    "not_login"
                )
                // Not logged in: sends the user to login and stops. The user has to tap the entry
                // again after logging in.
                LoginActivity.start(
                    context,
                    "",
                    HashMap(),
                    launchFromMain = false
                )
                SongKtvBaseAdapter.setLoginSource(1)
                return
            }

            AppLog.logValueEvent(
                event = "create_live_room",
                label = "enable_create",
                value = enableCreate.toString()
            )
            if (enableCreate) {
                createRoom(context, currentTag)
            } else {
                // enableCreate is false only for non-members, so this path asks the user to become
                // a member.
                if (!AccountManager.instance.isMember()) {
                    AppLog.logLabelEvent(
                        "create_live_room",
                        "need_member_to_create"
                    )
                    AccountManager.instance.requireMember(
                        context, fromSource = "createKTVHouse", uiNavigationInfo = "ktv_house"
                    )
                }
            }


        } else {
            LiveRoomActivity.enterRoom(context, 1, roomId, referMap = hashMapOf("create_from" to "live_enter_view"))
        }
    }

    /**
     * endTime is compared in epoch seconds. A null endTime counts as 0, so there is no ban. For
     * example, endTime 1000 against a clock of 999500 ms, which is 999 s, counts as banned. The
     * ban still holds during its final second.
     */
    private fun isBanLive(banData: LiveEntranceBan?): Boolean {
        return (banData != null && (banData.endTime
            ?: 0L) >= System.currentTimeMillis() / 1000)
    }

    /**
     * findActivity(context) supplies the launching context. The video path below passes the view's
     * context directly.
     */
    private fun createAudioLive(isAvatar: Boolean = false) {
        LiveActivity.startLive(
            findActivity(context),
            "",
            0,
            0,
            initAudioConfig = isAvatar
        )
    }

    private fun createVideoLive() {
        // Video live starts only on devices DeviceHardware reports as high end. Other devices get
        // a toast and stay on the panel.
        if (DeviceHardware.instance.isHighEndDevice) {
            LiveActivity.startLive(
                context,
                "",
                0,
                1
            )
        } else {
            toastResourceDefault(App.context2, R.string.live_device_not_support)
        }
    }

    /**
     * The coroutine is tied to the activity's lifecycle, so it is cancelled if the activity is
     * destroyed. Without a FragmentActivity nothing happens. Sources are tried in this order: the
     * database record for the current user, then the saved JSON in prefs, then an empty creation
     * screen.
     */
    private fun createRoom(context: Context, currentTag: RoomTag?) {
        val lifecycleOwner = ActivityUtils.findFragmentActivity(context) ?: return

        // The database and prefs reads run on IO. Every screen launch switches back to Main.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val user = AccountManager.getCurrentUser()
            val userId = user?.uid
            var createRoomBean: CreateRoomInfo? = null
            if (userId != null) {
                val database = AppDatabase.getDatabase()
                createRoomBean = database.createRoomInfoDao().get(userId)
            }
            if (createRoomBean != null) {
                val userRoom = createRoomBean.name
                val roomDesc = createRoomBean.notice
                // The stored cover is kept only for members. Non-members start without one.
                val avatar = if (AccountManager.instance.isMember()) createRoomBean.cover else null
                val background = createRoomBean.bg_url
                val owner = AccountManager.getCurrentUser()
                val roomTopic = createRoomBean.room_sub_type
                val roomInfo = RoomInfo(
                    bgUrl = background,
                    roomDesc = roomDesc,
                    roomName = userRoom,
                    owner = owner,
                    coverUrl = avatar,
                    roomSubType = roomTopic
                )
                withContext(Dispatchers.Main) {
                    val values = hashMapOf("create_from" to "live_enter_view")
                    CreateKtvActivity.enterCreateRoom(
                        lifecycleOwner,
                        roomInfo = roomInfo,
                        topic = 0,
                        roomTag = currentTag,
                        values = values
                    )
                }
                return@launch
            }
            // Reached only when there is no logged-in uid or the database has no record for it.
            val appPrefs = StoragePrefs.createRoomInfoPrefs
            val createRoomJson = appPrefs.getString("create_room_info_json", null)
            if (!createRoomJson.isNullOrEmpty()) {
                // Bad JSON is logged and treated as absent, which leads to the empty creation
                // screen.
                val createRoomInfo = try {
                    GsonUtils.getInstance().fromJson(createRoomJson, RoomInfo::class.java)
                } catch (e: Exception) {
                    AppLog.logValueEvent(
                        event = "create_live_room",
                        label = "create_room_read_local_fail",
                        value = e.message.toString()
                    )
                    Logger2.d(e)
                    null
                }
                if (createRoomInfo != null) {
                    // Reuse the locally saved room only when it belongs to the current user
                    if (!AccountManager.getCurrentUser()?.uid.isNullOrBlank() &&
                        !createRoomInfo.owner?.uid.isNullOrBlank() &&
                        AccountManager.getCurrentUser()?.uid == createRoomInfo.owner?.uid
                    ) {
                        // Copies only the name, description, cover and background. The owner is
                        // replaced with the current user, and the saved room sub type is not
                        // carried over.
                        val savedRoomInfo = RoomInfo(
                            roomName = createRoomInfo.roomName,
                            roomDesc = createRoomInfo.roomDesc,
                            coverUrl = createRoomInfo.coverUrl,
                            bgUrl = createRoomInfo.bgUrl,
                            owner = AccountManager.getCurrentUser()
                        )
                        // Clears the saved JSON so it pre-fills only once. When the owner does not
                        // match, the JSON is left in place.
                        appPrefs.edit().putString("create_room_info_json", null).apply()
                        withContext(Dispatchers.Main) {
                            val values = hashMapOf("create_from" to "live_enter_view")
                            CreateKtvActivity.enterCreateRoom(
                                lifecycleOwner,
                                roomInfo = savedRoomInfo,
                                topic = 0,
                                roomTag = currentTag,
                                values = values
                            )
                        }
                        return@launch
                    }
                    // The saved room belongs to another user, so the screen opens without
                    // pre-filled data.
                    withContext(Dispatchers.Main) {
                        val values = hashMapOf("create_from" to "live_enter_view")
                        CreateKtvActivity.enterCreateRoom(
                            lifecycleOwner,
                            topic = 0,
                            roomTag = currentTag,
                            values = values
                        )
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        val values = hashMapOf("create_from" to "live_enter_view")
                        CreateKtvActivity.enterCreateRoom(
                            lifecycleOwner,
                            topic = 0,
                            roomTag = currentTag,
                            values = values
                        )
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    val values = hashMapOf("create_from" to "live_enter_view")
                    CreateKtvActivity.enterCreateRoom(
                        lifecycleOwner,
                        topic = 0,
                        roomTag = currentTag,
                        values = values
                    )
                }
            }
        }
    }

    /**
     * visitSource 0 means audio and 1 means video. An open dialog is dismissed before it is
     * replaced, and nothing is shown when that source has no ban record or no Activity is found.
     */
    private fun showBanLiveDialog(visitSource: Int) {
        if (banDialog != null && banDialog?.isShowing == true) {
            banDialog?.dismiss()
        }
        if (visitSource == 0 && banAudioData == null) return
        if (visitSource == 1 && banVideoData == null) return
        (findActivity(context) as? Activity)?.let {
            val msg = if (visitSource == 0) banAudioData?.msg ?: "" else banVideoData?.msg ?: ""
            banDialog = LiveBanDialog(msg, it, visitSource)
            banDialog?.show()
        }
    }

    /**
     * The callback's Boolean is true for the continue choice. staredData is cleared before each
     * retry, so the retried path's existMultiDevices() check is false and the dialog does not open
     * again. The retry does not wait for the dismiss requests to finish.
     */
    private fun showMultiDeviceLimitDialog(type: Int) {
        if (limitDialog != null && limitDialog?.isShowing == true) {
            limitDialog?.dismiss()
        }
        val confirmAction: (Boolean, Dialog) -> Unit = when (type) {
            0 -> { result, _ ->
                if (result) {
                    dismissAllLive()
                    staredData = null
                    // performClick re-runs the room entry's listener, and with staredData now null
                    // that listener goes on to createLiveRoom.
                    mViewBinding.liveRoomEnterImg.performClick()
                }
            }
            1 -> { result, _ ->
                if (result) {
                    dismissAllLive()
                    staredData = null
                    onVideoClick()
                }
            }
            2 -> { result, _ ->
                if (result) {
                    dismissAllLive()
                    // Elvis binds tighter than ==, so this reads (avatarOrigin ?: 0) == 2. For
                    // example, 2 gives true and null gives false. It is read before staredData is
                    // cleared.
                    val isAvatar = staredData?.avatarOrigin ?: 0 == 2
                    staredData = null
                    onAudioClick(isAvatar)
                }
            }
            else -> { result, _ ->
                if (result) {
                    dismissAllLive()
                }
            }
        }

        (findActivity(context) as? Activity)?.let {
            limitDialog = RoomConfirmDialogWith2Buttons(
                it,
                null,
                it.getString(R.string.live_cancel_old),
                it.getString(R.string.live_continue_new),
                it.getString(R.string.live_multi_device_limit_title),
                true,
                clickAction = confirmAction
            )
            // Touching outside cannot close the dialog. The user must pick one of the two buttons.
            limitDialog?.setCanceledOnTouchOutside(false)
        }

        limitDialog?.show()
    }

    /**
     * Each call returns at once when its id is empty, so calling both is harmless when only one
     * kind of session exists.
     */
    private fun dismissAllLive() {
        dismissRoom()
        dismissLive()
    }


    private fun dismissLive() {
        var liveId: String? = null
        if (staredData?.radioId.isNullOrEmpty() && staredData?.videoId.isNullOrEmpty()) {
            return
        } else {
            // radioId is used whenever it is non-empty. videoId is used only when radioId is empty.
            liveId = staredData?.radioId?.takeIf { it.isNotEmpty() } ?: (staredData?.videoId ?: "")
        }
        // Sends the chosen id to the live dismiss endpoint.
        val bodyText = DismissRoom(liveId, 0)
        // Errors are ignored and the subscription is not kept, so hide() or detaching does not
        // cancel it.
        ResponseUnwrapper.unwrapOnMainThread(HttpManager.instance.api.dismissLive(bodyText))
            .subscribe({

            }, {

            })
    }

    private fun dismissRoom() {
        var liveId: String? = null
        if (staredData?.loungeId.isNullOrEmpty()) {
            return
        } else {
            liveId = staredData?.loungeId ?: ""
        }
        // Uses the same body type as dismissLive, carrying the lounge id instead.
        val bodyText = DismissRoom(liveId, 0)
        ResponseUnwrapper.unwrapOnMainThread(HttpManager.instance.api.dismissRoom(bodyText))
            .subscribe({

            }, {

            })
    }


    /**
     * True as soon as any of the three session ids is non-empty. A null staredData gives false.
     */
    private fun existMultiDevices(): Boolean {
        return !staredData?.loungeId.isNullOrEmpty() || !staredData?.radioId.isNullOrEmpty() || !staredData?.videoId.isNullOrEmpty()
    }

    /**
     * Returns true to stop the caller. While an error is flagged, a pending application still gets
     * the checking message instead of the generic network error.
     */
    private fun tipNetWorkError(state: Int): Boolean {
        if (netWorkError) {
            if (state == STATE_APPLY_CHECKING) {
                toastMessageDefault(
                    context = App.context2,
                    msg = App.context2.getString(R.string.live_apply_for_live_streaming_checking)
                )
            } else {
                toastMessageDefault(
                    context = App.context2,
                    msg = App.context2.getString(R.string.common_network_error)
                )
            }
            return true
        }
        return false
    }

    /**
     * The analytics post, bandwidth monitor and request run on every call, even when already
     * visible, so a repeated show() refreshes the data. The child loop leaves
     * cl_floating_container's visibility untouched.
     */
    fun show() {
        AnalyticsTracker.post("event_action_live_enter_show", true)
        BandwidthMonitor.instance.start()
        requestLiveEntrance()
        if (isVisible()) return
        this.setVisible()
        for (index in 0 until childCount) {
            val v = getChildAt(index)
            if (v.id == R.id.cl_floating_container) {
                continue
            }
            v.setVisible()
        }
        // Focus is required for the back-key listener set in initListener.
        this.isFocusableInTouchMode = true
        this.requestFocus()
    }

    /**
     * The early return makes the analytics post happen once per visible period. Disposing the
     * request keeps a late response from changing state while hidden.
     */
    fun hide() {
        if (!this.isVisible()) {
            return
        }
        AnalyticsTracker.post("event_action_live_enter_show", false)
        disposable?.dispose()
        this.isFocusableInTouchMode = false
        if (hasShowGuide) {
            hideGuideHint()
        }
        this.setGone()
        for (index in 0 until childCount) {
            val v = getChildAt(index)
            if (v.id == R.id.cl_floating_container) {
                continue
            }
            v.setGone()
        }
    }

    /**
     * When offline, the earlier response's states and staredData stay as they were; only the error
     * flag is set. Any in-flight request is disposed first, so only the latest response applies.
     */
    private fun requestLiveEntrance() {
        if (!NetworkManager.instance.isNetworkAvailable()) {
            toastResourceDefault(App.context2, R.string.common_please_check_network_settings)
            netWorkError = true
            return
        }
        disposable?.dispose()
        disposable = ResponseUnwrapper.unwrapOnMainThread(HttpManager.instance.api.getLiveEntrance())
            .subscribe({
                // Missing radio or video values become 0, STATE_APPLY_FAIL, which leads to the
                // apply page on click.
                audioState = it.radio ?: 0
                videoState = it.video ?: 0
                banAudioData = it.banRadio
                banVideoData = it.banVideo
                staredData = it.started

                // The tips row is shown only for non-empty text. The text is assigned in both
                // branches.
                if (!TextUtils.isEmpty(it.tips)) {
                    mViewBinding.llTips.visibility = VISIBLE
                    mViewBinding.tvTips.text = it.tips
                } else {
                    mViewBinding.llTips.visibility = GONE
                    mViewBinding.tvTips.text = it.tips
                }
                netWorkError = false
            }, {
                Logger2.d(it)
                // After a failure only staredData is reset. Apply states and ban data keep their
                // last values, and netWorkError blocks audio and video clicks.
                staredData = null
                netWorkError = true
                toastResourceDefault(context = App.context2, resId = R.string.common_network_error)
            })
    }

    /**
     * Any touch-down hides a visible guide hint. Returning false leaves the touch for other
     * handlers.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            if (mViewBinding.liveRoomEnterGuide?.isVisible() == true) {
                hideGuideHint()
            }
        }
        return false
    }

    /**
     * createLiveRoom reads these values at click time, so they must be set before the room entry
     * is tapped.
     */
    fun setLiveRoomConfig(roomId: String?, currentTag: RoomTag?) {
        this.roomId = roomId
        this.currentTag = currentTag
    }
}
