/*
 * Keeps the state of the avatar dress-up panel: the gender being edited, the loaded AvatarBean,
 * the man, woman and temp resource configs read from it, the suit filter, and UI requests exposed
 * as flows. Once avatarData is set, parseAvatarDataByGender stamps each second- and third-level
 * item with its first-level type and collects items whose expireTime is still ahead. It then calls
 * createRedDotData to push red dots and tag icons up the three menu levels. Later,
 * refreshRedDotData clears the dots for one viewed item and emits the index of any menu left
 * without a dot, and firstMenuRedDotStateFlow turns each such emission into a fresh
 * FirstMenuRedDotState.
 */
package com.telmezo.android.renvolix.avatar.avatarself.viewmodel

import androidx.lifecycle.LiveData

import panel.AvatarPanelBottomButtonState as BottomButtonState

import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.avatar.bean.AvatarBean
import com.telmezo.android.renvolix.avatar.bean.AvatarCurrentSelectObject
import com.telmezo.android.renvolix.avatar.bean.AvatarJSONObject
import com.telmezo.android.renvolix.avatar.bean.AvatarRedDotEvent
import com.telmezo.android.renvolix.avatar.bean.AvatarRedDotRefreshData
import com.telmezo.android.renvolix.avatar.bean.AvatarRedDotReportBody
import com.telmezo.android.renvolix.avatar.bean.AvatarSecondMenuBean
import com.telmezo.android.renvolix.avatar.bean.AvatarSelectedExpireObject
import com.telmezo.android.renvolix.avatar.bean.AvatarShopActivityBannerData
import com.telmezo.android.renvolix.avatar.bean.AvatarThirdMenuBean
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.launchCoroutine

import util.ConfigUtils

import logging.Logger2

import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * Most state lives in plain vars and mutable lists that callers read directly; only the flows
 * notify observers of changes.
 */
