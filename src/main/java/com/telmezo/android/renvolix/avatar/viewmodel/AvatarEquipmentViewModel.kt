/*
 * Drives the avatar dress-up screens: the personal wardrobe page and the clothes mall, either on
 * the avatar home or inside the gift panel where clothes are sent to another user. initArgs fixes
 * the gift context (giftRefer, receivers, extras, MV); getGiftRequestToUid, generateGiftTargetId,
 * generateGiftTargetNid and getGiftRequestRefer derive the receiver and request fields from it.
 * Shop data lives in AvatarRepository2: fillSnapshotData and fillSingleSnapshotData copy the
 * current bean, and the fill methods turn it into tab tags, group pages and single-item menus
 * filtered by the chosen filter. Those UI states are published through StateFlows, which hold the
 * latest value, and SharedFlows, which carry one-off events, for the fragments to collect.
 * Synthesis, purchases and gifts call the repository or GiftManager and report back through
 * handler objects that emit on the internal flows, while showSelf starts a one-second Timer that
 * runs a countdown coroutine until stopTimer.
 */
package com.telmezo.android.renvolix.avatar.viewmodel

import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesMenuUiState
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesUiState
import com.telmezo.android.renvolix.avatar.bean.AvatarMallPanelUiState
import com.telmezo.android.renvolix.avatar.bean.AvatarShopBean
import com.telmezo.android.renvolix.avatar.bean.AvatarShopSingleBean
import com.telmezo.android.renvolix.avatar.bean.AvatarSinglePartUiState
import com.telmezo.android.renvolix.avatar.bean.AvatarTagUiState
import com.telmezo.android.renvolix.avatar.bean.AvatarThirdMenuBean
import com.telmezo.android.renvolix.avatar.bean.MyResource
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.launchDefault
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.basic.image.BitmapUtils
import app.newmark.NewMarkStore
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import com.telmezo.android.renvolix.avatar.fragment.GiftMallTabState
import com.telmezo.android.renvolix.avatar.fragment.MallShopBean
import com.telmezo.android.renvolix.avatar.fragment.ScreenUpdateState
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Both repositories are public vars. roomRepository is read only for the room id and upTime that
 * fill gift target fields for live rooms and unlisted refers.
 */
