/*
 * Keeps the gift panel's selection and scene context, checks and sends gifts, and reports each
 * send to the logs and to the room. A click goes through clickSendGift, then canSend for the
 * checks, then sendGift. sendGift groups repeated taps under one group id in needSendGiftSummary,
 * starts the common or paid request, and deducts the bag or wallet locally before any answer. A
 * reply lands in onSendSuccess, which plays animations and flushes the group summary through
 * sendSendGiftSummary, or in onSendFail, which puts the deducted coins and bag units back. Tab and
 * gift maps live in the companion object and are shared by every instance, and initArg has to run
 * first because refer, mv, the context and the first group id come from it.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.content.Context
import android.util.SparseArray
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.avatar.AvatarRepository
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserGiftImageData
import com.telmezo.android.renvolix.data.bean.UserGiftRechargeGuide
import com.telmezo.android.renvolix.data.bean.UserGiftTabItemData
import com.telmezo.android.renvolix.data.bean.UserWealthHierarchyData
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.sudgame.repository.SudGameRepository
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.stats.VisitTracker
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.liveroom.carriage.CarriageHolder2
import com.telmezo.android.renvolix.liveroom.carriage.CarriageStatus
import com.telmezo.android.renvolix.liveroom.match.MatchState
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.dialog.RoomConfirmDialogWith2Buttons
import com.telmezo.android.renvolix.common.gift.getGiftProbabilityCoin
import com.telmezo.android.renvolix.section.billing.BillingActivity
import com.telmezo.android.renvolix.utils.showIconToastResourceDefault
import com.telmezo.android.renvolix.utils.toastAppResourceDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import tuples.PairFactory
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.utils.toastErrorApp
import com.telmezo.android.renvolix.common.calendar.AddCalendarDialog
import com.telmezo.android.renvolix.common.gift.GiftFileCopyFilter
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.notification.NotificationManager2
import com.telmezo.android.renvolix.data.bean.GiftExtra
import com.telmezo.android.renvolix.data.bean.GiftRankInfo
import com.telmezo.android.renvolix.data.bean.GiftStat
import com.telmezo.android.renvolix.data.bean.SendPaidResponseGift
import com.telmezo.android.renvolix.liveroom.SendLuckyBagDialog
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftSendBean
import com.telmezo.android.renvolix.section.playback.view.GiftAnimator
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.postMainLiveValue
import app.event.RoomLiveSendGiftEvent
import app.eventbus.EventBusHelper
import java.util.UUID
import android.annotation.SuppressLint
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.gift.GiftResourcesItem
import com.telmezo.android.renvolix.data.bean.GiftNew
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.ToastUtils
import androidx.lifecycle.viewModelScope
import app.event.RoomLiveGetCoinEvent
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.collectFlow
import kotlinx.coroutines.flow.SharedFlow
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.RxUtils
import app.event.MvSendGiftEvent
import com.telmezo.android.renvolix.utils.runOnMainThread
import com.telmezo.android.renvolix.data.bean.SendPaidGiftsResponse
import com.telmezo.android.renvolix.liveroom.data.MemberDurationCard
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.findActivity
import app.event.MvSendGiftEvent as MvGiftCoinEvent
import timber.log.Timber

// View model of the gift panel: it holds the gift tab and gift data, the paid
// VIP gift send flow and the summary reporting, plus setters for its state.
// This excerpt is part of the GiftViewModel class. It covers the private helpers for tab state,
// gift-panel bookkeeping, gift-time checks, and the failed-send handling. Members used here but
// declared elsewhere in the class, as signatures:
//   private fun refreshGroupId(): String
//   fun sendSendGiftSummary(item: GiftPanelItem? = null, info: SeriesGiftInfo? = null, extra: GiftExtra? = null)
//   fun canDoubleHitGift(panel: GiftPanelItem): Boolean
//   fun getGiftItemByGiftId(giftId: Long): GiftPanelItem?
//   fun getOwnerUidByRefer(): String
//   fun needDismissPanel(panel: GiftPanelItem): Boolean
class GiftViewModel constructor(
    private var mRepository: SudGameRepository,
    private var roomRepository: LiveRoomRepository,
    val avatarRepository: AvatarRepository,
    private var liveRepository: LiveRepository
) : ViewModelWithExceptionHandler() {

    /**
     * Holds the screen the panel runs in. Dialogs, login, billing and coin pages start from it,
     * and showSendAnimation plays effects only when it implements GiftAnimator. initArg sets it
     * and detachContext clears it; while it is null, those steps are skipped without error.
     */
    var mContext: Context? = null

    // The AIGC gift requests (the send report of a generated gift).
    private val aigcRepo = AigcGiftRepository()

    /**
     * Tab title logged as gift_tab_name. It is written by resetCurrentGiftId and
     * setCurrentTabName, and stays null until one of them runs, which logs as an empty string.
     */
    private var currentTabName: String? = null

    /**
     * Receiver uid that the request builders fall back on. In the live scenes a blank value is
     * replaced by the anchor uid.
     */
    var currentUid = ""

    /**
     * Scene key that picks the request ids, site names, gift source and log category throughout
     * this class. initArg stores a null refer as an empty string, which every when here treats as
     * the default scene.
     */
    var refer = ""

    /**
     * Receivers known to the panel. showSendAnimation matches the animated receiver by uid here
     * and builds a bare User when none matches.
     */
    val users: MutableList<User> = ArrayList()

    /**
     * Used as the sub refer of both send requests whenever subRefer is null or empty.
     */
    var fromInvite:String? = ""

    /**
     * Gift the panel has selected, 1000 until another is set. The JvmName annotations give the
     * property accessors distinct JVM names, since plain accessors would clash with the explicit
     * getCurrentGiftId and setCurrentGiftId functions. clickSendGift replaces it with a positive
     * child gift id, and resetCurrentGiftId moves it to the first gift of a newly picked tab.
     */
    @set:JvmName("putCurrentGiftId")
    @get:JvmName("currentGiftIdValue")
    var currentGiftId = 1000L
    fun getCurrentGiftId() = currentGiftId

    /**
     * -1 means no child gift. clickSendGift only adopts values above zero, and clearChildGift puts
     * it back to -1.
     */
    private var currentChildGiftId = -1L

    /**
     * Video the panel was opened for, set by initArg. In the play_back scene its ids, owner, song
     * and vocal type feed the requests and logs.
     */
    private var mv:MV? = null

    /**
     * Item of the combo group in progress. needSendGiftSummary compares the next tap with it to
     * decide whether the group goes on, sendSendGiftSummary falls back to it when given no item,
     * and resetParams clears it.
     */
    private var lastGiftItem:GiftPanelItem? = null

    /**
     * Units of the last send paid with coins rather than taken from the bag. changeLocalGiftAsset
     * and setCostCount write it. onSendFail refunds coins for this many units and returns the rest
     * of the count to the bag.
     */
    private var costCount = 0

    /**
     * Caller-supplied scene values. They are copied first into the gift log params, and are read
     * for target_id, target_nid, live_id, live_id_long, type, refer and send_from when requests
     * are built.
     */
    var extras:java.util.HashMap<String,String>? = null

    /**
     * Read only in clickSendGift's star recommend path. There 0 or 3 lets the owner confirm the
     * send, and any other value, null included, shows a refusal toast.
     */
    var authPolicy:Int? = null
        private set

    private var needObserveAvatarReady = false

    /**
     * Room type from the caller. 2 gives the requests a lounge type of 1 and anything else gives
     * 0. The logs carry its string form, which is "null" while unset.
     */
    private var roomType:Int? = null

    /**
     * Preferred sub refer for requests; when empty or null, fromInvite is used instead.
     */
    private var subRefer:String? = null

    /**
     * Value logged as gift_tab_index: the tab position, or -1 when resetCurrentGiftId lands on the
     * tab whose id is 100.
     */
    var tabIndex = 0

    /** 当前选中的tab */
    var currentTabIndex = 0

    /**
     * umengEventNew logs it only while isHotGift is set and the value is non-zero, then zeroes it.
     * So only the first send after setFirstHotGiftDuration carries it.
     */
    private var firstHotGiftDuration = 0f

    /**
     * Time of the last shortage toast in canSend's final branch. A further toast waits until more
     * than 2000 ms have passed, while the gift_empty log still runs every time.
     */
    private var mLastToastTime = 0L

    /**
     * When true, canSend refuses any gift that GiftManager.isGiftTypeOne accepts and shows the
     * chorus toast.
     */
    private var paidClosed = false

    var isHotGift = false

    /** The gift tabs switch the hot gift tip off through this call. */
    @JvmName("setHotGiftState")
    fun setHotGift(hot: Boolean) {
        isHotGift = hot
    }

    /**
     * The setter's JvmName keeps it apart from the explicit setHasBagGift function on the JVM.
     */
    @set:JvmName("hasBagGiftAssign")
    var hasBagGift = false

    /**
     * Emptied by clearChildGift together with the child gift selection.
     */
    var displayListStats: MutableSet<Long> = LinkedHashSet()

    /**
     * Live combo items keyed by group id. needSendGiftSummary adds the item when a group starts,
     * both send callbacks look the group up to update its counts, and sendSendGiftSummary removes
     * it once the summary goes out. A late reply may therefore find nothing.
     */
    var arraymap = ArrayMap<String,GiftPanelItem>()

    /**
     * One-shot signals for the panel view. This class posts closeGiftPanel, updateGiftsAndPanel
     * and the three countdown flags through postValue, so they may be set from any thread.
     */
    val refreshAll = MutableLiveData<Boolean>()
    val refreshOther = MutableLiveData<Boolean>()
    val updateGiftPanel = MutableLiveData<Boolean>()
    val closeGiftPanel = MutableLiveData<Boolean>()
    val updateGiftsAndPanel = MutableLiveData<Boolean>()
    val resetAdapterPos = MutableLiveData<Boolean>()
    val disposeCountDown = MutableLiveData<Boolean>()
    val startCountDown = MutableLiveData<Boolean>()
    val endCountDown = MutableLiveData<Boolean>()

    /**
     * Reset to false on every canSend call, and set to true when the wallet covers the coin price
     * of the send.
     */
    private var useCoinOrDiamond = false

    /**
     * Holds the Rx subscriptions of the visit report and the common send. onCleared clears it,
     * which drops replies still pending.
     */
    private val disposable = CompositeDisposable()

    /**
     * Group id of the combo in progress. refreshGroupId replaces it whenever a new group starts,
     * and resetParams does so after a summary. It is stamped on the item and passed to the
     * animations.
     */
    private var mGroupId = ""

    /**
     * Tab list in display order. currentTabIsBagTab and resetCurrentGiftId index it by the same
     * position that tabData uses.
     */
    val resultResponse = MutableLiveData<List<UserGiftTabItemData>>()

    private val showSendLuckyBagDialog = MutableLiveData<Boolean>()

    // A paid send refused with code 1009: the gift panel shows its tip (the VIP gift requirement).
    val showKnowTipDialog = MutableLiveData<Boolean>()

    /**
     * Uses a direct value assignment, so it has to run on the main thread; both paid senders wrap
     * it in runOnMainThread.
     */
    private fun showKnowTip() {
        showKnowTipDialog.value = true
    }

    private fun showVipGiftTip() = showKnowTip()

    val imageResponse = MutableLiveData<UserGiftImageData>()

    val rechargeGuideInfo = MutableLiveData<UserGiftRechargeGuide>()

    /**
     * Posted by checkUpdateExperience after each successful send that matches a loaded gift.
     */
    private val sendExperienceItem = MutableLiveData<GiftPanelItem>()

    /**
     * Created without replay or buffer, so a position emitted while nothing collects is dropped
     * rather than kept for a later collector.
     */
    private val _updateTabTagStatusByPosition = MutableSharedFlow<Int>()
    val updateTabTagStatusByPosition = _updateTabTagStatusByPosition.asSharedFlow()

    /**
     * Its level is compared with each gift's wealthLevel in canSend; no value counts as level 0.
     */
    var wealthHierarchyData = MutableLiveData<UserWealthHierarchyData>()

    /**
     * Posted at the very start of onSendSuccess with the item that was sent, before any animation
     * or summary.
     */
    val onSendGift = MutableLiveData<GiftPanelItem>()

    /**
     * Time of the last accepted click. clickSendGift drops clicks that arrive sooner than
     * timeInterval ms after it, without moving it forward.
     */
    private var time = 0L

    /**
     * A new UUID per accepted click, made by refreshTrackId. Both send requests and every request
     * and response track log carry it, so the steps of one click can be joined.
     */
    private var trackId = ""

    val timeInterval: Int = GeneralPanelCallback.CLICK_INTERVAL

    /**
     * True when the last local deduction took coins. onSendFail refunds coins only while it is
     * true; otherwise it gives bag units back.
     */
    private var isConsumedCoin = true

    /**
     * Read once when the instance is built. handleFlow compares each new value against it and
     * reloads the gift panel only on a change.
     */
    private var livePlayWayType = liveRepository.playWayTypeStateFlow.value

    /** Adds social refer, owner relation, prefer content and room details to the given extra fields. */
    private fun applySociallogs(extra: HashMap<String, String>) {
        // Runs on the given map, so the calls below fill it in place. owner_relation is added only
        // when the room owner is someone else, and prefer_content only for a logged-in user.
        // is_in_social_game is always "1" or "0", and room_sub_type becomes "null" when there is
        // no room.
        extra.run {
            extras?.get("social_refer")
                ?.let { this.put("social_refer", it) }
            if (roomRepository.getCurrentRoom()?.owner?.let { owner -> !owner.isSelf() } == true) {
                roomRepository.getCurrentRoom()?.ownerRelation?.also { relation ->
                    this.put("owner_relation", relation.toString())
                }
            }
            with(AccountManager) {
                if (isLoggedIn) {
                    roomRepository.getCurrentRoom()?.enterRoomPrefer?.preferContent?.also {
                        put("prefer_content", it)
                    }
                }
                put(
                    "is_in_social_game",
                    if (roomRepository.isInSocialGame(getCurrentUidOrFallback())) "1" else "0"
                )
            }
            put("room_sub_type", roomRepository.getCurrentRoom()?.roomSubType.toString())
        }
    }

    /**
     * Kept in the companion object, so every GiftViewModel and the gift tab fragments share one
     * set of maps. A full getGiftInfo on any instance clears tabData and subSeriesData for all of
     * them, and onCleared on any instance empties otherExtra.
     */
    companion object {
        /**
         * The JvmName annotations on these properties move their accessors off names such as
         * getGiftData and getTabData, which the explicit functions below already use on the JVM.
         */
        @get:JvmName("giftDataValue")
        @set:JvmName("giftDataAssign")
        var giftData: List<UserGiftTabItemData>? = listOf<UserGiftTabItemData>()
        @get:JvmName("tabDataValue")
        val tabData:SparseArray<LinkedHashMap<Long, GiftPanelItem>> = SparseArray<LinkedHashMap<Long, GiftPanelItem>>()
        @get:JvmName("subSeriesDataValue")
        val subSeriesData = LinkedHashMap<Long, GiftPanelItem>()
        @get:JvmName("otherExtraValue")
        var otherExtra = hashMapOf<String, String>()
            private set

        fun getTabData():SparseArray<LinkedHashMap<Long, GiftPanelItem>>{
            return tabData
        }

        fun getSubSeriesData():LinkedHashMap<Long, GiftPanelItem>{
            return subSeriesData
        }

        fun getGiftData():List<UserGiftTabItemData>?{
            return giftData
        }

        fun setGiftData(value: List<UserGiftTabItemData>?) {
            giftData = value
        }

        fun getOtherExtra():HashMap<String, String>{
            return otherExtra
        }

        /** The gift tabs' panel maps by tab index, under the names the gift tab fragments use. */
        fun getGiftPanels(): SparseArray<LinkedHashMap<Long, GiftPanelItem>> = tabData
        /**
         * All three names return the same shared tabData instance.
         */
        val giftMapsByTab: SparseArray<LinkedHashMap<Long, GiftPanelItem>> get() = tabData
        val tabGiftMap: SparseArray<LinkedHashMap<Long, GiftPanelItem>> get() = tabData

        /** The extra params merged into every gift request's log params (the chat's fast comment flag). */
        fun commonParams(): HashMap<String, String> = otherExtra
    
    }

    /**
     * 行为打点
     */
    fun umengEvent(label: String, giftCount: Int? = null, refer: String? = this.refer) {
        // The refer parameter defaults to the current refer field. In play_back, the category
        // becomes minisite_chorus for vocal type 1 and minisite otherwise, with vocal_type logged.
        // Every other scene uses ktv_room with the room id and family fields. The event goes out
        // through the private three-argument overload below.
        var category = "ktv_room"
        val extra = HashMap<String, String>()
        if (refer == "play_back") {
            category = if (mv?.vocalType == 1) "minisite_chorus" else "minisite"
            extra["vocal_type"] = mv?.vocalType.toString()
        } else {
            extra["room_id"] = roomRepository.roomId
            val family = this.family
            // room_type is "family" whenever the repository holds a family. family_type is
            // "official" for family type 1 and "diy" for any other.
            extra["room_type"] = if (family != null) "family" else "self"
            family?.run {
                extra["family_type"] = if (familyType == 1) "official" else "diy"
                extra["family_id"] = familyId?.toString() ?: ""
            }
        }
        giftCount?.let {
            extra["gift_num"] = it.toString()
        }
        umengEvent(category, label, extra)
    }

    /**
     * 新的打点SA
     */
    fun umengEventNew(
        giftId: Long, giftCount: Int?,
        mvId: String?,
        songId: String?,
        receiverUid: String,
        goldCount: Int,
        receiverNum: Int,
        seriesGiftInfo: SeriesGiftInfo? = null,
        aigcRefer: String? = null,
    ) {
        // Extras go in first, so any key set below replaces the caller's value of the same name.
        val params = HashMap<String, String>()
        extras?.let { params.putAll(it) }

        params["mv_id"] = mvId ?: ""
        params["song_id"] = songId ?: ""
        params["gift_tab_index"] = tabIndex.toString()
        params["gift_tab_name"] = currentTabName ?: ""
        if (isHotGift && firstHotGiftDuration != 0f) {
            params["first_hot_gift_duration"] = firstHotGiftDuration.toString()
        }
        if (receiverNum > 0) {
            params["receiver_num"] = receiverNum.toString()
        }
        params["gold_count"] = goldCount.toString()
        if (aigcRefer != null) {
            params["aigc_refer"] = aigcRefer
        }
        when {
            // Scene branches are tried in this order and only the first match runs. Vip card
            // detail only sets the site, and any unmatched refer, the empty one included, falls
            // into the ktv branch at the end.
            referIsVipCardDetail() -> {
                params["site"] = "gift_return"
            }

            referIsMV() -> {
                params["site"] = "mv"
                params["vocal_type"] = mv?.vocalType.toString()
                params["receiver_uid"] = receiverUid
                params["play_type"] = mv?.playType.toString()
                params["play_subtype"] = mv?.playSubtype.toString()
                params["mv_type"] = mv?.mvType.toString()
                // A relationship passed in extras is kept; otherwise VisitTracker derives it from
                // the video.
                if (!params.containsKey("relationship")) {
                    params["relationship"] = VisitTracker.getRelationship(mv)
                }
                // Video owner uid, else its user's uid; "null" when the video has neither.
                params["anchor_id"] = (mv?.uid ?: mv?.user?.uid).toString()
                if (mv?.isVideoBook == true) {
                    params["book_id"] = mv?.bookId ?: ""
                    params["book_video_id"] = mv?.bookVideoId ?: ""
                }
            }

            referIsSudGame() -> {
                params["room_id"] = extras?.get("target_id") ?: ""
                params["game_type"] = extras?.get("game_type") ?: ""
                params["game_mode"] = extras?.get("game_mode") ?: ""
                params["receiver_uid"] = receiverUid
            }
            referIsLive() -> {
                // Room and anchor come from LiveRoomApi here, not from the room repository.
                params["room_id"] = LiveRoomApi.roomId
                params["owner_id"] = LiveRoomApi.anchorUid
                // The singing, avatar, song and play way fields are added only when the top
                // activity is a LiveActivity. In that case song_id from its current song replaces
                // the one passed in.
                KaraBaseActivity.getTopActivity()?.let { topStack ->
                    if (topStack is LiveActivity) {
                        params["room_is_singing"] =
                            if (topStack.viewModel.getCurrentSong() != null) "1" else "0"
                        params["is_avatar_open"] = if (topStack.viewModel.isAvatarMode) "1" else "0"
                        topStack.viewModel.getCurrentSong()?.run {
                            params["song_id"] = this.id.toString()
                        }
                        topStack.viewModel.referMap?.let {
                            it.get("enter_live_refer")?.let { referMapValue -> params["enter_live_refer"] = referMapValue }
                        }
                        params["play_way_type"] = topStack.viewModel.playWayTypeFlow.value.toString()
                    }
                }
                // live_video logs as live_room, and live_audio logs as radio_room.
                params["site"] = if (refer == "live_video") "live_room" else "radio_room"
                // Merged before the receiver is written, so otherExtra cannot override
                // receiver_uid or gift_type.
                params.putAll(otherExtra)
                params["receiver_uid"] = receiverUid
                params["gift_type"] = ""
            }

            refer == "chat" -> {
                params["site"] = "chat"
                params["receiver_uid"] = receiverUid
            }

            else -> {
                params["site"] = "ktv"
                // Replaced a few lines below by the resolved receiver; that later value is the one
                // logged.
                params["receiver_uid"] = currentUid
                params["room_id"] = roomRepository.roomId
                params["owner_id"] = roomRepository.ownerUid
                // gift 5000 is always credited to the room owner
                val receiver = if (giftId == 5000L) {
                    roomRepository.ownerUid
                } else {
                    receiverUid
                }
                params["receiver_uid"] = receiver
                val room = family
                // Logged as "null" when roomType is unset.
                params["room_type"] = roomType.toString()
                if (room != null) {
                    params["family_type"] =
                        if (room.familyType == 1) "official" else "diy"
                    params["family_id"] = room.familyId?.toString() ?: ""
                }
                // The carriage state the carriage view model stores (Ongoing = the carriage showing).
                val uniStatus = roomRepository.getCarriageManager()
                params["activity_during_christmas_carriage"] =
                    if (uniStatus is CarriageStatus.Ongoing) "1" else "0"
                params["activity_christmas_carriage_level"] =
                    if (uniStatus is CarriageStatus.Ongoing) {
                        "${roomRepository.christmasCarriage?.level ?: -1}"
                    } else {
                        "-1"
                    }

                params["ktv_room_label"] = LiveRoomRepository.roomLabel
                params["ktv_tag_content"] = LiveRoomRepository.tagContent
                // receiver_if_on_chat is "1" when any chat mic seat's user has the receiver's uid.
                // A null mic list counts as not on chat.
                val isOn = getChatMicList()?.firstOrNull {
                    it?.user?.uid == receiverUid
                }
                params["receiver_if_on_chat"] = if (isOn != null) "1" else "0"
                // The repository's extra params are merged after the ktv keys above, so they win
                // on a shared key.
                roomRepository.extraParams?.let { params.putAll(it) }
                params["play_way_type"] = roomRepository.playWayType.toString()
                params["is_new_user_room"] = roomRepository.isNewUserRoom.toString()
            }
        }
        // These keys are written after the scene branch, so they override any same-named key from
        // extras or the merged maps.
        params["gift_id"] = giftId.toString()
        giftCount?.let {
            params["gift_count"] = it.toString()
        }
        extras?.get("type")?.let {
            params["type"] = it
        }
        extras?.get("refer")?.let {
            params["refer"] = it
        }
        // set_gift_id is the parent gift for a series member and the gift itself otherwise. For
        // example, parentGiftId 0 with gift 7 logs "7", and parentGiftId 3 logs "3". if_set_effect
        // is "1" once the series is reached.
        seriesGiftInfo?.let {
            if (it.parentGiftId == null || it.parentGiftId == 0L) {
                params["set_gift_id"] = giftId.toString()
            } else {
                params["set_gift_id"] = seriesGiftInfo.parentGiftId.toString()
            }

            params["if_set_effect"] = if (it.isSeriesReached) 1.toString() else 0.toString()
        }
        // Room level fields, present only when the repository has a room level.
        getRoomLevel()?.let {
            params["lid"] = it.lid.toString()
            params["role"] = it.role.toString()
            params["is_singer"] = if ((it.isSinger)) "1" else "0"
        }
        // Marks sends of the gift that the client config selects by default.
        if (giftId == ClientConfigManager.defaultSelectGiftId) {
            params["limited_special_gift_site"] = "gift_panel"
        }

        if (!roomRepository.matchId.isNullOrBlank()) {
            params["match_id"] = roomRepository.matchId ?: ""
        }
        // The round is logged only when the current round is non-negative.
        if (getCurrentMatchRound() >= 0) {
            params["round"] = getCurrentMatchRound().toString()
        }

        // Fans club state defaults to -1 and level to 0 when there is no fans club info.
        params["fans_status"] = "${LiveRoomApi.getFansClubInfo()?.state ?: -1}"
        params["fans_level"] = "${LiveRoomApi.getFansClubInfo()?.level ?: 0}"
        // match_state maps Prepare to 0, MatchStart to 1, Gaming to 2, and any other state to -1.
        // The key is absent when there is no match state.
        if (roomRepository.matchState != null) {
            params["match_state"] = when (roomRepository.matchState) {
                is MatchState.Prepare -> {
                    0
                }
                is MatchState.MatchStart -> {
                    1
                }
                is MatchState.Gaming -> {
                    2
                }
                else -> {
                    -1
                }
            }.toString()
        }
        // Runs last, so the social keys replace any earlier value of the same name before the gift
        // event is logged.
        applySociallogs(params)
        AppLog.logEvent("user", "gift", params)
        // Cleared after every report, so the first hot gift duration is logged at most once per
        // setFirstHotGiftDuration call.
        this.firstHotGiftDuration = 0F
    }

    /**
     * 主动调用礼物请求行为数据打点
     */
    fun updateGiftVisit(tabIndex: Int) {
        // Reports a tab visit for the current scene with an empty result callback. The
        // subscription, when one is returned, joins the disposable so that onCleared stops it.
        val dispose = GiftManager.instance.loadUserGiftsVisit(
            getParamByRefer(),
            getRoomIdByRefer(),
            getOwnerUidByRefer(),
            tabIndex, {
            })
        dispose?.let {
            disposable.add(it)
        }
    }

    fun updateTabTagStatusByPosition(pos: Int?) {
        // Emission runs in a main-thread coroutine because emit suspends; a null position is
        // ignored.
        launchCoroutineInMain {
            pos?.let { _updateTabTagStatusByPosition.emit(it) }
        }
    }

    private fun umengEvent(event: String, label: String, extra: HashMap<String, String>? = null) {
        // Without extra, the plain event is logged; otherwise the map goes along with it.
        if (extra == null) {
            UmengLogger.onEvent(event, label)
        } else {
            UmengLogger.logEventWithExtra(event, label, extra)
        }
    }

    /**
     * 是否可以送礼物，能送礼返回true
     */
    private fun canSend(uid: String, giftCount: Int, sendItem: GiftPanelItem?): Boolean {
        // Checks run in order, and the first failure shows its own toast or page and returns
        // false. Sending to a blank uid or to oneself is refused, except for time gifts and lucky
        // bag gifts.
        if (uid.isBlank() || uid == AccountManager.currentUser?.uid) {
            if (sendItem?.giftConfigItem?.isTimeGift == 1 || sendItem?.giftConfigItem?.isLuckyBagGift == 1) {
                // 定时礼物和福袋礼物不受此限制
            } else {
                showIconToastResourceDefault(R.string.family_cannot_send_gift_to_myself) // 不可以给自己或空送礼
                return false
            }
        }
        // 可送礼的用户贵族等级
        val wealthLevel = sendItem?.giftConfigItem?.wealthLevel ?: 0
        // A gift above the user's wealth level can still pass if it is a talent gift and the
        // social level meets its requirement. Main levels are compared first, and sub levels only
        // on a tie. With requirement 3 and sub requirement 2, a user at 3/1 is refused and a user
        // at 4/0 passes. Non-talent gifts above the level are refused outright.
        val userLevel = wealthHierarchyData.value?.level ?: 0
        if (wealthLevel > userLevel) {
            if (sendItem?.giftConfigItem?.isTalentGift != 1) {
                toastResourceDefault(App.context, R.string.gift_send_error_talent)
                return false
            } else {
                val need = sendItem?.giftConfigItem?.talentRequirement ?: -1
                val curr = AccountManager.currentUser?.socialLevel ?: -1
                if (need > curr || (need == curr && (sendItem?.giftConfigItem?.talentSubRequirement
                        ?: -1) > (AccountManager.currentUser?.socialSubLevel ?: -1))
                ) {
                    toastResourceDefault(App.context, R.string.gift_send_error_talent)
                    return false
                }
            }
        }
        // On the bag tab (tab id 100), a count above the owned units is refused. Gift 1000 gets
        // the empty-current toast, and others get the no-assets toast.
        if (currentTabIsBagTab()) {
            // 礼物数量不足
            if ((sendItem?.giftItem?.assets ?: 0) < giftCount) {
                if (sendItem?.giftItem?.giftId == 1000L) {
                    toastAppResourceDefault(R.string.gift_current_empty)
                } else {
                    toastAppResourceDefault(R.string.gift_bag_no_assets)
                }
                return false
            }

        }

        // Applies to the config's default select gift. When coinAmount is above zero while
        // coinAmountBuy is zero, for example 50 and 0, the recharge popup shows and the send is
        // refused. The check reads currentGiftId, not sendItem, and refuses even when there is no
        // context to show the popup.
        if (currentGiftId == ClientConfigManager.xConfig.defaultSelectGiftId && (AccountManager.instance.walletLiveData.value?.coinAmount
                ?: 0L) > 0 && (AccountManager.instance.walletLiveData.value?.coinAmountBuy ?: 0L) == 0L) {
            mContext?.apply {
                AppLog.logEvent("popup", "pop", HashMap<String, String>().apply {
                    put("popup_name", "limited_special_gift_charge")
                })

                RoomConfirmDialogWith2Buttons(this, null, text = getString(R.string.store_gift_special_charge_message),
                    negativeButtonText = getString(R.string.store_gift_special_charge_left),
                    positiveButtonText = getString(R.string.store_gift_special_charge_right),
                    clickAction = ChargePopupCallback(this, this@GiftViewModel)
                ).run {
                    // Only the buttons close the popup; ChargePopupCallback handles the choice.
                    setCanceledOnTouchOutside(false)
                    show()
                }


            }
            return false
        }

        // Member gifts, except gift 4000, need membership. A non-member is sent to the billing
        // page, and a member below the gift's vipRequirement gets a toast built with their current
        // member level.
        if (sendItem != null && sendItem.giftConfigItem?.isMemberGift == 1 && sendItem.giftId != 4000L) {
            // 礼物为会员礼物，但当前不是会员身份
            if (!AccountManager.instance.isMember()) {
                mContext?.apply {
                    BillingActivity.start(this, refer = "gift_panel")
                }
                return false
            } else if (AccountManager.instance.isMember()) { // 当前是会员身份，但等级不够
                // 礼物的VIP需要等级
                val levelNeeded = sendItem.giftConfigItem?.vipRequirement ?: -1
                // 当前vip等级
                val levelLive = AccountManager.currentUser?.memberLevel ?: -1
                if (levelNeeded > levelLive) {
                    toastMessageDefault(
                        App.context, String.format(
                            App.context.getString(R.string.Minisite_VipLink),
                            "${AccountManager.currentUser?.memberLevel ?: 0}"
                        )
                    )
                    return false
                }
            }
        }

        if (paidClosed && GiftManager.isGiftTypeOne(sendItem?.giftConfigItem)) {
            // 付费礼物已关闭
            mContext?.let {
                toastResourceDefault(it, R.string.chorus_paid_unable)
            }
            return false
        }

        // Cleared before the price checks so that a failed check never keeps the previous send's
        // value.
        useCoinOrDiamond = false
        // 礼物数量不足
        if ((sendItem?.giftItem?.assets ?: 0) < giftCount) {
            // When the bag is short, a gift with no coin price and no units is refused, and so is
            // a short lucky bag gift. Other short gifts go on to be priced below.
            if ((sendItem?.giftItem?.costCoin ?: 0) <= 0 && (sendItem?.giftItem?.assets ?: 0) == 0) {
                toastResourceDefault(App.context, R.string.gift_send_no_assets)
                return false
            } else if (sendItem?.giftConfigItem?.isLuckyBagGift == 1) {
                toastResourceDefault(App.context, R.string.live_lucky_bag_not_enough)
                return false
            }
        }


        // Member gifts that isNormalGift accepts are settled here and never reach the coin
        // pricing. Either the owned units cover the count, or the send is refused. On refusal,
        // members get a toast and others get the billing page, plus the gift_empty log.
        if (GiftManager.isNormalGift(sendItem?.giftConfigItem) && sendItem != null && sendItem.giftConfigItem?.isMemberGift == 1) {
            return if ((sendItem.giftItem?.assets ?: 0) >= giftCount) {
                true // 当前还有礼物可以送
            } else {
                if (AccountManager.instance.isMember()) {
                    toastResourceDefault(App.context, R.string.gift_member_no_assets)
                } else {
                    if (refer == "play_back") {
                        val event = if (mv?.vocalType == 1) "minisite_chorus" else "minisite"
                        UmengLogger.instance.logUmengExtra(event, "click_vip_gift_receive",
                            hashMapOf(PairFactory.create("vocal_type", mv?.vocalType.toString())))
                    }
                    mContext?.apply {
                        BillingActivity.start(this, refer = "gift_panel")
                    }
                }
                giftEmpty(sendItem.giftId ?: -1, giftCount, sendItem.giftItem?.assets ?: 0)
                false
            }
        }

        // For gifts that isGiftTypeOne accepts, the bag is used first unless userCoin asks for
        // every unit to be bought. A missing costCoin counts as 5. With 2 units owned, count 5 and
        // costCoin 10, buyCount is 3 and the cost is 30. With userCoin set, all 5 units are bought
        // at 10 plus getGiftProbabilityCoin each.
        if (GiftManager.isGiftTypeOne(sendItem?.giftConfigItem)) {
            if ((sendItem?.giftItem?.assets ?: 0) >= giftCount && sendItem?.userCoin != true) {
                return true
            }
            // 需要用金币购买的数量
            val buyCount = if (sendItem?.userCoin != true) {
                giftCount - (sendItem?.giftItem?.assets ?: 0)
            } else {
                giftCount
            }
            val userCoinCount = if (sendItem?.userCoin == true) {
                getGiftProbabilityCoin()
            } else {
                0
            }

            val cost = ((sendItem?.giftItem?.costCoin ?: 5) + userCoinCount) * buyCount
            // A balance at least equal to the cost passes. Otherwise the shortage is logged with
            // the remaining coins and the coin page opens for this gift.
            if ((AccountManager.instance.walletLiveData.value?.coinAmount ?: 0L) >= cost) {
                useCoinOrDiamond = true
            } else {
                umengEvent("gold_shortage")
                giftEmpty(sendItem?.giftId
                    ?: -1, giftCount, sendItem?.giftItem?.assets ?: 0, true)
                goGetCoin(sendItem?.giftId)
                return false
            }
        } else if ((sendItem?.giftItem?.assets ?: 0) < giftCount) {
            // Other short gifts are refused, with a toast at most every 2000 ms. A positive
            // leftCount gets the empty-current text; zero or null gets the no-assets text.
            if (System.currentTimeMillis() - mLastToastTime > 2000) {
                mLastToastTime = System.currentTimeMillis()
                when (sendItem?.giftItem?.leftCount) {
                    in 1..Int.MAX_VALUE -> {
                        toastResourceDefault(App.context, R.string.gift_current_empty)
                    }
                    0 -> {
                        toastResourceDefault(App.context, R.string.gift_send_no_assets)
                    }
                    else -> {
                        toastResourceDefault(App.context, R.string.gift_send_no_assets)
                    }
                }
            }

            giftEmpty(sendItem?.giftId ?: -1, giftCount, sendItem?.giftItem?.assets ?: 0)
            return false
        }

        return true
    }

    // 送礼后更新本地的背包数量和钱包金币
    private fun changeLocalGiftAsset(giftCount: Int, sendItem: GiftPanelItem? = null) {
        // Applies the send to local counts before the server answers, so the panel updates at
        // once; onSendFail reverses it. Null items, or items without a giftItem, change nothing.
        if (sendItem == null) {
            return
        }
        val giftItem = sendItem.giftItem
        if (giftItem == null) {
            return
        }
        // Coins are taken when a gift that isNormalGift rejects is short in the bag, or when
        // userCoin is set. Only gifts that isGiftTypeOne accepts are actually charged; the others
        // leave the wallet, the bag and isConsumedCoin as they were.
        if ((!GiftManager.isNormalGift(sendItem.giftConfigItem) && (giftItem.assets < giftCount)) || sendItem.userCoin == true) {
            if (GiftManager.isGiftTypeOne(sendItem.giftConfigItem)) {
                val userCoinCount = if (sendItem.userCoin == true) {
                    getGiftProbabilityCoin()
                } else {
                    0
                }

                // costCount records the coin-paid units for a refund. With userCoin, the whole
                // count is bought and the bag is untouched. Otherwise only the shortfall is bought
                // and the bag is emptied. Example: 2 units owned, count 5, costCoin 10 and no
                // lucky coins give costCount 3, a cost of 30 and assets 0.
                val cost = if (sendItem.userCoin == true) {
                    costCount = giftCount
                    ((giftItem.costCoin + userCoinCount) * giftCount)
                } else {
                    costCount = giftCount - giftItem.assets
                    val cost = ((giftItem.costCoin + userCoinCount) * (giftCount - giftItem.assets))
                    if (giftItem.assets > 0) {
                        giftItem.assets = 0 // 背包里的礼物已全部用掉
                    }
                    cost
                }
                isConsumedCoin = true

                AccountManager.instance.run {
                    // Writes the reduced balance straight into the wallet; a later success does
                    // not touch it, and a failure adds it back in onSendFail.
                    updateWalletCoin(AccountManager.currentUser?.uid, (walletLiveData.value?.coinAmount ?: 0L) - cost)
                }
            }

        } else {
            // Bag path: marks the send as not using coins. A short bag leaves every count
            // unchanged.
            isConsumedCoin = false
            if (giftItem.assets < giftCount) {
                return
            }
            // A false or null userCoin is a bag send, so both deduct from the bag.
            if (sendItem.userCoin != true) {
                giftItem.assets = giftItem.assets - giftCount
            }
        }
        // Writes the new unit count into every tab map that holds this gift id, so all tabs show
        // the same count.
        for (i in 0 until tabData.size()) {
            tabData.valueAt(i)?.run {
                if (containsKey(sendItem.giftId)) {
                    get(sendItem.giftId ?: 0)?.giftItem?.assets = giftItem.assets
                }
            }
        }

    }

    /**
     * Posts the loaded gift with giftCountV2 set to the count just sent. Nothing is posted when
     * the id is in neither the current tab nor the series map. postValue lets this run from a
     * reply thread.
     */
    private fun checkUpdateExperience(giftId: Long, giftCount: Int) {
        giftId.run {
            val result = getGiftItemByGiftId(this)
            if (result != null) {
                result.giftCountV2 = giftCount
                sendExperienceItem.postValue(result)
            }
        }
    }

    private fun currentTabIsBagTab(): Boolean {
        // True only when the tab at currentTabIndex exists and has id 100; an index outside the
        // list gives false.
        return resultResponse.value?.getOrNull(currentTabIndex)?.let { tabItemData -> tabItemData.tabId != null && tabItemData.tabId == 100 } == true
    }

    private fun getParamByRefer(): String {
        // Maps the scene to the refer value sent with requests and visit reports. Any unlisted
        // refer, the empty one included, becomes music_video.
        val from = when (refer) {
            "live_video", "live_audio" -> "live"
            "vip_gift_card_detail" -> "vip_gift_card_detail"
            "live_room" -> "lounge"
            "play_back" -> "music_video"
            "game" -> "gamex"
            "chat" -> "chat"
            "rcv_rank" -> "rcv_rank"
            else -> "music_video"
        }

        return from
    }

    private val family: Family?
        get() = roomRepository.family

    private val roomMicId: Long
        get() = roomRepository.roomMicId

    /**
     * Reports that the chosen gift has run out, with the remaining coins for paid gifts.
     */
    private fun giftEmpty(giftId: Long, giftCount: Int, leftCount: Int, isPaidGift: Boolean = false) {
        // left_coins is logged only for coin-priced shortages, and is "null" when the wallet has
        // no value yet. site is mv for play_back and ktv for every other scene.
        val attrs = HashMap<String, String>()
        attrs["gift_id"] = giftId.toString()
        attrs["count"] = giftCount.toString()
        attrs["left_count"] = leftCount.toString()
        if (isPaidGift) attrs["left_coins"] = AccountManager.instance.walletLiveData.value?.coinAmount.toString()
        if (refer == "play_back") {
            attrs["site"] = "mv"
        } else {
            attrs["site"] = "ktv"
        }
        AppLog.logEvent("user", "gift_empty", attrs)
    }

    private fun getCurrentMatchRound(): Int {
        return roomRepository.currentMatchRound
    }

    private fun isTimeGift(giftId: Long): Boolean {
        // Looks the gift up in the current tab, then in the series map; an unknown id is not a
        // time gift.
        return getGiftItemByGiftId(giftId)?.giftConfigItem?.isTimeGift?.let { it == 1 } == true
    }

    private fun needSendGiftSummary(uid: String, sendItem: GiftPanelItem?): GiftPanelItem? {
        // Decides whether this tap continues the running combo or starts a new one, and returns
        // the item whose counts the reply will add to. A null item or gift id returns null, and
        // sendGift then goes on with a null item.
        sendItem ?: return null
        sendItem.giftId ?: return null

        // Time gifts stay in one group as long as the gift id is unchanged, even if the receiver
        // changes; toUid is set to the new receiver each time.
        val isTimeGift = isTimeGift(sendItem.giftId!!)
        if (isTimeGift) {
            sendItem.toUid = uid
            if (lastGiftItem?.giftId != sendItem.giftId) {
                // Starting a group flushes the previous group's summary, stops the countdown and
                // takes a fresh group id, then zeroes the new item's counters.
                sendSendGiftSummary()
                disposeCountDown.postValue(true)
                refreshGroupId()
                sendItem.giftCount = 0
                sendItem.receiveCoin = 0
                sendItem.receiveGiftSource = ""
            } else {
                // Continuing a group carries the running counts over, so the next reply adds to
                // the group's total.
                sendItem.giftCount = lastGiftItem?.giftCount ?: 0
                sendItem.receiveCoin = lastGiftItem?.receiveCoin ?: 0
                sendItem.receiveGiftSource = lastGiftItem?.receiveGiftSource ?: ""
            }
            // The item takes the group id, becomes lastGiftItem, and replaces the group's entry in
            // arraymap, which the reply looks up by that id.
            sendItem.groupId = mGroupId
            lastGiftItem = sendItem
            arraymap[sendItem.groupId] = sendItem
        } else {
            // Gifts that close the panel always start a new group.
            if (needDismissPanel(sendItem)) {
                // send old gift summary
                sendSendGiftSummary()
                disposeCountDown.postValue(true)
                refreshGroupId()
                sendItem.toUid = uid
                sendItem.giftCount = 0
                sendItem.receiveCoin = 0
                sendItem.receiveGiftSource = ""
                sendItem.groupId = mGroupId
                lastGiftItem = sendItem
                arraymap[sendItem.groupId] = sendItem
            } else {
                // Other gifts continue the group only when the receiver, the gift id and the
                // double-hit flag all match. On a match nothing is reassigned, so the earlier item
                // stays in lastGiftItem and arraymap and is what gets sent and counted. Tapping a
                // double-hit gift twice at one uid therefore sends the first tap's item both
                // times.
                val hitGift = uid == lastGiftItem?.toUid && sendItem.giftId == lastGiftItem?.giftId && canDoubleHitGift(sendItem)
                if (!hitGift) {
                    // send old gift summary
                    sendSendGiftSummary()
                    disposeCountDown.postValue(true)
                    refreshGroupId()
                    sendItem.toUid = uid
                    sendItem.giftCount = 0
                    sendItem.receiveCoin = 0
                    sendItem.receiveGiftSource = ""
                    sendItem.groupId = mGroupId
                    lastGiftItem = sendItem
                    arraymap[sendItem.groupId] = sendItem
                }
            }
        }

        // The returned item takes this tap's userCoin choice, even when it is the earlier item of
        // the group.
        lastGiftItem?.userCoin = sendItem.userCoin
        return lastGiftItem
    }

    private fun onSendFail(
        e: Throwable? = null,
        giftCount: Int,
        giftItem: GiftPanelItem?,
        uid: String
    ) {
        // Logs gift_failed with the gift, the count, the balance and the error. msg and error_code
        // are added only for KaraHttpException, and error_cause logs "null" when there is no
        // cause.
        val params = HashMap<String, String>()
        params["gift_id"] = giftItem?.giftId.toString()
        params["gift_coin"] = giftItem?.coinAmount.toString()
        params["gift_count"] = giftCount.toString()
        val accountManager = AccountManager.instance
        params["account_coin"] = accountManager.walletLiveData.value?.coinAmount.toString()
        params["error_cause"] = e?.cause.toString()
        params["uid"] = uid
        params["owner_id"] = getOwnerUidByRefer()
        if (e is KaraHttpException) {
            params["msg"] = e.message
            params["error_code"] = e.code.toString()
        }

        AppLog.logEvent("user", "gift_failed", params)

        // Server errors get a toast except code 1009, for which the paid senders show the tip
        // dialog instead. Other error types get no toast here.
        if (e != null && e is KaraHttpException && e.code != 1009) {
            toastErrorApp(e)
        }
        // Without an item nothing is restored. realSendVipPaidGift passes null, and a common send
        // whose group was already flushed from arraymap finds none.
        giftItem ?: return
        if (GiftManager.isGiftTypeOne(giftItem.giftConfigItem) && isConsumedCoin) {
            // Refunds the coins spent on the part paid in coins, at 5 per unit when costCoin is
            // absent, plus the lucky coins per unit when userCoin is set. For example, costCoin 10
            // and costCount 3 without userCoin add back 30 coins.
            val userCoinCount = if (giftItem.userCoin == true) getGiftProbabilityCoin() else 0
            val costCoin = ((giftItem.giftItem?.costCoin ?: 5) + userCoinCount) * costCount
            accountManager.updateWalletCoin(
                accountManager.walletLiveData.value?.uid,
                (accountManager.walletLiveData.value?.coinAmount ?: 0) + costCoin
            )
            // Units that were not bought go back to the bag. Count 5 with costCount 3 returns 2
            // units; when all units were bought, nothing is added.
            if (giftCount - costCount != 0) {
                giftItem.giftItem?.assets = giftItem.giftItem?.assets?.plus(giftCount - costCount)
                    ?: 0
            }
        } else {
            // Without a coin charge, the whole count goes back to the bag; for example, 3 units
            // sent from the bag are added back.
            giftItem.giftItem?.assets = giftItem.giftItem?.assets?.plus(giftCount) ?: 0
        }
        // Copies the restored count into every tab holding the gift, then asks the panel to
        // redraw.
        for (index in 0 until tabData.size()) {
            val tabDataList = tabData.valueAt(index) ?: continue
            val contains = tabDataList.containsKey(giftItem.giftId)
            if (contains) tabDataList[giftItem.giftId ?: 0]?.giftItem?.assets =
                giftItem.giftItem?.assets ?: 0
        }
        updateGiftsAndPanel.postValue(true)
    }

    private fun onSendSuccess(giftCount: Int, toUser: User, giftState: GiftStat?,
                              sendItem: GiftPanelItem?, gifList: ArrayList<SendPaidResponseGift>?,
                              rankInfo: GiftRankInfo? = null, seriesGiftInfo: SeriesGiftInfo? = null,
                              giftExtra: GiftExtra? = null,
                              aigcSendBean: AiGiftSendBean? = null) {
        // Posted first, so observers learn of the send before animations or summaries.
        onSendGift.postValue(sendItem)
        // 如果是玩偶机，服务端一次返回多个礼物的情况
        val sendGiftId: Number?
        if ((sendItem?.giftConfigItem?.toyGiftType ?: 0) > 0 && !gifList.isNullOrEmpty()) {
            // Toy gifts may come back as several gifts. Each is animated once with count 1 under
            // the current group, and only the first shows the rank info.
            for (index in 0..gifList.size - 1) {
                val gift = gifList[index]
                showSendAnimation(gift.giftId, 1, toUser.uid, mGroupId,
                        gift.accDays ?: 1, if (index == 0) rankInfo else null, giftExtra)
            }
        } else {
            val displayGiftIds = seriesGiftInfo?.displayGiftIds
            // Series sends animate every display gift. The gift being sent keeps the group id,
            // count and rank info. Every other display gift gets a fresh random group, count 1,
            // accDays 1 and no rank, so it never merges into the combo. accDays is 360 for the
            // last display gift once the series is reached, else giftState's value or 1. For
            // example, display ids [11, 12] while sending 12 with the series reached give 12 an
            // accDays of 360 and give 11 a count of 1.
            if ((displayGiftIds?.size ?: 0) > 0) {  // 连送场景，此时必有SeriesGiftInfo
                val sendingGiftId = sendItem?.giftId
                for ((index, displayGiftId) in seriesGiftInfo!!.displayGiftIds.orEmpty().withIndex()) {
                    val days = if ((seriesGiftInfo.isSeriesReached && index == displayGiftIds!!.size - 1)) 360 else (giftState?.accDays
                            ?: 1)
                    var count = giftCount
                    var gid = mGroupId
                    var accDays = days
                    var rInfo = rankInfo
                    if (sendingGiftId == null || displayGiftId != sendingGiftId) {
                        gid = UUID.randomUUID().toString()
                        accDays = 1
                        count = 1
                        rInfo = null
                    }
                    showSendAnimation(displayGiftId, count, toUser.uid, gid, accDays, rInfo, giftExtra)
                }
            } else {
                // 单次送礼场景
                if (sendItem != null && sendItem.isVipCardGift) {
                    // A single send animates the vip card gift's own id; otherwise the AI gift's
                    // real id, else the item's real gift id, else its gift id. Nothing plays when
                    // all of these are null.
                    sendGiftId = sendItem.giftId
                } else {
                    sendGiftId = if (aigcSendBean != null) {
                        aigcSendBean.realGiftId
                    } else {
                        sendItem?.giftItem?.realGiftId ?: sendItem?.giftId
                    }
                }
                if (sendGiftId != null) {
                    showSendAnimation(sendGiftId.toLong(), giftCount, toUser.uid, mGroupId,
                            giftState?.accDays ?: 1, rankInfo, giftExtra)
                }
            }
        }

        // check if send gift to update exp
        val sendId = sendItem?.giftId ?: 0L
        checkUpdateExperience(sendId, giftCount)

        // Double-hit and fast-send gifts keep the group open for more taps. A single unit with the
        // panel staying open sends no summary unless needSendWs was set. Dismissing gifts and
        // multi-unit sends flush the summary and start a fresh group at once, as do all other
        // gifts.
        if ((canDoubleHitGift(sendItem) || canFastSend(sendItem))) {
            // 如果 景框双击礼物 且sendingDismissPanel=1，那么在任何情况下都要关闭，无法双击。
            val needShutdownPanel = sendItem?.giftConfigItem?.sendingDismissPanel == 1
            if (needShutdownPanel || giftCount != 1) {
                sendSendGiftSummary(sendItem, seriesGiftInfo, giftExtra)
                resetParams()
            } else if (sendItem?.needSendWs == true) {
                sendSendGiftSummary(sendItem, seriesGiftInfo, giftExtra)
                resetParams()
            }
        } else {
            sendSendGiftSummary(sendItem, seriesGiftInfo, giftExtra)
            resetParams()
        }

        val map = mutableMapOf<String, Any?>().apply {
            put("room_id", roomRepository.getRoomId())
            put("position", LiveRoomRepository.RoomPosition.value())
        }
        val isTimeGift = sendItem?.giftConfigItem?.isTimeGift == 1

        if (isTimeGift) {
            AnalyticsTracker.instance.trackBuildKtvRoom()
        }

        AnalyticsTracker.instance.trackGiftKtvRoom()
        // Gift 5001 with accDays 1 offers the add-to-calendar dialog (type 4) on the current
        // activity.
        if (giftState?.giftId != null && giftState.giftId == 5001L && giftState.accDays == 1)
            KaraBaseActivity.currentActivity()?.run {
                AddCalendarDialog.showAddCalendar(this, type = 4)
            }

        // AI gift sends report the order in a coroutine and close the panel on the main thread.
        if (aigcSendBean != null) {
            launchCoroutine { aigcRepo.aigiftSendSuccess(aigcSendBean.order!!) }
            closeGiftPanel.postMainLiveValue(true)
        }

        if (sendItem?.giftConfigItem?.sendingDismissPanel == 1) {
            closeGiftPanel.postValue(true)
        }

        // The permission guide (type 5) shows on the current activity unless it is finishing.
        KaraBaseActivity.currentActivity()?.let {
            if (!it.isFinishing) {
                NotificationManager2.showPermissionGuide(it, 5)

            }
        }
        // Live scenes also post RoomLiveSendGiftEvent on the event bus.
        if (refer == "live_room" || refer == "live_audio" || refer == "live_video") {
            EventBusHelper.post(RoomLiveSendGiftEvent(true))
        }
    }

    private fun refreshGroupId(): String {
        // A random UUID per group, stored here and also returned so callers can assign it.
        mGroupId = UUID.randomUUID().toString()
        return mGroupId
    }

    private fun refreshTrackId(): String {
        // Same pattern for the per-click track id that the requests and track logs read.
        trackId = UUID.randomUUID().toString()
        return trackId
    }

    private fun sendGift(uid: String, giftCount: Int, sendItemParam: GiftPanelItem?) {
        if (App.isDebugBuild()) {
            DebugLog.logDebug("sendGift: ${sendItemParam?.groupId}")
        }
        // Group bookkeeping comes before the request, so the item already carries the group id and
        // combo counters that the reply will look up.
        val sendGift = needSendGiftSummary(uid, sendItemParam)
        // Lucky bag gifts are handed to SendLuckyBagDialog instead of being sent here; the panel
        // closes and no local counts change. The direct value assignment means sendGift has to run
        // on the main thread.
        if (sendGift?.giftConfigItem?.isLuckyBagGift == 1) {
            SendLuckyBagDialog.setGiftItem(sendGift)
            showSendLuckyBagDialog.value = true
            closeGiftPanel.postValue(true)
            return
        } else {
            // Gifts that isGiftTypeOne accepts go through the paid request, and all others through
            // the common one.
            if(GiftManager.isGiftTypeOne(sendGift?.giftConfigItem)) {
                realSendPaidGift(uid, giftCount, sendGift, null)
            } else {
                realSendCommonGift(uid, giftCount, sendGift)
            }
        }

        // Local counts change right after the request starts and before any reply; onSendFail
        // undoes this on failure.
        changeLocalGiftAsset(giftCount, sendGift)
        updateGiftsAndPanel.postValue(true)
        // double-hit gifts that keep the panel open start the resend countdown
        if (canDoubleHitGift(sendGift) &&
                sendGift?.giftConfigItem?.sendingDismissPanel != 1 &&
                giftCount == 1) {
            startCountDown.postValue(true)
        }
        else {
            endCountDown.postValue(true)
        }
    }

    private fun showSendAnimation(giftId: Long, giftCount: Int, uid: String,
                                  groupId: String, accDays: Int,
                                  rankInfo: GiftRankInfo? = null,
                                  giftExtra: GiftExtra? = null) {
        // The receiver comes from users by uid; otherwise a bare User is built, named after the
        // sender for gift 5000. The animation runs only when mContext implements GiftAnimator,
        // with the multi flag set when more than one unit is sent.
        val user = users.firstOrNull { it.uid == uid } ?:
        User(uid = uid, screenName = if (giftId == 5000L) AccountManager.currentUser?.screenName
                ?: "" else "")
        (mContext as? GiftAnimator)?.showGiftAnimation(AccountManager.currentUser ?: User(),
                user, giftId, giftCount, groupId, accDays, giftCount > 1, rankInfo, giftExtra)
    }

    /**
     * 某个礼物是否是双击礼物
     */
    fun canDoubleHitGift(panel: GiftPanelItem?): Boolean {
        return panel?.giftItem?.isDoubleHitGift == 1
    }

    fun canFastSend(panel: GiftPanelItem?): Boolean {
        return panel?.giftItem?.isFastSend == 1
    }

    fun clearChildGift(total: Boolean? = null) {
        // When total is true, child_gift_id is also removed from extras; otherwise only the local
        // child selection and display stats are reset.
        if (total == true) {
            extras?.remove("child_gift_id")
        }
        currentChildGiftId = -1
        displayListStats.clear()
    }

    fun clickSendGift(uid: String, giftCount: Int) {
        // Drops clicks within timeInterval ms of the last accepted one; dropped clicks do not move
        // the timer.
        val currentTime = System.currentTimeMillis()
        if (currentTime - time < timeInterval) {
            return
        }
        time = currentTime


        val currentGift = this.getCurrentGift()
        // expireTime is in seconds and is compared with the server time in ms divided by 1000. 0
        // means no expiry, and an expired gift is ignored without a message.
        val itemExpireTime: Long = currentGift?.expireTime ?: 0
        if (itemExpireTime != 0L && ServerConfig.getCurrentTime() / 1000 >= itemExpireTime) {
            return
        }

        // A chosen child gift becomes the current gift from here on, not only for this click.
        if (currentChildGiftId > 0L) {
            currentGiftId = currentChildGiftId
        }

        // A fresh track id is made per accepted click, before the login and send checks, so even a
        // refused click is logged under its own id.
        AppLog.logEventWithExtra("send_gift_track",hashMapOf("send_state" to "click", "gift_id" to currentGiftId.toString(), "track_id" to refreshTrackId(), "time" to System.currentTimeMillis().toString()))
        AppLog.logValueEvent("gift_panel_coin", "click_send_gift", "giftId:" +currentGiftId  +",giftCount:"+ giftCount +";")
        umengEvent("send_gift_"+currentGiftId)


        val accountManager = AccountManager
        // 未登录弹出登录界面
        if (!accountManager.isLoggedIn) {
            // Logged-out users are sent to login, and nothing is sent.
            val parms = hashMapOf<String,String>()

            mContext?.let { LoginActivity.start(it, "ktv_room", parms, showGuide = false) }
            return
        }

        val sendGiftItem = getCurrentGiftItem()
        // Star recommend gifts skip canSend. Outside the live_room scene they return silently, and
        // for anyone but the room owner they show a ban toast. With authPolicy 0 or 3, the owner
        // confirms in a dialog whose confirm button calls sendGift; any other policy shows a
        // toast.
        if (sendGiftItem?.giftItem?.isStarRecommend == true){
            if (!referIsKtv()) return
            if (roomRepository.ownerUid != accountManager.uid){
                ToastUtils.toastAppResourceDefault(R.string.room_operation_ban)
                return
            }

            if (authPolicy == 3 ||authPolicy == 0){
                // 星推礼物
                mContext?.let {
                    val title = it.getString(R.string.room_act_tip)
                    val content = it.getString(R.string.room_act_operation_gifts)
                    val confirm = it.getString(R.string.common_confirm)
                    val cancel = it.getString(R.string.common_cancel)
                    val dialog = RoomConfirmDialogWith2Buttons(context = it, title = title, text = content, positiveButtonText = confirm, negativeButtonText = cancel, clickAction =  {confirmPressed, _ ->
                        if (confirmPressed) {
                            sendGift(uid, giftCount, sendGiftItem)
                        }
                    })

                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }
            } else {
                ToastUtils.toastAppResourceDefault(R.string.room_operation_star_recommended)
            }
            return
        }

        // Every other gift must pass canSend before sendGift runs.
        if(!canSend(uid, giftCount, sendGiftItem)){
            return
        }



        sendGift(uid, giftCount,sendGiftItem)


    }

    fun detachContext(){
        // Drops the context and the child gift state, including child_gift_id in extras.
        mContext = null
        clearChildGift(true)
    }

    fun getChatMicList():List<RoomChatMic>?{
        return roomRepository.getChatMics()
    }

    fun getCurrentMicUser():Current?{
        return roomRepository.currentMic
    }

    fun getCurrentTab():Int{
        return currentTabIndex
    }
    /**
     * The JvmName keeps this accessor apart from getCurrentTab on the JVM.
     */
    @get:JvmName("currentTabValue")
    val currentTab: Int get() = currentTabIndex

    fun getCurrentGiftItem():GiftPanelItem?{
        return getGiftItemByGiftId(currentGiftId)
    }

    fun getCurrentConfigGift():GiftResourcesItem?{
        return getCurrentGiftItem()?.giftConfigItem
    }

    fun getCurrentGift():GiftNew?{
        return getCurrentGiftItem()?.giftItem
    }

    fun getGiftItemByGiftId(giftId: Long):GiftPanelItem?{
        // Returns null until tabs are loaded. Only the current tab and the series map are
        // searched, so an id found only in another tab yields null. The returned item has
        // showSuccess false, giftCount 0 and an empty group id, whatever the stored one holds.
        if (tabData.size() <= 0) return null
        val currentTabList = tabData.get(currentTabIndex)
        var currentGift:GiftPanelItem? = currentTabList?.get(giftId)

        if (currentGift == null){
            currentGift = subSeriesData.get(giftId)
        }
        // Copies with the per-selection state reset
        return currentGift?.copy(
            showSuccess = false,
            giftCount = 0,
            groupId = ""
        )
    }

    /**
     * The setter's JvmName keeps it apart from the explicit setCurrentUser function on the JVM.
     */
    @set:JvmName("currentUserValue")
    var currentUser: User? = null // 赠送

    fun getRoomLevel(): RoomLevel?{
        return roomRepository.roomLevel
    }

    /**
     * Refers other than the live ones yield an empty room id.
     */
    // Property forms of the three ...ByRefer functions below, as the gift tabs read them.
    @get:JvmName("roomIdByReferValue")
    val roomIdByRefer: String get() = getRoomIdByRefer()
    @get:JvmName("ownerUidByReferValue")
    val ownerUidByRefer: String get() = getOwnerUidByRefer()
    @get:JvmName("roomNidByReferValue")
    val roomNidByRefer: Long get() = getRoomNidByRefer()

    fun getRoomIdByRefer(): String{
        // live_room reads the room repository, the live scenes read LiveRoomApi, and every other
        // scene gets an empty id.
        return when (refer) {
            "live_room" -> {
                roomRepository.roomId
            }
            "live_audio", "live_video" -> {
                return LiveRoomApi.getRoomId()
            }
            else -> {
                ""
            }
        }
    }

    fun getOwnerUidByRefer(): String{
        // Same scene split as getRoomIdByRefer: the room owner, the live anchor, or an empty
        // string.
        return when (refer) {
            "live_room" -> {
                return roomRepository.ownerUid

            }
            "live_audio","live_video"-> {
                return LiveRoomApi.getAnchorUid()

            }
            else -> {
                ""
            }
        }
    }

    fun getRoomNidByRefer(): Long{
        // For the live scenes, the numeric id is LiveRoomApi.getLastActionTime(); scenes other
        // than live_room and live get 0.
        return when (refer) {
            "live_room" -> {
                return roomRepository.roomNid

            }
            "live_audio","live_video"-> {
                return LiveRoomApi.getLastActionTime()

            }
            else -> {
                0L
            }
        }
    }

    @SuppressLint("CheckResult")
    fun getGiftInfo(mainThread: Boolean = true, onlyRefreshCoin: Boolean = false){
        // A full load clears the shared tab and series maps before the request, so the panel stays
        // empty until the callback fills them again. onlyRefreshCoin keeps them.
        if (!onlyRefreshCoin) {
            tabData.clear()
            subSeriesData.clear()
        }

        // Source names differ from getParamByRefer: live_audio becomes live_radio, live_room
        // becomes lounge, and any unlisted refer becomes music_video.
        val source = when(refer) {
            "chat" -> { "chat" } // TYPE - 私聊
            "rcv_rank" -> { "rcv_rank" } //  排行榜
            "game" -> { "gamex" }
            "live_room" -> {"lounge"}
            "live_audio" -> {"live_radio"}
            "live_video" -> {"live_video"}
            else -> { "music_video" }
        }
        // Results arrive through GiftsLoadedCallback and LoadErrorCallback. wish_bottle adds
        // "bottle", and the room type is sent as a string, "null" when unset.
        GiftManager.getInstance().requestUserGifts(source, getRoomIdByRefer(),
                getOwnerUidByRefer(),
                if (refer == "wish_bottle") "bottle" else null,
                "$roomType",null,
                    GiftsLoadedCallback(onlyRefreshCoin = onlyRefreshCoin, viewModel = this, mainThread = mainThread),LoadErrorCallback(mainThread, viewModel = this))


    }

    fun getSendPaidGiftRequest(sendItem: GiftPanelItem): SendPaidGiftRequest {
        // Builds a paid request with amount 0 and empty content for the caller to send. The
        // receiver, target and numeric ids depend on the scene.
        var uid = currentUid

        val bindId = getParamByRefer()
        var micId = 0L
        var nid: Long? = 0
        val referId: String?
        if (refer == "rcv_rank" || refer == "chat"){
            // Rank and chat use the receiver uid as the target id and keep nid at 0.
            referId = currentUid
        } else if (refer == "game") {
            // Game ids come from extras; target_nid is parsed with NumberUtils.getLongOrNull.
            referId = extras?.get("target_id")
            nid = extras?.get("target_nid")?.let {
                NumberUtils.getLongOrNull(it)
            }
        } else if (refer == "play_back"){
            // The video's owner becomes the receiver, with the video id as target. nid prefers the
            // string id as a number: mvIdStr "123" gives 123, and a non-numeric string falls back
            // to mvId, else 0.
            referId = mv?.mvIdStr ?: mv?.mvId.toString()
            nid = mv?.mvIdStr?.toLongOrNull() ?: mv?.mvId ?: 0L
            uid = mv?.uid ?: ""
        } else if (refer != "live_audio" && refer != "live_video"){
            // Room scenes send time, lucky bag and star recommend gifts to the owner and use the
            // mic id; other gifts go to currentUid.
            referId = roomRepository.roomId
            nid = roomRepository.roomNid
            uid = if(sendItem.giftConfigItem?.isTimeGift == 1) roomRepository.ownerUid else  if (sendItem.giftConfigItem?.isLuckyBagGift == 1) roomRepository.ownerUid else if (sendItem.giftItem?.isStarRecommend == true) roomRepository.ownerUid else uid
            if (refer != "live_audio" && refer != "live_video") {
                micId = roomRepository.roomMicId
            }
        } else {
            // Live scenes prefer the live ids in extras, and fall back to LiveRoomApi when they
            // are blank, missing or zero. A blank currentUid means the anchor.
            referId = extras?.get("live_id")?.takeUnless { it.isBlank() } ?: LiveRoomApi.getRoomId()
            nid = extras?.get("live_id_long")?.let {
                NumberUtils.getLongOrNull(it)
            }
            if (nid == null || nid == 0L) nid = LiveRoomApi.getLastActionTime()
            uid = if (currentUid.isBlank()) LiveRoomApi.getAnchorUid() else currentUid
        }
        val type = if (roomType == 2) 1 else 0


        return SendPaidGiftRequest(
            amount = 0,
            tUid = uid,
            refer = bindId,
            targetId = referId,
            targetNid = nid,
            micId = micId,
            actionType = 0,
            loungeType = type,
            partCount = sendItem.partCount,
            content = ""
        )
    }

    fun initArg(context: Context, refer: String?, mv: MV?, fromInvite: String?) {
        // Must run before any send. It sets the context used for dialogs and animations, the
        // scene, the video and the first group id.
        this.mContext = context
        this.mGroupId = refreshGroupId()
        this.refer = refer ?: ""
        this.mv = mv
        this.fromInvite = fromInvite
    }

    override fun onCleared() {
        // Stops pending Rx work and empties the shared otherExtra, which every other instance sees
        // too.
        super.onCleared()
        disposable.clear()
        otherExtra.clear()
    }

    fun openUrlEvent(openUrl: String) {
        val eventParams = HashMap<String, String>()
        eventParams["open_url"] = openUrl
        eventParams["gift_tab_name"] = currentTabName ?: ""
        eventParams["gift_id"] = currentGiftId.toString()
        eventParams["gift_tab_index"] = tabIndex.toString()
        AppLog.logEvent("gift_panel", "gift_instruction_click", eventParams)
    }

    fun goGetCurrentGift() {
        // Opens the selected gift's instruction page: the lounge url for live_room, the live url
        // for live_video and live_audio, and the default url elsewhere. Member gifts also log a
        // task click in play_back and require login first; the other two branches only need a
        // context. Each branch logs the url, or "" when it is missing, before opening it.
        val _currentGiftItem = getCurrentGiftItem()

        val _isMemberGift =
            _currentGiftItem != null && _currentGiftItem.giftConfigItem?.isMemberGift == 1
        if (_isMemberGift) {
            // 日志打点
            if (refer == "play_back") {
                val vocalType = mv?.vocalType == 1
                val eventName = if (vocalType) "minisite_chorus" else "minisite"

                // Logged-in vip users log click_vip_gift_task; everyone else logs
                // click_not_vip_gift_task.
                if (AccountManager.isVip() && AccountManager.isLogin()) {
                    UmengLogger.logEventWithParams(
                        eventName, "click_vip_gift_task",
                        hashMapOf("vocal_type" to mv?.vocalType.toString())
                    )
                } else {
                    UmengLogger.logEventWithParams(
                        eventName, "click_not_vip_gift_task",
                        hashMapOf("vocal_type" to mv?.vocalType.toString())
                    )
                }
            }

            if (!AccountManager.isLogin()) {
                this.mContext?.let {
                    AccountManager.requireLogin(it, "gift", extra = "gift_panel")
                }
                return
            }
            val context = this.mContext ?: return

            when (refer) {
                "live_room" -> {
                    openUrlEvent(_currentGiftItem?.giftConfigItem?.openUrl?.lounge ?: "")
                    WebViewLauncher.openWebView(
                        context,
                        _currentGiftItem?.giftConfigItem?.openUrl?.lounge
                    )
                }
                "live_video" -> {
                    openUrlEvent(_currentGiftItem?.giftConfigItem?.openUrl?.live ?: "")
                    WebViewLauncher.openWebView(
                        context,
                        _currentGiftItem?.giftConfigItem?.openUrl?.live
                    )
                }
                "live_audio" -> {
                    openUrlEvent(_currentGiftItem?.giftConfigItem?.openUrl?.live ?: "")
                    WebViewLauncher.openWebView(
                        context,
                        _currentGiftItem?.giftConfigItem?.openUrl?.live
                    )
                }
                else -> {
                    openUrlEvent(_currentGiftItem?.giftConfigItem?.openUrl?.default ?: "")
                    WebViewLauncher.openWebView(
                        context,
                        _currentGiftItem?.giftConfigItem?.openUrl?.default
                    )
                }
            }
        }
        else if (_currentGiftItem?.giftConfigItem?.isTalentGift == 1) {
            val context = this.mContext ?: return
            when (refer) {
                "live_room" -> {
                    openUrlEvent(_currentGiftItem.giftConfigItem?.openUrl?.lounge ?: "")
                    WebViewLauncher.openWebView(
                        context,
                        _currentGiftItem.giftConfigItem?.openUrl?.lounge
                    )
                }
                "live_video" -> {
                    openUrlEvent(_currentGiftItem.giftConfigItem?.openUrl?.live ?: "")
                    WebViewLauncher.openWebView(
                        context,
                        _currentGiftItem.giftConfigItem?.openUrl?.live
                    )
                }
                "live_audio" -> {
                    openUrlEvent(_currentGiftItem.giftConfigItem?.openUrl?.live ?: "")
                    WebViewLauncher.openWebView(
                        context,
                        _currentGiftItem.giftConfigItem?.openUrl?.live
                    )
                }
                else -> {
                    openUrlEvent(_currentGiftItem.giftConfigItem?.openUrl?.default ?: "")
                    WebViewLauncher.openWebView(
                        context,
                        _currentGiftItem.giftConfigItem?.openUrl?.default
                    )
                }
            }
        } else {
            val context = this.mContext ?: return
            when (refer) {
                "live_room" -> {
                    openUrlEvent(_currentGiftItem?.giftConfigItem?.openUrl?.lounge ?: "")
                    WebViewLauncher.openWebView(
                        context,
                        _currentGiftItem?.giftConfigItem?.openUrl?.lounge
                    )
                }
                "live_video" -> {
                    openUrlEvent(_currentGiftItem?.giftConfigItem?.openUrl?.live ?: "")
                    WebViewLauncher.openWebView(
                        context,
                        _currentGiftItem?.giftConfigItem?.openUrl?.live
                    )
                }
                "live_audio" -> {
                    openUrlEvent(_currentGiftItem?.giftConfigItem?.openUrl?.live ?: "")
                    WebViewLauncher.openWebView(
                        context,
                        _currentGiftItem?.giftConfigItem?.openUrl?.live
                    )
                }
                else -> {
                    openUrlEvent(_currentGiftItem?.giftConfigItem?.openUrl?.default ?: "")
                    WebViewLauncher.openWebView(
                        context,
                        _currentGiftItem?.giftConfigItem?.openUrl?.default
                    )
                }
            }
        }
    }

    fun getSite(): String {
        // Site name per scene; unlisted refers, the empty one included, give "rank".
        return when (refer) {
            "live_room" -> "ktv_room"
            "live_audio" -> "radio_room"
            "live_video" -> "live_room"
            "play_back" -> "mv"
            "rcv_rank" -> "rcv_rank"
            "chat" -> "chat"
            "game" -> "game"
            else -> "rank"
        }
    }

    fun handleFlow() {
        // Collects in viewModelScope, so collection stops with the view model. Only a change from
        // the last seen value reloads the gift data.
        collectFlow(liveRepository.playWayTypeStateFlow, this.viewModelScope) {
            if (livePlayWayType != it) {
                livePlayWayType = it
                //更新礼物面板
                getGiftInfo()
            }
        }
    }

    //goto 获取金币页面
    fun goGetCoin(giftId: Long?, extra: HashMap<String, String>? = null) {
        //埋点
        val rechargeId = if (giftId == ClientConfigManager.xConfig.defaultSelectGiftId) {
            "gift_panel"
        } else {
            ""
        }

        // Logs the current balance, as a string that is "null" when the wallet has no value, with
        // extra merged in.
        val map = hashMapOf("coin_balance" to AccountManager.walletLiveData.value?.coinAmount.toString())

        AppLog.logEvent(
            "user",
            "gift_panel:coin_balance_click",
            map.apply {
                if (extra != null) putAll(extra)
            }
        )

        mContext?.let {
            // Opens the coin page with the balance, passing rcv_rank as support_list. extras go in
            // first and extra second, so extra wins on a shared key. rechargeId is gift_panel only
            // for the config's default select gift.
            GoldenCoinActivity.start(
                it,
                AccountManager.walletLiveData.value?.coinAmount ?: 0L,
                if (refer == "rcv_rank") "support_list" else refer,
                HashMap<String, String>().apply {
                    if (this@GiftViewModel.extras != null) putAll(this@GiftViewModel.extras!!)
                    if (extra != null) putAll(extra)
                },
                rechargeId = rechargeId
            )
        }
        if (this.refer == "live_video"
            || this.refer == "live_audio"
            || this.refer == "live_room"
        ) {
            // Live scenes post RoomLiveGetCoinEvent even when there is no context to open the
            // page.
            EventBusHelper.post(RoomLiveGetCoinEvent(true))
        }
    }

    // 当前礼物是否要消耗金币， 还是钻石
    fun isConsumedCoin(): Boolean {
        return isConsumedCoin
    }

    fun needDismissPanel(panel: GiftPanelItem?): Boolean {
        return panel?.giftConfigItem?.sendingDismissPanel == 1
    }

    fun realSendCommonGift(uid: String, giftCount: Int, sendItem: GiftPanelItem?) {
        // Builds the common send request per scene, posts it through HttpManager, and routes the
        // reply to onSendSuccess or onSendFail by the item's group.
        val paramByRefer = getParamByRefer()
        var targetId: String?
        var songId: Long
        var mvId: Long
        var liveIdLong: Long?
        var anchorUid: String?
        var partId: Long

        // The request ids depend on the scene the gift is sent from
        if (refer == "rcv_rank") {
            partId = 0
            songId = 0
            mvId = 0
            targetId = null
            liveIdLong = null
            anchorUid = null

        } else if (referIsSudGame()) {
            // Game sends carry the parsed target nid as mvId too.
            targetId = extras?.get("target_id")
            liveIdLong = extras?.get("target_nid")?.let { NumberUtils.parseLong(it) }
            mvId = liveIdLong ?: 0
            songId = 0
            anchorUid = null
            partId = 0
        } else if (refer == "play_back") {
            // Play back uses the video's numeric id, preferring mvIdStr as a number, and its song
            // id.
            mvId = mv?.mvIdStr?.toLongOrNull() ?: mv?.mvId ?: 0
            songId = mv?.songId ?: 0
            targetId = null
            anchorUid = null
            liveIdLong = null
            partId = 0
        } else if (referIsLive()) {
            targetId = extras?.get("live_id")
            // A blank or missing live_id falls back to LiveRoomApi's room. A missing or zero
            // numeric id falls back to getLastActionTime(), which also becomes mvId, and a blank
            // currentUid means the anchor.
            if (targetId?.isBlank() != false) {
                targetId = LiveRoomApi.getRoomId()
            }
            liveIdLong = extras?.get("live_id_long")?.let { NumberUtils.parseLong(it) }

            if (liveIdLong == null || liveIdLong == 0L) {
                liveIdLong = LiveRoomApi.getLastActionTime()
            }
            mvId = liveIdLong
            anchorUid = this.currentUid.let {
                if (it.isNotBlank()) {
                    it
                } else {
                    LiveRoomApi.getAnchorUid()
                }
            }
            partId = 0
            songId = 0
        } else {
            // 房间送礼
            songId = 0
            // Room sends use the mic id as part id, and as mvId when positive, else the room nid:
            // mic 0 with nid 88 sends mvId 88.
            partId = roomMicId
            liveIdLong = getRoomNidByRefer()
            mvId = partId.takeIf { it > 0 } ?: liveIdLong
            targetId = roomRepository.getRoomId()
            anchorUid = roomRepository.getOwnerUid()
        }


        // Request-side track log under this click's track id.
        val trackParam = HashMap<String, String>()
        trackParam.put("send_state", "request")
        trackParam.put("gift_id", sendItem?.giftId.toString())
        trackParam.put("group_id", sendItem?.groupId ?: "")
        trackParam.put("track_id", trackId)
        trackParam.put("time", System.currentTimeMillis().toString())
        AppLog.logEventWithExtra("send_gift_track", trackParam)

        // Captured now because the reply looks the group up in arraymap; a summary flushed in
        // between leaves nothing to find.
        val groupId = sendItem?.groupId
        // subRefer wins when non-empty, then fromInvite, else an empty string.
        var realSubRefer: String = when {
            subRefer?.isNotEmpty() == true -> subRefer!!
            fromInvite != null -> fromInvite
            else -> ""
        } ?: ""
        // The multi flag is 1 when more than one unit is sent, and the lounge type is 1 for room
        // type 2.
        val observable = RxUtils.applySchedulers(
            HttpManager.getApi().sendGift(
                "",
                mvId,
                songId,
                uid,
                sendItem?.giftId ?: 0L,
                targetId,
                liveIdLong,
                anchorUid,
                groupId,
                partId,
                giftCount,
                getParamByRefer(),
                if (giftCount > 1) 1 else 0,
                if (roomType == 2) 1 else 0,
                trackId,
                sendItem?.giftItem?.limitId,
                sendItem?.giftItem?.realGiftId ?: 0L,
                realSubRefer
            )
        )

        disposable.add(observable.subscribe({
            // Logs the response with the server's ids and counts the event with 0 gold. It adds
            // giftCount to both the group's gift count and its receiveCoin, then runs
            // onSendSuccess with a bare receiver User.
            val realItem = arraymap.get(groupId)
            val trackParam = HashMap<String, String>()
            trackParam.put("send_state", "response")
            trackParam.put("gift_id", it.stat?.giftId.toString())
            trackParam.put("group_id", it.stat?.groupId.toString())
            trackParam.put("track_id", it.stat?.trackId.toString())
            trackParam.put("time", System.currentTimeMillis().toString())
            AppLog.logEventWithExtra("send_gift_track", trackParam)

            umengEvent("send_gift_" + realItem?.giftId + "_success", giftCount)
            umengEventNew((realItem?.giftId ?: 0L), giftCount, mv?.mvIdStr ?: mv?.mvId.toString(), (mv?.songId ?: 0L).toString(), uid, 0, realItem?.partCount ?: 0)
            realItem?.giftCount = if (realItem?.giftCount == null) giftCount else realItem.giftCount!! + giftCount
            realItem?.receiveCoin = if (realItem?.receiveCoin == null) giftCount else realItem.receiveCoin!! + giftCount
            realItem?.receiveGiftSource = realItem?.receiveGiftSource
            onSendSuccess(giftCount, User(uid), null, realItem, it.gifList)

        }, {
            // Failure restores counts only if the group is still in arraymap.
            val realItem = arraymap.get(groupId)
            onSendFail(it, giftCount, realItem, uid)
        }))
    }

    fun realSendPaidGift(
        uid: String,
        giftCount: Int,
        sendItem: GiftPanelItem?,
        aigcSendBean: AiGiftSendBean? = null
    ) {
        // Builds the paid request per scene, then sends it through GiftManager. Both success and
        // failure resolve the group's item from arraymap by the request's group id.
        var parameterOwnerUid = uid
        var parameterTargetId :String? = ""
        var liveId:Long? = 0L
        var receiverMicId:Long? = 0L
         val recvReferResult = getParamByRefer()
        val realReferResult = refer

        // Rank, chat and vip card detail use the receiver uid as the target.
        if (realReferResult == "rcv_rank" || realReferResult == "chat" || realReferResult == "vip_gift_card_detail"){
            parameterTargetId = uid
            receiverMicId = 0L
        }else if (realReferResult == "game") {
            parameterTargetId = extras?.get("target_id")
            liveId = extras?.get("target_nid")?.let { NumberUtils.parseLong(it) }
            receiverMicId = 0L
        }else if (realReferResult == "play_back"){
            // Play back sends to the video owner. liveId prefers the string id as a number, then
            // mvId, then 0.
            parameterTargetId = mv?.mvIdStr ?: mv?.mvId.toString()
            liveId = mv?.mvIdStr?.toLongOrNull() ?: if (mv == null) 0L else mv!!.mvId
            parameterOwnerUid = mv?.uid?:""
            receiverMicId = 0L
        }else if (realReferResult == "live_audio" || realReferResult == "live_video") {
            // Live scenes fall back to LiveRoomApi for a blank target or a missing or zero id. A
            // blank currentUid is replaced by the anchor.
            parameterTargetId = extras?.get("live_id")
            if (parameterTargetId.isNullOrBlank()) parameterTargetId = LiveRoomApi.getRoomId()

            liveId = extras?.get("live_id_long")?.let { NumberUtils.parseLong(it) }
            if (liveId == null || liveId == 0L) liveId = LiveRoomApi.getLastActionTime()
            parameterOwnerUid = currentUid.ifBlank { LiveRoomApi.getAnchorUid() }
            receiverMicId = 0
        }else {
            parameterTargetId = roomRepository.getRoomId()
            liveId = roomRepository.getRoomIdLong()
            // Room scenes send time, lucky bag and star recommend gifts to the repository's target
            // uid instead of the tapped receiver.
            if (sendItem?.giftConfigItem?.isTimeGift == 1 || sendItem?.giftConfigItem?.isLuckyBagGift == 1 || sendItem?.giftItem?.isStarRecommend == true) {
                //私聊时长礼物 & 幸运福袋 & 明星通话包
                parameterOwnerUid = roomRepository.getTargetUid()
            }
            receiverMicId = if (realReferResult == "live_audio" || realReferResult == "live_video") {
                0
            } else {
                roomRepository.roomMicId
            }
        }

        val multiSend = if (giftCount > 1) 1 else 0

        // Lucky coins per unit, sent only when userCoin is set.
        val coinXyf =if (sendItem?.userCoin == true) getGiftProbabilityCoin() else 0

        val relateStatName = subRefer.let { if (it.isNullOrEmpty()) fromInvite else it } ?: ""
        // fromPushNew is true only for play_back sends from playback outside book_video. An AI
        // gift's ids replace the item's limit id and real gift id.
        val request = SendPaidGiftRequest(
            sendItem?.groupId ?: "",
            sendItem?.giftId ?: 0,
            giftCount,
            parameterOwnerUid,
            recvReferResult,
            parameterTargetId,
            liveId,
            receiverMicId,
            multiSend,
            if (roomType == 2) 1 else 0,
            sendItem?.coinAmount,
            sendItem?.partCount,
            trackId =  trackId,
            fromPushNew = realReferResult == "play_back" && extras?.get("send_from") == "playback" && subRefer != "book_video",
            useCoin = sendItem?.userCoin,
            luckyCoin = coinXyf,
            subRefer = relateStatName,
            limitId = aigcSendBean?.aigcId ?: sendItem?.giftItem?.limitId,
            realGiftId = aigcSendBean?.realGiftId ?: sendItem?.giftItem?.realGiftId ?: 0L,
            aigcGid = aigcSendBean?.aigcGid
        )
        val extra = HashMap<String, String>()
        extra["send_state"] = "request"
        extra["gift_id"] = sendItem?.giftId.toString()
        extra["group_id"] = sendItem?.groupId ?: ""
        extra["track_id"] = trackId
        extra["time"] = System.currentTimeMillis().toString()
        AppLog.logEventWithExtra("send_gift_track", extra)
        // On failure, counts are restored for the group, and code 1009 also shows the tip on the
        // main thread.
        GiftManager.getInstance().sendPaidGift(true, request, refer, null, { error ->
            onSendFail(error, giftCount, arraymap[request.groupId], uid)
            if (error is KaraHttpException && error.code == 1009) {
                runOnMainThread { showKnowTip() }
            }
        }, { response ->
            val thisItem = arraymap[request.groupId] ?: sendItem
            // thisItem is the group's current item from arraymap, or the tapped item when the
            // group is gone. The response track log uses the server's ids.
            val extra = HashMap<String, String>()
            extra["send_state"] = "response"
            extra["gift_id"] = response.stat?.giftId.toString()
            extra["group_id"] = response.stat?.groupId.toString()
            extra["track_id"] = response.stat?.trackId.toString()
            extra["time"] = System.currentTimeMillis().toString()
            AppLog.logEventWithExtra("send_gift_track", extra)
            umengEvent("send_gift_${thisItem?.giftId}_success", giftCount)
            // Logged gold is the item's coinAmount, or the unit costCoin times the count when that
            // is zero: costCoin 20 and count 3 give 60.
            var amount = thisItem?.coinAmount ?: 0L
            if (amount == 0L) {
                // free item: derive the spent coins from the gift's unit cost
                amount = (((thisItem?.let { getGiftItemByGiftId(it.giftId ?: 0L) })?.giftItem?.costCoin
                    ?: 0) * giftCount).toLong()
            }

            val umGiftId = thisItem?.giftId ?: 0
            val umMvId = mv
                ?.mvIdStr ?: mv?.mvId.toString()
            val umSongId = (mv?.songId ?: 0L).toString()
            umengEventNew(umGiftId,giftCount,umMvId,umSongId,uid,amount.toInt(),thisItem?.partCount?:0, response.seriesGiftInfo, aigcSendBean?.aigcRefer)

            // The reply's receiveCoin is added to the group's receiveCoin and to the wallet, so 15
            // raises the balance by 15. The group's gift count grows by giftCount, and its gift
            // source is replaced.
            var deduct = response.giftExtra?.receiveCoin ?: 0
            if (thisItem != null) thisItem.giftCount = (thisItem.giftCount ?: 0) + giftCount
            if (thisItem != null) thisItem.receiveCoin = (thisItem.receiveCoin ?: 0) + deduct
            if (thisItem != null) thisItem.receiveGiftSource = response.giftExtra?.giftSource?: ""
            if (deduct != 0) {
                AccountManager.updateWalletCoin(AccountManager.currentUser?.uid,
                    (AccountManager.walletLiveData.value?.coinAmount ?: 0L) + deduct)
            }
            // The animated receiver is the request's receiver, not the tapped uid.
            val lastUser = User(parameterOwnerUid)
            onSendSuccess(
                giftCount,
                lastUser,
                response.giftStat,
                thisItem,
                response.gifList,
                response.rankInfo?.apply { mvId = mv?.mvIdStr ?: mv?.mvId.toString() },
                response.seriesGiftInfo,
                response.giftExtra,
                aigcSendBean
            )
            // Play back posts MvSendGiftEvent with the gift's coinCount when it is positive.
            if (refer == "play_back" && parameterTargetId != null) {
                val giftId = sendItem?.giftId ?: 0L
                if (GiftManager.giftResourceMap().containsKey(giftId)) {
                    val gift = GiftManager.giftResourceMap()[giftId]
                    if ((gift?.coinCount ?: 0) > 0) {
                        EventBusHelper.post(MvSendGiftEvent(parameterTargetId, gift?.coinCount ?: 0))
                    }
                }
            }
        })
    }

    fun resetCurrentGiftId(index: Int){
        // Picking the same index is a no-op, so the current gift stays.
        if(currentTabIndex == index) return
        currentTabIndex = index
        // index must lie within resultResponse whenever that list is set.
        resultResponse.value?.get(index)?.let {
          currentTabName = it.tabTitle
            // tab id 100 maps to tab index -1
            tabIndex = it.tabId?.let {
                if(it == 100) -1  else index
            } ?: index
        }

        // Picks the first gift of the new tab, or 1000 when the tab is missing or empty.
        currentGiftId = tabData.get(currentTabIndex)?.keys?.firstOrNull() ?: 1000L
    }

    /**
     * 重置groupId 和 上次送的礼物点击信息
     */
    fun resetParams() {
        // The next tap starts a new group.
        mGroupId = refreshGroupId()
        lastGiftItem = null
    }

    fun setCurrentGiftId(id: Long) {
        currentGiftId = id
    }

    fun setCurrentChildGiftId(id: Long) {
        currentChildGiftId = id
    }

    fun setCurrentTabName(name: String?){
        currentTabName = name
    }

    fun setFirstHotGiftDuration(firstHotGiftDuration: Float){
        this.firstHotGiftDuration = firstHotGiftDuration
    }

    fun setCurrentUser(user: User?){
        currentUser = user
    }

    fun setHasBagGift(hasBag: Boolean) {
        hasBagGift = hasBag
    }

    /**
     * This and setConsumedCoin overwrite the inputs that onSendFail's refund reads.
     */
    fun setCostCount(count: Int){
        costCount = count
    }

    fun setAuthPolicy(policy: Int?){
        authPolicy = policy
    }

    fun setConsumedCoin(isConsumedCoin : Boolean){
        this.isConsumedCoin = isConsumedCoin
    }

    /**
     * live_room is the scene these helpers treat as ktv.
     */
    fun referIsKtv() = refer == "live_room"

    fun referIsLive() = refer == "live_audio" || refer == "live_video"

    fun referIsMV() = refer == "play_back"

    fun referIsSudGame() = refer == "game"

    fun referIsVipCardDetail() = refer == "vip_gift_card_detail"

    fun realSendVipPaidGift(
        sendItem: GiftPanelItem?,
        request: SendPaidGiftRequest,
        curMemberDurationData: MemberDurationCard,
        success: () -> Unit,
    ) {
        // Shows a non-cancelable loading dialog on the activity found from mContext.
        mContext.findActivity()?.also {
            LoadingDialog.showSafely(it, cancelable = false)
        }
        AppLog.logEventWithExtra("send_gift_track",  hashMapOf<String, String>(
            "send_state" to "request",
            "gift_id" to request.giftId.toString(),
            "group_id" to request.groupId,
            "track_id" to trackId,
            "time" to System.currentTimeMillis().toString(),
        ))

        // request.amount serves as the gift count throughout. On failure, the dialog closes in a
        // coroutine, and onSendFail logs with no item, so nothing is restored. Code 1009 shows the
        // vip tip.
        val onFail: (Throwable) -> Unit = {
            launchCoroutine {
                LoadingDialog.dismissDialog()
            }
            onSendFail(it,request.amount, null,request.tUid)
            if (it is KaraHttpException && it.code == 1009) {
                runOnMainThread {
                    showVipGiftTip()
                }
            }
        }

        // On success, the dialog closes and success runs in a coroutine. The coin cost is the
        // card's cost times the amount and is subtracted from the wallet: cost 30 and amount 2
        // take 60.
        val onSuccess:(SendPaidGiftsResponse) -> Unit = {
            launchCoroutine {
                LoadingDialog.dismissDialog()
                success()
            }
            AppLog.logEventWithExtra("send_gift_track", hashMapOf<String, String>(
                "send_state" to "response",
                "gift_id" to it.stat?.giftId.toString(),
                "group_id" to it.stat?.groupId.toString(),
                "track_id" to it.stat?.trackId.toString(),
                "time" to System.currentTimeMillis().toString(),
            ))
            umengEvent("send_gift_" + sendItem?.giftId.toString() + "_success", request.amount)
            val coinCount = curMemberDurationData.cost * request.amount
            umengEventNew(sendItem?.giftId ?: 0L, request.amount, mv?.mvIdStr ?: mv?.mvId.toString(), mv?.songId?.toString() ?: "0", request.tUid, coinCount, sendItem?.partCount ?: 0, it.seriesGiftInfo)
            AccountManager.updateWalletCoin(AccountManager.currentUser?.uid, (AccountManager.walletLiveData.value?.coinAmount ?: 0L) - coinCount)
            onSendSuccess(request.amount,
                toUser = User(uid = request.tUid),
                giftState = it.giftStat,
                sendItem,
                gifList = it.gifList,
                rankInfo = it.rankInfo?.apply {
                    mvId = mv?.mvIdStr ?: mv?.mvId.toString()
                },
                seriesGiftInfo = it.seriesGiftInfo,
                giftExtra = it.giftExtra
                )
            if (refer == "play_back") {
                request.targetId?.let { target ->
                    if(GiftManager.giftResourceMap.containsKey(sendItem?.giftId ?: 0L)){
                        val resourceItem = GiftManager.giftResourceMap[sendItem?.giftId ?: 0L]
                        if(resourceItem?.coinCount  ?: 0 > 0){
                            EventBusHelper.post(MvGiftCoinEvent(target, resourceItem?.coinCount ?: 0))
                        }
                    }
                }
            }
        }

        // Sends the caller's request unchanged, with the two callbacks above.
        val api = GiftManager.instance
        api.sendPaidGift(true, request, refer, null, onFail, onSuccess)
    }

    fun sendSendGiftSummary(sendItem: GiftPanelItem? = null,seriesGiftInfo: SeriesGiftInfo? = null,giftExtra: GiftExtra? = null) {
        // No summaries are sent in play_back. The method falls back to lastGiftItem, and stops
        // when neither item exists or the giftItem has no id.
        if (refer == "play_back") return
        val result = sendItem ?: lastGiftItem ?: return
        val giftId = result.giftItem?.giftId ?: return
        val realGiftId = result.giftItem?.realGiftId ?: 0L
        val limitId = result.giftItem?.limitId ?: ""
        val sendCount = result.giftCount ?: 0
        val receiveCoin = result.receiveCoin ?: 0
        val receiveGiftSource = result.receiveGiftSource ?: ""
        val toUid = result.toUid ?: ""
        val groupId = result.groupId ?: ""
        DebugLog.log(Timber.tag("GiftViewModel"),"groupId--------${groupId}")
        // Only items with sends counted and no toy type go on; the group's entry is removed before
        // sending. Toy gifts with a positive count send nothing.
        if (sendCount > 0 && (result.giftConfigItem?.toyGiftType ?: 0) <= 0) {
            arraymap.remove(result.groupId)
            // Time gifts go to the anchor in live scenes and to the owner elsewhere, whatever
            // toUid holds.
            if (result.giftConfigItem?.isTimeGift == 1) {
                if (referIsLive()) {
                    LiveRoomApi.sendGift(extras?.get("live_id") ?: LiveRoomApi.roomId, giftId, sendCount, LiveRoomApi.getAnchorUid(), groupId, true, seriesGiftInfo = seriesGiftInfo)
                } else {
                    roomRepository.sendRoomGift(giftId, sendCount, getOwnerUidByRefer(), groupId, true, seriesGiftInfo, realGiftId = realGiftId, limitId = limitId)
                }
                return
            }
            // Star recommend gifts in the ktv scene go to the owner.
            if(result.giftItem?.isStarRecommend == true && referIsKtv()){
                roomRepository.sendRoomGift(giftId, sendCount, getOwnerUidByRefer(), groupId, true, seriesGiftInfo, realGiftId = realGiftId, limitId = limitId)
                return
            }
            // With a blank receiver nothing is sent, although the group entry is already removed.
            if (toUid.isBlank()) return
            // Sent per scene; other scenes, such as chat or rcv_rank, send no summary.
            if (referIsLive()) {
                LiveRoomApi.sendGift(extras?.get("live_id") ?: LiveRoomApi.roomId, giftId, sendCount, toUid, groupId, true, seriesGiftInfo = seriesGiftInfo, realGiftId = realGiftId, limitId = limitId,receiveCoin = receiveCoin, receiveGiftSource = receiveGiftSource)
            } else if (referIsKtv()) {
                roomRepository.sendKtvGift(giftId, sendCount, toUid, groupId, true, seriesGiftInfo, realGiftId = realGiftId, limitId = limitId, receiveCoin = receiveCoin, receiveGiftSource = receiveGiftSource)
            } else if (referIsSudGame()) {
                mRepository.sendSudGift(giftId, sendCount, toUid, groupId, true, seriesGiftInfo, realGiftId = realGiftId, limitId = limitId,receiveCoin = receiveCoin, receiveGiftSource = receiveGiftSource)
            }
        } else if (sendCount <= 0) {
            // A zero count flags needSendWs, which lets onSendSuccess flush this item's summary on
            // its next single double-hit send.
            result.needSendWs = true
        }
    }
}
