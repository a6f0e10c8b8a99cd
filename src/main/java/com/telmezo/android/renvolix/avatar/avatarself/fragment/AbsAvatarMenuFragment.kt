/*
 * Builds an avatar dress-up menu panel: a horizontal row of second-level tabs above a ViewPager2
 * whose pages list the third-level items of one first-level category. Menu data comes from setData
 * and is filtered by the shared view model's gender before it fills the tabs, the pages and the
 * bottom-button state. Item clicks arrive through AvatarMenuListener, download packages through
 * AvatarManager when needed, and then change the character through mCharacterHelper while
 * recording choices in the temporary resource config. The pager adapter hands back its
 * page-to-adapter map, and download callbacks, event-bus events and page changes use that map to
 * redraw single pages. onViewCreated wires the pager listener first, then builds the menu, then
 * starts the observers.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import avatar.callback.AvatarMenuAdapterHost
import avatar.callback.AvatarMenuListener
import menu.AvatarMenuItem
import panel.AvatarPanelBottomButtonState as BottomButtonState
import com.telmezo.android.renvolix.avatar.AvatarTracker
import com.telmezo.android.renvolix.avatar.avatarself.adapter.pager.AvatarMenuPageAdapter
import com.telmezo.android.renvolix.avatar.avatarself.adapter.rv.AvatarMenuRvAdapter
import com.telmezo.android.renvolix.avatar.avatarself.adapter.rv.AvatarSecondaryMenuAdapter
import com.telmezo.android.renvolix.avatar.avatarself.viewmodel.AvatarDressUpViewMode
import com.telmezo.android.renvolix.avatar.avatarself.widget.AvatarColorPickView
import com.telmezo.android.renvolix.avatar.avatarself.widget.AvatarParamAdjustView
import com.telmezo.android.renvolix.avatar.bean.AvatarColorBean
import com.telmezo.android.renvolix.avatar.bean.AvatarFirstMenuBean
import com.telmezo.android.renvolix.avatar.bean.AvatarRedDotEvent
import com.telmezo.android.renvolix.avatar.bean.AvatarSecondMenuBean
import com.telmezo.android.renvolix.avatar.bean.AvatarThirdMenuBean
import com.telmezo.android.renvolix.avatar.bean.MyResource
import com.telmezo.android.renvolix.avatar.manager.AvatarDownloadListener
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarHomeViewModel
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.download.DownloadTask
import com.telmezo.android.renvolix.databinding.FragmentCommonAvatarMenuBinding
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.normalizeColor
import com.telmezo.android.renvolix.utils.runOnMainThread
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import analytics.AnalyticsTracker
import logging.Logger
import java.lang.ref.WeakReference
import org.json.JSONArray

abstract class AbsAvatarMenuFragment : KaraFragment<FragmentCommonAvatarMenuBinding>(),
    AvatarMenuAdapterHost,
    AvatarMenuListener {

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; it owns the
     * character helper, the background, the new-icon reports and the avatarState flow.
     */
    val mAvatarViewModel: AvatarHomeViewModel by activityViewModels()

    /**
     * Also activity-scoped, created on first use. It supplies gender, the temporary avatar configs
     * and the bottom-button state.
     */
    val viewModel: AvatarDressUpViewMode by lazy {
        ViewModelProvider(requireActivity())[AvatarDressUpViewMode::class.java]
    }

    /**
     * Source of all tabs and pages. It is read when the view is built and on later refresh events,
     * so setData needs to run before onViewCreated for the menu to have content.
     */
    var firstLevelData: AvatarFirstMenuBean? = null

    /**
     * 当前选中的二级 tab 位置，也是 ViewPager 当前的页面。
     */
    private var currentPage = 0

    /**
     * Maps a pager page index to the RecyclerView adapter shown on that page. setMenuRvAdapterMap
     * replaces the whole map, and every callback looks it up at call time, so it sees the current
     * map.
     */
    var rvAdapterMap = ArrayMap<Int, AvatarMenuRvAdapter>()

    protected val mAvatarSecondaryMenuAdapter: AvatarSecondaryMenuAdapter by lazy {
        AvatarSecondaryMenuAdapter()
    }
    private val mAvatarPagerAdapter: AvatarMenuPageAdapter by lazy {
        AvatarMenuPageAdapter()
    }

    /**
     * Holds only the listener of the most recent download; each call to downAvatarResource
     * replaces it, and onDestroy clears it.
     */
    private var downloadListenerRef: WeakReference<AvatarDownloadListener>? = null


    /**
     * Reads the "firstLevelName" argument for tracking, giving an empty string when there are no
     * arguments or no such key.
     */
    private fun getFirstLevelName(): String {
        return arguments?.getString("firstLevelName") ?: ""
    }

    /**
     * Posts the suit-panel refresh event with no payload, for whichever observer listens to it.
     */
    protected fun refreshSuitPanel() {
        AnalyticsTracker.eventBus.post("event_avatar_suit_panel_refresh", null)
    }

    private fun initAvatarMenu() {
        mViewBinding.rvMenu.layoutManager = LinearLayoutManager(
            mViewBinding.rvMenu.context, LinearLayoutManager.HORIZONTAL, false
        )
        mViewBinding.rvMenu.adapter = mAvatarSecondaryMenuAdapter
        // Selecting a tab only moves the pager without animation. The page callback registered
        // below then does the selection bookkeeping, and clicking the tab that is already current
        // does nothing.
        mAvatarSecondaryMenuAdapter.setOnItemClickListener { adapter, _, position ->
            if (currentPage == position) return@setOnItemClickListener
            val bean = adapter.getItem(position) as AvatarSecondMenuBean
            if (bean.newlyRedPoint) {
                AppLog.logEvent(
                    "avatar",
                    "red_dot_click",
                    HashMap<String, String>().apply { put("red_dot_name", "second_level_red_dot") }
                )
            }

            AvatarTracker.trackMyselfSecondTabEnter(
                getFirstLevelName(),
                bean.privKey.orEmpty(),
                bean.name.orEmpty()
            )
            // currentPage changes only here, so it follows tab clicks and not pages changed by
            // other code.
            currentPage = position
            mViewBinding.vpAvatar.setCurrentItem(position, false)
            mAvatarSecondaryMenuAdapter.setSelectPosition(position)
            DebugLog.logWithTag(Logger.tag("AvatarMenuFragment"), "privKey: ${bean.privKey}")
        }
        // Marks the first tab as selected before any data is set, matching the pager's first page.
        mAvatarSecondaryMenuAdapter.setSelectPosition(0)

        // Gender filter used throughout the class: gender 1 drops items with sexType 2, any other
        // gender drops sexType 1. An item with sexType 0 stays for both.
        val secondaryMenuDate = if (viewModel.gender == 1) {
            firstLevelData?.secondMenu?.filter { it.sexType != 2 }
        } else {
            firstLevelData?.secondMenu?.filter { it.sexType != 1 }
        }
        mAvatarSecondaryMenuAdapter.setList(secondaryMenuDate)

        // The tab row and its divider are hidden when the filtered list is empty, for example when
        // the category has only a privList page.
        mViewBinding.viewLine.setVisibleOrGone(mAvatarSecondaryMenuAdapter.data.isNotEmpty())
        mViewBinding.rvMenu.setVisibleOrGone(mAvatarSecondaryMenuAdapter.data.isNotEmpty())

        // ViewPager 不响应滑动，只通过二级 tab 切换页面
        mViewBinding.vpAvatar.apply {
            isUserInputEnabled = false
            mAvatarPagerAdapter.setMenuRvAdapterMapListener(this@AbsAvatarMenuFragment)
            adapter = mAvatarPagerAdapter
            // Pages are built before the page callback is registered, so this first fill does not
            // run the onPageSelected logic.
            refreshPager()
            onViewPagerReady()
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val data = mAvatarPagerAdapter.data
                    // Resets the bottom button first. If no selected third-level item of type 0 is
                    // found on the new page, it stays in this empty state.
                    viewModel.refreshPanelBottomButton(BottomButtonState(0))
                    // Clears the selection flag on every second-level page so that only the page
                    // chosen below is marked. refreshPanelBottomButtonState relies on that flag.
                    data.forEach { avatarMenuItem ->
                        if (avatarMenuItem.value is AvatarSecondMenuBean) {
                            (avatarMenuItem.value as AvatarSecondMenuBean).isSelected = false
                        }
                    }
                    if (data[position].value is AvatarSecondMenuBean) {
                        val newThirdTagsReportList: MutableList<String> = mutableListOf()

                        val positionData = data[position].value as AvatarSecondMenuBean
                        positionData.isSelected = true

                        val thirdMenuData = if (viewModel.gender == 1) {
                            positionData.thirdMenu?.filter { it.sexType != 2 }
                        } else {
                            positionData.thirdMenu?.filter { it.sexType != 1 }
                        }

                        thirdMenuData?.forEach { thirdMenuItem ->
                            if (thirdMenuItem.showNewTag() && !thirdMenuItem.newTagIsReport) {
                                newThirdTagsReportList.add(thirdMenuItem.privId!!)
                                thirdMenuItem.newTagIsReport = true
                            }
                            // If several items match, each call overwrites the last, so the last
                            // selected type-0 item in list order decides the button.
                            if (thirdMenuItem.isSelected && thirdMenuItem.type == 0) {
                                viewModel.refreshPanelBottomButton(
                                    BottomButtonState(
                                        thirdMenuItem.clothingType, thirdMenuItem
                                    )
                                )
                            }
                        }

                        // One report per page switch with all newly shown tag ids, keyed by the
                        // page's privKey, which must be non-null.
                        if (newThirdTagsReportList.isNotEmpty()) {
                            mAvatarViewModel.newIconReport(
                                positionData.privKey!!, newThirdTagsReportList.toList()
                            )
                        }
                    }
                    mAvatarSecondaryMenuAdapter.setSelectPosition(position)

                    // Redraws only the selected page's list, if its adapter has already been
                    // registered in the map.
                    rvAdapterMap[position]?.let {
                        Logger.tag("AvatarMenu").log(
                            "initAvatarMenu: ${rvAdapterMap[position]?.itemCount}"
                        )
                        it.notifyDataSetChanged()
                    }
                }
            })
        }
        // Color picks and slider moves from the two adjust widgets go through the same handlers as
        // the listener callbacks below.
        mViewBinding.colorPickView.setOnColorSelectListener(object :
            AvatarColorPickView.OnColorSelectListener {
            override fun onColorSelect(colorBean: AvatarColorBean) {
                changeAvatarColor(colorBean)
            }
        })
        mViewBinding.adjustView.setOnProgressChangeListener(object :
            AvatarParamAdjustView.OnProgressChangeListener {
            override fun onProgressChange(privKey: String, progress: Float) {
                onParamProgressChanged(privKey, progress)
            }
        })
    }

    /**
     * Records the chosen colors in the temporary config's selected map under the privKey, using an
     * empty key when it is null. It then applies skin or hair color to the character; other keys
     * are only recorded.
     */
    private fun changeAvatarColor(colorData: AvatarColorBean) {
        AvatarTracker.trackColorItemClick(
            colorData.privKey.orEmpty(), colorData.colors?.toString().orEmpty()
        )
        getAvatarTempConfig()?.selected?.put(
            colorData.privKey ?: "", JSONArray(colorData.colors)
        )
        when (val key = colorData.privKey) {
            "avatar_3d_skin_color" -> {
                colorData.colors?.takeIf { it.isNotEmpty() }?.let {
                    mAvatarViewModel.mCharacterHelper?.setSkinColor(
                        it[0]?.normalizeColor()
                    )
                }
            }

            "avatar_3d_hair_color" -> {
                // Hair takes a main color and a second color. With colors [c1, c2, c3] the main is
                // c1 and the second is c2; with [c1] both are c1; an empty list changes nothing.
                colorData.colors?.takeIf { it.isNotEmpty() }?.let { colors ->
                    val mainHairColor = colors[0]
                    val subHairColor = if (colors.size >= 2) colors[1] else mainHairColor
                    mAvatarViewModel.mCharacterHelper?.setHairColor(
                        mainHairColor?.normalizeColor(), subHairColor?.normalizeColor()
                    )
                }
            }
        }
    }

    /**
     * Downloads one package and mirrors its progress onto the matching row of page pagePos.
     * onDownloaded receives the package id once it exists locally.
     */
    private fun downAvatarResource(
        pagePos: Int,
        privId: String,
        bean: AvatarThirdMenuBean,
        downloadPos: Int,
        onDownloaded: (privId: String) -> Unit = {},
    ) {
        val downloadListener = object : AvatarDownloadListener {
            // The UI work is posted to the main thread because the callback may arrive on another
            // thread.
            override fun onExists(prv_id: String, alreadyExists: Boolean) {
                DebugLog.logWithTag(
                    Logger.tag("avatarDownLoad"),
                    "currentAdapter:${rvAdapterMap[pagePos]}----onComplete: $prv_id-----path=$prv_id"
                )
                runOnMainThread {
                    // onDownloaded runs only while the bean still stands at the position its
                    // download started from. The row is marked complete and redrawn either way.
                    if (bean.downloadPos == downloadPos) {
                        onDownloaded(prv_id)
                    }
                    rvAdapterMap[pagePos]?.apply {
                        // The row is looked up by privId, taking the last match, but the redraw
                        // goes to the position captured when the download started.
                        data.findLast { avatarThirdItem ->
                            (avatarThirdItem is AvatarThirdMenuBean) && avatarThirdItem.privId == bean.privId
                        }?.let { privItem ->
                            (privItem as AvatarThirdMenuBean).apply {
                                isDownloading = false
                                downloadProgress = 100
                                notifyItemChanged(downloadPos)
                            }
                        }
                    }
                }
            }

            override fun onProgress(prv_id: String, progress: Int) {
                runOnMainThread {
                    // 只要没有失败，都认为是下载中
                    rvAdapterMap[pagePos]?.apply {
                        data.findLast { avatarThirdItem ->
                            (avatarThirdItem is AvatarThirdMenuBean) && avatarThirdItem.privId == bean.privId
                        }?.let { privItem ->
                            (privItem as AvatarThirdMenuBean).apply {
                                // Every progress call marks the row as downloading, so a row stays
                                // in that state until onExists or onFailure resets it.
                                isDownloading = true
                                downloadProgress = progress
                                notifyItemChanged(downloadPos)
                            }
                        }
                    }
                }
                DebugLog.logWithTag(
                    Logger.tag("avatarDownLoad"),
                    "currentAdapter:${rvAdapterMap[pagePos]}-----onProgress: $prv_id-----progress=$progress"
                )
            }

            override fun onFailure(prv_id: String, e: Exception, task: DownloadTask?) {
                runOnMainThread {
                    // Only the original bean is reset here, and every page is redrawn, not just
                    // the page the download came from.
                    bean.isDownloading = false
                    rvAdapterMap.forEach {
                        it.value.notifyDataSetChanged()
                    }
                }
                DebugLog.logWithTag(Logger.tag("avatarDownLoad"), "onFailure: ${bean.privId}")
            }
        }

        downloadListenerRef = WeakReference(downloadListener)
        // The manager is given the listener read back from the weak reference; the local variable
        // still holds it at this point.
        AvatarManager.manager().downloadPackage(privId, downloadListenerRef?.get())
    }

    private fun getAvatarTempConfig(): MyResource? {
        // Temporary resource of the current avatar data, or null when the view model has no avatar
        // data yet.
        return viewModel.avatarData?.tempResource
    }

    private fun initObserverEvent() {
        AnalyticsTracker.eventBus.run {
            // A full refresh redraws the tab row and rebuilds every page from firstLevelData.
            observe(viewLifecycleOwner, "event_avatar_panel_refresh") {
                mAvatarSecondaryMenuAdapter.notifyDataSetChanged()
                refreshPager()
            }
            // A String payload is taken as a second-level privKey. Only the page at the same index
            // in the gender-filtered list is redrawn, and the loop stops at the first match.
            observe(viewLifecycleOwner, "event_avatar_panel_part_refresh") { eventData ->
                if (eventData is String) {
                    val secondMenuData = if (viewModel.gender == 1) {
                        firstLevelData?.secondMenu?.filter { it.sexType != 2 }
                    } else {
                        firstLevelData?.secondMenu?.filter { it.sexType != 1 }
                    }
                    secondMenuData?.forEachIndexed { index, avatarSecondMenuBean ->
                        if (avatarSecondMenuBean.privKey == eventData) {
                            rvAdapterMap[index]?.notifyDataSetChanged()
                            return@observe
                        }
                    }
                }
            }
            // Any String payload redraws all pages; the value itself is not read.
            observe(viewLifecycleOwner, "event_avatar_motion_refresh") { eventData ->
                if (eventData is String) {
                    rvAdapterMap.forEach {
                        it.value.notifyDataSetChanged()
                    }
                }
            }
        }
        // Recomputes the bottom button on every avatarState emission, but only while the view is
        // at least STARTED; collection stops when it drops below that state.
        viewLifecycleOwner.lifecycleScope.launchInScope {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mAvatarViewModel.avatarState.collect {
                    refreshPanelBottomButtonState()
                }
            }
        }
    }

    /**
     * Does nothing unless the item still shows a red dot. Clearing newlyRedPoint makes a second
     * click skip both the event and the report. Missing typeOfOwnership becomes -1 in the event
     * and 0 in the report.
     */
    private fun processRedPoint(avatarThirdMenuBean: AvatarThirdMenuBean) {
        if (avatarThirdMenuBean.newlyRedPoint) {
            AppLog.logEvent(
                "avatar",
                "red_dot_click",
                HashMap<String, String>().apply { put("red_dot_name", "third_level_red_dot") }
            )
            AnalyticsTracker.eventBus.post(
                "event_avatar_refresh_red_dot_data", AvatarRedDotEvent(
                    avatarThirdMenuBean.typeOfOwnership ?: -1,
                    avatarThirdMenuBean.privKey ?: "",
                    avatarThirdMenuBean.privId ?: ""
                )
            )
            avatarThirdMenuBean.newlyRedPoint = false
            viewModel.reportAvatarRedPointClick(
                avatarThirdMenuBean.typeOfOwnership ?: 0,
                avatarThirdMenuBean.privKey ?: "",
                avatarThirdMenuBean.privId ?: ""
            )
        }
    }

    /**
     * Rebuilds the pager list, one page per filtered second-level entry, with the entry's uiType
     * as the page type.
     */
    private fun refreshPager() {
        val newTagList = mutableListOf<AvatarMenuItem>()
        val secondMenuData = if (viewModel.gender == 1) {
            firstLevelData?.secondMenu?.filter { it.sexType != 2 }
        } else {
            firstLevelData?.secondMenu?.filter { it.sexType != 1 }
        }
        val privList = if (viewModel.gender == 1) {
            this.firstLevelData?.privList?.filter { it.sexType != 2 }
        } else {
            this.firstLevelData?.privList?.filter { it.sexType != 1 }
        }

        // Add data for ViewPager
        if (secondMenuData != null) {
            secondMenuData.forEach { bean ->
                when (bean.uiType) {
                    // uiType 1 gives a page without a bean; 2, 3 and 4 keep their type with the
                    // bean; any other value becomes type 0.
                    1 -> {
                        newTagList.add(
                            AvatarMenuItem(1, "")
                        )
                    }

                    2 -> {
                        newTagList.add(
                            AvatarMenuItem(2, bean)
                        )
                    }

                    3 -> {
                        newTagList.add(
                            AvatarMenuItem(3, bean)
                        )
                    }

                    4 -> {
                        newTagList.add(
                            AvatarMenuItem(4, bean)
                        )
                    }

                    else -> {
                        newTagList.add(
                            AvatarMenuItem(0, bean)
                        )
                    }
                }
            }
        } else if (!privList.isNullOrEmpty()) {
            newTagList.add(
                AvatarMenuItem(
                    5, this.firstLevelData?.privList
                )
            )
        }
        // Gender and both temp configs are passed before setList so the pages bind with current
        // values.
        mAvatarPagerAdapter.setCurrentGender(viewModel.gender)
        mAvatarPagerAdapter.setAvatarConfig(
            viewModel.getTempAvatarSdkConfig(), viewModel.tempAvatarSelectedConfig
        )
        mAvatarPagerAdapter.setList(newTagList)
    }

    /**
     * Finds the first selected second-level entry that has a selected type-0 third-level item,
     * sets the button from it and returns; if none is found, the button falls back to state 0.
     */
    private fun refreshPanelBottomButtonState() {
        val firstLevelData = this.firstLevelData
        if (firstLevelData != null) {
            val secondMenuData = if (viewModel.gender == 1) {
                firstLevelData.secondMenu?.filter { it.sexType != 2 }
            } else {
                firstLevelData.secondMenu?.filter { it.sexType != 1 }
            }
            secondMenuData?.forEach { secondMenuItem ->
                if (secondMenuItem.isSelected) {
                    val thirdMenuData = if (viewModel.gender == 1) {
                        secondMenuItem.thirdMenu?.filter { it.sexType != 2 }
                    } else {
                        secondMenuItem.thirdMenu?.filter { it.sexType != 1 }
                    }
                    thirdMenuData?.forEach { thirdMenuItem ->
                        if (thirdMenuItem.isSelected && thirdMenuItem.type == 0) {
                            viewModel.refreshPanelBottomButton(
                                BottomButtonState(
                                    thirdMenuItem.clothingType, thirdMenuItem
                                )
                            )
                            return
                        }
                    }
                }
            }
        }
        viewModel.refreshPanelBottomButton(BottomButtonState(0))
    }

    //region # Impl AvatarMenuAdapterHost

    open fun onViewPagerReady() {}

    fun setData(firstLevelData: AvatarFirstMenuBean) {
        // Only stores the data. The tabs and pages are built from it in initAvatarMenu or on a
        // later panel refresh.
        this@AbsAvatarMenuFragment.firstLevelData = firstLevelData
    }

    override fun setMenuRvAdapterMap(adapterMap: ArrayMap<Int, AvatarMenuRvAdapter>) {
        // Called by the pager adapter so that page lookups here reach the adapters it created.
        this.rvAdapterMap = adapterMap
    }

    //endregion # Impl AvatarMenuAdapterHost

    //region # Impl AvatarMenuListener

    override fun onGenderSelect(gender: Int) {
        super.onGenderSelect(gender)
    }

    override fun onBgClick(avatarThirdMenuBean: AvatarThirdMenuBean) {
        processRedPoint(avatarThirdMenuBean)
        // Applies the background right away, with no download, and records the choice in the
        // temporary config under the privKey.
        mAvatarViewModel.updateBg(avatarThirdMenuBean.image)

        getAvatarTempConfig()?.selected?.put(
            avatarThirdMenuBean.privKey ?: "", avatarThirdMenuBean.privId
        )
    }

    override fun onMovementClick(pagePos: Int, avatarThirdMenuBean: AvatarThirdMenuBean) {
        processRedPoint(avatarThirdMenuBean)
        val privId = avatarThirdMenuBean.privId
        val downloadPosition = avatarThirdMenuBean.downloadPos
        // Only items that need a download do anything beyond the red dot. Once the package exists,
        // animation is enabled and the package is loaded.
        if (privId != null && avatarThirdMenuBean.needDownload) {
            downAvatarResource(pagePos, privId, avatarThirdMenuBean, downloadPosition) {
                mAvatarViewModel.mCharacterHelper?.setAnimationEnabled(true)
                mAvatarViewModel.mCharacterHelper?.loadPackage(it)
            }
        }
    }

    /**
     * Id of the most recent style selection. Download callbacks compare against it so that only
     * the latest choice is loaded.
     */
    private var curSelectPrivId: String? = null

    override fun onStyleSelect(
        pagePos: Int, avatarThirdMenuBean: AvatarThirdMenuBean
    ) {
        processRedPoint(avatarThirdMenuBean)
        // A second tap while the item is still downloading is ignored, so it starts no second
        // download.
        if (avatarThirdMenuBean.isDownloading) return
        curSelectPrivId = avatarThirdMenuBean.privId
        val privId = avatarThirdMenuBean.privId
        val downloadPosition = avatarThirdMenuBean.downloadPos
        if (privId != null && avatarThirdMenuBean.needDownload) {
            // If the item does not need a download, nothing more happens here after the red dot
            // and curSelectPrivId.
            val onDownloadedCallback: (privId: String) -> Unit = {
                var shouldDownload = false
                var isAvatarStyleSuit = false
                if (viewModel.gender == 1) {
                    firstLevelData?.secondMenu?.filter { it.sexType != 2 }?.let {
                        // The suit panel is refreshed only for type-0 items whose privId matches a
                        // second-level entry marked as a style tag.
                        shouldDownload = avatarThirdMenuBean.type == 0 && it.any { item ->
                            item.isStyleTag && item.privId == avatarThirdMenuBean.privId
                        }
                        isAvatarStyleSuit = it.any { item ->
                            item.isStyleTag && item.privId == avatarThirdMenuBean.privId
                        }
                    }
                } else {
                    firstLevelData?.secondMenu?.filter { it.sexType != 1 }?.let {
                        shouldDownload = avatarThirdMenuBean.type == 0 && it.any { item ->
                            item.isStyleTag && item.privId == avatarThirdMenuBean.privId
                        }
                        isAvatarStyleSuit = it.any { item ->
                            item.isStyleTag && item.privId == avatarThirdMenuBean.privId
                        }
                    }
                }
                if (shouldDownload) {
                    if (isAvatarStyleSuit) {
                        refreshSuitPanel()
                    }
                }

                if (avatarThirdMenuBean.privId == curSelectPrivId) {
                    val characterHelper = mAvatarViewModel.mCharacterHelper
                    characterHelper?.setAnimationEnabled(false)
                    characterHelper?.loadPackage(it)
                }
            }

            downAvatarResource(
                pagePos, privId, avatarThirdMenuBean, downloadPosition, onDownloadedCallback
            )
        }
    }

    override fun onStyleUnSelect(
        pagePos: Int, avatarThirdMenuBean: AvatarThirdMenuBean
    ) {
        // Unwearing resets the bottom button, refreshes the suit panel and removes the package
        // from the character by privId.
        viewModel.refreshPanelBottomButton(BottomButtonState(0))
        AvatarTracker.trackUnwearItemClick(avatarThirdMenuBean.privId ?: "")
        refreshSuitPanel()
        mAvatarViewModel.mCharacterHelper?.removePackageById(avatarThirdMenuBean.privId ?: "")
    }

    override fun onColorSelect(colorData: AvatarColorBean) {
        changeAvatarColor(colorData)
    }

    override fun onColorAdjustClick(avatarThirdMenuBean: AvatarThirdMenuBean) {
        AvatarTracker.trackAdjustmentButtonClick("color")
        // tempAvatarSelectedConfig must be non-null here; the color view is filled from it with
        // the current gender.
        val config = viewModel.tempAvatarSelectedConfig
        mViewBinding.colorPickView.setData(config!!, viewModel.gender, avatarThirdMenuBean)
    }

    override fun onParamAdjustClick(avatarThirdMenuBean: AvatarThirdMenuBean) {
        AvatarTracker.trackAdjustmentButtonClick("param")
        // The adjust view is filled from the temporary SDK config, which must be non-null at this
        // point.
        val config = viewModel.getTempAvatarSdkConfig()
        mViewBinding.adjustView.setData(config!!, viewModel.gender, avatarThirdMenuBean)
    }

    override fun onParamProgressChanged(privKey: String, value: Float) {
        // Stores the value in the temporary SDK config and applies the same value to the character
        // as a deformation, so the two stay in step.
        getAvatarTempConfig()?.sdkConfig?.run {
            setProperty(privKey, value)
        }
        mAvatarViewModel.mCharacterHelper?.setDeformation(privKey, value)
    }

    override fun onResume() {
        super.onResume()
        // Recomputes the button each time the fragment resumes, since the selection may have
        // changed while it was not in front.
        refreshPanelBottomButtonState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the weak reference to the last download listener.
        downloadListenerRef?.clear()
    }

    //endregion #Impl AvatarMenuListener

    override fun bindingView(): FragmentCommonAvatarMenuBinding {
        return FragmentCommonAvatarMenuBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The selection listener is set before initAvatarMenu assigns the adapter and builds the
        // pages, and observers start after the menu exists.
        mAvatarPagerAdapter.setAvatarThirdMenuSelectListener(this)
        initAvatarMenu()
        initObserverEvent()
    }
}