class AvatarEquipmentViewModel(
        var avatarRepository: AvatarRepository2,
        var roomRepository: LiveRoomRepository
) :
    ViewModelWithExceptionHandler() {
    /**
     * Entry-point key set by initArgs. "avatar_home", "chat", "game", "live_room", "live_audio",
     * "live_video", "play_back" and "rcv_rank" each pick a different receiver, target and request
     * refer, and null makes getGiftRequestToUid return null.
     */
    var giftRefer: String? = null

    /**
     * Set only in initArgs and used there to seed updateSelectUser.
     */
    private var selectUser: User? = null
    /**
     * Receivers copied in by initArgs, which clears the list on each call. Its size decides
     * whether the mall shows the user selector.
     */
    private val userList = ArrayList<User>()
    /**
     * Uid of the receiver last passed to updateSelectUser. It serves as the receiver for the chat,
     * game and live refers and as the target id for chat.
     */
    private var selectUid: String? = null
    /**
     * Keys read from this map: "gone_user_select", "target_id", "target_nid", "live_id" and
     * "live_id_long".
     */
    private val extras = HashMap<String, String>()
    private var mv: MV? = null
    /**
     * Written only by initArgs; callers can read it but not change it.
     */
    var enterType: Int = 1
        private set

    /**
     * 0-个人衣橱
     * 1-商城详情
     */
    private val _equipmentSettingPageState = MutableStateFlow(0)
    val equipmentSettingPageState = _equipmentSettingPageState.asStateFlow()
    /**
     * Replaced wholesale each time generateMallUiState runs, so it always matches the filterMap of
     * the last panel state built.
     */
    val mallFilterList: MutableList<Pair<String, String>> = ArrayList()
    /**
     * Pair of (name, value). The value is matched against a tab's filterList, and the name decides
     * whether applyMallFilter sees a change. It stays null until the first panel state is built,
     * then takes the first filter; resetFilter clears it.
     */
    private var currentFilter: Pair<String, String>? = null
    private val _avatarMallPanelState = MutableStateFlow<AvatarMallPanelUiState?>(null)
    val avatarMallPanelState = _avatarMallPanelState.asStateFlow()
    /**
     * Emitted only with 0 or 1 by changeGiftMallGroupSingle. The value 1 together with mallSource
     * 1 is what isGiftMallSingle checks.
     */
    private val _equipmentSettingMallPageState = MutableStateFlow(0)
    val equipmentSettingMallPageState = _equipmentSettingMallPageState.asStateFlow()
    /**
     * Carries (itemId, itemKey) pairs. Like every flow here built with no replay and no buffer,
     * emit suspends until all collectors take the value, and a value emitted while nobody collects
     * is lost.
     */
    private val _showClothesChipDetailDialog = MutableSharedFlow<Pair<String, String>>()
    val showClothesChipDetailDialog = _showClothesChipDetailDialog.asSharedFlow()
    /**
     * Internal so that handler objects outside this class can emit the synthesis result dialog.
     */
    internal val _showClothesSynthesizeFragmentSuccessDialog =
        MutableSharedFlow<Triple<String?, ImageInfo?, String?>>()
    val showClothesSynthesizeFragmentSuccessDialog =
        _showClothesSynthesizeFragmentSuccessDialog.asSharedFlow()
    private val _eggHatched = MutableStateFlow(false)

    /** Whether the gift panel's egg animation has reached its hatching step (reset when it ends). */
    val eggHatched: StateFlow<Boolean> = _eggHatched

    fun setEggState(hasHatched: Boolean) {
        _eggHatched.value = hasHatched
    }

    private val _enableScrollStatus = MutableStateFlow(true)

    /** Whether the equipment pages may be swiped, as the home page last set it. */
    val enableScrollStatus: StateFlow<Boolean> = _enableScrollStatus

    fun setEnableScrollStatus(enable: Boolean) {
        _enableScrollStatus.value = enable
    }

    /**
     * Internal, like the other underscore flows marked internal, so that handler and coroutine
     * objects given this view model can emit on it.
     */
    internal val _showAvatarSendEggDetailDialog = MutableSharedFlow<AvatarClothesEggDetailBean>()
    val showAvatarSendEggDetailDialog = _showAvatarSendEggDetailDialog.asSharedFlow()
    internal val _showAvatarSendSingleDialog = MutableSharedFlow<AvatarClothesEggDetailBean>()
    val showAvatarSendSingleDialog = _showAvatarSendSingleDialog.asSharedFlow()
    private val _showAvatarSendSingleDialogWithIcon = MutableSharedFlow<ImageInfo>()
    val showAvatarSendSingleDialogWithIcon = _showAvatarSendSingleDialogWithIcon.asSharedFlow()
    /**
     * Receives true whenever a gift's price exceeds the wallet balance in sendShopGift or
     * sendShopGiftSingle.
     */
    private val _gotoBuyCoin = MutableSharedFlow<Boolean>()
    val gotoBuyCoin = _gotoBuyCoin.asSharedFlow()
    /**
     * Receives false just before a shop gift is sent or bought.
     */
    private val _needCheckGiftPanelShowAvatar = MutableSharedFlow<Boolean>()
    val needCheckGiftPanelShowAvatar = _needCheckGiftPanelShowAvatar.asSharedFlow()
    internal val _updateCoinBalance = MutableSharedFlow<Long?>()
    val updateCoinBalance = _updateCoinBalance.asSharedFlow()
    private val _selectMallWithPrivId = MutableSharedFlow<String>()
    val selectMallWithPrivId = _selectMallWithPrivId.asSharedFlow()
    /**
     * Holds one inner list per mall tab that passes the current filter, so its indices are tag
     * indices, not product indices. It is null until fillGroupMall first runs.
     */
    private val _avatarMallGroupDetailListState =
        MutableStateFlow<List<List<AvatarClothesUiState>>?>(null)
    val avatarMallGroupDetailListState: StateFlow<List<List<AvatarClothesUiState>>?> =
        _avatarMallGroupDetailListState
    private val _modifyReselectSingleById = MutableSharedFlow<String>()
    val modifyReselectSingleById = _modifyReselectSingleById.asSharedFlow()
    /**
     * Holds one menu per body part that matches the single sex filter. It is null until
     * fillSingleMall runs; after that it is never null again, though it may be empty.
     */
    private val _avatarMallSingleDetailListState =
        MutableStateFlow<List<AvatarClothesMenuUiState>?>(null)
    val avatarMallSingleDetailListState: StateFlow<List<AvatarClothesMenuUiState>?> =
        _avatarMallSingleDetailListState
    /**
     * Holds the items of the menu chosen in selectSingleMenu.
     */
    private val _avatarMallSingleClothingPartList = MutableStateFlow<AvatarSinglePartUiState?>(null)
    val avatarMallSingleClothingPartList = _avatarMallSingleClothingPartList.asStateFlow()
    /**
     * 0 means the avatar home and 1 means the gift panel. initArgs sets it from giftRefer, and
     * isAvatarHome, isGiftPanel and isGiftMallSingle read it.
     */
    private val _mallSource = MutableStateFlow(0)
    val mallSource = _mallSource.asStateFlow()
    private val _currentSelectUser = MutableStateFlow<User?>(null)
    val currentSelectUser = _currentSelectUser.asStateFlow()
    /**
     * Internal so that the synthesis handler can publish its result.
     */
    internal val _synthesisSuccess = MutableStateFlow<Pair<String, String>?>(null)
    val synthesisSuccess = _synthesisSuccess.asStateFlow()
    /**
     * Guards startTimer so that a second showSelf does not schedule a second Timer while one is
     * still running.
     */
    private var isTimerRunning: Boolean = false
    private var timer: Timer? = null
    internal val _showAvatarFragmentChipNum = MutableStateFlow<Int?>(null)
    val showAvatarFragmentChipNum = _showAvatarFragmentChipNum.asStateFlow()
    /**
     * Fired only by recordGiftSlotHeight, and only for the "play_back" refer.
     */
    private val _updateGiftSlotHeight = MutableSharedFlow<Boolean>()
    val updateGiftSlotHeight = _updateGiftSlotHeight.asSharedFlow()
    private val _showGiftPanelSelectUserMask = MutableStateFlow(false)
    val showGiftPanelSelectUserMask = _showGiftPanelSelectUserMask.asStateFlow()
    internal val _buyClothSuccessFlow = MutableSharedFlow<AvatarThirdMenuBean>()
    /**
     * Exposes the same instance as _buyClothSuccessFlow, so holders of this property can emit on
     * it too.
     */
    val buyClothSuccessFlow: MutableSharedFlow<AvatarThirdMenuBean> = _buyClothSuccessFlow

    /** buyClothSuccessFlow under the name the dress-up home collects purchases by. */
    val buyClothesResultFlow: SharedFlow<AvatarThirdMenuBean> get() = buyClothSuccessFlow

    /** The coin balance updates (updateCoinBalance) and the buy errors (buyClothErrorFlow), as the dress-up home asks for them. */
    fun updateCoin(): SharedFlow<Long?> = updateCoinBalance

    /**
     * Reads buyClothErrorFlow when called; because it is a function, the property declared below
     * is already initialised by then.
     */
    fun errorObservable(): SharedFlow<Throwable> = buyClothErrorFlow
    internal val _buyClothErrorFlow = MutableSharedFlow<Throwable>()
    val buyClothErrorFlow: MutableSharedFlow<Throwable> = _buyClothErrorFlow
    private var currentFilterResultTagList: List<Triple<String, Int, AvatarTagUiState>>? = null
    /**
     * Last shop bean passed to fillSnapshotData. applyMallFilter and refillCurrentSnapshotData
     * rebuild the panel from it.
     */
    internal var lastSnapshotShopData: AvatarShopBean? = null
    /**
     * Single-shop snapshots keyed by receiver uid, or by "owner" when there is no receiver.
     */
    internal var lastSnapshotSingleData = HashMap<String, AvatarShopSingleBean?>()
    /**
     * Ensures the tag_show log is sent at most once in the life of this view model.
     */
    private var hasReportTabShow = false
    var isGiftAvatarVisible = false
    /**
     * createTs of the last bean turned into panel state. fillMallUiState skips any bean whose
     * createTs equals this value.
     */
    private var lastFillUiDataTimestamp: Long? = null

    /**
     * countDownFlow is this same mutable instance, with no read-only view in front of it.
     */
    internal val _countDownFlow = MutableSharedFlow<Int>()
    val countDownFlow = _countDownFlow

    /**
     * Each filter pair is (shown label, sex value). fillSingleMall parses the value to an Int and
     * compares it with sexType: "1" for male, "2" for female.
     */
    private val maleSinglePair = Pair(getAppString(R.string.avatar_sex_male), "1")
    private val femaleSinglePair = Pair(getAppString(R.string.avatar_sex_female), "2")
    val singleFilterList: List<Pair<String, String>> = arrayListOf(maleSinglePair, femaleSinglePair)
    /**
     * Null until fillSingleMall picks it from bean.avatarSexType. resetCurrentSingleFilter nulls
     * it again so the next fill picks it afresh.
     */
    private var currentSingleFilter: Pair<String, String>? = null
    private var currentSingleId: String? = null
    /**
     * Internal; nothing in this class reads it.
     */
    internal var lastFragmentChipNum: Int = 0

    @get:JvmName("giftMallSingle")
    val isGiftMallSingle: Boolean get() = (_equipmentSettingMallPageState.value == 1 && _mallSource.value == 1)

    fun isGiftMallSingle() = isGiftMallSingle

    /**
     * Two coroutines, one per repository flow, collect shop and single-shop updates for the whole
     * life of the view model. The collector objects are given this view model.
     */
    init {
        launchDefault {
            avatarRepository.shopBeanStateFlow.collect(ShopDataCollector(this@AvatarEquipmentViewModel))
        }
        launchDefault {
            avatarRepository.singleShopStateFlow.collect(SingleShopDataCollector(this@AvatarEquipmentViewModel))
        }
    }

    @get:JvmName("avatarHome")
    val isAvatarHome: Boolean
        get() = _mallSource.value == 0

    fun isAvatarHome() = isAvatarHome

    @get:JvmName("giftPanel")
    val isGiftPanel: Boolean
        get() = _mallSource.value == 1

    fun isGiftPanel() = isGiftPanel

    @get:JvmName("inMall")
    val isInMall: Boolean
        get() = _equipmentSettingPageState.value == 1

    fun isInMall() = isInMall

    @get:JvmName("inSelf")
    val isInSelf: Boolean
        get() = _equipmentSettingPageState.value == 0

    fun isInSelf() = isInSelf

    /**
     * Resets all gift context in one call, so each field reflects only the latest arguments.
     */
    fun initArgs(
        giftRefer: String?,
        users: ArrayList<User>?,
        selectUserId: String?,
        extra: HashMap<String, String>?,
        mv: MV?,
        enterType: Int
    ) {
        this.giftRefer = giftRefer
        this.userList.clear()
        users?.let {
            this.userList.addAll(it)
        }
        // Picks the user whose uid matches, falling back to the first user. With users [A, B]: id
        // "B" gives B, id "C" gives A, a blank id gives A, and an empty list gives null.
        this.selectUser = if (!selectUserId.isNullOrBlank()) {
            this.userList.find { it.uid == selectUserId } ?: this.userList.firstOrNull()
        } else {
            this.userList.firstOrNull()
        }
        // For play-back the MV's own user replaces that choice, even when it is absent from the
        // list or null.
        if (giftRefer == "play_back") {
            this.selectUser = mv?.user
        }
        // When no user is chosen, selectUid keeps its previous value.
        selectUser?.let { updateSelectUser(it) }
        this.extras.clear()
        extra?.let { this.extras.putAll(it) }
        this.mv = mv
        this.enterType = enterType
        // mallSource changes only when this coroutine runs. Until then, isAvatarHome and
        // isGiftPanel still report the previous source, which starts at 0.
        launchDefault {
            _mallSource.emit(
                if (giftRefer == "avatar_home") 0 else 1
            )
        }
    }

    /**
     * startTimer does nothing if a timer is already running, so repeated calls keep a single
     * countdown.
     */
    fun showSelf() {
        startTimer()
        launchCoroutineInMain {
            _equipmentSettingPageState.emit(0)
        }
    }

    fun showMallWithPrivId(id: String) {
        launchInCoroutine {
            _selectMallWithPrivId.emit(id)
        }
    }

    fun showMall() {
        launchCoroutineInMain {
            _equipmentSettingPageState.emit(1)
        }
    }

    fun showSelectUserMask(visible: Boolean) {
        launchInCoroutine {
            _showGiftPanelSelectUserMask.emit(visible)
        }
    }

    /**
     * Each single-shop list that arrives while the gift panel shows the single mall; the settings
     * page re-selects that group so the list is drawn again.
     */
    val shopSingleRefreshFlow: Flow<AvatarShopSingleBean>
        get() = avatarRepository.singleShopStateFlow.filter { isGiftMallSingle() }

    /**
     * Types other than 0 and 1 are ignored.
     */
    fun changeGiftMallGroupSingle(type: Int) {
        if (type == 0 || type == 1) {
            launchInCoroutine {
                _equipmentSettingMallPageState.emit(type)
            }
        }
    }

    /**
     * Builds the group mall pages straight from the repository's current bean, not from
     * lastSnapshotShopData.
     */
    fun fillGroupMall() {
        val shopDataList = ArrayList<List<AvatarClothesUiState>>()
        avatarRepository.getShopBean(isGiftPanel)?.products?.forEach { data ->
            val shopMenuList = ArrayList<AvatarClothesUiState>()
            // Tabs that fail the filter are skipped entirely. A passing tab with no items still
            // adds an empty page, so page count equals the number of passing tabs.
            if (hasMallTabFilterMatch(data.filterList)) {
                data.items?.let { items ->
                    var isLeftLine = true
                    for (item in items) {
                        // Synthesis is offered for item types 1 and 3 when the item is not yet
                        // synthesized and its progress is full, for example 5/5. isTop starts true
                        // and flips after each type-3 item: types [3, 3, 1] give true, false,
                        // true.
                        shopMenuList.add(
                            AvatarClothesUiState(
                                item.itemTag,
                                item.leftIcon,
                                item.itemCurrent,
                                item.itemTotal,
                                item.itemDesc,
                                item.itemPic,
                                (item.itemType == 1 || item.itemType == 3) && item.isSynthesized != true && item.itemCurrent == item.itemTotal,
                                true,
                                downloadProgress = -1,
                                privId = item.itemId.toString(),
                                isTop = isLeftLine,
                                type = when (item.itemType) {
                                    // Maps itemType 2 to 0 and 3 to 2; type 1, any other value and
                                    // null all map to 1.
                                    2 -> 0
                                    3 -> 2
                                    else -> 1
                                },
                                sexType = item.itemGender,
                                rightTag = data.rightTag,
                            )
                        )
                        if (item.itemType == 3) {
                            isLeftLine = !isLeftLine
                        }
                    }
                }
                shopDataList.add(shopMenuList)
            }
        }
        // The list is emitted even when the bean is missing, in which case it is empty.
        launchCoroutineInMain {
            _avatarMallGroupDetailListState.emit(shopDataList)
        }
    }

    fun fillSingleMall() {
        val shopMenuList = ArrayList<AvatarClothesMenuUiState>()
        // No toast is shown here: a missing receiver just reads the single shop for a null uid.
        val uid = getGiftRequestToUid(false)
        avatarRepository.getSingleShopBean(uid)?.let { bean ->
            if (currentSingleFilter == null) {
                currentSingleFilter = if (bean.avatarSexType == 1) maleSinglePair else femaleSinglePair
            }
            bean.menu?.forEach { part ->
                val filterSexType = try { currentSingleFilter?.second?.toInt() } catch (e: Exception) { 2 }
                // Parts and items are filtered on their own: sexType 0 passes for either sex. A
                // part that passes can still end up with an empty singleList.
                if (part.sexType == 0 || part.sexType == filterSexType) {
                    val singleList = ArrayList<AvatarClothesUiState>()
                    part.items?.forEach { item ->
                        if (item.sexType == 0 || item.sexType == filterSexType) {
                            singleList.add(
                                AvatarClothesUiState(
                                    tagIcon = item.tagIcon,
                                    leftTopIcon = null,
                                    currentProgress = null,
                                    maxProgress = null,
                                    desc = null,
                                    clothesImage = item.image,
                                    isNeedShowSynthesize = false,
                                    isWear = false,
                                    downloadProgress = -1,
                                    privId = item.privId,
                                    isTop = true,
                                    type = 1,
                                    sexType = item.sexType,
                                    privKey = item.privKey
                                )
                            )
                        }
                    }
                    // The menu's tag icon is taken from the last item that has one, or null if
                    // none does.
                    shopMenuList.add(
                        AvatarClothesMenuUiState(
                            icon = part.image,
                            selectIcon = part.activeIcon,
                            tagIcon = singleList.lastOrNull { it.tagIcon != null }?.tagIcon,
                            singleList = singleList
                        )
                    )
                }
            }
        }
        // Always emits a non-null list, even an empty one, so singleMallChangeStateFlow reports
        // SUCCESS after this.
        launchCoroutineInMain {
            _avatarMallSingleDetailListState.emit(shopMenuList)
        }
    }

    /**
     * Returns the receiver uid for a gift, or null. With showErrorTip set, each null result shows
     * the same "user is self" toast. Only the avatar home may return the signed-in user's own uid.
     */
    private fun getGiftRequestToUid(showErrorTip: Boolean = true): String? {
        if (giftRefer == null) {
            if (showErrorTip) {
                Toast.makeText(App.context, R.string.selected_gift_user_is_self, Toast.LENGTH_SHORT).show()
            }
            return null
        }
        when (giftRefer) {
            "avatar_home" -> {
                return AccountManager.currentUser?.uid
            }

            "play_back" -> {
                // Play-back sends to the MV's uid, not to selectUser, and rejects it when it is
                // blank or the signed-in user's own.
                val uid = mv?.uid
                return if (!AccountManager.instance.isSameUid(uid) && !uid.isNullOrBlank()) {
                    uid
                } else {
                    if (showErrorTip) {
                        Toast.makeText(App.context, R.string.selected_gift_user_is_self, Toast.LENGTH_SHORT).show()
                    }
                    null
                }
            }

            "chat", "game", "live_room", "live_audio", "live_video" -> {
                // Live rooms fall back to the anchor when no user was picked
                val uid = if (giftRefer == "live_audio" || giftRefer == "live_video") {
                    // The anchor is used only when nothing was picked; a picked user that is the
                    // signed-in user is still rejected below.
                    if (selectUid.isNullOrBlank()) {
                        LiveRoomApi.anchorUid
                    } else {
                        selectUid
                    }
                } else {
                    selectUid
                }
                return if (!AccountManager.instance.isSameUid(uid) && !uid.isNullOrBlank()) {
                    uid
                } else {
                    if (showErrorTip) {
                        Toast.makeText(App.context, R.string.selected_gift_user_is_self, Toast.LENGTH_SHORT).show()
                    }
                    null
                }
            }
            else -> {
                if (showErrorTip) {
                    Toast.makeText(App.context, R.string.selected_gift_user_is_self, Toast.LENGTH_SHORT).show()
                }
                return null
            }
        }
    }

    fun getGiftSelectUserList(): List<User> = userList

    /**
     * Rebuilds the panel state only when the bean is new or its createTs has changed. Since data
     * is never null here, generateMallUiState always returns a state.
     */
    private fun fillMallUiState(data: AvatarShopBean) {
        if (lastFillUiDataTimestamp == null || lastFillUiDataTimestamp != data.createTs) {
            lastFillUiDataTimestamp = data.createTs
            generateMallUiState(data)?.also { aMSUI ->
                launchInCoroutine {
                    _avatarMallPanelState.emit(aMSUI)
                }
            }
        }
    }

    /**
     * Besides returning the panel state, this updates mallFilterList, may choose currentFilter,
     * and replaces currentFilterResultTagList. The tag list is what later maps tag positions to
     * product indices.
     */
    private fun generateMallUiState(data: AvatarShopBean?): AvatarMallPanelUiState? {
        if (data == null) {
            return null
        }
        // Expired marks are pruned before isTagNew is checked below.
        NewMarkStore.pruneExpiredTags()
        val mallFilterList = ArrayList<Pair<String, String>>()
        // Filters without a name are dropped, and a missing value becomes "".
        data.filterList?.forEach {
            it.name?.let { name ->
                mallFilterList.add(Pair(name, it.value ?: ""))
            }
        }
        // A filter already chosen is kept across refreshes, even when the new bean no longer lists
        // it.
        if (currentFilter == null) {
            currentFilter = mallFilterList.firstOrNull()
        }
        this.mallFilterList.clear()
        this.mallFilterList.addAll(mallFilterList)
        val tagInfoList = ArrayList<Triple<String, Int, AvatarTagUiState>>()
        // index is the product index. It is stored in each Triple because filtering leaves gaps
        // between tag positions and product indices.
        data.products?.forEachIndexed { index, tab ->
            if (hasMallTabFilterMatch(tab.filterList)) {
                val newMarkStore = NewMarkStore
                val rightTag = tab.rightTag
                var rightText: String? = null
                // The right-hand text shows only while NewMarkStore still counts the tag id as
                // new.
                if (newMarkStore.isTagNew(rightTag?.tagId) && rightTag != null) {
                    rightText = rightTag.text
                }
                tagInfoList.add(
                    Triple(
                        "${tab.name}(${tab.current ?: 0}/${tab.total ?: 1})",
                        index,
                        AvatarTagUiState(
                            rightText,
                            rightTag?.isLongtimeShow == true || rightTag?.isNew == true
                        )
                    )
                )
            }
        }
        currentFilterResultTagList = tagInfoList
        return AvatarMallPanelUiState(
            topDesc = data.desc,
            tagList = tagInfoList,
            !isAvatarHome && userList.size > 0 && !(extras["gone_user_select"] == "1" || giftRefer == "rcv_rank" || giftRefer == "play_back") || userList.size > 0 && isGiftPanel && (giftRefer == "live_room" || giftRefer == "game"),
            filterMap = mallFilterList
        )
    }

    /**
     * A tab is hidden only when it lists filters and the current filter has a non-blank value that
     * is not among them. With value "new": tab ["new", "hot"] passes, ["hot"] fails, and null
     * passes.
     */
    private fun hasMallTabFilterMatch(filterList: List<String>?): Boolean {
        return if (filterList != null && filterList.isNotEmpty() && currentFilter != null && !currentFilter!!.second.isNullOrBlank()) {
            filterList.contains(currentFilter!!.second)
        } else {
            true
        }
    }

    /**
     * Compares filters by name only, returning false and doing nothing for the same name. On a
     * change it rebuilds only the panel state from the snapshot, not the group pages.
     */
    fun applyMallFilter(filterData: Pair<String, String>): Boolean {
        if (currentFilter?.first == filterData.first) {
            return false
        }
        this.currentFilter = filterData
        lastSnapshotShopData?.let {
            it.resetCreateTimestamp()
            fillMallUiState(it)
        }
        return true
    }

    /**
     * Like applyMallFilter, a repeated name returns false. The new filter takes effect in lists
     * only at the next fillSingleMall; here just the receiver's snapshot, or "owner", has
     * resetCreateTimestamp called on it.
     */
    fun applyMallSingleFilter(filterData: Pair<String, String>): Boolean {
        if (currentSingleFilter?.first == filterData.first) {
            return false
        }
        this.currentSingleFilter = filterData
        lastSnapshotSingleData[getCurrentToUid() ?: "owner"]?.let {
            it.resetCreateTimestamp()
        }
        return true
    }

    /**
     * Returns "" for an out-of-range position or before any tag list exists.
     */
    fun getCurrentTagName(pos: Int): String {
        return currentFilterResultTagList?.getOrNull(pos)?.first ?: ""
    }

    /**
     * Counts below 10 000, and negative counts, are printed as they are. Counts from 10 000 to 99
     * 999 use Song_Times1 with count/10 000 to two places, so 12 345 becomes "1.23". From 100 000
     * they use one place, so 123 456 becomes "12.3". From 1 000 000 they use whole units by
     * integer division, so 1 234 567 becomes 123. From 100 000 000 they use Song_Times2 with
     * count/100 000 000, so 123 456 789 becomes "1.23".
     */
    fun getFormatGiftCount(count: Long): String {
        val template = App.context.getString(R.string.Song_Times1)
        val result = when (count) {
            in 10000..99999 -> {
                val g = count.toFloat() / 10000
                String.format(template, String.format("%.2f", g))
            }
            in 100000..999999 -> {
                val g = count.toFloat() / 10000
                String.format(template, String.format("%.1f", g))
            }
            in 1000000..99999999 -> {
                val g = count / 10000
                String.format(template, g)
            }
            in 100000000..Long.MAX_VALUE -> {
                val g = count.toFloat() / 100000000
                String.format(
                    App.context.getString(R.string.Song_Times2),
                    String.format("%.2f", g)
                )
            }
            else -> {
                count.toString()
            }
        }
        return result
    }

    /**
     * The JvmName frees the getter from clashing with getCurrentFilterPair(), which has the same
     * JVM signature; the next property does the same.
     */
    @get:JvmName("currentFilterPairValue")
    val currentFilterPair: Pair<String, String>? get() = getCurrentFilterPair()
    @get:JvmName("currentSingleFilterPairValue")
    val currentSingleFilterPair: Pair<String, String>? get() = getCurrentSingleFilterPair()

    fun getCurrentFilterPair(): Pair<String, String>? {
        return this.currentFilter
    }

    fun getCurrentSingleFilterPair(): Pair<String, String>? {
        return this.currentSingleFilter
    }

    /**
     * Maps a product index to its tag index by scanning every tag and keeping the last match. With
     * product indices [0, 2, 5], position 5 gives 2. A position that no tag holds, such as 3,
     * gives 0, the same as the first tag.
     */
    fun getRealIndexToTab(position: Int): Int {
        var realIndex = 0
        currentFilterResultTagList?.lastIndex?.let {
            for (i in 0..it) {
                if (currentFilterResultTagList!![i].second == position) {
                    realIndex = i
                }
            }
        }
        return realIndex
    }

    /**
     * The reverse mapping: with [0, 2, 5], index 1 gives product 2, and an index out of range
     * gives 0.
     */
    fun getRealPositionToProduct(index: Int): Int {
        return currentFilterResultTagList?.getOrNull(index)?.second ?: 0
    }

    fun checkTagNeedKeepShow(tagIndex: Int): Boolean {
        return currentFilterResultTagList?.getOrNull(tagIndex)?.third?.keepShow == true
    }

    /**
     * Because of the createTs check in fillMallUiState, this rebuilds only if the snapshot's
     * createTs differs from the one last rendered.
     */
    fun refillCurrentSnapshotData() {
        lastSnapshotShopData?.let {
            fillMallUiState(it)
        }
    }

    /**
     * tabPos is used as a raw product index, not a tag index. A missing itemKey is sent as "".
     */
    fun synthesizeClothesFragmentByPos(tabPos: Int, pos: Int) {
        val shopData = avatarRepository.getShopBean(isGiftPanel)?.let { shopBean ->
            shopBean.products?.getOrNull(tabPos)?.let { tab ->
                tab.items?.getOrNull(pos)
            }
        }
        shopData?.let {
            synthesizeClothesFragment(
                shopData.itemId.toString(),
                shopData.itemKey ?: "",
                true
            ) { }
        }
    }

    /**
     * The id is parsed with NumberUtils.parseLong. The response goes to SynthesizeResultHandler,
     * which is given this view model, requestData, the callback, the key and the id, and failures
     * go to SynthesizeErrorHandler with the callback.
     */
    fun synthesizeClothesFragment(
        id: String,
        key: String,
        requestData: Boolean,
        callback: ((Boolean) -> Unit)? = null
    ) {
        launchInCoroutine {
            val response =
                avatarRepository.synthesizeClothesFragment(NumberUtils.parseLong(id), key)
            ResponseUnwrapper.unwrapHttpResponse(
                response, SynthesizeResultHandler(
                    this@AvatarEquipmentViewModel,
                    requestData,
                    callback, key, id
                ),
                SynthesizeErrorHandler(callback)
            )
        }
    }

    /**
     * Builds "<label>: <icon> <count> ", with a null coin shown as 0; for example 12 345 coins
     * shows the Song_Times1 text with "1.23". The icon is an image span over the text "img", sized
     * to dimenSecondary on both sides.
     */
    suspend fun coinBalanceToShowSSB(coin: Long?): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(getAppString(R.string.avatar_gift_panel_coin_balance))
        spannableStringBuilder.append(": ")
        spannableStringBuilder.appendWithSpan(
            "img", getImageSpan(
                R.drawable.gift_ic_money, AppResourceCache.dimenSecondary.toInt(),
                AppResourceCache.dimenSecondary.toInt()
            )
        )
        spannableStringBuilder.append(" ")
        spannableStringBuilder.append(getFormatGiftCount(coin ?: 0L))
        spannableStringBuilder.append(" ")
        return spannableStringBuilder
    }

    /**
     * The bitmap is decoded at the requested size, and the bounds give the span that size, aligned
     * to the text baseline.
     */
    private fun getImageSpan(drawableResId: Int, width: Int, height: Int): ImageSpan {
        val bitmap = BitmapUtils.decodeResourceByStream(
            App.context.resources, drawableResId, width, height
        )
        val bitmapDrawable = BitmapDrawable(App.context.resources, bitmap)
        bitmapDrawable.setBounds(0, 0, width, height)
        return ImageSpan(bitmapDrawable, DynamicDrawableSpan.ALIGN_BASELINE)
    }

    /**
     * Purchases are always for the signed-in user. The refer is computed on the calling thread
     * before the IO coroutine starts, and the outcome goes only to the success or error lambda
     * wrapped in handler objects.
     */
    fun buyClothes(privKey: String, privId: Long, success: (() -> Unit)? = null, error: ((Throwable) -> Unit)? = null) {
        val refer = getGiftRequestRefer()
        launchCoroutineInIO {
            val response = avatarRepository.buyClothesForSelf(privKey, privId, refer)
            ResponseUnwrapper.unwrapHttpResponse(
                response,
                SuccessCallbackHandler(success),
                ErrorCallbackHandler(error)
            )
        }
    }

    /**
     * A missing privKey is sent as "" and a missing privId as 0. A privId that is not numeric
     * makes toLong throw before any request is made. Errors are handled by a
     * BuyClothesErrorCoroutine launched in viewModelScope.
     */
    fun buyClothes(data: AvatarThirdMenuBean) {
        buyClothes(data.privKey ?: "", (data.privId ?: "0").toLong(), BuyClothesAction(data, this)) { throwable ->
            viewModelScope.launchInScope { BuyClothesErrorCoroutine(this@AvatarEquipmentViewModel, throwable)() }
        }
    }

    fun fillSingleSnapshotData(isFromUser: Boolean = true) {
        // The repository copy is made before the bean is read, so the snapshot and the list built
        // below come from the same copy.
        avatarRepository.copySingleShopBean(getGiftRequestToUid(false))
        val data = lastSnapshotSingleData
        // Snapshots without a target user are stored under "owner"
        val uid = getGiftRequestToUid(false) ?: "owner"
        // getCurrentToUid resolves to the same receiver as the key above. The snapshot is stored
        // even when the bean is null, but the menus are rebuilt only when it is not.
        val bean = avatarRepository.getSingleShopBean(getCurrentToUid())
        bean?.let { fillSingleMall() }
        data[uid] = bean
    }

    fun resetCurrentSingleFilter() {
        currentSingleFilter = null
    }

    fun clearSingleSnapshot() {
        lastSnapshotSingleData.clear()
    }

    /**
     * Only records the id; getClothesPosition and getCurrentSelectSingleId read it later.
     */
    fun selectSinglePart(id: String) {
        this.currentSingleId = id
    }

    fun getCurrentSelectSingleId() = currentSingleId

    /** getCurrentSelectSingleId() as a property, for the readers that use that form. */
    val currentSelectSingleId: String?
        @JvmName("currentSelectSingleIdValue") get() = currentSingleId

    /**
     * An index with no menu does nothing. Otherwise the menu's items are published first, then the
     * tagged items are reported as seen.
     */
    fun selectSingleMenu(pos: Int) {
        launchInCoroutine {
            _avatarMallSingleDetailListState.value?.getOrNull(pos)?.singleList?.let {
                _avatarMallSingleClothingPartList.emit(
                    AvatarSinglePartUiState(it)
                )
                val reportClothes = ArrayList<String>()
                var privKey: String? = null
                // Collects the privId of every item that has a tag icon, and keeps the privKey of
                // the last such item that has one. For example, items (tag, id1, k1), (no tag,
                // id2), (tag, id3, no key) give [id1, id3] with key k1.
                it.forEach { bean ->
                    if (bean.tagIcon != null) {
                        bean.privId?.let { privId ->
                            reportClothes.add(privId)
                            bean.privKey?.let { key ->
                                privKey = key
                            }
                        }
                    }
                }
                // Without any privKey the coroutine ends and nothing is reported. The report's
                // result is ignored whether it succeeds or fails.
                val response = avatarRepository.reportNewIcons(privKey ?: return@launchInCoroutine, reportClothes)
                ResponseUnwrapper.unwrapHttpResponse(
                    response,
                    { _ -> },
                    { }
                )
            }
        }
    }

    fun modifyReselectSingleById(id: String?) {
        id ?: return
        launchInCoroutine {
            _modifyReselectSingleById.emit(id)
        }
    }

    /**
     * The request goes out for the current receiver without a toast, with a null uid when there is
     * none.
     */
    fun requestShopSingle() {
        val uid = getGiftRequestToUid(false)
        avatarRepository.requestSingleShop(uid)
    }

    fun resetFilter() {
        this.currentFilter = null
    }

    fun getCurrentToUid() = getGiftRequestToUid(false)

    /**
     * Gives the target id of a gift request. The avatar home and chat target a user, "rcv_rank"
     * gets "", games use extras["target_id"], and live streams use extras["live_id"], falling back
     * to LiveRoomApi.roomId when it is blank.
     */
    private fun generateGiftTargetId(): String? {
        return when (giftRefer) {
            "avatar_home" -> AccountManager.currentUser?.uid
            "chat" -> selectUid
            "rcv_rank" -> ""
            "game" -> extras["target_id"]
            "live_room" -> roomRepository.roomId
            "live_audio", "live_video" -> {
                val liveId = extras["live_id"]
                if (!liveId.isNullOrBlank()) {
                    liveId
                } else {
                    LiveRoomApi.roomId
                }
            }
            "play_back" -> {
                mv?.mvIdStr ?: mv?.mvId.toString()
            }
            else -> roomRepository.roomId
        }
    }

    /**
     * Gives the numeric partner of the target id. The avatar home, chat and "rcv_rank" get 0,
     * games parse extras["target_nid"], and live streams use extras["live_id_long"] unless it is
     * missing or 0, in which case LiveRoomApi.lastActionTime is used.
     */
    private fun generateGiftTargetNid(): Long? {
        return when (giftRefer) {
            "avatar_home" -> 0L
            "chat" -> 0L
            "rcv_rank" -> 0L
            "game" -> extras["target_nid"]?.let { NumberUtils.parseLong(it) }
            "live_room" -> roomRepository.upTime
            "live_audio", "live_video" -> {
                val liveId = extras["live_id_long"]?.let { NumberUtils.parseLong(it) }
                if (liveId != null && liveId != 0L) {
                    liveId
                } else {
                    LiveRoomApi.lastActionTime
                }
            }
            "play_back" -> {
                // Prefers the numeric form of mvIdStr, then mvId, then 0.
                mv?.mvIdStr?.toLongOrNull() ?: mv?.mvId ?: 0L
            }
            else -> roomRepository.upTime
        }
    }

    /**
     * Translates giftRefer into the refer the server is sent. For example "game" becomes "gamex",
     * "live_room" becomes "lounge", both live kinds become "live", and null or unknown refers
     * become "avatar_home".
     */
    private fun getGiftRequestRefer(): String {
        return when (giftRefer) {
            "avatar_home" -> "avatar_home"
            "chat" -> "chat"
            "rcv_rank" -> "rcv_rank"
            "game" -> "gamex"
            "live_room" -> "lounge"
            "live_audio", "live_video" -> "live"
            "play_back" -> "music_video"
            else -> "avatar_home"
        }
    }

    /**
     * A null user is ignored. selectUid changes at once, while currentSelectUser follows only when
     * the coroutine runs.
     */
    fun updateSelectUser(user: User?) {
        user ?: return
        selectUid = user.uid
        launchInCoroutine {
            _currentSelectUser.emit(user)
        }
    }

    /**
     * tabPos is a raw product index. Nothing is emitted when the item or its itemKey is missing.
     */
    fun showClothesChipDetail(tabPos: Int, pos: Int) {
        launchInCoroutine {
            val shopData = avatarRepository.getShopBean(isGiftPanel)?.let { shopBean ->
                shopBean.products?.getOrNull(tabPos)?.let { tab ->
                    tab.items?.getOrNull(pos)
                }
            }
            shopData?.let {
                it.itemKey?.let { itemKey ->
                    _showClothesChipDetailDialog.emit(Pair(it.itemId.toString(), itemKey))
                }
            }
        }
    }

    /**
     * Every missing piece of gift data ends the call silently. The receiver is the only exception:
     * getGiftRequestToUid shows its toast. Because the receiver is checked first, a gift to
     * oneself shows the toast before any balance check.
     */
    fun sendShopGift(activity: FragmentActivity, btnIndex: Int, tabPos: Int) {
        val shopData = avatarRepository.getShopBean(isGiftPanel) ?: return
        val selectedClothes = shopData.products?.getOrNull(tabPos) ?: return
        val currentSelectedGiftInfo = selectedClothes.gift?.getOrNull(btnIndex) ?: return
        val currentSelectedGiftId = currentSelectedGiftInfo.giftId ?: return
        val currentSelectedGiftPrice = selectedClothes.gift?.getOrNull(btnIndex)?.price ?: return
        val giftCount = selectedClothes.gift?.getOrNull(btnIndex)?.amount ?: return
        val giftNum = 1
        val giftTuid = getGiftRequestToUid() ?: return
        val coachTips = selectedClothes.gift?.getOrNull(btnIndex)?.buyTypeId
        val giftRequestRefer = getGiftRequestRefer()
        val giftTargetId = generateGiftTargetId()
        val giftTargetNid = generateGiftTargetNid()
        val bidId = selectedClothes.productId ?: return
        val isPaid = currentSelectedGiftPrice > 0
        // Only the price times giftNum, which is 1, is checked against the wallet; amount is not
        // part of it, and an unknown wallet counts as 0. For example, price 500 with 300 coins
        // emits gotoBuyCoin and stops.
        if (currentSelectedGiftPrice * giftNum > (AccountManager.instance.walletLiveData.value?.coinAmount ?: 0L)) {
            launchInCoroutine {
                _gotoBuyCoin.emit(true)
            }
            return
        }
        launchInCoroutine {
            _needCheckGiftPanelShowAvatar.emit(false)
        }
        // The same random request id goes into the request and into the last handler, which ties a
        // failure back to this send.
        val reqId = UUID.randomUUID().toString()
        GiftManager.instance.sendPaidGift(
            false,
            SendPaidGiftRequest(
                reqId,
                currentSelectedGiftId,
                giftCount,
                giftTuid,
                giftRequestRefer,
                giftTargetId,
                giftTargetNid,
                giftFlag = if (currentSelectedGiftId != 7021L) 0 else giftNum,
                isPaid = isPaid,
                bidId = bidId.toString(),
                coachTips = coachTips,
            ).applyCustomCost(currentSelectedGiftPrice),
            giftRequestRefer,
            null,
            GiftFailureHandler(currentSelectedGiftId, this),
            GiftFailureCallback(
                activity,
                this,
                currentSelectedGiftId,
                giftCount,
                reqId,
                currentSelectedGiftPrice,
                giftTuid
            )
        )
    }

    /**
     * Finds the item by privId across every menu part. The returns inside these inline forEach
     * lambdas leave the whole function, so a missing price ends the search instead of skipping the
     * item.
     */
    fun sendShopGiftSingle(activity: FragmentActivity, btnIndex: Int, privId: Long) {
        val giftTuid = getGiftRequestToUid(false)
        val shopData = avatarRepository.getSingleShopBean(giftTuid) ?: return
        val menu = shopData.menu ?: return
        menu.forEach { part ->
            part.items?.forEach { selectedClothes ->
                if (selectedClothes.privId == privId.toString()) {
                    val giftPrice = selectedClothes.gift?.getOrNull(btnIndex)?.price ?: return
                    // Gift type 1 needs a receiver that is neither blank nor the signed-in user,
                    // checked here with its own toast.
                    if (selectedClothes.gift?.getOrNull(btnIndex)?.giftType == 1) {
                        if (giftTuid.isNullOrBlank() || (AccountManager.instance.isSameUid(giftTuid))) {
                            Toast.makeText(App.context, R.string.selected_gift_user_is_self, Toast.LENGTH_SHORT).show()
                            return
                        }
                    }
                    // Only the price is compared with the wallet, which counts as 0 when unknown.
                    if (giftPrice > (AccountManager.instance.walletLiveData.value?.coinAmount ?: 0L)) {
                        launchInCoroutine {
                            _gotoBuyCoin.emit(true)
                        }
                        return
                    } else {
                        launchInCoroutine {
                            _needCheckGiftPanelShowAvatar.emit(false)
                        }
                        when (selectedClothes.gift?.getOrNull(btnIndex)?.giftType) {
                            // Type 0 buys the item for the signed-in user.
                            // SingleItemPurchaseCoroutine runs only after the purchase succeeds,
                            // and purchase errors are dropped by the empty lambda.
                            0 -> {
                                buyClothes(selectedClothes.privKey ?: return, privId, {
                                    launchInCoroutine(block = SingleItemPurchaseCoroutine(giftPrice, this, privId, selectedClothes))
                                }) { }
                            }
                            else -> {
                                // Every other gift type, null included, is sent as a paid gift
                                // that carries the clothing's privKey and privId. A null receiver
                                // ends the call while the request is being built.
                                val currentSelectedGiftId = selectedClothes.gift?.getOrNull(btnIndex)?.giftId ?: return
                                val giftCount = selectedClothes.gift?.getOrNull(btnIndex)?.amount ?: return
                                val giftRequestRefer = getGiftRequestRefer()
                                val giftTargetId = generateGiftTargetId()
                                val giftTargetNid = generateGiftTargetNid()
                                val reqId = UUID.randomUUID().toString()
                                GiftManager.instance.sendPaidGift(
                                    false,
                                    SendPaidGiftRequest(
                                        reqId,
                                        currentSelectedGiftId,
                                        giftCount,
                                        giftTuid ?: return,
                                        giftRequestRefer,
                                        giftTargetId,
                                        giftTargetNid,
                                        giftFlag = 0,
                                        clothingPrivKey = selectedClothes.privKey,
                                        clothingPrivId = privId,
                                    ).applyCustomCost(giftPrice),
                                    giftRequestRefer,
                                    null,
                                    SingleGiftSuccessCallback(currentSelectedGiftId, this),
                                    SingleGiftFailureCallback(
                                        activity,
                                        this,
                                        currentSelectedGiftId,
                                        giftCount,
                                        reqId,
                                        giftPrice
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs a capsule opening with lists in "[a,b]" form; the trailing comma is removed only when
     * something was added. Awards (element 11, fragment 2) and (12, 3) give item_id "[11,12]" and
     * piece_id "[2,3]", while no awards give "[]".
     */
    internal fun reportCapsuleOpenLog(eggDetail: AvatarClothesEggDetailBean, giftTuid: String?) {
        val sb = StringBuilder()
        sb.append("[")
        eggDetail.giverAward?.forEach {
            sb.append("${it.elementId},")
        }
        if (sb.length > 1) {
            sb.deleteCharAt(sb.length - 1)
        }
        sb.append("]")
        val sb2 = StringBuilder()
        sb2.append("[")
        eggDetail.giverAward?.forEach {
            sb2.append("${it.fragmentIndex},")
        }
        if (sb2.length > 1) {
            sb2.deleteCharAt(sb2.length - 1)
        }
        sb2.append("]")
        AppLog.logEvent(
            "avatar", "capsule_open",
            mapOf(
                ("item_id") to sb.toString(),
                ("piece_id") to sb2.toString(),
                ("gift_from_uid") to AccountManager.instance.currentUidOrFallback,
                ("gift_to_uid") to giftTuid
            )
        )
    }

    /**
     * java.util.Timer runs its task on its own background thread: the first tick comes at once,
     * then one every 1000 ms, and each tick launches a new CountDownCoroutine.
     */
    private fun startTimer() {
        if (isTimerRunning)
            return
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                launchDefault { CountDownCoroutine(this@AvatarEquipmentViewModel)() }
            }
        }, 0, 1000)
        isTimerRunning = true
    }

    /**
     * A cancelled Timer cannot be scheduled again, which is why startTimer always builds a new one
     * once isTimerRunning is false.
     */
    fun stopTimer() {
        timer?.cancel()
        isTimerRunning = false
    }

    /**
     * The count is applied inside a coroutine, so the chip number changes only when that coroutine
     * runs.
     */
    fun updateAvatarFragmentChip(count: Int?) {
        launchInCoroutine { UpdateFragmentChipCoroutine(count, this@AvatarEquipmentViewModel)() }
    }

    fun recordGiftSlotHeight() {
        if (giftRefer == "play_back") {
            launchInCoroutine {
                _updateGiftSlotHeight.emit(true)
            }
        }
    }

    /**
     * Copies the gift-panel or home shop bean, fills the panel state from it and keeps it as the
     * snapshot, even when it is null. The group pages are not rebuilt here.
     */
    fun fillSnapshotData(isFromUser: Boolean = true) {
        avatarRepository.copyShopBean(isGiftPanel)
        val data = avatarRepository.getShopBean(isGiftPanel)
        data?.let {
            fillMallUiState(it)
            // The first call from the user logs each long-shown tab tag once. isFromUser false
            // skips the log without using up that chance. For example, product 42 on the avatar
            // home logs "clothes_tab_tag_mall_42".
            if (isFromUser && !hasReportTabShow) {
                hasReportTabShow = true
                it.products?.forEach { tab ->
                    if (tab.rightTag?.isLongtimeShow == true) {
                        AppLog.logEvent(
                            "avatar", "tag_show", mapOf(
                                "tag_name" to (
                                        "clothes_tab_tag_${
                                            if (isAvatarHome) {
                                                "mall_"
                                            } else {
                                                ""
                                            }
                                        }" + tab.productId)
                            )
                        )
                    }
                }
            }
        }
        lastSnapshotShopData = data
    }

    // ---- the mall screen (AvatarMallFragment) ----

    /** Load state of the group mall panel: LOADING until its panel state is filled. */
    val mallPanelUpdateStateFlow: Flow<ScreenUpdateState>
        get() = avatarMallPanelState.map { if (it == null) ScreenUpdateState.LOADING else ScreenUpdateState.SUCCESS }

    /** Load state of the single-item mall: LOADING until its menu list is filled. */
    val singleMallChangeStateFlow: Flow<ScreenUpdateState>
        get() = avatarMallSingleDetailListState.map { if (it == null) ScreenUpdateState.LOADING else ScreenUpdateState.SUCCESS }

    /** The mall runs inside the gift panel (gifts for others), not on the avatar home. */
    fun isGiftMallPage(): Boolean = isGiftPanel

    /** The tags of the current filter's tabs (name, product index, tag state). */
    fun getTagList(): List<Triple<String, Int, AvatarTagUiState>> = currentFilterResultTagList ?: emptyList()

    /** The single-item mall's menus (one a part). */
    val pageList: List<AvatarClothesMenuUiState>?
        get() = _avatarMallSingleDetailListState.value

    /** The menu index holding the single item privId (null: the selected one); -1 when none does. */
    fun getClothesPosition(privId: String?): Int {
        // Uses the argument, then the selected single id. For example, menus [[a], [b, c]] and id
        // "c" give 1, and no id at all gives -1.
        val id = privId ?: currentSingleId ?: return -1
        return pageList?.indexOfFirst { menu -> menu.singleList?.any { it.privId == id } == true } ?: -1
    }

    /** 1 once the user's avatar is there, 0 while the profile holds none, -1 before the profile loads. */
    val mallDataLoadChangeFlow: Flow<Int>
        get() = avatarRepository.profileStateFlow.map { profile ->
            when {
                profile == null -> -1
                profile.myResource != null -> 1
                else -> 0
            }
        }

    /** The last avatar state of the mall's top line (1 avatar, 0 none, -1 unknown); the progress base is state * 50. */
    var singleSetStateIndex: Int = -1

    /** The gift receivers' avatar pictures; the selected receiver's is replaced by url when given. */
    fun giftSingleTeamUrlList(url: String?): List<String?> {
        // The flow value may lag behind selectUid, which is set at once, so selectUid is the
        // fallback. The result has one entry per receiver in list order, null when a user has no
        // avatar.
        val selected = _currentSelectUser.value?.uid ?: selectUid
        return userList.map { user ->
            if (url != null && user.uid == selected) url else user.avatarUrl?.firstValidUrl
        }
    }

    /** The team's pictures without a preview. */
    fun singleTeamGiftUrlList(): List<String?> = giftSingleTeamUrlList(null)

    /** Progress of each team member at compose step index: members before the step are done (100). */
    fun giftTeamProgressList(index: Int): List<Int> =
        userList.indices.map { if (it < index) 100 else 0 }

    /** Forgets the try count of the single item id after its preview is shown. */
    fun resetSingleTryState(id: String?) {
        avatarRepository.resetSingleTry(id)
    }

    /**
     * replay = 1, so a screen that starts collecting late still gets the last bean.
     */
    private val _shopBeanFlow = MutableSharedFlow<MallShopBean>(replay = 1)

    /** The selected product's gift button (labels and price) for the mall's two buttons. */
    val shopBeanFlow: SharedFlow<MallShopBean> = _shopBeanFlow.asSharedFlow()

    fun updateShopBean(bean: MallShopBean) {
        _shopBeanFlow.tryEmit(bean)
    }

    /**
     * The extra buffer of 8 lets tryEmit hand off without suspending. With no collector, an update
     * is dropped; when 8 wait for a slow collector, tryEmit returns false and drops it.
     */
    private val _userAvatarUpdateList = MutableSharedFlow<Triple<Boolean, String?, MyResource?>>(extraBufferCapacity = 8)

    /** Avatar updates of the users: (is the signed-in user, uid, the new resource). */
    val userAvatarUpdateList: SharedFlow<Triple<Boolean, String?, MyResource?>> = _userAvatarUpdateList.asSharedFlow()

    fun notifyUserAvatarUpdate(isSelf: Boolean, uid: String?, resource: MyResource?) {
        _userAvatarUpdateList.tryEmit(Triple(isSelf, uid, resource))
    }

    /** getGiftSelectUserList() as a property. */
    @get:JvmName("giftSelectUserListValue")
    val giftSelectUserList: List<User>
        get() = userList

    /** The tab index the mall pager showed last (set by getRealPositionToShow). */
    private var currentTabIndex = 0

    /** The pager position of tab index position (the pager loops when there are more than two pages); remembered as the current tab. */
    fun getRealPositionToShow(position: Int): Int {
        // With more than two pages, the position is moved to near Int.MAX_VALUE/2, rounded down to
        // a multiple of the page count, so the looping pager can scroll both ways. With 5 pages
        // the base is 1 073 741 820, so tab 2 becomes 1 073 741 822. With two or fewer pages, or
        // no pages yet, the position is returned unchanged.
        currentTabIndex = position
        val size = _avatarMallGroupDetailListState.value?.size ?: 0
        return if (size > 2) {
            Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % size + position
        } else position
    }

    /** The pager position of the current tab. */
    fun getCurrentPosition(): Int = getRealPositionToShow(currentTabIndex)

    /** SUCCESS on each coin balance update. */
    val coinBalanceChangeFlow: Flow<ScreenUpdateState>
        get() = updateCoinBalance.map { ScreenUpdateState.SUCCESS }

    /** The group mall's pages each time they are rebuilt. */
    val mallTabChangeFlow: Flow<List<List<AvatarClothesUiState>>>
        get() = avatarMallGroupDetailListState.filterNotNull()

    /**
     * Buffered like _userAvatarUpdateList: no collector or a full buffer drops the change.
     */
    private val _singleMenuIndexChangeFlow = MutableSharedFlow<Triple<Int, Int, Int>>(extraBufferCapacity = 8)

    /** Single-menu index changes: (index, GiftMallTabState.CLICK or AUTO, product position). */
    val singleMenuIndexChangeFlow: SharedFlow<Triple<Int, Int, Int>> = _singleMenuIndexChangeFlow.asSharedFlow()

    fun changeSingleMenuIndex(index: Int, click: Boolean, productPos: Int) {
        _singleMenuIndexChangeFlow.tryEmit(Triple(index, if (click) GiftMallTabState.CLICK else GiftMallTabState.AUTO, productPos))
    }

    /** The single items of the selected menu. */
    val currentSingleAdapterList: List<AvatarClothesUiState>
        get() = _avatarMallSingleClothingPartList.value?.list ?: emptyList()

    /** sendShopGiftSingle for a plain activity (the gift is sent only from a FragmentActivity). */
    fun sendShopGiftSingle(activity: android.app.Activity, btnIndex: Int, privId: Long) {
        (activity as? FragmentActivity)?.let { sendShopGiftSingle(it, btnIndex, privId) }
    }

    /** sendShopGift with the button (choose) and the selected tab as the home view model's tab flow holds it. */
    fun sendShopGift(activity: FragmentActivity?, choose: Int, tabPosition: StateFlow<Pair<Int, Boolean>>) {
        // Does nothing without an activity. The tab comes from the flow's current value, read
        // once, and its Boolean is ignored.
        sendShopGift(activity ?: return, choose, tabPosition.value.first)
    }

    /**
     * The JvmName avoids a clash with the generated getter of the public var isGiftAvatarVisible.
     */
    @JvmName("giftAvatarVisible")
    fun isGiftAvatarVisible(): Boolean = isGiftAvatarVisible

    /** applyMallFilter for a pair of another type (its two values as text). */
    @JvmName("applyMallFilterAny")
    fun applyMallFilter(filterData: Pair<*, *>): Boolean =
        applyMallFilter(Pair(filterData.first?.toString() ?: "", filterData.second?.toString() ?: ""))

    /**
     * On the JVM both overloads take an erased Pair, so each gets its own name. Null parts become
     * "", for example ("Male", null) becomes ("Male", "").
     */
    @JvmName("applyMallSingleFilterAny")
    fun applyMallSingleFilter(filterData: Pair<*, *>): Boolean =
        applyMallSingleFilter(Pair(filterData.first?.toString() ?: "", filterData.second?.toString() ?: ""))
}
