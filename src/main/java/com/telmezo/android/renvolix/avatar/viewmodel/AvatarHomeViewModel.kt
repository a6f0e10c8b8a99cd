/*
 * Backs the avatar home, dress-up and mall screens. It holds the current CharacterHelper, turns
 * the repository's shop and profile data into UI states, and hands one-off UI events to fragments
 * through shared and state flows. A mall tab pick runs selectMallTab, then
 * checkAndRealSelectTabPosition, then tryWearGroupClothesFromMall, then finalWearClothes, which
 * downloads the chosen items through AvatarManager and applies them to the character as a
 * "try_wear" makeup config. Try-wear requests made while mCharacterHelper is null are stored, so
 * the view must call afterAvatarViewInitTryWearRecord once it assigns the helper. The shared
 * switches isGiftPanel and isGiftSingleMall choose which shop bean, button layout and try-wear
 * path apply. onCleared releases the helper and either resets or partly clears the repository,
 * depending on extra["refer"].
 */
package com.telmezo.android.renvolix.avatar.viewmodel

import androidx.collection.ArrayMap
import analytics.AnalyticsTracker
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.avatar.bean.AvatarBodyPosition
import com.telmezo.android.renvolix.avatar.bean.AvatarCameraConfigData
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesUiState
import com.telmezo.android.renvolix.avatar.bean.AvatarCurrentSelectObject
import com.telmezo.android.renvolix.avatar.bean.AvatarJSONObject
import com.telmezo.android.renvolix.avatar.bean.AvatarMallBtnUiState
import com.telmezo.android.renvolix.avatar.bean.AvatarProfile
import com.telmezo.android.renvolix.avatar.bean.AvatarShopActivityBannerData
import com.telmezo.android.renvolix.avatar.bean.AvatarShopGiftButtonBean
import com.telmezo.android.renvolix.avatar.bean.AvatarShopMultiClothesData
import com.telmezo.android.renvolix.avatar.bean.AvatarShopProductData
import com.telmezo.android.renvolix.avatar.bean.MyResource
import com.telmezo.android.renvolix.avatar.control.AutoAnimationHelper
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.GsonManager
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import app.newmark.NewMarkStore
import timber.log.Timber
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesMenuUiState
import com.telmezo.android.renvolix.avatar.fragment.AvatarResUrlFetcher
import com.telmezo.android.renvolix.avatar.fragment.GiftMallTabState
import com.telmezo.android.renvolix.avatar.fragment.HomeAvatarUpdateState
import com.telmezo.android.renvolix.avatar.fragment.SingleGroupUpdate
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * avatarRepository is a var, so every shop, profile and report call uses whichever instance the
 * property holds at the time of that call, not the one passed to the constructor.
 */
