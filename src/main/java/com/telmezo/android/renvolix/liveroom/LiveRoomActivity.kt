/*
 * Opens the live room screen and wires it to gifts, permissions and room creation. The companion's
 * start, launch and enterRoom forms all lead to the main enterRoom. That method resolves an open
 * URL into room id, type and family id, reconnects the web socket, and routes owners, room type 2
 * and song-load visits through the microphone permission. It then reaches startWithPermission,
 * which packs the arguments into intent extras. onCreate reads those extras back and adds one
 * LiveRoomFragment under CONTAINER_TAG, and every later call (viewModel, onNewIntent, gift panels)
 * reaches the room through that fragment's view model, which stays null until the fragment is
 * attached. Gift panel requests arrive either directly or as GiftSendEvent on the event bus.
 */
package com.telmezo.android.renvolix.liveroom

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.mini_anko.ViewBackgroundHelper
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.gift.GiftEffectViewModel
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.writeLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.CreateRoom
import com.telmezo.android.renvolix.data.bean.GiftExtra
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.data.bean.GiftRankInfo
import com.telmezo.android.renvolix.data.bean.RoomTag
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ActivityLiveRoomBinding
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.media.player.MiniPlayer
import com.telmezo.android.renvolix.section.ktv.create.CreateKtvActivity
import com.telmezo.android.renvolix.section.playback.view.GiftAnimator
import com.telmezo.android.renvolix.section.singnew.LiveRoomCallbackArgs
import com.telmezo.android.renvolix.section.singnew.SingPermissionGuideActivity
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.postMainUnPeekValue
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.tbruyelle.rxpermissions2.RxPermissions
import app.event.GiftSendEvent
import app.event.LivePlayerDismissEvent
import app.event.LiveRoomDataEvent
import app.event.RoomEvent
import app.eventbus.EventBusHelper
import analytics.AnalyticsTracker
import kotlinx.coroutines.Job
import logging.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tech.renlefen.mgp.wrapper.R

/**
 * Implements GiftAnimator only nominally: showGiftAnimation has an empty body, so gift animations
 * requested through this interface do nothing here.
 */
class LiveRoomActivity : Hilt_LiveRoomActivity<ActivityLiveRoomBinding>(), GiftAnimator {


