/*
 * ViewModel for a live-room gift panel: it keeps the panel's current state, opens a gift's
 * instruction page or the coin top-up screen, and logs analytics events for these actions. initArg
 * must run first, because it sets the lateinit refer and group id. Most routing and logging then
 * branches on refer. handleFlow then watches the repository's play-way type and refreshes gift
 * info when it changes.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.event.RoomLiveGetCoinEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserWealthHierarchyData
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.collectFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The screen reads UI signals from the public MutableLiveData fields; this class writes the
 * private fields that feed the log parameters.
 */
class GiftViewModel : ViewModelWithExceptionHandler() {

    /**
     * Backing value for the isConsumedCoin() function; a property and a function may share a name
     * in Kotlin.
     */
    private var isConsumedCoin: Boolean = false

    /**
     * Last play-way type seen by handleFlow; it starts at 0, so a first emission of 0 does not
     * trigger getGiftInfo.
     */
    private var livePlayWayType: Int = 0

    var isHotGift = false
        private set

    val updateGiftsAndPanel = MutableLiveData<Boolean>()

    val startCountDown = MutableLiveData<Boolean>()

    /**
     * Reported as gift_id by openUrlEvent, as its decimal string, for example "0" by default.
     */
    private var currentGiftId = 0L

    val showSendLuckyBagDialog = MutableLiveData<Boolean>()

    val updateGiftPanel = MutableLiveData<Boolean>()

    lateinit var updateTabTagStatusByPosition: SharedFlow<Int>
        private set

    var time: Long = 0

    /**
     * Lateinit: reading it before initArg throws UninitializedPropertyAccessException, and
     * goGetCurrentGift, getSite and goGetCoin all read it.
     */
    private lateinit var refer: String

    // 当前Tab Index
    var tabIndex: Int = 0
        private set

    var subRefer: String? = null
        private set

    //当前Tab Name
    private var currentTabName: String? = null

    var useCoinOrDiamond: Boolean = false
        private set

    var mContext: Context? = null

    /**
     * handleFlow reads this, so it must be initialized before handleFlow is called.
     */
    private lateinit var liveRepository: LiveRepository

    private lateinit var mGroupId: String

    private var mv: MV? = null

    private var fromInvite: String? = null

    private var extras: HashMap<String, String>? = null

    var wealthHierarchyData: MutableLiveData<UserWealthHierarchyData> = MutableLiveData()

    val users: MutableList<User> = arrayListOf()

    /**
     * A null refer is stored as "", so getSite returns "rank" and goGetCurrentGift uses the
     * default URL for it.
     */
    fun initArg(context: Context, refer: String?, mv: MV?, fromInvite: String?) {
        this.mContext = context
        this.mGroupId = refreshGroupId()
        this.refer = refer ?: ""
        this.mv = mv
        this.fromInvite = fromInvite
    }

    /**
     * otherExtra lives in the companion object, so clearing it here empties the map for every
     * GiftViewModel, not just this one.
     */
    override fun onCleared() {
        super.onCleared()
        otherExtra.clear()
    }

    /**
     * Logs one gift_instruction_click event; a null tab name is sent as "".
     */
    fun openUrlEvent(openUrl: String) {
        val eventParams = HashMap<String, String>()
        eventParams["open_url"] = openUrl
        eventParams["gift_tab_name"] = currentTabName ?: ""
        eventParams["gift_id"] = currentGiftId.toString()
        eventParams["gift_tab_index"] = tabIndex.toString()
        AppLog.logEvent("gift_panel", "gift_instruction_click", eventParams)
    }

