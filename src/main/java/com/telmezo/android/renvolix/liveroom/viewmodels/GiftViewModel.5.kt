/*
 * Holds the gift panel's selection state, resolves the chosen gift and turns a send click into a
 * paid gift request. The selection is a tab index plus a gift id, looked up in tab and sub-series
 * maps kept in the companion object, which every instance shares. getGiftInfo clears those maps
 * (unless only coins are refreshed) and asks GiftManager to load gifts for a source derived from
 * refer. A click passes debounce, expiry, login and star-recommend checks before sendGift runs.
 * The lateinit repositories, currentUid and refer must be set before these methods run, and
 * mContext must be set for dialogs and login to appear.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.annotation.SuppressLint
import android.content.Context
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.dialog.RoomConfirmDialogWith2Buttons
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.GiftResourcesItem
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.GiftNew
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserGiftImageData
import com.telmezo.android.renvolix.data.bean.UserGiftRechargeGuide
import com.telmezo.android.renvolix.data.bean.UserGiftTabItemData
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.sudgame.repository.SudGameRepository
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.ToastUtils

class GiftViewModel : ViewModelWithExceptionHandler() {

    lateinit var mRepository: SudGameRepository
    lateinit var avatarRepository: AvatarRepository2

    lateinit var liveRepository: LiveRepository
    lateinit var roomRepository: LiveRoomRepository

    /**
     * Default receiver in getSendPaidGiftRequest, and also the reference id when refer is
     * "rcv_rank" or "chat".
     */
    lateinit var currentUid: String
    // 当前的入口
    lateinit var refer: String



    /**
     * Key of the selected gift in the current tab's map; only this class can change it, and
     * clickSendGift overwrites it with a positive currentChildGiftId.
     */
    var currentGiftId: Long = 0L
        private set

    /**
     * When positive at click time, this id replaces currentGiftId, so the item looked up for
     * sending is the child gift.
     */
    var currentChildGiftId: Long = 0L

    lateinit var displayListStats: Set<Long>
    val refreshAll: MutableLiveData<Boolean> = MutableLiveData()
    val refreshOther: MutableLiveData<Boolean> = MutableLiveData()
    val closeGiftPanel: MutableLiveData<Boolean> = MutableLiveData()
    val resetAdapterPos: MutableLiveData<Boolean> = MutableLiveData()
    val disposeCountDown: MutableLiveData<Boolean> = MutableLiveData()

   val  endCountDown: MutableLiveData<Boolean> = MutableLiveData()

    var fromInvite: String? = null

    /**
     * Time in milliseconds of the last click that passed the debounce check in clickSendGift.
     */
    var time: Long = 0L

    val timeInterval: Int = GeneralPanelCallback.CLICK_INTERVAL


    var mv: MV? = null

    lateinit var mGroupId: String
    var extras: HashMap<String, String>? = null
    val resultResponse:MutableLiveData<List<UserGiftTabItemData>> = MutableLiveData()
    val imageResponse:MutableLiveData<UserGiftImageData> = MutableLiveData()
    val rechargeGuideInfo:MutableLiveData<UserGiftRechargeGuide> = MutableLiveData()
    val sendExperienceItem:MutableLiveData<GiftPanelItem> = MutableLiveData()
    val onSendGift:MutableLiveData<GiftPanelItem> = MutableLiveData()


    /**
     * During a star-recommend send, only 0 or 3 opens the confirm dialog; any other value,
     * including null, shows a toast instead.
     */
    var authPolicy:Int? = null

    var currentTabIndex = 0

    var lastGiftItem: GiftPanelItem? = null

    var costCount = 0








    fun clickSendGift(uid: String, giftCount: Int) {
        val currentTime = System.currentTimeMillis()
        // Debounce: with a 500 ms interval and a last accepted click at 10,000, a click at 10,300
        // returns here and leaves time unchanged, while one at 10,600 goes on.
        if (currentTime - time < timeInterval) {
            return
        }
        // The timestamp is stored before the later checks, so a click that is then rejected still
        // starts a new interval.
        time = currentTime


        val currentGift = this.getCurrentGift()
        // This reads the gift selected before the child id swap below. An expireTime of 0 means it
        // never expires.
        val itemExpireTime: Long = currentGift?.expireTime ?: 0
        // The comparison is in seconds: expireTime 1,700 against a server time of 1,700,000 ms
        // gives 1,700 >= 1,700, so the click is dropped.
        if (itemExpireTime != 0L && ServerConfig.getCurrentTime() / 1000 >= itemExpireTime) {
            return
        }

        // The swap is not undone here, so currentGiftId stays on the child after the send.
        if (currentChildGiftId > 0L) {
            currentGiftId = currentChildGiftId
        }

        AppLog.logEventWithExtra("send_gift_track",hashMapOf("send_state" to "click", "gift_id" to currentGiftId.toString(), "track_id" to refreshTrackId(), "time" to System.currentTimeMillis().toString()))
        AppLog.logValueEvent("gift_panel_coin", "click_send_gift", "giftId:" +currentGiftId  +",giftCount:"+ giftCount +";")
        umengEvent("send_gift_"+currentGiftId)


        val accountManager = AccountManager
        // 未登录弹出登录界面
        if (!accountManager.isLoggedIn) {
            val parms = hashMapOf<String,String>()

            // With no context attached, no login screen opens, but the click still ends here.
            mContext?.let { LoginActivity.start(it, "ktv_room", parms, showGuide = false) }
            return
        }

        // Looked up after the swap, so this is the child item when one was chosen. It is a fresh
        // copy with selection and combo state cleared.
        val sendGiftItem = getCurrentGiftItem()
        // Star-recommend gifts skip canSend. They require the KTV entry and the room owner as
        // sender, then send only if the user confirms the dialog.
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
                    val dialog = RoomConfirmDialogWith2Buttons(context = it, title = title, content = content, aButton = confirm, bButton = cancel, style = 3, onDialogButtonClicked =  {confirmPressed, _ ->
                        if (confirmPressed) {
                            sendGift(uid, giftCount, sendGiftItem)
                        }
                    })

                    // Tapping outside cannot close the dialog, so only the two buttons decide
                    // whether the gift is sent.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }
            } else {
                ToastUtils.toastAppResourceDefault(R.string.room_operation_star_recommended)
            }
            return
        }

        // All other gifts go through canSend; when it returns false, nothing is sent.
        if(!canSend(uid, giftCount, sendGiftItem)){
            return
        }



        sendGift(uid, giftCount,sendGiftItem)


    }
    internal var mContext: Context? = null

    /**
     * Drops the context so later dialogs and the login screen are skipped, then calls
     * clearChildGift(true).
     */
    fun detachContext(){
        mContext = null
        clearChildGift(true)
    }

    fun getChatMicList():List<RoomChatMic>?{
        return roomRepository.chatMicList
    }

    fun getCurrentMicUser():Current?{
        return roomRepository.currentMicUser
    }

    fun getCurrentTab():Int{
        return currentTabIndex
    }



    fun getCurrentGiftItem():GiftPanelItem?{
        return getGiftItemByGiftId(currentGiftId)
    }

    fun getCurrentConfigGift():GiftResourcesItem?{
        return getCurrentGiftItem()?.giftConfigItem
    }
    fun getCurrentGift():GiftNew?{
        return getCurrentGiftItem()?.giftItem
    }

    /**
     * Returns null when no tab has been loaded. Otherwise it looks in the current tab's map and
     * falls back to the sub-series map. Because it returns a data class copy, changes to the
     * result's own fields do not reach the shared maps.
     */
    fun getGiftItemByGiftId(giftId: Long):GiftPanelItem?{
        if (tabData.size() <= 0) return null
        // SparseArray.get returns null for an index with no entry, which leads to the sub-series
        // fallback.
        val currentTabList = tabData.get(currentTabIndex)
        var currentGift:GiftPanelItem? = currentTabList?.get(giftId)

        if (currentGift == null){
            currentGift = subSeriesData.get(giftId)
        }
        // Copies with the per-selection state reset
        return currentGift?.copy(
            isSelected = false,
            sendCount = 0,
            comboCount = 0,
            comboId = "",
            comboStartTime = null,
            comboEndTime = null
        )
    }

    /**
     * These maps and lists live for the whole process and are shared by every GiftViewModel. The
     * getters hand out the mutable objects themselves, so callers change the shared state
     * directly.
     */
    companion object{
        private val tabData:SparseArray<LinkedHashMap<Long, GiftPanelItem>> = SparseArray<LinkedHashMap<Long, GiftPanelItem>>()
        private val subSeriesData = LinkedHashMap<Long, GiftPanelItem>()
        private  var giftData: List<UserGiftTabItemData>? = null
        private  var otherExtra = HashMap<String, String>()

        fun getTabData():SparseArray<LinkedHashMap<Long, GiftPanelItem>>{
            return tabData
        }

        fun getSubSeriesData():LinkedHashMap<Long, GiftPanelItem>{
            return subSeriesData
        }

        fun getGiftData():List<UserGiftTabItemData>?{
            return giftData
        }

        fun setGiftData(list: List<UserGiftTabItemData>?){
            giftData = list
        }

        fun getOtherExtra():HashMap<String, String>{
            return otherExtra
        }
    }

    var currentUser: User? = null // 赠送

    fun getRoomLevel(): RoomLevel?{
        return roomRepository.roomLevel
    }

    var roomType: Int? = null
    var hasBagGift  = false
    var paidClosed = false
    var needObserveAvatarReady = false

    /**
     * "live_room" reads from the room repository, live audio and video read from LiveRoomApi, and
     * every other entry yields an empty string.
     */
    fun getRoomIdByRefer(): String{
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

    /**
     * For live audio and video, the nid comes from LiveRoomApi.getLastActionTime; entries that are
     * neither live nor "live_room" get 0.
     */
    fun getRoomNidByRefer(): Long{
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



    var firstHotGiftDuration = 0F

    var currentTabName:String? = null

    @SuppressLint("CheckResult")
    fun getGiftInfo(mainThread: Boolean, onlyRefreshCoin: Boolean){
        // A coin-only refresh keeps the loaded tabs and sub-series. A full load empties them
        // before the request returns, so lookups give null until the callback fills them again.
        if (!onlyRefreshCoin) {
            tabData.clear()
            subSeriesData.clear()
        }

        // Refers with no case of their own, such as "play_back" and "wish_bottle", fall to
        // "music_video".
        val source = when(refer) {
            "chat" -> { "chat" } // TYPE - 私聊
            "rcv_rank" -> { "rcv_rank" } //  排行榜
            "game" -> { "gamex" }
            "live_room" -> {"lounge"}
            "live_audio" -> {"live_radio"}
            "live_video" -> {"live_video"}
            else -> { "music_video" }
        }
        // "wish_bottle" adds "bottle" as an extra argument. roomType goes in as a string, so a
        // null roomType becomes the text "null".
        GiftManager.getInstance().getGiftInfo(source, getRoomIdByRefer(),
                getOwnerUidByRefer(),
                if (refer == "wish_bottle") "bottle" else null,
                "$roomType",null,
                    GiftsLoadedCallback(refreshCoin = onlyRefreshCoin, context = this, withLoad = mainThread),LoadErrorCallback(mainThread, context = this))


    }

    /**
     * Receiver, reference id and nid depend on refer; only the in-room branch sets micId, and
     * every other path sends 0.
     */
    fun getSendPaidGiftRequest(sendItem: GiftPanelItem): SendPaidGiftRequest {
        var uid = currentUid

        val bindId = getParamByRefer()
        var micId = 0L
        var nid: Long? = 0
        val referId: String?
        if (refer == "rcv_rank" || refer == "chat"){
            referId = currentUid
        } else if (refer == "game") {
            referId = extras?.get("target_id")
            nid = extras?.get("target_nid")?.let {
                NumberUtils.getLongOrNull(it)
            }
        } else if (refer == "play_back"){
            // Prefers the string id. If mv is null, the expression gives the text "null", nid
            // becomes 0 and the receiver becomes an empty string.
            referId = mv?.mvIdStr ?: mv?.mvId.toString()
            nid = mv?.mvIdStr?.toLongOrNull() ?: mv?.mvId ?: 0L
            uid = mv?.uid ?: ""
        } else if (refer != "live_audio" && refer != "live_video"){
            referId = roomRepository.roomId
            nid = roomRepository.roomNid
            uid = if(sendItem.giftConfigItem?.isTimeGift == 1) roomRepository.ownerUid else  if (sendItem.giftConfigItem?.isLuckyBagGift == 1) roomRepository.ownerUid else if (sendItem.giftItem?.isStarRecommend == true) roomRepository.ownerUid else uid
            if (refer != "live_audio" && refer != "live_video") {
                micId = getRoomMicId()
            }
        } else {
            // A blank or missing live_id falls back to LiveRoomApi. A nid that is null or 0 falls
            // back to the last action time, and a blank currentUid falls back to the anchor.
            referId = extras?.get("live_id")?.takeUnless { it.isBlank() } ?: LiveRoomApi.getRoomId()
            nid = extras?.get("live_id_long")?.let {
                NumberUtils.getLongOrNull(it)
            }
            if (nid == null || nid == 0L) nid = LiveRoomApi.getLastActionTime()
            uid = if (currentUid.isBlank()) LiveRoomApi.getAnchorUid() else currentUid
        }
        // roomType 2 gives signal_type 1. Any other value, null included, gives 0.
        val type = if (roomType == 2) 1 else 0


        // cost carries the item's partCount. count and giftType are fixed at 0 and extra is empty.
        return SendPaidGiftRequest(
            count = 0,
            gTuid = uid,
            bindId = bindId,
            refId = referId,
            nid = nid,
            micId = micId,
            giftType = 0,
            signal_type = type,
            cost = sendItem.partCount,
            extra = ""
        )
    }
}