    override fun bindingView(): ActivityLiveRoomBinding {
        return ActivityLiveRoomBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? {
        return null
    }


    /**
     * super.finish runs first, then the exit status is logged and reset. When the fragment is
     * already gone, viewModel is null, the label logs "clear_exit_status_null" and no status is
     * reset. Both repository tag names are cleared in either case, so a later room starts with no
     * current or extra tag.
     */
    override fun finish() {
        super.finish()
        AppLog.logLabelEvent("ktv_room", "clear_exit_status_" + viewModel?.roomRepository?.getExitStatus())
        viewModel?.roomRepository?.setExitStatus(false)
        LiveRoomRepository.setCurrentTagName("")
        LiveRoomRepository.setExtraTagName("")
    }

    /**
     * The map is a static member of LiveRoomFragment, so it is shared by every room opened in the
     * process. For example, the first call with gameId "g1" stores 0 and returns "1", and every
     * later call for "g1" returns "0".
     */
    fun getFirstOpen(gameId: String): String {
        if (LiveRoomFragment.isFirstOpenMap[gameId] != null) {
            return "0"
        } else {
            LiveRoomFragment.isFirstOpenMap[gameId] = 0
            return "1"
        }
    }

    fun getGameSource(): String {
        return "lounge"
    }

    fun getSourceId(): String {
        // Returns the room id only when the LiveData holds a String. It returns "" before the
        // fragment exists or when the value is of another type.
        return viewModel?.roomIdLiveData?.value as? String ?: ""
    }


    /**
     * Looked up on every access rather than cached, so it follows fragment replacement. It is null
     * while no LiveRoomFragment is registered under CONTAINER_TAG.
     */
    val viewModel: LiveRoomViewModel?
        get() = (supportFragmentManager
            .findFragmentByTag(CONTAINER_TAG) as? LiveRoomFragment)?.liveRoomViewModel


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Holds the panel launch still waiting for the resumed state, so that a newer gift event can
     * cancel an older one that has not yet shown.
     */
    private var showGiftJob: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Night mode is only forced on; otherwise the delegate keeps its default mode.
        if (ThemeManager.isNightMode()) {
            delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
        }

        AnalyticsTracker.send("event_close_live_room_guide_view", 0)

        // The live-room flag set here is cleared in onDestroy, and earlier in onPause once the
        // activity is finishing.
        MiniPlayer.instance.isLiveRoom = true
        HeadsetPlugReceiver.register(this)
        // The global player is released and a LivePlayerDismissEvent posted before any room
        // fragment is created.
        GlobalPlayer.instance.release()
        EventBusHelper.post(LivePlayerDismissEvent(null, false))
        ViewBackgroundHelper.setBackgroundDrawable(this.window.decorView, null)
        // The screen stays on for as long as this window is showing.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Role defaults to 1 when the extra is missing. createAndEnterRoom passes 0 for the owner,
        // and enterRoom treats role 0 as needing the microphone.
        val role = this.intent.getIntExtra("live_role", 1)
        val roomId = this.intent.getStringExtra("live_room_id")
        val ownerId = this.intent.getStringExtra("live_room_owner_id")
        val roomType = this.intent.getIntExtra("live_room_type", 0)
        // Despite its name, this holds the visit source that startWithPermission writes under
        // "live_room_visit_source". It is passed on as the fragment's fourth argument.
        val defaultAutoCreate = this.intent.getIntExtra("live_room_visit_source", 0)
        val defaultAutoCreate2 = this.intent.getBooleanExtra("live_room_default_auto_create", false)
        // These unchecked casts give null when the extra is absent or not a HashMap.
        // startWithPermission may also store a null refer map here.
        val extras = this.intent.getSerializableExtra("live_room_extras") as? HashMap<String, String>
        val params = this.intent.getSerializableExtra("live_room_params") as? HashMap<String, String>
        val timeLimitGift = this.intent.getBooleanExtra("live_room_time_limit_gift", false)
        // startWithPermission puts "family_id" only for a non-null family id, so an absent extra
        // means 0 here.
        val familyId = if (this.intent.hasExtra("family_id")) {
            this.intent.getLongExtra("family_id", 0L)
        } else {
            0L
        }
        val sendGiftClicked = this.intent.getBooleanExtra("live_room_send_gift_clicked", false)


        // After the activity is recreated, the fragment manager restores the existing fragment, so
        // this check keeps a second room fragment from being stacked over it.
        if (this.supportFragmentManager.findFragmentByTag(CONTAINER_TAG) == null) {
            Logger2.tag(LiveRoomViewModel.TAG).writeLog("params ${params?.size}")
            this.addFragment(
                LiveRoomFragment.newInstance2(
                    role, roomId, ownerId, defaultAutoCreate,defaultAutoCreate2,extras,roomType,familyId ,null,timeLimitGift,sendGiftClicked
                    ,params = params

                ),
                R.id.root_container, addToBack = true, tag = CONTAINER_TAG
            )
        }
    }