    /**
     * Opens the current gift's instruction page, choosing the URL by refer: "live_room" uses
     * lounge, "live_video" and "live_audio" use live, and anything else uses default. Member gifts
     * also log for "play_back" and require login first. Talent gifts and all other items use the
     * same URL choice without those steps.
     */
    fun goGetCurrentGift() {
        val _currentGiftItem = getCurrentGiftItem()

        // False when there is no current item, so a null item falls to the last branch, where the
        // null-safe calls pass null to openWebView.
        val _isMemberGift =
            _currentGiftItem != null && _currentGiftItem.giftConfigItem?.isMemberGift == 1
        if (_isMemberGift) {
            // 日志打点
            if (refer == "play_back") {
                // vocalType 1 selects the "minisite_chorus" event name; any other value or a null
                // mv selects "minisite".
                val vocalType = mv?.vocalType == 1
                val eventName = if (vocalType) "minisite_chorus" else "minisite"

                // Only a logged-in VIP gets the vip event name; a VIP who is not logged in is
                // logged as not-VIP.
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

            // A logged-out user gets the login prompt instead of the page, and only if a Context
            // was stored by initArg.
            if (!AccountManager.isLogin()) {
                this.mContext?.let {
                    AccountManager.requireLogin(it, "gift", extra = "gift_panel")
                }
                return
            }
            // Without a stored Context nothing opens and no URL event is logged.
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
            // Here _currentGiftItem is smart-cast to non-null by the isTalentGift check, so its
            // calls need no ?.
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
            // This branch covers non-member, non-talent items and a null current item.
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

    /**
     * Maps refer to the site name used by other code, for example "rcv_rank" gives "rcv_rank" and
     * an unknown refer gives "rank".
     */
    fun getSite(): String {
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

    /**
     * Starts collecting in viewModelScope, so collection stops when the ViewModel is cleared;
     * calling it twice starts two collectors.
     */
    fun handleFlow() {
        // Only a change in value reloads gifts, for example 0 then 2 reloads once and a repeated 2
        // does nothing.
        collectFlow(liveRepository.getPlayWayTypeStateFlow(), this.viewModelScope) {
            if (livePlayWayType != it) {
                livePlayWayType = it
                //更新礼物面板
                getGiftInfo()
            }
        }
    }

    //goto 获取金币页面
    fun goGetCoin(giftId: Long?, extra: HashMap<String, String>?) {
        //埋点
        val rechargeId = if (giftId == ClientConfigManager.xConfig.defaultSelectGiftId) {
            "gift_panel"
        } else {
            ""
        }

        // A null wallet value or coin amount is logged as the string "null".
        val map = hashMapOf("coin_balance" to AccountManager.walletLiveData.value?.coinAmount.toString())

        AppLog.logEvent(
            "user",
            "gift_panel:coin_balance_click",
            map.apply {
                // The caller's extra entries overwrite same-named keys, including coin_balance.
                if (extra != null) putAll(extra)
            }
        )

        // The top-up screen opens only if initArg stored a Context; the room event below is posted
        // either way.
        mContext?.let {
            GoldenCoinActivity.start(
                it,
                AccountManager.walletLiveData.value?.coinAmount ?: 0L,
                if (refer == "rcv_rank") "support_list" else refer,
                HashMap<String, String>().apply {
                    // The stored extras go in first, so the caller's extra wins on duplicate keys.
                    if (this@GiftViewModel.extras != null) putAll(this@GiftViewModel.extras!!)
                    if (extra != null) putAll(extra)
                },
                rechargeId = rechargeId
            )
        }
        // Only the three live refers announce the coin request through the event bus.
        if (this.refer == "live_video"
            || this.refer == "live_audio"
            || this.refer == "live_room"
        ) {
            EventBusHelper.post(RoomLiveGetCoinEvent(true))
        }
    }

    // 当前礼物是否要消耗金币， 还是钻石
    fun isConsumedCoin(): Boolean {
        return isConsumedCoin
    }

    /**
     * True only when sendingDismissPanel is exactly 1; a null panel or config gives false.
     */
    fun needDismissPanel(panel: GiftPanelItem?): Boolean {
        return panel?.giftConfigItem?.sendingDismissPanel == 1
    }

    companion object {
        /**
         * Shared by all instances through the companion and cleared in onCleared.
         */
        private var otherExtra: HashMap<String, String> = HashMap()
    }
}