class AvatarHomeViewModel(var avatarRepository: AvatarRepository2) :
    ViewModelWithExceptionHandler() {

    companion object {
        const val TAG = "avatar_viewmodel"
    }

    /**
     * The plain MutableSharedFlow fields here have no replay and no buffer. Their emit suspends
     * until each current subscriber takes the value, and a value emitted while nobody collects is
     * lost, so collectors must be active before the matching trigger method runs.
     */
    private val _hideEquipmentSetting = MutableSharedFlow<Boolean>()
    val hideEquipmentSetting = _hideEquipmentSetting.asSharedFlow()
    /**
     * Returns the very same flow as hideEquipmentSetting; both names reach the same emissions.
     */
    val hideEquipmentSettingFlow get() = hideEquipmentSetting


    private val _showAvatarChipPage = MutableSharedFlow<Boolean>()
    val showAvatarChipPage = _showAvatarChipPage.asSharedFlow()

    private val _showInstructionPage = MutableSharedFlow<String>()
    val showInstructionPage = _showInstructionPage.asSharedFlow()

    /**
     * As a StateFlow it replays its latest value to each new collector and starts at null.
     * Emitting a value equal to the current one is skipped, so calling updateBg twice with equal
     * ImageInfo notifies collectors only once.
     */
    private val _backgroundImage = MutableStateFlow<ImageInfo?>(null)
    val backgroundImage = _backgroundImage.asStateFlow()


    /**
     * Stays null until the first scaleSmall call. Equal consecutive values are conflated, so
     * scaleSmall(true) followed by scaleSmall(true) reaches collectors once.
     */
    private val _scaleAction = MutableStateFlow<Boolean?>(null)
    val scaleAction = _scaleAction.asStateFlow()

    /**
     * Carries (target body position, animate); switchCamera sends animate as true unless the
     * caller passes false.
     */
    private val _switchCamera = MutableSharedFlow<Pair<AvatarBodyPosition, Boolean>>()
    val switchCamera = _switchCamera.asSharedFlow()

    /**
     * createAvatarGif sets savingStateFlow to true before emitting here, and createAvatarGifData
     * maps each emission to the helper current at collection time.
     */
    private val _createAvatarGif = MutableSharedFlow<Boolean>()
    val createAvatarGif = _createAvatarGif.asSharedFlow()

    /**
     * Each createAvatarGif request as the character helper current when it is collected (the home
     * page records the gif frames from that character).
     */
    val createAvatarGifData: Flow<CharacterHelper?> get() = createAvatarGif.map { mCharacterHelper }

    /**
     * The character's makeup changes (its packageFlow of (privKey, privId, op) batches), taken from
     * the helper current when collected; empty while there is none. The dress-up menus redraw
     * their bottom button on each batch.
     */
    val avatarState: Flow<List<Triple<String, String, String>>>
        get() = mCharacterHelper?.packageFlow ?: emptyFlow()

    /**
     * With no buffer, updateProgress suspends its caller until every subscriber has received the
     * progress value.
     */
    private val _avatarLoadProgressFlow = MutableSharedFlow<Int>()

    /** Resource download progress of the avatar loader, as passed to updateProgress. */
    val avatarLoadProgressFlow = _avatarLoadProgressFlow.asSharedFlow()

    suspend fun updateProgress(progress: Int) {
        _avatarLoadProgressFlow.emit(progress)
    }

    /*
     * Signals the home page collects (it then refreshes its view state, saves the config to the
     * server, or re-applies the config). No code in the tree emits them yet; the emitters below
     * are the way to.
     */
    private val _setupFinishFlow = MutableSharedFlow<Boolean>()
    val setupFinishFlow = _setupFinishFlow.asSharedFlow()

    private val _callSaveConfigFlow = MutableSharedFlow<Boolean>()
    val callSaveConfigFlow = _callSaveConfigFlow.asSharedFlow()

    private val _updateConfigFlow = MutableSharedFlow<Boolean>()
    val updateConfigFlow = _updateConfigFlow.asSharedFlow()

    /**
     * The emit runs in a launched coroutine, so these three methods return before any collector
     * sees the signal.
     */
    fun notifySetupFinish() {
        launchCoroutineInMain { _setupFinishFlow.emit(true) }
    }

    fun callSaveConfig() {
        launchCoroutineInMain { _callSaveConfigFlow.emit(true) }
    }

    fun callUpdateConfig() {
        launchCoroutineInMain { _updateConfigFlow.emit(true) }
    }

    /**
     * The reason defaults to null when setEnableScroll is called with only the flag.
     */
    private val _enableScrollFlow = MutableSharedFlow<Pair<Boolean, String?>>()

    /** (scroll enabled, reason): the home page passes the flag on to the equipment pages. */
    val enableScrollFlow = _enableScrollFlow.asSharedFlow()

    fun setEnableScroll(enable: Boolean, reason: String? = null) {
        launchCoroutineInMain { _enableScrollFlow.emit(Pair(enable, reason)) }
    }

    /**
     * Created on first access. onCleared reads the "refer" key from it to choose the repository
     * cleanup, so callers must fill that key before the ViewModel is cleared.
     */
    val extra by lazy {
        HashMap<String, String>()
    }

    private val _hidePhotoFragmentFlow = MutableSharedFlow<Boolean>()
    val hidePhotoFragmentFlow = _hidePhotoFragmentFlow.asSharedFlow()

    /**
     * Properties initialise in declaration order, and isGiftPanel is declared further down, so its
     * field still holds false when this runs. The shop fetched at construction is therefore always
     * the non-gift-panel one; gift-panel screens must call requestAvatarShop or
     * resetAvatarEquipment(true) after setting the flag.
     */
    init {
        requestAvatarShop()
    }

    /**
     * Public and mutable. createAvatarGif sets it to true before asking for a gif, and
     * hideEquipmentSetting sets it back to false.
     */
    val savingStateFlow = MutableStateFlow<Boolean>(false)


    /**
     * Only checkAndRealSelectTabPosition writes it. The JvmName annotation fixes the getter's JVM
     * name for callers outside Kotlin.
     */
    @get:JvmName("getMallCurrentSelectTabRealPosition")
    var mallCurrentSelectTabRealPosition: Int = 0
        private set

    /**
     * While true, the next tab check passes even when the position equals the stored one, so the
     * first mall entry always selects. resetMall sets it back to true.
     */
    private var hasFirstEnter = true

    /**
     * Holds (position, needScrollPage) and starts at (0, false).
     */
    private val _mallCurrentSelectTabPosition = MutableStateFlow(Pair(0, false))
    val mallCurrentSelectTabPosition = _mallCurrentSelectTabPosition.asStateFlow()

    /**
     * finalWearClothes applies a finished download only while this equals 1; with any other value,
     * including null, it only resets the download progress.
     */
    var currentTabId: Int? = null

    /**
     * Set by selectMallTab when its position exists and read back through getCurrentProductBeans.
     */
    var currentSelectProductData: AvatarShopProductData? = null

    /**
     * The name of the product picked by selectMallTab; it is emitted as null when the position is
     * out of range.
     */
    private val _giftPanelEggName = MutableStateFlow<String?>(null)
    val giftPanelEggName = _giftPanelEggName.asStateFlow()


    /**
     * trySelectMallWithPrivId emits true here before it selects the tab that holds the item.
     */
    private val _switchMallTab = MutableSharedFlow<Boolean>()
    val switchMallTab = _switchMallTab.asSharedFlow()


    private val _mallBtnState = MutableStateFlow<AvatarMallBtnUiState?>(null)
    val mallBtnState = _mallBtnState.asStateFlow()

    /**
     * Holds (openUrl, icon) of the product's first activity banner.
     */
    private val _showMallActivityBanner = MutableStateFlow<Pair<String?, ImageInfo?>?>(null)
    val showMallActivityBanner = _showMallActivityBanner.asStateFlow()


    /**
     * A null banner still emits Pair(null, null), so a product without activities replaces the
     * previous banner value instead of leaving it shown.
     */
    fun showActivityBanner(bannerData: AvatarShopActivityBannerData?) {
        val url = bannerData?.openUrl
        val img = bannerData?.icon
        launchCoroutineInMain { _showMallActivityBanner.emit(Pair(url, img)) }
    }

    /**
     * Built with a callback that ignores both of its arguments; onCleared stops all of its
     * animations.
     */
    val autoAnimatorHelper = AutoAnimationHelper(1, { _, _ -> })

    /**
     * The id of the latest try-wear request: a productId string on the group path, a privId on the
     * single path. finalWearClothes applies a download only when its key equals this value, so an
     * older request that finishes later is ignored. checkIsCurrentPreView tests it for non-null.
     */
    private var currentTryWearTip: String? = null

    /**
     * When true, the four camera config builders scale the distance and vertical offset.
     */
    var hasBottomNavBar = false


    /**
     * The property getter would get the JVM name isGiftPanel, which clashes with the isGiftPanel()
     * function below, so the annotation renames the getter to giftPanel.
     */
    @get:JvmName("giftPanel")
    var isGiftPanel = false

    fun isGiftPanel() = isGiftPanel

    /**
     * Chooses between two paths. When true, only the single try-wear path runs and generateMallBtn
     * builds titles from gift types. When false, only the group path runs and titles come from the
     * format strings.
     */
    var isGiftSingleMall = false

    /**
     * Carries (privId parsed to Long, progress). This class only ever sends -1, after a download
     * ends or fails.
     */
    private val _updateDownloadProgress = MutableSharedFlow<Pair<Long, Int>>()
    val updateDownloadProgress = _updateDownloadProgress.asSharedFlow()

    /**
     * showGiftPanelAvatarPreview emits true here.
     */
    private val _needCheckGiftPanelShowAvatar = MutableSharedFlow<Boolean>()
    val needCheckGiftPanelShowAvatar = _needCheckGiftPanelShowAvatar.asSharedFlow()


    /**
     * A deferred try-wear request stored as (productIndex, privId, toUid). Group requests fill
     * only the first slot; single requests leave the first slot null.
     */
    private var avatarViewNotInitWearRecord: Triple<Int?, String?, String?>? = null

    var pageShowed: Boolean = false

    var uid: String? = null

    /**
     * productIndex can be null
     * singlePrivId null means WearGroup
     */
    fun afterAvatarViewInitTryWearRecord() {
        // Replays the one stored request. A product index goes to the group path; otherwise the
        // privId goes to the single path, with toUid defaulting to "owner". Only the latest
        // deferral survives, because each one overwrites the field. Call this only after
        // mCharacterHelper is set: if the helper is still null, the replay stores the request
        // again and the clear below drops it. If isGiftSingleMall changed meanwhile, the replay
        // returns early on the mode check.
        avatarViewNotInitWearRecord?.let {
            val productIndex = it.first
            if (productIndex != null) {
                tryWearGroupClothesFromMall(productIndex)
            } else {
                it.second?.let { privId ->
                    tryWearSingleClothesFromMall(it.third ?: "owner", privId)
                }
            }
            clearAfterAvatarViewInitTryWearRecord()
        }
    }

    fun clearAfterAvatarViewInitTryWearRecord() {
        avatarViewNotInitWearRecord = null
    }


    /**
     * A slot counts as filled whenever getPackage returns anything other than the empty string,
     * including null. With mCharacterHelper null every lookup yields null, so the first test
     * passes and the getter returns true. With a helper, it is true for coat plus pants or skirt,
     * and otherwise true when suit or overall is filled.
     */
    val isWearClothes: Boolean
        get() {
            if (mCharacterHelper?.avatarDict?.getPackage("coat") != ""
                && (mCharacterHelper?.avatarDict?.getPackage("pants") != ""
                        || mCharacterHelper?.avatarDict?.getPackage("skirt") != "")
            ) {
                return true
            }
            return !(mCharacterHelper?.avatarDict?.getPackage("suit") == ""
                    && mCharacterHelper?.avatarDict?.getPackage("overall") == "")
        }


    /**
     * The first two gifts map to the left and right button; a missing gift leaves its price null.
     * A non-blank buttonText always replaces the computed title and leaves the price null. The buy
     * flags are !isHas and !oppositeHas, so the default call from selectMallTab shows both
     * buttons.
     */
    fun generateMallBtn(list: List<AvatarShopGiftButtonBean>?, isHas: Boolean = false, oppositeHas: Boolean = false) {
        val showBtnBuy = !isHas
        val showBtnBuyR = !oppositeHas


        val firstGift = list?.getOrNull(0)
        val secondGift = list?.getOrNull(1)
        var leftBtnTitle: String? = null
        var leftBtnPrice: Int? = null
        var rightBtnTitle: String? = null
        var rightBtnPrice: Int? = null
        val isSingleMall = isGiftSingleMall

        // Both buttons test the same isHas and oppositeHas flags. For example, giftType 1 with
        // oppositeHas false gives the unlock_money title with that gift's price, while giftType 1
        // with oppositeHas true gives the lock hint and no price. A gift type other than 0 or 1,
        // or a missing gift, leaves the title null.
        if (isSingleMall) {
            if (firstGift?.buttonText.isNullOrBlank()) {
                if (firstGift?.giftType == 0 && isHas) {
                    leftBtnTitle = getAppString(R.string.avatar_mall_collected_hint)
                } else if (firstGift?.giftType == 1 && oppositeHas) {
                    leftBtnTitle = getAppString(R.string.avatar_mall_lock_hint)
                } else if (firstGift?.giftType == 0) {
                    leftBtnTitle = getAppString(R.string.collect_money)
                    leftBtnPrice = firstGift.price
                } else if (firstGift?.giftType == 1) {
                    leftBtnTitle = getAppString(R.string.unlock_money)
                    leftBtnPrice = firstGift.price
                }
            } else {
                leftBtnTitle = firstGift?.buttonText
            }


            if (secondGift?.buttonText.isNullOrBlank()) {
                if (secondGift?.giftType == 0 && isHas) {
                    rightBtnTitle = getAppString(R.string.avatar_mall_collected_hint)
                } else if (secondGift?.giftType == 1 && oppositeHas) {
                    rightBtnTitle = getAppString(R.string.avatar_mall_lock_hint)
                } else if (secondGift?.giftType == 0) {
                    rightBtnTitle = getAppString(R.string.collect_money)
                    rightBtnPrice = secondGift.price
                } else if (secondGift?.giftType == 1) {
                    rightBtnTitle = getAppString(R.string.unlock_money)
                    rightBtnPrice = secondGift.price
                }
            } else {
                rightBtnTitle = secondGift?.buttonText
            }
        } else {
            // In this mode a missing gift still gets a title, formatted with "1", and a null
            // price. A gift with amountDisplay 5 gets baseStr formatted with "5" and its own
            // price. The format string depends on isGiftPanel.
            val baseStr = getAppString(if (isGiftPanel) R.string.avatar_mall_buy else R.string.avatar_mall_buy_default)
            if (firstGift?.buttonText.isNullOrBlank()) {
                leftBtnTitle = String.format(
                    baseStr,
                    firstGift?.amountDisplay?.toString() ?: "1"
                )
                leftBtnPrice = firstGift?.price
            } else {
                leftBtnTitle = firstGift?.buttonText
            }
            if (secondGift?.buttonText.isNullOrBlank()) {
                rightBtnTitle = String.format(
                    baseStr,
                    secondGift?.amountDisplay?.toString() ?: "1"
                )
                rightBtnPrice = secondGift?.price
            } else {
                rightBtnTitle = secondGift?.buttonText
            }
        }


        val leftGiftTag = firstGift?.tag
        val rightGiftTag = secondGift?.tag
        val uiState = AvatarMallBtnUiState(
            leftBtnTitle,
            rightBtnTitle,
            leftBtnPrice,
            rightBtnPrice,
            leftGiftTag,
            rightGiftTag,
            showBtnBuy,
            showBtnBuyR
        )
        // The latest state is replayed to new collectors; mallBtnStateFlow derives the (right,
        // left) enable pair from it.
        launchCoroutineInMain { _mallBtnState.emit(uiState) }
    }

    /**
     * Returns false without emitting when the tab is unchanged after the first entry. For example,
     * on first entry tabPos 0 passes even though the stored position is already 0; a second
     * selection of 0 then returns false, and selectMallTab skips the try-wear and the click
     * report.
     */
    private suspend fun checkAndRealSelectTabPosition(
        tabPos: Int,
        needScrollPage: Boolean = false
    ): Boolean {
        if (tabPos == mallCurrentSelectTabRealPosition && !hasFirstEnter) {
            return false
        }
        hasFirstEnter = false
        mallCurrentSelectTabRealPosition = tabPos
        _mallCurrentSelectTabPosition.emit(Pair(tabPos, needScrollPage))
        return true
    }

    fun selectMallTab(pos: Int, needJump: Boolean = false) {
        val list = ArrayList<AvatarClothesUiState>()
        var giftPanelEggName: String? = null
        // Starts from the current real position, so an out-of-range pos keeps that position and
        // emits a null egg name. The tab check then passes only on a first entry.
        var selectPos = mallCurrentSelectTabRealPosition
        // The shop bean is looked up for the current isGiftPanel. When the product exists, it
        // becomes the selected product, its name becomes the egg name, and its first banner and
        // its buttons are published.
        avatarRepository.getShopBean(isGiftPanel)?.products?.getOrNull(pos)?.let { curProduct ->
            currentSelectProductData = curProduct
            giftPanelEggName = curProduct.name
            selectPos = pos
            var isForward = true
            curProduct.items?.forEach {
                val rightTag = it.itemTag
                val leftIcon = it.leftIcon
                val itemCurrent = it.itemCurrent
                val itemTotal = it.itemTotal
                val itemDesc = it.itemDesc
                val itemPic = it.itemPic

                val showProgress = (it.itemType == 1 || it.itemType == 3) &&
                        it.isSynthesized != true && it.itemCurrent == it.itemTotal
                val id = it.itemId.toString()
                val type = if (it.itemType == 2) {
                    0
                } else if (it.itemType == 3) {
                    2
                } else {
                    1
                }
                val itemGender = it.itemGender
                list.add(
                    AvatarClothesUiState(
                        rightTag,
                        leftIcon,
                        itemCurrent,
                        itemTotal,
                        itemDesc,
                        itemPic,
                        showProgress,
                        true,
                        -1,
                        id,
                        isForward,
                        type,
                        itemGender
                    )
                )
                if (it.itemType == 3) {
                    isForward = !isForward
                }
            }
            showActivityBanner(curProduct.activityList?.getOrNull(0))
            // In the single mall the buttons come from selectSingle, which passes the item's
            // ownership flags.
            if (!isGiftSingleMall) {
                generateMallBtn(curProduct.gift)
            }
        }


        // The egg name is emitted before the tab check. The try-wear and the click report run only
        // when the check reports a real change of tab.
        launchCoroutineInMain {
            _giftPanelEggName.emit(giftPanelEggName)
            val realSelectSuccess = checkAndRealSelectTabPosition(selectPos, needJump)
            if (realSelectSuccess) {
                tryWearGroupClothesFromMall(selectPos)
                clickMallTab(selectPos)
            }
        }
    }


    /**
     * Returns at once in the single mall, and stores the index for
     * afterAvatarViewInitTryWearRecord while no character helper exists.
     */
    fun tryWearGroupClothesFromMall(productPos: Int) {
        if (isGiftSingleMall) {
            return
        }
        if (mCharacterHelper == null) {
            avatarViewNotInitWearRecord = Triple(productPos, null, null)
            return
        }

        var jsonObj: AvatarJSONObject? = null
        avatarRepository.getShopBean(isGiftPanel)?.products?.getOrNull(productPos)?.let {
            val list1 = mutableListOf<String>()
            val list2 = mutableListOf<Pair<String, String>>()
            var gender: Number? = null
            // Only items whose itemType is 3 or 1 are tried on, and the first of them sets the
            // gender. A product without such items leaves gender null, and nothing is downloaded.
            it.items?.forEach { item ->
                if (item.itemType == 3 || item.itemType == 1) {
                    list1.add(item.itemId.toString())
                    list2.add(Pair(item.itemId.toString(), item.itemKey.toString()))
                    if (gender == null) {
                        gender = item.itemGender
                    }
                }
            }

            // A gender of 2 takes the avatarBean woman config, falling back to the man config; any
            // other value takes the avatarBean man config. If that is null, the same order is
            // tried on the signed-in profile's own resources. If all are null, no download starts.
            gender?.let { gd ->
                if (gd.toInt() == 2) {
                    jsonObj = avatarRepository.avatarBean?.womanResource?.sdkConfig
                        ?: avatarRepository.avatarBean?.manResource?.sdkConfig
                } else {
                    jsonObj = avatarRepository.avatarBean?.manResource?.sdkConfig
                }
                if (jsonObj == null) {
                    if (gd.toInt() == 2) {
                        jsonObj =
                            avatarRepository.profileStateFlow.value?.myWomanResource?.sdkConfig
                                ?: avatarRepository.profileStateFlow.value?.myManResource?.sdkConfig
                    } else {
                        jsonObj =
                            avatarRepository.profileStateFlow.value?.myManResource?.sdkConfig
                    }
                }

                // The tip is set before the download starts, so a later request replaces it and
                // the earlier download is ignored when it completes.
                jsonObj?.let { jo ->
                    currentTryWearTip = it.productId.toString()
                    finalWearClothes(it.productId.toString(), jo, list1)
                }
            }

        }
    }

    /**
     * Returns at once unless the single mall is active, and stores (privId, toUid) while no
     * character helper exists.
     */
    fun tryWearSingleClothesFromMall(toUid: String, id: String) {
        if (!isGiftSingleMall) {
            return
        }
        if (mCharacterHelper == null) {
            avatarViewNotInitWearRecord = Triple(null, id, toUid)
            return
        }
        // A missing single shop bean or menu ends the call; items with a null list are skipped.
        for (item in avatarRepository.getSingleShopBean(toUid)?.menu ?: return) {
            for (product in item.items ?: continue) {
                if (product.privId == id) {
                    val list1 = mutableListOf<String>()
                    val list2 = mutableListOf<Pair<String, String>>()
                    // Every item whose privId matches starts its own download. A null sexType, or
                    // no config found for it, ends the whole scan through return, not only the
                    // current item.
                    val gd = product.sexType
                    list1.add(id)
                    list2.add(Pair(id, product.privKey.toString()))
                    if (gd == null) return
                    // For a sexType of 2 the order is: avatarBean woman, avatarBean man, profile
                    // woman, profile man. For any other value it is: avatarBean man, then profile
                    // man.
                    val jsonObj = if (gd.toInt() == 2) {

                        avatarRepository.avatarBean?.womanResource?.sdkConfig
                            ?: avatarRepository.avatarBean?.manResource?.sdkConfig
                            ?: if (gd.toInt() == 2) {
                                avatarRepository.profileStateFlow.value?.myWomanResource?.sdkConfig
                                    ?: avatarRepository.profileStateFlow.value?.myManResource?.sdkConfig
                            } else {
                                avatarRepository.profileStateFlow.value?.myManResource?.sdkConfig
                            }
                    } else {
                        avatarRepository.avatarBean?.manResource?.sdkConfig ?: if (gd.toInt() == 2) {
                            avatarRepository.profileStateFlow.value?.myWomanResource?.sdkConfig
                                ?: avatarRepository.profileStateFlow.value?.myManResource?.sdkConfig
                        } else {
                            avatarRepository.profileStateFlow.value?.myManResource?.sdkConfig
                        }
                    } ?: return
                    currentTryWearTip = id
                    finalWearClothes(id, jsonObj, list1)
                }
            }
        }
    }

    /**
     * Sends the ids to AvatarManager.download with mallTag as the key. The completion callback
     * gets a success flag and a key; the CallbackImp gets an error text. Every outcome sends -1
     * progress for each id, so the mall can clear its progress display.
     */
    private fun finalWearClothes(
        mallTag: String,
        defaultJo: AvatarJSONObject? = null,
        groupList: List<String>
    ) {
        AvatarManager.instance.download(
                groupList,
                mallTag, { }, { it, i ->
            val isWearPage = currentTabId == 1
            // Off tab 1 the result is dropped, and only the progress is reset.
            if (!isWearPage) {
                groupList.forEach {
                    updateMallDownloadProgress(it, -1)
                }
                return@download
            }
            // The result is acted on only if the key still equals the latest request. For the
            // current request, the result is reported to the repository, then either the
            // "try_wear" config is applied with a copy of the id list or the failure dialog text
            // is emitted.
            if (i == currentTryWearTip) {
                avatarRepository.postSingleClothesTryRes(mallTag, null, it)
                if (it) {
                    mCharacterHelper?.setMakeupConfig(
                        defaultJo,
                            "try_wear", groupList.toMutableList(),
                            null,
                            {
                            })
                } else {
                    // download failed
                    launchInCoroutine {
                        // Uses launchInCoroutine, unlike the error callback below, which emits
                        // through launchCoroutineInMain.
                        _showTryWearClothesDownloadFailDialog.emit(
                            getAppString(
                                R.string.avatar_try_wear_error
                            )
                        )
                    }
                }
            }
            groupList.forEach {
                updateMallDownloadProgress(it, -1)
            }
        },
                object : AvatarManager.CallbackImp {
                    // The error text fills the avatar_try_download_error format string. The
                    // stale-request and tab checks do not apply on this path.
                    override fun callback(error: String) {
                        groupList.forEach {
                            updateMallDownloadProgress(it, -1)
                        }
                        launchCoroutineInMain {
                            _showTryWearClothesDownloadFailDialog.emit(
                                String.format(
                                    getAppString(
                                        R.string.avatar_try_download_error
                                    ), error
                                )
                            )
                        }
                    }

                })

    }

    /**
     * The privId is parsed to a Long through NumberUtils.parseLong before it is emitted.
     */
    internal fun updateMallDownloadProgress(privId: String, progress: Int) {
        launchInCoroutine {
            _updateDownloadProgress.emit(Pair(NumberUtils.parseLong(privId), progress))
        }
    }


    /**
     * Assigned from outside. While it is null, try-wear requests are deferred, avatarState is
     * empty and changeGender does nothing visible. onCleared releases it and sets it back to null.
     */
    var mCharacterHelper: CharacterHelper? = null


    /**
     * resetMall runs first, so the next mall entry selects its tab again. savingStateFlow is set
     * to false before the hide signal is sent.
     */
    fun hideEquipmentSetting(finish: Boolean = false) {
        resetMall()
        launchCoroutineInMain {
            savingStateFlow.emit(false)
            _hideEquipmentSetting.emit(finish)
        }
    }


    /**
     * A value of 1 picks myManResource; any other value picks myWomanResource. It returns null
     * while no profile is loaded.
     */
    private fun getDefaultConfig(sdkGender: Int): AvatarJSONObject? {
        var defaultJo: AvatarJSONObject?
        val meAvatarData = avatarRepository.profileStateFlow.value
        if (sdkGender == 1) {
            defaultJo = meAvatarData?.myManResource?.sdkConfig
        } else {
            defaultJo = meAvatarData?.myWomanResource?.sdkConfig
        }
        return defaultJo
    }

    /**
     * Does nothing, including the analytics event, when no default config exists. The callback
     * runs only from setMakeupConfig's completion, so it never fires while mCharacterHelper is
     * null.
     */
    fun changeGender(gender: Int, changeGenderCallback: (() -> Unit)? = null) {
        val defaultJo = getDefaultConfig(gender)
        if (defaultJo != null) {
            mCharacterHelper?.setMakeupConfig(defaultJo, "resetTemp", null,
                    null,
                    {
                        changeGenderCallback?.invoke()
                    })
            DebugLog.log(Timber.tag("avatar_tag"),
                    "gender====$gender ----------- sdkGender====${defaultJo.gender}")
            AnalyticsTracker.instance.logEvent("event_avatar_gender_change", gender)
        }
    }

    /**
     * The single mall reads the single shop bean for toUid and falls back to gift_mall_custom_dec.
     * Otherwise it reads the shop bean for isGiftPanel and falls back to avatar_mall_default_desc.
     */
    fun getMallInstructionDesc(toUid: String?): String? {
        return if (isGiftSingleMall) avatarRepository.getSingleShopBean(toUid)?.desc ?: getAppString(R.string.gift_mall_custom_dec) else avatarRepository.getShopBean(isGiftPanel)?.desc
                ?: getAppString(R.string.avatar_mall_default_desc)
    }

    /**
     * Returns null when tabPos is outside the product list or no shop bean is loaded.
     */
    fun getMallTabNameByPos(tabPos: Int): String? {
        avatarRepository.getShopBean(isGiftPanel)?.products?.getOrNull(tabPos)?.let {
            return it.name
        }
        return null
    }

    fun getClothesByPos(tabPos: Int, pos: Int): AvatarShopMultiClothesData? {
        return avatarRepository.getShopBean(isGiftPanel)?.products?.getOrNull(tabPos)?.items?.getOrNull(pos)
    }


    /**
     * Returns false while no profile is loaded.
     */
    fun shoudUpdateAvatarGif(gender: Int): Boolean {
        val meAvatarData = avatarRepository.profileStateFlow.value
        if (gender == 1) {
            return meAvatarData?.manUpdateGif ?: false
        } else {
            return meAvatarData?.womanUpdateGif ?: false
        }
    }

    /**
     * Receives the text from both failure paths of finalWearClothes.
     */
    private val _showTryWearClothesDownloadFailDialog = MutableSharedFlow<String>()
    val showTryWearClothesDownloadFailDialog = _showTryWearClothesDownloadFailDialog.asSharedFlow()

    /**
     * For example, gender 1 with hasBottomNavBar gives distance 4.3 × 1.1 = 4.73 and vertical
     * offset 0.8 × 1.25 = 1.0; any other gender without the bar gives 4.0 and 0.8.
     */
    fun getAvatarHomeConfigStr(gender: Int): String {
        val gson = GsonManager.instance.gson()
        val avatarConfig = AvatarCameraConfigData()
        avatarConfig.config.idName = "home"
        avatarConfig.config.distance = if (gender == 1) 4.3f else 4.0f
        avatarConfig.config.verticalOffset = 0.8f
        if (hasBottomNavBar) {
            avatarConfig.config.distance = avatarConfig.config.distance * 1.1f
            avatarConfig.config.verticalOffset = avatarConfig.config.verticalOffset * 1.25f
        }
        return gson.toJson(avatarConfig)
    }

    /**
     * For example, gender 1 with the bar gives distance 2.4 × 1.1 = 2.64 and offset 1.2 × 1.05 =
     * 1.26.
     */
    fun getAvatarHomeSmallHalfConfigStr(gender: Int): String {
        val gson = GsonManager.instance.gson()
        val avatarConfig = AvatarCameraConfigData()
        avatarConfig.config.idName = "home_small_half"
        avatarConfig.config.distance = if (gender == 1) 2.4f else 2.1f
        avatarConfig.config.verticalOffset = 1.2f

        if (hasBottomNavBar) {
            avatarConfig.config.distance = avatarConfig.config.distance * 1.1f
            avatarConfig.config.verticalOffset = avatarConfig.config.verticalOffset * 1.05f
        }

        DebugLog.log(Timber.tag("avatar_tag"), "verticalOffset--------" + avatarConfig.config.verticalOffset)

        return gson.toJson(avatarConfig)
    }

    /**
     * With the bar only the distance changes, since the offset is multiplied by 1; gender 1 then
     * gets 6.2 × 1.2 = 7.44.
     */
    fun getAvatarHomeSmallWholeConfigStr(gender: Int): String {
        val gson = GsonManager.instance.gson()
        val avatarConfig = AvatarCameraConfigData()
        avatarConfig.config.idName = "home_small_whole"
        avatarConfig.config.distance = if (gender == 1) 6.2f else 5.8f
        avatarConfig.config.verticalOffset = 0.4f

        if (hasBottomNavBar) {
            avatarConfig.config.distance = avatarConfig.config.distance * 1.2f
            avatarConfig.config.verticalOffset = avatarConfig.config.verticalOffset * 1f
        }

        return gson.toJson(avatarConfig)
    }

    /**
     * The bar scaling also requires a non-null KaraBaseActivity.currentActivity. For example, gift
     * panel, gender 1 and the bar give distance 4.0 × 1.05 = 4.2 and offset 0.85 × 1.15 = 0.9775.
     */
    fun getAvatarEquipmentSmallWholeConfigStr(gender: Int): String {
        val gson = GsonManager.instance.gson()
        val avatarConfig = AvatarCameraConfigData()
        avatarConfig.config.idName = "equipment_small_whole"
        if (isGiftPanel) {
            avatarConfig.config.distance = if (gender == 1) 4.0f else 3.75f
        } else {
            avatarConfig.config.distance = if (gender == 1) 4.0f else 3.6f
        }
        avatarConfig.config.verticalOffset = if (isGiftPanel) 0.85f else 0.9f

        if (KaraBaseActivity.currentActivity != null && hasBottomNavBar) {
            avatarConfig.config.distance = avatarConfig.config.distance * 1.05f
            avatarConfig.config.verticalOffset =
                avatarConfig.config.verticalOffset * if (isGiftPanel) 1.15f else 1.1f
        }

        return gson.toJson(avatarConfig)
    }


    /**
     * Uses isGiftPanel as it is at call time.
     */
    fun requestAvatarShop() {
        avatarRepository.fetchShopBeans(isGiftPanel)
    }


    private val _avatarGifFlow = MutableSharedFlow<ArrayMap<String, String>>()

    /** The profile GIFs once saved (the map saveAvatarProfileGif was given). */
    val avatarGifFlow = _avatarGifFlow.asSharedFlow()

    /**
     * The map is emitted only after uploadAvatarGifs returns.
     */
    fun saveAvatarProfileGif(gifsmap: ArrayMap<String, String>) {
        launchCoroutine {
            avatarRepository.uploadAvatarGifs(gifsmap)
            _avatarGifFlow.emit(gifsmap)
        }
    }

    private val _detectBodyGestureFlow = MutableSharedFlow<Unit>()

    /** A body gesture seen by the camera detection; the dress-up page answers with action "2". */
    val detectBodyGestureFlow = _detectBodyGestureFlow.asSharedFlow()

    fun onBodyGestureDetected() {
        launchCoroutineInMain { _detectBodyGestureFlow.emit(Unit) }
    }

    fun requestAvatarOuterTag() {
        avatarRepository.requestAvatarOuterTag()
    }

    fun updateBg(bgUrl: ImageInfo?) {
        launchCoroutineInMain {
            _backgroundImage.emit(bgUrl)
        }
    }

    fun switchCamera(camera: AvatarBodyPosition, animate: Boolean = true) {
        launchCoroutineInMain { _switchCamera.emit(Pair(camera, animate)) }
    }

    /**
     * The saving state is set before the gif request is emitted, so collectors of savingStateFlow
     * see true first.
     */
    fun createAvatarGif() {
        launchCoroutineInMain {
            savingStateFlow.emit(true)
            _createAvatarGif.emit(true)
        }
    }

    fun getMeAvatarDesign(
        refresh: Boolean = true,
        call: ((AvatarProfile) -> Unit)? = null
    ) {
        avatarRepository.fetchProfile(refresh, call)
    }

    /**
     * A product without a rightTag ends the call. A tag marked new is reported to the server, with
     * empty callbacks. Other tags are stored in NewMarkStore unless they are marked for long-time
     * showing.
     */
    fun clickMallTab(productPos: Int) {
        avatarRepository.getShopBean(isGiftPanel)?.products?.getOrNull(productPos)?.also {
            val rightTag = it.rightTag ?: return
            if (rightTag.isNew == true) {
                it.productId?.toLong()?.let { id ->
                    launchCoroutineInMain {
                        val response = avatarRepository.reportNewIconProduct(id)
                        unwrapWithCallbacks(
                            response,
                            { },
                            { }
                        )
                    }
                }
            } else if (rightTag.isLongtimeShow != true) {
                NewMarkStore.recordTag(rightTag)
            }
        }

    }

    /**
     * Null until a profile has been loaded into the repository.
     */
    val myCurAvatarData: MyResource?
        get() = avatarRepository.profileStateFlow.value?.myResource


    /**
     * Runs on the IO coroutine, and the response is unwrapped with empty callbacks.
     */
    fun newIconReport(privKey: String, privIds: List<String>) {
        launchCoroutineInIO {
            val response = avatarRepository.reportNewIcons(privKey, privIds)
            unwrapHttpResponse(
                response,
                { },
                { }
            )
        }
    }

    fun showGiftPanelAvatarPreview() {
        launchInCoroutine {
            _needCheckGiftPanelShowAvatar.emit(true)
        }
    }


    /**
     * Does nothing while no profile is loaded. Otherwise it builds a new AvatarProfile from the
     * current fields; url replaces the background only when non-null, and isChanged is flipped on
     * every call. sdkJSON and selectedJSON are rebuilt from their string form and written to
     * myResource and otherResource, and then to the man slot for gender 1 or the woman slot for
     * any other value.
     */
    fun updateLocalAvatarProfile(
        gender: Int,
        sdkJSON: AvatarJSONObject? = null,
        selectedJSON: AvatarCurrentSelectObject? = null,
        url: ImageInfo? = null
    ) {
        val data = avatarRepository.profileStateFlow.value
        DebugLog.log(Timber.tag("avatar_tag"),
                "updateLocalAvatarProfile,before : ====" + data + " \n sdkJSON:" + sdkJSON)
        if (data != null) {
            val myResource = data.myResource

            val myManResource = data.myManResource

            val myWomanResource = data.myWomanResource

            val otherResource = data.otherResource

            val allowedPhoto = data.isAllowedPhoto
            val avatar3dBgUrl = url ?: data.avatar3dBgUrl

            val otherUser = data.otherUser

            val actions = data.actions
            val defaultActionId = data.defaultActionId
            val newData: AvatarProfile = AvatarProfile(myResource, myManResource,
                    myWomanResource,
                    otherResource, allowedPhoto, avatar3dBgUrl, otherUser, actions, defaultActionId)
            newData.isChanged = !data.isChanged
            if (sdkJSON != null) {
                val sdkConfig = AvatarJSONObject(sdkJSON.toString())
                newData.myResource?.sdkConfig = sdkConfig
                newData.otherResource?.sdkConfig = sdkConfig
                if (gender == 1) {
                    newData.myManResource?.sdkConfig = sdkConfig

                } else {
                    newData.myWomanResource?.sdkConfig = sdkConfig
                }
            }
            if (selectedJSON != null) {
                val cellphone = AvatarCurrentSelectObject(selectedJSON.toString())
                newData?.myResource?.selected = cellphone
                newData?.otherResource?.selected = cellphone
                if (gender == 1) {
                    newData?.myManResource?.selected = cellphone
                } else {
                    newData?.myWomanResource?.selected = cellphone
                }
            }
            DebugLog.log(Timber.tag("avatar_tag"), "updateLocalAvatarProfile,after : ====" + newData?.myResource?.sdkConfig?.toString())
            avatarRepository.updateAvatarProfile(newData)
        }
    }


    /**
     * The animations stop and the helper is released before the repository cleanup. Only the three
     * listed refer values reset the whole repository; any other value, or a missing one, only
     * clears the other user's avatar profile.
     */
    override fun onCleared() {
        autoAnimatorHelper.stopAllAnimation()
        mCharacterHelper?.release()
        mCharacterHelper = null
        when (extra["refer"]) {
            "click_avatar", "drop_down", "avatar_home" -> {
                avatarRepository.reset()
            }
            else -> {
                avatarRepository.updateOtherAvatarProfile(null)
            }
        }
        super.onCleared()
    }


    /**
     * If no shop bean is loaded, copyShopBean is called first. The first product holding an item
     * whose itemId string equals id is selected with needJump true, after the switchMallTab
     * signal. With no match, nothing is emitted.
     */
    fun trySelectMallWithPrivId(id: String) {
        if (avatarRepository.getShopBean(isGiftPanel) == null) {
            avatarRepository.copyShopBean(isGiftPanel)
        }
        val findIndex = avatarRepository.getShopBean(isGiftPanel)?.products?.indexOfFirst {
            it.items?.find {
                it.itemId.toString() == id
            } != null
        } ?: -1
        if (findIndex != -1) {
            launchInCoroutine { _switchMallTab.emit(true) }
            selectMallTab(findIndex, true)
        }
    }

    fun getProfileByUid(toUid: String) {
        avatarRepository.fetchProfileByUid(toUid)
    }

    /**
     * Nothing is emitted when the bean or its descUrl is null.
     */
    fun showMallInstructionPage(toUid: String?) {
        launchCoroutineInMain {
            if (isGiftSingleMall) {
                avatarRepository.getSingleShopBean(toUid)?.apply {
                    descUrl?.let {
                        _showInstructionPage.emit(it)
                    }
                }
            } else {
                avatarRepository.getShopBean(isGiftPanel)?.apply {
                    descUrl?.also {
                        _showInstructionPage.emit(it)
                    }
                }
            }
        }
    }

    fun scaleSmall(scaleSmall: Boolean) {
        launchCoroutineInMain {
            _scaleAction.emit(scaleSmall)
        }
    }

    fun showAvatarChipPage() {
        launchCoroutineInMain {
            _showAvatarChipPage.emit(true)
        }
    }

    fun hidePhotoFragment() {
        launchCoroutineInMain {
            _hidePhotoFragmentFlow.emit(true)
        }
    }

    /**
     * With the default false this does nothing.
     */
    fun resetAvatarEquipment(needMallData: Boolean = false) {
        if (needMallData) {
            avatarRepository.fetchShopBeans(isGiftPanel)
        }
    }

    fun resetMall() {
        hasFirstEnter = true
    }

    /**
     * Builds buttons for every matching product, but only in the single mall, treating null isHas
     * and oppositeHas as false. When several products match, the last one's state stays in
     * mallBtnState.
     */
    fun selectSingle(id: String, uid: String) {

        for (item in avatarRepository.getSingleShopBean(uid)?.menu ?: return) {
            for (product in item.items ?: continue) {
                if (id == product.privId && isGiftSingleMall) {
                    generateMallBtn(product.gift, product.isHas ?: false, product.oppositeHas ?: false)
                }
            }
        }
    }


    // ---- the mall screen (AvatarMallFragment) ----

    private val _updateHomeAvatarState = MutableSharedFlow<HomeAvatarUpdateState>(extraBufferCapacity = 8)

    /** Changes of the home avatar the mall follows. */
    val updateHomeAvatarState: SharedFlow<HomeAvatarUpdateState> = _updateHomeAvatarState.asSharedFlow()

    /**
     * tryEmit never suspends. With subscribers whose 8-slot buffer is full, the value is dropped.
     */
    fun notifyHomeAvatarChange(chooseGroupList: List<AvatarClothesMenuUiState>?) {
        _updateHomeAvatarState.tryEmit(HomeAvatarUpdateState.AvatarChange(chooseGroupList))
    }

    /** A mall item is being tried on (its preview is worn). */
    fun checkIsCurrentPreView(): Boolean = currentTryWearTip != null

    /** The mall buttons' enabled states: (right, left). */
    val mallBtnStateFlow: Flow<Pair<Boolean, Boolean>>
        get() = mallBtnState.filterNotNull().map { Pair(it.isRightEnable, it.isLeftEnable) }

    /**
     * One buffered slot lets tryEmit in notifyReselectMall succeed once while a collector is busy;
     * further calls before it catches up are dropped.
     */
    private val _reselectMall = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** Asks the mall to show its current tab again (after a network mode switch). */
    val reselectMall: SharedFlow<Boolean> = _reselectMall.asSharedFlow()

    fun notifyReselectMall() {
        _reselectMall.tryEmit(true)
    }

    /**
     * postSingleGroupUpdate uses tryEmit, so updates beyond the 8 buffered slots are dropped while
     * subscribers lag.
     */
    private val _singleGroupUpdateFlow = MutableSharedFlow<SingleGroupUpdate>(extraBufferCapacity = 8)

    /** Steps of part/team changes on the mall (preview urls, compose progress). */
    val singleGroupUpdateFlow: SharedFlow<SingleGroupUpdate> = _singleGroupUpdateFlow.asSharedFlow()

    fun postSingleGroupUpdate(update: SingleGroupUpdate) {
        _singleGroupUpdateFlow.tryEmit(update)
    }

    private val _homeUpdateStepState = MutableSharedFlow<GiftMallTabState>(extraBufferCapacity = 8)

    /** Tab moves of the mall's first-level tabs. */
    val homeUpdateStepState: SharedFlow<GiftMallTabState> = _homeUpdateStepState.asSharedFlow()

    /**
     * Selects the mall group at tab index (groupId is not used: the index names the group); a
     * change from a single part moves the mall to that tab without a click.
     */
    fun selectGroup(groupId: String?, index: Int, from: String) {
        // A negative index is ignored. The flag is true for every source except QUESTION_SINGLE.
        if (index < 0) return
        _homeUpdateStepState.tryEmit(
            GiftMallTabState.ChangePosition(index, from != AvatarResUrlFetcher.AvatarMenuChange.QUESTION_SINGLE.name)
        )
    }

    /** clickMallTab with the tab event logged under label (first: the mall's first tab after a refresh). */
    fun clickMallTab(productPos: Int, first: Boolean, label: String) {
        // Runs the plain clickMallTab first, then logs through the common.log AnalyticsTracker,
        // not the analytics one used by changeGender. The tab_name value is null when productPos
        // is out of range.
        clickMallTab(productPos)
        com.telmezo.android.renvolix.common.log.AnalyticsTracker.logEvent(
            "avatar",
            label,
            mapOf(
                "tab_name" to getMallTabNameByPos(productPos),
                "is_first" to first.toString()
            )
        )
    }

    /** The avatar the mall dresses (the signed-in user's current resource). */
    fun getCurrentPlayerBeans(): MyResource? = myCurAvatarData

    /** The product the mall has selected. */
    fun getCurrentProductBeans(): AvatarShopProductData? = currentSelectProductData
}