    /**
     * Undoes the receiver registration and the live-room flag from onCreate. Any exception thrown
     * by super.onDestroy is caught and printed instead of propagating.
     */
    override fun onDestroy() {
        HeadsetPlugReceiver.unregister(this)
        MiniPlayer.instance.isLiveRoom = false
        try {
            super.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Activity-scoped gift effect state; each new intent clears its queued gifts.
     */
    private val giftViewModel by viewModels<GiftEffectViewModel>()

    /**
     * Switches the running room in place: the refer and param maps are replaced before startNew
     * loads the new room. Role, owner id and the gift flags of the new intent are not read.
     * familyId falls back to 0 as in onCreate. With no fragment attached, only the gifts are
     * cleared.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.apply {
            val roomId = this.getStringExtra("live_room_id")
            val roomType = this.getIntExtra("live_room_type", 0)
            val familyId = this.getLongExtra("family_id", 0)
            val extras = this.getSerializableExtra("live_room_extras") as? HashMap<String, String>
            val params = this.getSerializableExtra("live_room_params") as? HashMap<String, String>
            Logger2.tag(LiveRoomViewModel.TAG).writeLog("onNewIntent ${params?.size}")
            viewModel?.apply {
                setReferMap(extras)
                setParamMap(params)
                startNew(roomId, familyId, roomType)
            }
            giftViewModel.clearGifts()
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears the flag as soon as the activity is known to be finishing, since onDestroy may
        // arrive much later.
        if (isFinishing || isDestroyed) {
            MiniPlayer.instance.isLiveRoom = false
        }
    }

    override fun onResume() {
        super.onResume()
    }
    override fun onStop() {
        super.onStop()
    }


    override fun showGiftAnimation(
        fromUser: User,
        toUser: User,
        giftId: Long,
        count: Int,
        groupId: String,
        accDays: Int,
        quickSend: Boolean,
        rankInfo: GiftRankInfo?,
        giftExtra: GiftExtra?
    ) {
    }

    /**
     * The chat's "return the gift" form: the panel for toUid with extraInfo as its extras;
     * resetAction runs once a gift is sent from it (the chat row is bound again).
     */
    fun showGiftPanel(toUid: String?, extraInfo: Map<String, String>?, resetAction: (() -> Unit)?) =
        showGiftPanel(toUid, null, extraInfo?.let { HashMap(it) }) { resetAction?.invoke() }

    /**
     * Shows the gift panel for the current room. Recipients are the room's users other than the
     * signed-in account, and the caller's extras are merged with the room's refer keys.
     * sendGiftAction runs for a sent gift. The two other callbacks open the oke fragment or the
     * avatar mall.
     */
    fun showGiftPanel(
        toUid: String? = null,
        giftId: Long? = null,
        extras: HashMap<String, String>? = null,
        sendGiftAction: ((item: GiftPanelItem) -> Unit)? = null,
    ) {
        // The gift id is passed to the panel's fifth argument, and a null gift id becomes 1000
        // before it is passed.
        var userId = giftId
        if (userId == null) {
            userId = 1000L
        }
        // other users in the room that can receive gifts
        val users = ArrayList<User>().let { list ->
            viewModel?.roomUsers?.filter {
                // Room entries whose user is null are skipped, and the list is empty when there is
                // no view model.
                AccountManager.isDifferentUser(it.user)
            }?.forEach { u -> u.user?.let { list.add(it) } }
            return@let list
        }
        // A non-null extras map is filled in place, so the caller's own HashMap receives the refer
        // keys and room_type. The Map overload copies into a new HashMap first, so its source is
        // untouched.
        val loungeGiftFragment= LiveRoomGiftFragment.newInstance(
            "live_room", users, toUid, null, userId, viewModel?.roomType, (
                    extras
                        ?: HashMap()).apply {
                // A refer key overwrites the extras only when the refer map holds it. Keys it
                // lacks keep the caller's values.
                viewModel?.referMap?.let { referMap ->
                    referMap["scene_type"]?.let {
                        this@apply["scene_type"] = it
                    }
                    referMap["refer"]?.let {
                        this@apply["refer"] = it
                    }
                    referMap["social_refer"]?.let {
                        this@apply["social_refer"] = it
                    }
                    referMap["refer"]?.let {
                        this@apply["refer"] = it
                    }
                    referMap["position"]?.let {
                        this@apply["position"] = it
                    }
                }
                // room_type is written last, so it always overrides a caller value. Without a view
                // model it becomes the text "null".
                this["room_type"] = viewModel?.roomType.toString()
            }, null, viewModel?.roomStatus?.authPolicy, null, sendGiftAction,
            {
                // This callback posts true to showOkeFragment. The named callback opens the avatar
                // mall with the same recipient list and the tab the panel asked for.
                viewModel?.showOkeFragment?.postMainUnPeekValue(true)
            },
            callback = { _, toTab ->
                viewModel?.showAvatarMallPanel(users, toTab)
            }
        )
        // Shown as a dialog fragment tagged "LiveRoomGiftFragment"; the code here does not check
        // whether another panel is already showing.
        loungeGiftFragment.show(supportFragmentManager, "LiveRoomGiftFragment")
    }

    /** A song or MV chosen on the picker pages goes to the room's song queue. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomDataEvent(event: LiveRoomDataEvent) {
        // Dropped silently when no room fragment is attached.
        viewModel?.setLiveRoomData(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomOpenGiftEvent(event: GiftSendEvent) {
        // The RoomEvent goes out immediately, even if the panel below is later cancelled or never
        // shown.
        EventBusHelper.post(RoomEvent(viewModel?.roomId))
        // A newer event replaces any panel launch still waiting, so at most one pending launch
        // exists.
        showGiftJob?.cancel()
        // launchWhenResumed suspends until the activity is resumed, so an event received in the
        // background opens the panel on return. Any exception from showing it is swallowed.
        showGiftJob = lifecycleScope.launchWhenResumed {
            try {
                showGiftPanel(
                    toUid = event.toUid,
                    giftId = event.giftId,
                    extras = event.extras
                )
            } catch (e: Exception) {
            }
        }

    }

    companion object {
        /**
         * Tag under which onCreate adds the room fragment and viewModel finds it again.
         */
        const val CONTAINER_TAG = "LiveRoom"
        const val TAG = "live_room"


        /**
         * Visit-source codes carried as visitSource into the intent. The values are not declared
         * in numeric order. VISIT_SOURCE_SONG_LOAD (35) is the code enterRoom compares as a
         * literal for the microphone path.
         */
        const val VISIT_SOURCE_FROM_FEED = 0
        const val VISIT_SOURCE_FROM_OTHER = 1
        const val VISIT_SOURCE_FROM_FRIEND = 2
        const val VISIT_SOURCE_FROM_MINE_LOUNGE = 34
        const val VISIT_SOURCE_PROFILE = 3
        const val VISIT_SOURCE_MINISITE = 4
        const val VISIT_SOURCE_MESSAGE = 5
        const val VISIT_SOURCE_INVITE = 6
        const val VISIT_SOURCE_URL = 7
        const val VISIT_SOURCE_CREATE = 8
        const val VISIT_SOURCE_RESCUE = 9
        const val VISIT_SOURCE_SING_DETAIL = 10
        const val VISIT_SOURCE_RECOMMEND_FEED = 11
        const val VISIT_SOURCE_FOLLOW_FEED = 12
        const val VISIT_SOURCE_VISIT_HISTORY = 13
        const val VISIT_SOURCE_SING_DETAIL_RECOMMEND = 14
        const val VISIT_SOURCE_FAMILY_HOME = 15
        const val VISIT_SOURCE_FAMILY_TAB_MAIN = 16
        const val VISIT_SOURCE_FAMILY_TAB_ME_JOIN = 17
        const val VISIT_SOURCE_FAMILY_TAB_FRIENDS = 18

        const val VISIT_SOURCE_FAMILY_TAB_LIKE = 19
        const val VISIT_SOURCE_FAMILY_TAB_HOT = 20
        const val VISIT_SOURCE_FAMILY_OFFICIAL_ARTIST = 21
        const val VISIT_SOURCE_NOTICE = 22
        const val VISIT_SOURCE_SEARCH = 23
        const val VISIT_SOURCE_HOT_KTV = 24
        const val VISIT_SOURCE_SING_DETAIL_REDIRECT = 25
        const val VISIT_SOURCE_SPECIAL_TOPIC = 26
        const val VISIT_SOURCE_IMMERSIVE_ROOM = 27
        const val VISIT_SOURCE_IMMERSIVE_MV = 28
        const val VISIT_SOURCE_CARRIAGE_GUIDE = 29
        const val VISIT_SOURCE_REC_USER = 30
        const val VISIT_SOURCE_LIVE_ROOM_GUIDE_MIDI_WINDOW = 31
        const val VISIT_SOURCE_MONSTER_BOX_GUIDE_MIDI_WINDOW = 32
        const val VISIT_SOURCE_LOUNGE_DETAIL = 33
        const val VISIT_SOURCE_SEARCH_REC_ROOM = 38
        const val VISIT_SOURCE_MATCH_ROOM = 39
        const val VISIT_SOURCE_SEARCH_RECOMMEND = 37
        const val VISIT_SOURCE_ROOM_SQUARE = 40
        const val VISIT_SOURCE_TAG_SEARCH = 41
        const val VISIT_SOURCE_TRAFFIC_ENTRANCE = 36
        const val VISIT_SOURCE_SONG_LOAD = 35

        /**
         * The room-list screens' forms of [enterRoom]. The visit source comes as roomSource,
         * fromComeType, roomRefer or source; the room's url as semantic or openUrl; the family id
         * as familyId or sid; the refer map as dataExtra or referMap.
         */
        fun start(
            context: Context,
            roomType: Int = 0,
            roomId: String? = "",
            userId: String? = "",
            roomSource: Int? = null,
            fromComeType: Int? = null,
            roomRefer: Int? = null,
            source: Int? = null,
            familyId: Long? = null,
            sid: Long? = null,
            dataExtra: HashMap<String, String>? = null,
            referMap: HashMap<String, String>? = null,
            semantic: String? = null,
            openUrl: String? = null,
            logExtra: String? = null,
        ) = enterRoom(
            context,
            roomId = roomId,
            ownerId = userId,
            visitSource = roomSource ?: fromComeType ?: roomRefer ?: source ?: 1,
            referMap = dataExtra ?: referMap ?: hashMapOf(),
            roomType = roomType,
            familyId = familyId ?: sid,
            openUrl = semantic ?: openUrl,
            logExtra = logExtra,
        )

        /**
         * Keeps the caller's role and visit source, uses extras as the refer map, and leaves room
         * type 0 with no family id.
         */
        fun launch(
            context: Context,
            role: Int = 1,
            roomId: String? = "",
            ownerId: String? = "",
            visitSource: Int = 1,
            extras: HashMap<String, String> = hashMapOf(),
            openUrl: String? = null,
        ) = enterRoom(context, role, roomId, ownerId, visitSource, referMap = extras, openUrl = openUrl)

        /**
         * The song-detail recommendation's form: the room by id and owner, with the lounge's live
         * mode and play way type, which go into the refer map the room logs with.
         */
        fun enterRoom(activity: Context, liveMode: Int, roomId: String?, userid: String?, playWayType: Int, openUrl: String?) =
            enterRoom(
                ac = activity, roomId = roomId, ownerId = userid, openUrl = openUrl,
                referMap = hashMapOf("live_mode" to liveMode.toString(), "play_way_type" to playWayType.toString())
            )

        /**
         * The single path every entry form reaches. It finds a FragmentActivity, resolves openUrl,
         * reconnects the socket, checks the microphone permission for rooms that need it, and then
         * calls startWithPermission, either directly or through the permission guide or the system
         * dialog.
         */
        fun enterRoom(
            ac: Context,
            role: Int = 1,
            roomId: String?="",
            ownerId: String?="",
            visitSource: Int = 1,
            autoCreate: Boolean = false,
            referMap: HashMap<String, String> = hashMapOf(),
            roomType: Int = 0,
            familyId: Long? = null,
            openUrl: String? = null,
            timeLimitGift: Boolean = false,
            sendGiftClicked: Boolean = false,
            logExtra: String? = null,
            song: Song? = null,
            params: HashMap<String, String> = hashMapOf(),
            ) {

            // A context with no FragmentActivity behind it ends the call without starting
            // anything.
            val activity = ActivityUtils.findFragmentActivity(ac)
                ?: return
            logExtra?.let {
                // Written into the map the caller passed, so a caller-supplied referMap keeps
                // "log_extra" afterwards; the default map is new on each call.
                referMap["log_extra"] = it
            }
            // A non-blank URL replaces roomId, roomType and familyId with its query values and
            // recurses with openUrl null, so this branch runs once. For example,
            // "...?room_id=42&room_type=2" enters room "42" with type 2 and a null family id.
            // logExtra is passed as null because it is already in the map.
            if (!openUrl.isNullOrBlank()) {
                val uri = Uri.parse(openUrl)
                var parseRoomType = 0
                try {
                    // A missing or non-numeric room_type leaves 0. A bad family_id likewise leaves
                    // null.
                    uri.getQueryParameter("room_type")?.let { parseRoomType = it.toInt() }
                } catch (e: Exception) {
                }
                var parseRoomId = ""
                try {
                    uri.getQueryParameter("room_id")?.let { parseRoomId = it }
                } catch (e: Exception) {
                }
                var parseFamilyId: Long? = null
                try {
                    uri.getQueryParameter("family_id")?.let { parseFamilyId = it.toLong() }
                } catch (e: Exception) {
                }
                enterRoom(
                    activity, role, parseRoomId, ownerId,
                    visitSource, autoCreate,
                    referMap, parseRoomType, parseFamilyId, null,
                    timeLimitGift, sendGiftClicked, null, song, params
                )
                return;
            }

            // Reconnects the web socket before the room starts if it is not connected.
            if (!WebSocketManager.isSocketConnected()) {
                WebSocketManager.connectNewSession()
            }


            // owners, room type 2 and song-load visits need the microphone
            if (role == 0 || roomType == 2 || visitSource == 35) {

                // The preference records that the system dialog was already requested once. From
                // then on, a missing grant leads to the guide screen instead of another request.
                if (StoragePrefs.singCheckPrefs.getBoolean("sing_permission_requested", false)) {
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            android.Manifest.permission.RECORD_AUDIO
                        )
                        != PermissionChecker.PERMISSION_GRANTED
                    ) {
                        // When the activity is not an AppCompatActivity, nothing is launched and
                        // the room does not open.
                        if (activity is AppCompatActivity) {
                            // The guide receives startWithPermission together with the exact
                            // arguments to call it with, so entry can resume after the user grants
                            // access there.
                            SingPermissionGuideActivity.launch(
                                activity,
                                3,
                                ::startWithPermission,
                                LiveRoomCallbackArgs.Data(activity,
                                    role, roomId ?: "", ownerId ?: "",
                                    visitSource,
                                    autoCreate,
                                    referMap,
                                    roomType, familyId,timeLimitGift, sendGiftClicked, song, params)
                            )
                        }
                    } else {
                        // Here the caller's autoCreate is carried, as on the guide path and a
                        // fresh grant.
                        startWithPermission(
                            activity,
                            role, roomId ?: "", ownerId ?: "",
                            visitSource,
                            autoCreate,
                            referMap,
                            roomType, familyId,timeLimitGift, sendGiftClicked, song, params)
                    }
                } else {
                    // Set before the request, so a denial still marks the dialog as asked, and the
                    // next entry goes through the guide path.
                    StoragePrefs.singCheckPrefs.edit().putBoolean("sing_permission_requested", true)
                        .apply()
                    // The subscription starts the room on a grant and shows the microphone toast
                    // on a denial.
                    RxPermissions(activity).request(
                        android.Manifest.permission.RECORD_AUDIO
                    ).subscribe { granted ->
                        if (granted) {
                            startWithPermission(
                                activity,
                                role, roomId ?: "", ownerId ?: "",
                                visitSource,
                                autoCreate,
                                referMap,
                                roomType, familyId,timeLimitGift, sendGiftClicked, song, params)
                        } else {
                            activity.toastResourceDefault(com.telmezo.android.renvolix.R.string.avatar_pk_on_permission_mic)
                        }

                    }
                }

            } else {
                // Rooms without a microphone need always enter with autoCreate false, whatever the
                // caller passed.
                startWithPermission(
                    activity,
                    role, roomId ?: "", ownerId ?: "",
                    visitSource,
                    false,
                    referMap,
                    roomType, familyId,timeLimitGift, sendGiftClicked, song, params)
            }


        }