class AvatarDressUpViewMode constructor(var avatarRepository: AvatarRepository2) :
    ViewModelWithExceptionHandler() {

    /**
     * Taken straight from the repository; getAvatarInitData only asks the repository to refresh,
     * and this view model never posts to this LiveData itself.
     */
    val avatarInitLiveData: LiveData<AvatarBean?> = avatarRepository.getAvatarLiveData()

    /**
     * Cleared by reset(); nothing else in this class reads or writes it.
     */
    val notHasMap = HashMap<String,String>()

    private val _resetFlow = MutableStateFlow<Boolean?>(null)
    /**
     * The mutable flow itself is exposed, so outside code can also set its value;
     * resetAvatarConfig is the path used here.
     */
    val resetFlow = _resetFlow

    /**
     * The first-level categories' red dots (types 1 suit .. 7 background), read again from the menu
     * data each time a category's dot is refreshed (firstMenuRefreshRedDotFlow).
     */
    val firstMenuRedDotStateFlow: Flow<FirstMenuRedDotState>
        get() = firstMenuRefreshRedDotFlow.filterNotNull().map { buildFirstMenuRedDotState() }

    /**
     * Ignores the emitted refresh data and rebuilds all seven dots from the current menus.
     * dot(type) is true only when some first-level menu of that type has newlyRedPoint, so with
     * avatarData or its menus null every dot is false. Example: a lit type 3 menu and an unlit
     * type 5 menu give headRedDot true and the other six false.
     */
    private fun buildFirstMenuRedDotState(): FirstMenuRedDotState {
        val menus = avatarData?.firstLevelMenu
        fun dot(type: Int) = menus?.any { it.type == type && it.newlyRedPoint } == true
        return FirstMenuRedDotState(dot(1), dot(2), dot(3), dot(4), dot(5), dot(6), dot(7))
    }

    private val _fetchMakeupFlow = MutableStateFlow<String?>(null)

    /** An action to preview on the character once a makeup is fetched (null: none). */
    val fetchMakeupFlow: StateFlow<String?> = _fetchMakeupFlow

    /**
     * A StateFlow skips a value equal to the current one, so passing the same actionId twice in a
     * row notifies collectors once; null clears it.
     */
    fun playMakeupAction(actionId: String?) {
        _fetchMakeupFlow.value = actionId
    }

    /**
     * With no replay or buffer, a tab emitted while nothing collects is dropped, and emit suspends
     * until every current collector has taken it.
     */
    private val _switchTabFlow = MutableSharedFlow<Int>()

    /** Requests to switch the dress-up page's tab (0 avatar, 1 and 2 the double photo). */
    val switchTabFlow: SharedFlow<Int> = _switchTabFlow

    fun switchTab(tab: Int) {
        // Emitted in a coroutine because emit suspends; the caller returns before collectors see
        // the tab.
        launchCoroutine { _switchTabFlow.emit(tab) }
    }

    private val _avatarTabFlow = MutableStateFlow(0)

    /** The avatar tab the page shows, as last set. */
    val avatarTabFlow: StateFlow<Int> = _avatarTabFlow

    /**
     * Setting the tab already shown is not delivered again to collectors.
     */
    fun setAvatarTab(tab: Int) {
        _avatarTabFlow.value = tab
    }

    /** Each reset request (resetFlow without its initial null), as ResetAvatarCollector treats it. */
    val resetAvatarFlow: Flow<Boolean> get() = resetFlow.filterNotNull()

    /**
     * 1 selects the man resources in the config getters below and any other value the woman
     * resources; it also decides which sexType values pass the red-dot filters.
     */
    var gender = 1

    var curSelectPos = 0

    var curShowActivityBanner: AvatarShopActivityBannerData? = null

    //套装数据
    var suitDataList = mutableListOf<AvatarThirdMenuBean>()

    //套装当前页位置
    var suitCurrentPagePos = 0

    //即将到期列表
    val aboutToExpireList = mutableListOf<AvatarThirdMenuBean>()

    //过期列表
    val expireList = mutableListOf<AvatarThirdMenuBean>()

    /**
     * Filled by parseAvatarDataByGender from the first levels' privList, while aboutToExpireList
     * holds third-level items.
     */
    val aboutToExpireMotionList = mutableListOf<AvatarThirdMenuBean>()

    //更新1级目录红点
    val firstMenuRefreshRedDotFlow = MutableStateFlow<AvatarRedDotRefreshData?>(null)

    //更新2级目录红点
    val secondMenuRefreshRedDotFlow = MutableStateFlow<AvatarRedDotRefreshData?>(null)



    /** The panel opens: its dress-up data is loaded afresh (the user's items and prices may have changed since). */
    fun getAvatarInitData() {
        avatarRepository.refreshAvatarInitData(true, false)
    }

    /**
     * Clears only the suit paging and notHasMap; the expire lists, filter, gender and avatarData
     * are kept.
     */
    fun reset() {
        notHasMap.clear()
        suitCurrentPagePos = 0
        suitDataList.clear()
    }

    /**
     * Toggles instead of always emitting true because a StateFlow skips a value equal to its
     * current one: successive calls give null, then true, false, true, so each call reaches
     * collectors of resetAvatarFlow.
     */
    fun resetAvatarConfig() {
        launchCoroutine {
            if (_resetFlow.value == null) {
                _resetFlow.emit(true)
            }else{
                _resetFlow.emit(!_resetFlow.value!!)
            }
        }

    }

    /**
     * The JvmName keeps this getter from clashing on the JVM with the isModifyGender() function
     * below, which would otherwise share its signature.
     */
    val isModifyGender: Boolean @JvmName("isModifyGenderValue") get() = isModifyGender()

    fun isModifyGender(): Boolean{
        // True when the saved curResource gender differs from the gender being edited; if
        // avatarData or that chain is null the left side is null, so the result is true.
        return avatarData?.curResource?.sdkConfig?.gender != gender
    }


    /**
     * Mutates avatarData in place: third-level items get the first-level type through their
     * parent, whose typeOfOwnership is set just before them.
     */
    fun parseAvatarDataByGender() {
        avatarData?.run {
            firstLevelMenu?.forEach { menu ->
                menu.secondMenu?.forEach {
                    it.typeOfOwnership = menu.type
                    it.thirdMenu?.forEach { three ->
                        three.typeOfOwnership = it.typeOfOwnership
                    }
                    // Keeps third-level items whose expireTime, in seconds, is still after the
                    // current time; a null thirdMenu adds nothing.
                    aboutToExpireList.addAll(it.thirdMenu?.filter {
                        it.expireTime > ServerConfig.RequestUdidCoroutine.currentTimeIn(
                            TimeUnit.SECONDS
                        )
                    } ?: listOf())
                }
                menu.privList?.forEach {
                    it.typeOfOwnership = menu.type
                }
                // The same expireTime test on the first level's privList, feeding
                // aboutToExpireMotionList.
                aboutToExpireMotionList.addAll(menu.privList?.filter {
                    it.expireTime > ServerConfig.RequestUdidCoroutine.currentTimeIn(
                        TimeUnit.SECONDS
                    )
                } ?: listOf())
            }
            // Red-dot state is rebuilt from the same mutated data; refreshRedDotData later matches
            // events against the typeOfOwnership values set above.
            createRedDotData(this)
        }
    }

    fun getOnlineGender(): Int {
        // Falls back to 1 when the saved config or its gender is missing.
        val iGender = avatarData?.curResource?.sdkConfig?.gender ?: 1
        return iGender
    }

    fun getAvatarSdkConfig(): AvatarJSONObject? {
        // Chooses by this.gender, the gender being edited, not the saved one; getOnLineAdkConfig
        // makes the same choice from a gender passed in.
        val avatarSdkConfig = if (this.gender == 1) {
            avatarData?.manResource?.sdkConfig
        } else {
            avatarData?.womanResource?.sdkConfig
        }
        return avatarSdkConfig
    }

    fun getOnLineAdkConfig(onlineGender: Int): AvatarJSONObject? {
        val avatarSdkConfig = if (onlineGender == 1) {
            avatarData?.manResource?.sdkConfig
        } else {
            avatarData?.womanResource?.sdkConfig
        }
        return avatarSdkConfig
    }

    /**
     * Same gender choice as getAvatarSdkConfig, for the selected items of that gender.
     */
    fun getAvatarSelectedConfig(): AvatarCurrentSelectObject? {
        val avatarSdkConfig = if (this.gender == 1) {
            avatarData?.manResource?.selected
        } else {
            avatarData?.womanResource?.selected
        }
        return avatarSdkConfig
    }

    fun getAvatarSelectedExpire(): AvatarSelectedExpireObject? {
        val avatarSdkConfig = if (this.gender == 1) {
            avatarData?.manResource?.selectedExpire
        } else {
            avatarData?.womanResource?.selectedExpire
        }
        return avatarSdkConfig
    }

    /**
     * The temp resource holds one config rather than one per gender; isModify compares against it.
     */
    fun getTempAvatarSdkConfig(): AvatarJSONObject? {
        return avatarData?.tempResource?.sdkConfig
    }

    val tempAvatarSelectedConfig: AvatarCurrentSelectObject?
        get() = avatarData?.tempResource?.selected


    val tempAvatarSelectedExpireConfig: AvatarSelectedExpireObject?
        get() = avatarData?.tempResource?.selectedExpire


    // the configs above in the property form that the fragments read
    @get:JvmName("avatarSdkConfigValue")
    val avatarSdkConfig: AvatarJSONObject? get() = getAvatarSdkConfig()
    /**
     * Each of these properties needs its own JvmName because its default getter name, such as
     * getAvatarSelectedConfig, would clash with the function of that name.
     */
    @get:JvmName("avatarSelectedConfigValue")
    val avatarSelectedConfig: AvatarCurrentSelectObject? get() = getAvatarSelectedConfig()
    @get:JvmName("avatarSelectedExpireValue")
    val avatarSelectedExpire: AvatarSelectedExpireObject? get() = getAvatarSelectedExpire()
    @get:JvmName("currentFilterPairValue")
    val currentFilterPair: Pair<String, String>? get() = getCurrentFilterPair()

    var tempSdkConfig: AvatarJSONObject? = null
    var tempSelectConfig: AvatarCurrentSelectObject? = null

    val isModify: Boolean @JvmName("isModifyValue") get() = isModify()

    fun isModify(): Boolean {
        // True when the edited gender's sdk config or its selection differs, as strings judged by
        // ConfigUtils.isEqual, from the temp resource's; the expire objects are not compared.
        return (ConfigUtils.isEqual(
            getAvatarSdkConfig()?.toString(),
            avatarData?.tempResource?.sdkConfig?.toString()
        ).not() || ConfigUtils.isEqual(
            getAvatarSelectedConfig()?.toString(),
            avatarData?.tempResource?.selected?.toString()
        ).not())
    }

    var tempSelectExpireConfig: AvatarSelectedExpireObject? = null

    /**
     * Read by every config getter and red-dot method; while it is null most getters return null
     * and the red-dot methods do nothing.
     */
    var avatarData: AvatarBean? = null

    //筛选相关的
    val suitFilterList: List<Pair<String, String>> = listOf(
        Pair("全て", "-1"),
        Pair("男", "1"),
        Pair("女", "2")
    )

    /**
     * Falls back to the first entry, value -1, on first use or after resetFilter, so it never
     * returns null.
     */
    fun getCurrentFilterPair(): Pair<String, String>? {
        if (currentFilter == null) {
            currentFilter = suitFilterList.first()
        }
        return currentFilter
    }

    fun applyMallFilter(filterData: Pair<String, String>): Boolean {
        // Compares labels (first) only: choosing the current label returns false and changes
        // nothing, otherwise the pair is stored and true is returned. While currentFilter is null
        // any pair returns true.
        return if (currentFilter?.first == filterData.first) false else {
            currentFilter = filterData
            true
        }
    }

    fun resetFilter() {
        currentFilter = null
    }

    /**
     * Declared after its users, but being null-initialised it is set during construction, before
     * any method can run.
     */
    private var currentFilter: Pair<String, String>? = null

    /**
     * Only the first-level menu whose type equals the event's typeOfOwnership is touched. Its dot
     * is cleared, then rebuilt from its gender-filtered second menus and its privList, so it stays
     * lit while any child still has a dot.
     */
    private fun refresh1LevelRedDotData(avatarRedDotEvent: AvatarRedDotEvent) {
        avatarData?.firstLevelMenu?.run {
            for (index in 0 until size) {
                val firstLevelMenuBean = this[index]
                if (firstLevelMenuBean.type == avatarRedDotEvent.typeOfOwnership) {
                    firstLevelMenuBean.newlyRedPoint = false
                    // Gender 1 drops sexType 2 and other genders drop sexType 1; null is kept for
                    // both. Example: sexTypes 2, null, 1 with gender 1 leave null and 1.
                    val base = if (gender == 1) {
                        firstLevelMenuBean.secondMenu?.filter {
                            it.sexType == null || it.sexType != 2
                        }
                    } else {
                        firstLevelMenuBean.secondMenu?.filter {
                            it.sexType == null || it.sexType != 1
                        }
                    }

                    // second is the index within the filtered list, not within secondMenu; in the
                    // example above the sexType 1 item gets index 1, not 2.
                    base?.forEachIndexed { second, _secondMenuBean ->
                        refresh2and3levelRedDotData(second,_secondMenuBean, avatarRedDotEvent)
                        if (_secondMenuBean.newlyRedPoint) {
                            firstLevelMenuBean.newlyRedPoint = true
                        }

                    }

                    // Priv items are not filtered by gender: the one matching privId loses its
                    // dot, and any other lit item keeps the category lit.
                    firstLevelMenuBean.privList?.forEach {
                        if (it.privId == avatarRedDotEvent.privId) {
                            it.newlyRedPoint = false
                        }
                        if (it.newlyRedPoint) {
                            firstLevelMenuBean.newlyRedPoint = true
                        }
                    }
                    //判断有没有红点了
                    if (!firstLevelMenuBean.newlyRedPoint) {
                        // Emits only once the whole category is clear; the index is the position
                        // in firstLevelMenu, and firstMenuRedDotStateFlow then re-reads every
                        // category.
                        launchCoroutine {
                            firstMenuRefreshRedDotFlow.emit(AvatarRedDotRefreshData(index))
                        }
                        Logger2.tag("AvatarDressUpViewMode")
                            .log("firstMenu---$index, ${firstLevelMenuBean.type}")
                    }
                }
            }
        }
    }

    //更新第二级第三级
    private fun refresh2and3levelRedDotData(
        firstChild :Int,
        _secondMenuBean: AvatarSecondMenuBean,
        avatarRedDotEvent: AvatarRedDotEvent
    ) {
        // Matched by privKey; a second-level item with another key keeps its dot and emits
        // nothing.
        if (_secondMenuBean.privKey == avatarRedDotEvent.privKey) {
            _secondMenuBean.newlyRedPoint = false
            //先按 sexType 过滤
            var base = if (gender == 1) {
                _secondMenuBean.thirdMenu?.filter {
                    it.sexType == null || it.sexType != 2
                }
            } else {
                _secondMenuBean.thirdMenu?.filter {
                    it.sexType == null || it.sexType != 1
                }
            }

            // The dot is rebuilt from the gender-filtered third-level items only, so a lit item of
            // the other gender does not keep this level lit.
            base?.forEach {
                if (it.privId == avatarRedDotEvent.privId) {
                    it.newlyRedPoint = false
                }
                //子道具有红点则设置为true
                if (it.newlyRedPoint) {
                    _secondMenuBean.newlyRedPoint = true
                }
            }
            //没有红点了
            if (!_secondMenuBean.newlyRedPoint) {
                launchCoroutine {
                    // Carries the filtered second-level index received as firstChild.
                    secondMenuRefreshRedDotFlow.emit(AvatarRedDotRefreshData(firstChild))
                }
            }
        }
    }

    //处理各级菜单的红点和角标属性
    fun createRedDotData(avatarData: AvatarBean) {
        // 向上递归的核心原则是，上级红点属性与次级红点属性一致
        avatarData.firstLevelMenu?.forEach {
            //初始化一级红点属性
            it.newlyRedPoint = false
            // Dots and tag icons of the first two levels are rebuilt from scratch; third-level
            // newlyRedPoint comes from the data and is only read here.
            it.tagIcon = null

            it.secondMenu?.forEach { _secondMenuBean ->
                //初始化二级红点属性
                _secondMenuBean.newlyRedPoint = false
                _secondMenuBean.tagIcon = null
                //如果有子类继续下钻，遵循同样原则
                _secondMenuBean.thirdMenu?.forEach { melody ->
                    val defaultId = melody.privId
                    // Marks the item selected when its privId equals the value stored under its
                    // privKey in the edited gender's selection; this reads this.avatarData, not
                    // the argument.
                    melody.selected = defaultId == getAvatarSelectedConfig()?.getValueByKey(
                        melody.privKey ?: ""
                    )
                    //return@forEach 只跳过本次循环，继续进行下次循环，此处是forEach内部不能再嵌套forEachIndexed
                    if (melody.newlyRedPoint && (melody.sexType != gender && melody.sexType != 0 && melody.sexType != null)) {
                        // return@forEach skips only this item. sexType 0 or null applies to both genders;
                        // any other mismatch stops the dot from reaching the parent.
                        return@forEach
                    }
                    // 遵循红点辐射上限原则：一旦碰到 sexType 与性别不一致则不向上传递
                    if (melody.newlyRedPoint && (melody.sexType == gender || melody.sexType == 0 || melody.sexType == null)) {
                        // A third-level dot passes up when its sexType equals gender, is 0 or is
                        // null.
                        _secondMenuBean.newlyRedPoint = true
                    }

                    // Items without a new tag stop here, after their dot has been handled.
                    if (!melody.showNewTag()) {
                        return@forEach
                    }
                    // 遵循红点辐射上限原则：一旦碰到 sexType 与性别不一致则不向上传递
                    if (melody.sexType == gender || melody.sexType == 0) {
                        // Unlike the dot, a null sexType does not pass the tag; when several items
                        // qualify, the last one's icon wins.
                        _secondMenuBean.tagIcon = melody.tagIcon
                    }

                }
                //先处理第三层，处理完 第二层
                if (_secondMenuBean.newlyRedPoint && (gender != _secondMenuBean.sexType && _secondMenuBean.sexType != 0)) {
                    // This early return also skips the tag icon of a lit second-level item whose
                    // sexType is neither gender nor 0.
                    return@forEach
                }
                // 遵循红点辐射上限原则：一旦碰到 sexType 与性别不一致则不向上传递
                if (_secondMenuBean.newlyRedPoint && (gender == _secondMenuBean.sexType || _secondMenuBean.sexType == 0)
                ) {
                    // The first level lights only for a second-level sexType equal to gender or 0.
                    // Example: gender 2 with a lit sexType 2 item lights it; a lit sexType 1 item
                    // leaves through the return above.
                    it.newlyRedPoint = true
                }

                if (!_secondMenuBean.showNewTag()) {
                    return@forEach
                }
                // 遵循红点辐射上限原则：一旦碰到 sexType 与性别不一致则不向上传递
                if (gender == _secondMenuBean.sexType || _secondMenuBean.sexType == 0) {
                    // As at the third level, the last qualifying second-level item sets the first
                    // level's icon.
                    it.tagIcon = _secondMenuBean.tagIcon
                }
            }

            // Priv items light the first level whatever their sexType.
            it.privList?.forEach { priv ->
                //有红点的道具使一级目录显示红点
                if (priv.newlyRedPoint) {
                    it.newlyRedPoint = true
                }
            }
        }
    }

    //更新红点数据
    fun refreshRedDotData(event: AvatarRedDotEvent) {
        // The walk starts at the first level and descends to the second and third through
        // refresh2and3levelRedDotData.
        refresh1LevelRedDotData(event)
    }

    //上报已阅读红点
    fun reportAvatarRedPointClick(type: Int, privKey: String, privId: String) {
        val reportData = AvatarRedDotReportBody(type, privKey, privId)
        // Only reports to the repository; local dots change through refreshRedDotData.
        avatarRepository.reportRedDot(reportData)
    }

    private val _panelBottomButtonStateFlow = MutableStateFlow<BottomButtonState>(BottomButtonState(0))
    val panelBottomButtonStateFlow = _panelBottomButtonStateFlow

    fun refreshPanelBottomButton(state: BottomButtonState) {
        DebugLog.logWithTag(
            Logger2.tag("AvatarDressUpViewMode"),
            "state===${state.state}-------privId====${state.thirdMenuBean?.privId}"
        )
        // Emitted in a coroutine; as a StateFlow, a state equal to the current one is not
        // delivered again.
        launchCoroutine { _panelBottomButtonStateFlow.emit(state) }
    }
}

/** Red dots of the dress-up page's first-level categories, by type 1..7. */
data class FirstMenuRedDotState(
    val suitRedDot: Boolean,
    val skinRedDot: Boolean,
    val headRedDot: Boolean,
    val clothesRedDot: Boolean,
    val decorationRedDot: Boolean,
    val actionRedDot: Boolean,
    val bgRedDot: Boolean
)
