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

class GiftViewModel constructor(
    private var mRepository: SudGameRepository,
    private var roomRepository: LiveRoomRepository,
    private val avatarRepository: AvatarRepository,
    private var liveRepository: LiveRepository
) : ViewModelWithExceptionHandler() {

    var mContext: Context? = null

    private var currentTabName: String? = null

    private var currentUid = ""

    private var refer = ""

    private val users: MutableList<User> = ArrayList()

    private var fromInvite:String? = ""

    private var currentGiftId = 1000L

    private var currentChildGiftId = -1L

    private var mv:MV? = null

    private var lastGiftItem:GiftPanelItem? = null

    private var costCount = 0

    private var extras:java.util.HashMap<String,String>? = null

    private var authPolicy:Int? = null

    private var needObserveAvatarReady = false

    private var roomType:Int? = null

    private var subRefer:String? = null

    private var tabIndex = 0

    /** 当前选中的tab */
    var currentTabIndex = 0

    private var firstHotGiftDuration = 0f

    private var mLastToastTime = 0L

    private var paidClosed = false

    private var isHotGift = false

    private var hasBagGift = false

    var displayListStats: MutableSet<Long> = LinkedHashSet()

    var arraymap = ArrayMap<String,GiftPanelItem>()

    val refreshAll = MutableLiveData<Boolean>()
    val refreshOther = MutableLiveData<Boolean>()
    val updateGiftPanel = MutableLiveData<Boolean>()
    val closeGiftPanel = MutableLiveData<Boolean>()
    val updateGiftsAndPanel = MutableLiveData<Boolean>()
    val resetAdapterPos = MutableLiveData<Boolean>()
    val disposeCountDown = MutableLiveData<Boolean>()
    val startCountDown = MutableLiveData<Boolean>()
    val endCountDown = MutableLiveData<Boolean>()

    private var useCoinOrDiamond = false

    private val disposable = CompositeDisposable()

    private var mGroupId = ""

    private val resultResponse = MutableLiveData<List<UserGiftTabItemData>>()

    private val showSendLuckyBagDialog = MutableLiveData<Boolean>()

    private val imageResponse = MutableLiveData<UserGiftImageData>()

    private val rechargeGuideInfo = MutableLiveData<UserGiftRechargeGuide>()

    private val sendExperienceItem = MutableLiveData<GiftPanelItem>()

    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and
     * values sent with no collector are dropped.
     */
    private val _updateTabTagStatusByPosition = MutableSharedFlow<Int>()
    val updateTabTagStatusByPosition = _updateTabTagStatusByPosition.asSharedFlow()

    private var wealthHierarchyData = MutableLiveData<UserWealthHierarchyData>()

    val onSendGift = MutableLiveData<GiftPanelItem>()

    private var time = 0L

    private var trackId = ""

    private val timeInterval = 300

    private var isConsumedCoin = true

    /**
     * This is a snapshot of the flow's value at construction. It does not follow later changes to
     * playWayTypeStateFlow by itself.
     */
    private var livePlayWayType = liveRepository.playWayTypeStateFlow.value

    /** Adds social refer, owner relation, prefer content and room details to the given extra fields. */
    private fun applySociallogs(extra: HashMap<String, String>) {
        // Each key is written only when its source is present, except is_in_social_game and
        // room_sub_type, which are always written.
        extra.run {
            // If extras is null or lacks social_refer, the key is left out rather than written
            // empty.
            extras?.get("social_refer")
                ?.let { this.put("social_refer", it) }
            // owner_relation is added only when the room's owner is someone other than the current
            // user. No room or no owner means no key.
            if (roomRepository.getCurrentRoom()?.owner?.let { owner -> !owner.isSelf() } == true) {
                roomRepository.getCurrentRoom()?.ownerRelation?.also { relation ->
                    this.put("owner_relation", relation.toString())
                }
            }
            with(AccountManager) {
                // prefer_content is sent only for a logged-in account.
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
            // With no current room or no sub type, the nullable toString() stores the literal text
            // "null" rather than skipping the key.
            put("room_sub_type", roomRepository.getCurrentRoom()?.roomSubType.toString())
        }
    }

    /**
     * These are shared by every GiftViewModel instance and outlive any single one, so clear or
     * replace them with that in mind.
     */
    companion object {
        var giftData: List<UserGiftTabItemData>? = null
        val tabData: SparseArray<LinkedHashMap<Long, GiftPanelItem>> = SparseArray()
        val subSeriesData = LinkedHashMap<Long, GiftPanelItem>()
        /**
         * Only the companion can reassign the map, but callers can still change its contents.
         */
        var otherExtra = hashMapOf<String, String>()
            private set
    }

}