        /**
         * Builds the launch intent; its extra keys must match the ones onCreate and onNewIntent
         * read. A CreateKtvActivity caller is finished afterwards.
         */
        fun startWithPermission(
            activity: Context,
            role: Int = 1,
            roomId: String = "",
            ownerId: String = "",
            visitSource: Int = 1,
            autoCreate: Boolean = false,
            referMap: HashMap<String, String>? = null,
            roomType: Int = 0,
            familyId: Long? = null,
            timeLimitGift: Boolean = false,
            sendGiftClicked: Boolean = false,
            song: Song? = null,
            params: HashMap<String, String> = hashMapOf()
        ) {
            val intent = Intent(activity, LiveRoomActivity::class.java)
            intent.putExtra("live_role", role)
            intent.putExtra("live_room_id", roomId)
            intent.putExtra("live_room_owner_id", ownerId)
            intent.putExtra("live_room_visit_source", visitSource)
            intent.putExtra("live_room_default_auto_create", autoCreate)
            intent.putExtra("live_room_type", roomType)
            intent.putExtra("live_room_time_limit_gift", timeLimitGift)
            intent.putExtra("live_room_send_gift_clicked", sendGiftClicked)
            // A null refer map is stored as a null extra, which onCreate reads back as null
            // extras.
            intent.putExtra("live_room_extras", referMap)
            intent.putExtra("live_room_params", params)
            Logger2.tag(LiveRoomViewModel.TAG).writeLog("startWithPermission ${params.size}")
            if (song != null) {
                // deep copy through JSON, falling back to the original song
                var se: Song = song
                // The copy time is measured and logged with the song id even when the copy fails
                // and the original song is used.
                val t = System.currentTimeMillis()
                try {
                    se = GsonUtils.instance.gson.fromJson(GsonUtils.instance.gson.toJson(song), Song::class.java)
                } catch (e: Exception) {
                    AppLog.logValueEvent("app_buginfo", "live_room_deep_copy_song_error", e.message.toString())
                }
                AppLog.recordEvent("app_buginfo", "live_room_deep_copy_song_duration", (System.currentTimeMillis() - t).toString(), mapOf("song_id" to song.id.toString()))

                // The song travels through a new LiveRoomBase's repository as the pending song,
                // not through the intent.
                LiveRoomBase().roomRepository.setPendingSong(se)

            }
            // Omitted for a null family id, which onCreate then reads as 0.
            familyId?.let { intent.putExtra("family_id", it) }
            activity.startActivity(intent)
            // Closing the creating screen means that going back from the room does not return to
            // the creation form.
            if (activity is CreateKtvActivity) {
                activity.finish()
            }
        }


        fun createAndEnterRoom(
            context: Context,
            autoDefaultRoom: CreateRoom,
            currentTag: RoomTag? = null,
            song: Song? = null
        ) {

            // The tag name is stored before the request; finish later resets it to "".
            LiveRoomRepository.setCurrentTagName(currentTag?.nameNotEmpty ?: "")

            // The loading dialog is dismissed on both success and error. Errors have no other
            // handling here.
            HttpManager.api.createRoom(autoDefaultRoom)
                .unwrapOnMainThread()
                .subscribe({ it ->
                    LoadingDialog.dismiss()
                    // The room is entered only when the response has a room id and an account is
                    // signed in. The entry uses owner role 0, VISIT_SOURCE_CREATE and autoCreate
                    // true, and role 0 sends it through the microphone check in enterRoom.
                    it.room?.roomId?.let { roomIdX ->
                        AccountManager.currentUser?.uid?.let { uid ->
                            enterRoom(
                                ac = context,
                                role = 0,
                                roomId = roomIdX,
                                ownerId = uid,
                                visitSource = VISIT_SOURCE_CREATE,
                                autoCreate = true,
                                song = song
                            )

                            // Fields for the create_room event, logged after enterRoom has been
                            // called. Missing room values are logged as "".
                            val map = hashMapOf<String, String>().apply {
                                put("room_id", it.room?.roomId?:"")
                                put("is_avatar_open", "0")
                                put("cover_url", it.room?.coverUrl?:"")
                                put("owner_id", it.room?.owner?.uid?:"")
                                put("room_type", it.room?.roomType.toString())
                                // "1" when the event id is above 0. A null event id counts as 0,
                                // giving "0".
                                put("is_set_activity", if (autoDefaultRoom.evtId?:0 > 0) "1" else "0")
                                put("activity_open_url", autoDefaultRoom.link?:"")
                                put("lvl", it.room?.levelDetail?.level?.toString()?:"")
                                // pet_cover_type is added only when the response carries one.
                                it.petCoverType?.toInt()?.toString()?.let { petId ->
                                    put("pet_cover_type", petId)
                                }
                                put("bg_name", "\u5149\u306e\u30c8\u30f3\u30cd\u30eb")
                            }
                            AppLog.logEvent("ktv_room","create_room", map)
                        }

                    }
                }, {
                    LoadingDialog.dismiss()
                })
        }

    }


}
