/*
 * Shows one first-level avatar menu as a horizontally looping pager of suit pages, with each page
 * holding a list of clothing items that can be downloaded and put on the avatar. setData supplies
 * the menu. onViewCreated filters its second-level menus by the current gender filter into
 * mSecondMenu, then initView and initPager build exposure tags and call refreshPager to bind the
 * page adapter. findRvAdapter caches each bound page's list adapter in rvAdapterMap under the real
 * menu index, and the click handlers and download callbacks use that map to redraw rows. Page
 * position, gender, selected config and pending suitDataList live in activity-scoped view models,
 * so setData has to run before the view is created or the empty state is shown.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.avatar.AvatarTracker
import com.telmezo.android.renvolix.avatar.adapter.AvatarMallFilterAdapter
import com.telmezo.android.renvolix.avatar.avatarself.adapter.pager.AvatarSuitPageAdapter
import com.telmezo.android.renvolix.avatar.avatarself.viewmodel.AvatarDressUpViewMode
import com.telmezo.android.renvolix.avatar.avatarself.widget.AvatarSuitListView
import com.telmezo.android.renvolix.avatar.avatarself.widget.AvatarSuitListView.AvatarSuitRvAdapter
import com.telmezo.android.renvolix.avatar.bean.AvatarFirstMenuBean
import com.telmezo.android.renvolix.avatar.bean.AvatarSecondMenuBean
import com.telmezo.android.renvolix.avatar.bean.AvatarThirdMenuBean
import com.telmezo.android.renvolix.avatar.bean.RightTagBean
import com.telmezo.android.renvolix.avatar.dialog.AvatarClothesChipDetailDialog
import com.telmezo.android.renvolix.avatar.dialog.AvatarDownloadClothesFailDialog
import com.telmezo.android.renvolix.avatar.manager.AvatarDownloadListener
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarEquipmentViewModel
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarHomeViewModel
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.download.DownloadTask
import com.telmezo.android.renvolix.databinding.FragmentAvatarSuitBinding
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.runOnMainThread
import com.telmezo.android.renvolix.utils.visible
import analytics.AnalyticsTracker
import avatar.callback.AvatarSuitAdapterHost
import avatar.callback.PageItemClickListener
import logging.Logger2
import menu.AvatarMenuItem
import panel.AvatarPanelBottomButtonState as BottomButtonState
import java.util.HashMap

/**
 * The page adapter reports item taps through the on*Click methods with two positions: pagePos is
 * the virtual pager position and realPagePos is the index into mSecondMenu.
 */
class AvatarSuitFragment :
    KaraFragment<FragmentAvatarSuitBinding>(),
    AvatarSuitAdapterHost,
    PageItemClickListener {

    /**
     * Set only by setData and never restored from arguments; filterSexType and initPager read it,
     * and a null value leaves mSecondMenu empty.
     */
    private var firstLevelData: AvatarFirstMenuBean? = null

    /**
     * All three view models are scoped to the activity, so the page position, filter and gender
     * survive recreation of this fragment and are shared with other fragments of the same
     * activity.
     */
    private val mAvatarViewModel: AvatarHomeViewModel by activityViewModels()
    private val mEquipmentViewModel: AvatarEquipmentViewModel by activityViewModels()
    private val mAvatarDressUpViewModel: AvatarDressUpViewMode by activityViewModels()
    private val mPageAdapter by lazy {
        AvatarSuitPageAdapter()
    }

    /**
     * The menus visible after the gender filter; its size is the modulus that turns virtual pager
     * positions into real indices.
     */
    private val mSecondMenu = mutableListOf<AvatarSecondMenuBean>()

    /**
     * Keyed by real menu index and filled lazily by findRvAdapter from views that are already laid
     * out, so pages not yet bound have no entry and every lookup uses safe calls.
     */
    val rvAdapterMap = hashMapOf<Int, AvatarSuitRvAdapter>()

    private val titleList = mutableListOf<String>()
    /**
     * Right tags of the visible menus, each stamped with its suit id in initPager, and logged once
     * per tag on every onResume.
     */
    private val exposureTagList = mutableListOf<RightTagBean>()

    private var mTagAdapter: TipTabAdapter? = null
    /**
     * Returns an empty string when no arguments or no "firstLevelName" entry exist.
     */
    private fun getFirstLevelName(): String {
        return arguments?.getString("firstLevelName") ?: ""
    }

    override fun bindingView() = FragmentAvatarSuitBinding.inflate(layoutInflater)

    override fun setMenuRvAdapterMap(adapterMap: HashMap<Int, AvatarSuitRvAdapter>) {
    }

    /**
     * Runs on every return to the foreground: logs one tag_show event per exposure tag, then shows
     * the banner stored for the current page and resets the bottom panel button state.
     */
    override fun onResume() {
        super.onResume()
        exposureTagList.forEach {
            AppLog.logEvent(
                "avatar",
                "tag_show",
                hashMapOf("tag_name" to "clothes_tab_tag_myself_${it.suitId}")
            )
        }
        mAvatarViewModel.showActivityBanner(mAvatarDressUpViewModel.curShowActivityBanner)
        mAvatarDressUpViewModel.refreshPanelBottomButton(BottomButtonState(0))
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed even if
     * the fragment stays alive.
     */
    private fun initEvent() {
        AnalyticsTracker.eventBus.run {
            observe(viewLifecycleOwner, "event_avatar_suit_panel_refresh") {
                Logger2.info("EVENT_AVATAR_PANEL_REFRESH")
                // Redraws every cached page list so selection and download state drawn from shared
                // data is reshown.
                rvAdapterMap.forEach { it.value.notifyDataSetChanged() }
            }
            observe(viewLifecycleOwner, "event_avatar_suit_refresh_by_change_gender") {
                // Rebuilding requires at least one menu, because refreshPager indexes mSecondMenu
                // modulo its size.
                if (mSecondMenu.isNotEmpty()) {
                    refreshPager()
                }
            }
        }
    }

    private fun initView() {
        mViewBinding.vpSuit.run {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                // When a scroll settles, the current page and both neighbours are rebound so they
                // reflect state that changed while off screen.
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    val curPosition = currentItem
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        mPageAdapter.notifyItemChanged(curPosition)
                        if (curPosition - 1 >= 0) {
                            mPageAdapter.notifyItemChanged(curPosition - 1)
                        }
                        if (curPosition + 1 < Int.MAX_VALUE) {
                            mPageAdapter.notifyItemChanged(curPosition + 1)
                        }
                        // Deferred with post so the rebound page views exist before their tagged
                        // view is looked up and its adapter cached.
                        post {
                            findRvAdapter(curPosition)
                        }
                    }
                }

                // Maps the virtual position to a real index, e.g. with 5 menus position 1073741830
                // gives index 0, and saves the virtual position so a rebuilt pager returns to the
                // same page.
                override fun onPageSelected(position: Int) {
                    val realPos = position % mSecondMenu.size
                    if (realPos >= mSecondMenu?.size ?: 0) {
                        return
                    }
                    mAvatarDressUpViewModel.suitCurrentPagePos = position
                    mSecondMenu?.get(realPos)?.run {
                        // The banner is the first activity of the menu, or null when the menu has
                        // none.
                        mAvatarDressUpViewModel.curShowActivityBanner = this.activityList?.getOrNull(0)
                        mAvatarViewModel.showActivityBanner(mAvatarDressUpViewModel.curShowActivityBanner)

                        // The label reads name(current/total), e.g. "Winter(3/10)".
                        mViewBinding.tvSuitLabel.text =
                            "${this.name ?: ""}${"(${this.suit?.current}/${this.suit?.total})"}"
                    }
                }
            })
        }

        // The callback is registered before initPager, so any selection caused by the initial
        // setCurrentItem is reported to onPageSelected.
        initPager()

        mViewBinding.tvJumpMall.setOnClickListener {
            //跳转装扮
            AppLog.logLabelEvent("avatar", "myself_to_mall_click")
            // Posts with no payload, unlike onLotteryClick, which passes the first item's privId.
            AnalyticsTracker.eventBus.post("event_jump_to_avatar_mall", null)
        }
        mViewBinding.avatarSuitFilterTxt
            .text = mAvatarDressUpViewModel.currentFilterPair!!.first

        mViewBinding.avatarSuitFilter.setOnClickListener {
            showSuitFilter()
        }
    }

    // Starts near the middle of the virtual page range so the pager can loop in both directions.
    private fun getDefaultPagerPos(): Int {
        // Worked example for 3 menus: tInt is 1073741823, value is 0, so the result is 1073741826.
        // That is a multiple of 3, so the pager opens on real index 0; the result is always a
        // multiple of the size, and with 2 or fewer menus the pager starts at 0.
        return if (mSecondMenu.size <= 2) {
            0
        } else {
            val tInt = Int.MAX_VALUE / 2
            val value = tInt % mSecondMenu.size
            tInt + (mSecondMenu.size - value)
        }
    }

    /**
     * Rebuilds the pager after the menu list, gender or filter changed; cached adapters are
     * dropped first because every page is rebound and old adapters would receive stale
     * notifications.
     */
    private fun refreshPager() {
        rvAdapterMap.clear()

        mViewBinding.vpSuit.run {
            // Two pages on each side stay bound, so findRvAdapter can find the neighbouring tagged
            // views.
            offscreenPageLimit = 2

            // Gender and the selected config are set before setList so the first bind already uses
            // them.
            mPageAdapter.setGenderAndSelectConfig(
                mAvatarDressUpViewModel.gender,
                mAvatarDressUpViewModel.tempAvatarSelectedConfig
            )
            mPageAdapter.setMenuRvAdapterMapListener(this@AvatarSuitFragment)
            mPageAdapter.setOnAvatarSuitClickListener(this@AvatarSuitFragment)
            adapter = mPageAdapter
            mPageAdapter.setList(mSecondMenu)
            // Jumps without animation to the saved virtual position.
            setCurrentItem(mAvatarDressUpViewModel.suitCurrentPagePos, false)
            // The label is set directly because onPageSelected is only reported if the current
            // item actually changed.
            mSecondMenu.get(mAvatarDressUpViewModel.suitCurrentPagePos % mSecondMenu.size).run {
                mViewBinding.tvSuitLabel.text =
                    "${this.name ?: ""}${"(${this?.suit?.current}/${this?.suit?.total})"}"
            }

            // Side padding is half of what is left after subtracting 282dp from
            // AppResourceCache.getMaxLines(); e.g. 1080 with 282dp converting to 846px gives 117px
            // per side.
            val maxLines = (AppResourceCache.getMaxLines() - DisplayUtils.dpIntToPx(282).toInt()) / 2
            // With more than two menus the padding is symmetric so neighbours peek on both sides;
            // otherwise the left is 12dp and the right takes the remainder, so total padding stays
            // 2 × maxLines and the page sits left-aligned.
            if (mSecondMenu.size > 2) {
                setRecyclerViewPadding(maxLines, maxLines)
            } else {
                setRecyclerViewPadding(
                    DisplayUtils.dpFloatToPx(12F).toInt(),
                    maxLines * 2 - DisplayUtils.dpFloatToPx(12F).toInt()
                )
            }
            // Adds a 12dp gap between adjacent pages.
            setPageTransformer(CompositePageTransformer().apply {
                addTransformer(MarginPageTransformer(DisplayUtils.dpFloatToPx(12F).toInt()))
            })
        }

        // Posted so it runs after layout, when the tagged page views exist.
        mViewBinding.vpSuit.post {
            findRvAdapter(mAvatarDressUpViewModel.suitCurrentPagePos, true)
            // suitDataList holds items queued by a gender-change confirmation in onSuitClick or
            // onGroupClick; they are downloaded and applied once, then cleared so a later rebuild
            // does not apply them again.
            if (mAvatarDressUpViewModel.suitDataList.isNotEmpty()) {
                downAvatarResourcePackage(
                    mAvatarDressUpViewModel.suitCurrentPagePos % mSecondMenu.size,
                    mAvatarDressUpViewModel.suitDataList,
                    true
                )
                mAvatarDressUpViewModel.suitDataList.clear()
            }
        }
    }

    /**
     * Page views are found by the tag "itemView_" plus their virtual position, and their list
     * adapter is stored under the real index. On first load the two neighbours are captured and
     * redrawn too; e.g. position 1073741826 with 3 menus fills indices 0, 2 and 1.
     */
    private fun findRvAdapter(position: Int, isFirstLoad: Boolean = false) {
        mViewBinding.vpSuit.findViewWithTag<View>("itemView_$position")?.run {
            val rv = findViewById<AvatarSuitListView>(R.id.avSuitRv)
            rvAdapterMap[position % mSecondMenu.size] = rv.adapter
        }
        if (isFirstLoad) {
            mViewBinding.vpSuit.findViewWithTag<View>("itemView_${position - 1}")?.run {
                val rv = findViewById<AvatarSuitListView>(R.id.avSuitRv)
                rvAdapterMap[(position-1) % mSecondMenu.size] = rv.adapter
                rvAdapterMap[(position-1) % mSecondMenu.size]?.notifyDataSetChanged()
            }

            mViewBinding.vpSuit.findViewWithTag<View>("itemView_${position + 1}")?.run {
                val rv = findViewById<AvatarSuitListView>(R.id.avSuitRv)
                rvAdapterMap[(position+1) % mSecondMenu.size] = rv.adapter
                rvAdapterMap[(position+1) % mSecondMenu.size]?.notifyDataSetChanged()
            }
        }
    }

    /**
     * A ViewPager2's child at index 0 is its internal RecyclerView. Horizontal padding with
     * clipToPadding false lets neighbouring pages show inside the padding, while the pager's own
     * top and bottom padding are kept.
     */
    private fun setRecyclerViewPadding(leftItemPadding: Int, rightItemPadding: Int) {
        mViewBinding.vpSuit.getChildAt(0).run {
            (this as RecyclerView).run {
                // No item animator, so the many notifyItemChanged calls rebind without change
                // animations.
                itemAnimator = null
                setPadding(
                    leftItemPadding,
                    mViewBinding.vpSuit.paddingTop,
                    rightItemPadding,
                    mViewBinding.vpSuit.paddingBottom
                )
                clipToPadding = false
            }
        }
    }

    /**
     * A saved position of 0 is treated as unset and replaced with the default looping position, so
     * a pager that really is at 0 (2 or fewer menus) just recomputes 0.
     */
    private fun initPager() {
        if (mAvatarDressUpViewModel.suitCurrentPagePos == 0) {
            mAvatarDressUpViewModel.suitCurrentPagePos  = getDefaultPagerPos()
        }
        // Titles and exposure tags are rebuilt only while the context resolves to an activity and
        // firstLevelData is set.
        if (ActivityUtils.findActivity(context) != null) {
            firstLevelData?.run {
                titleList.clear()
                exposureTagList.clear()
                mSecondMenu.forEach { secondMenu ->
                    secondMenu.run {
                        rightTag?.run {
                            // Stamps the owning suit's id onto the tag so the onResume event can
                            // name it; 0 when the menu has no suit.
                            suitId = secondMenu.suit?.suitId ?: 0L
                            exposureTagList.add(this)
                        }
                        titleList.add("${this.name ?: ""}${"(${this.suit?.current}/${this.suit?.total})"}")
                    }
                }
            }
        }
        // An empty list shows the empty layout and skips refreshPager, which could not index an
        // empty list.
        if (mSecondMenu.isEmpty()) {
            mViewBinding.groupMall.gone()
            mViewBinding.llEmpty.visible()
        } else {
            mViewBinding.avatarSuitFilter.visible()
            mViewBinding.groupMall.visible()
            mViewBinding.llEmpty.gone()
            refreshPager()
        }
    }

    /**
     * Opens the filter list with a new adapter each time. Only selections reported with index 0
     * are handled: the label is updated, and the menus are re-filtered only when applyMallFilter
     * returns true.
     */
    private fun showSuitFilter() {
        mViewBinding.avatarSuitFilterContainer.visible()
        mViewBinding.avatarSuitFilterRecycler.run {
            adapter = AvatarMallFilterAdapter(
                mAvatarDressUpViewModel.suitFilterList,
                mAvatarDressUpViewModel.currentFilterPair
            ) { index, filter ->
                if (index == 0) {
                    // If the value is not a Pair nothing is applied, but the container still
                    // closes and the pager is still rebuilt.
                    val filterPair = filter as? Pair<*, *>

                    filterPair?.let {
                        mViewBinding.avatarSuitFilterTxt.text = it.first as CharSequence
                        if (mAvatarDressUpViewModel.applyMallFilter(it as Pair<String, String>)) {
                            filterSexType(it as Pair<String, String>)
                        }
                    }
                    mViewBinding.avatarSuitFilterContainer.gone()
                    // Any handled selection resets to the default position and rebuilds, even if
                    // the filter did not change.
                    mAvatarDressUpViewModel.suitCurrentPagePos = getDefaultPagerPos()
                    initPager()
                }
            }
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * Rebuilds mSecondMenu from firstLevelData: "1" keeps sexType 1 or 0, "2" keeps 2 or 0, and
     * any other value keeps all menus. E.g. menus with sexType 1, 2, 0 under "2" leave the last
     * two; without data the list stays empty.
     */
    private fun filterSexType(it: Pair<String, String>) {
        mSecondMenu.clear()
        firstLevelData?.run {
            this.secondMenu?.run {
                mSecondMenu.addAll(
                    when (it.second) {
                        "1" -> {
                            this.filter { it.sexType in listOf(1, 0) }
                        }
                        "2" -> {
                            this.filter { it.sexType in listOf(2, 0) }
                        }
                        else -> this
                    }
                )
            }
        }

    }

    /**
     * Nothing changes unless the user confirms; on confirm the gender is stored in both view
     * models, notHasMap is cleared, and then the callback runs. Without an activity no dialog
     * appears and the callback never runs.
     */
    private fun changeGender(gender: Int, callback: (() -> Unit)? = null) {
        ActivityUtils.findActivity(context)?.let { activity ->
            KaraConfirmDialog(
                activity,
                getString(2131894817),
                getString(2131894820),
                getString(2131894818),
                getString(2131894819),
                {},
                {
                    mAvatarDressUpViewModel.gender = gender
                    mAvatarViewModel.changeGender(gender)
                    mAvatarDressUpViewModel.notHasMap.clear()
                    callback?.invoke()
                }
            ).show()
        }
    }

    /**
     * Stores the virtual position, then ignores taps on items already downloading. A unisex or
     * matching item that is selected or not yet downloaded is fetched and applied; a downloaded
     * item that is not selected is refreshed and applied at once. Any other item asks for a gender
     * change and queues itself in suitDataList for refreshPager.
     */
    override fun onSuitClick(pagePos: Int, realPagePos: Int, i: Int, data: AvatarMenuItem, selected: Boolean) {
        mAvatarDressUpViewModel.suitCurrentPagePos = pagePos
        var currentAdapter: BaseQuickAdapter<*, *>? = rvAdapterMap[realPagePos]
        (data.any as? AvatarThirdMenuBean)?.let { avatarThirdMenuBean ->
            if (avatarThirdMenuBean.isDownloading) {
                return
            }

            if (avatarThirdMenuBean.sexType == 0 || avatarThirdMenuBean.sexType == mAvatarDressUpViewModel.gender) {
                if (selected || !avatarThirdMenuBean.alreadyDownload) {
                    AvatarTracker.trackAvatarItemSelect(avatarThirdMenuBean.privId ?: "")
                    downAvatarResourceSingle(
                        realPagePos,
                        avatarThirdMenuBean.privId ?: "",
                        avatarThirdMenuBean,
                        avatarThirdMenuBean.downloadPos,
                        callback = {}
                    )
                } else {
                    AnalyticsTracker.eventBus.post("event_avatar_panel_refresh", null)

                    //选中就直接展示
                    mAvatarViewModel.mCharacterHelper?.applyResource(
                        avatarThirdMenuBean.privId ?: ""
                    )
                }
            } else {
                changeGender(avatarThirdMenuBean.sexType ?: 1) {
                    mAvatarDressUpViewModel.suitDataList.clear()
                    mAvatarDressUpViewModel.suitDataList.add(avatarThirdMenuBean)
                }
            }
        }
        Logger2.info("onSuitClick pagePos:$realPagePos ItemPos:$i  adapter:${currentAdapter?.data?.size}")
    }

    /**
     * Puts on the whole suit of the tapped page, downloading missing pieces first, and tracks
     * every piece's privId joined by commas. A suit of the other gender asks for a gender change
     * and queues all its pieces in suitDataList.
     */
    override fun onGroupClick(pagePos: Int, realPagePos: Int, i: Int, data: AvatarMenuItem) {
        mAvatarDressUpViewModel.suitCurrentPagePos = pagePos
        var currentAdapter: BaseQuickAdapter<*, *>? = rvAdapterMap[realPagePos]
        mSecondMenu?.get(realPagePos)?.run {
            if (this.suit?.sexType == 0 || this.suit?.sexType == mAvatarDressUpViewModel.gender) {
                val privIdList = mutableListOf<String>()

                downAvatarResourcePackage(
                    realPagePos,
                    this.thirdMenu ?: mutableListOf(),
                )

                this.thirdMenu?.forEach { avatarThirdMenuBean ->
                    privIdList.add(avatarThirdMenuBean.privId ?: "")
                }
                AvatarTracker.trackWearItemClick(
                    privIdList.joinToString(separator = ","),
                   "1"
                )
            } else {
                changeGender(this.suit?.sexType ?: 1) {
                    mAvatarDressUpViewModel.suitDataList.clear()
                    mAvatarDressUpViewModel.suitDataList.addAll(this.thirdMenu ?: mutableListOf())
                }
            }
        }
        Logger2.info("onGroupClick pagePos:$realPagePos ItemPos:$i  adapter:${currentAdapter?.data?.size}")
    }

    /**
     * Asks the equipment view model to synthesize the piece; nothing changes unless the result is
     * true.
     */
    override fun onChipCreateClick(pagePos: Int, realPagePos: Int, i: Int, data: AvatarMenuItem) {
        val bean = data.any as? AvatarThirdMenuBean
        mEquipmentViewModel.synthesizeClothesFragment(
            bean?.privId ?: "",
            bean?.privKey ?: "",
            true
        ) {
            if (it) {
                mAvatarDressUpViewModel.suitCurrentPagePos = pagePos
                // On success the piece is marked owned and removed from the shared not-owned list
                // and from notHasMap, so later lookups stop treating it as missing.
                bean?.isHas = true
                bean?.clothingType = 0
                val notHasClothList = AvatarFaceHomeFragment.notHasClothList
                if (notHasClothList.contains(bean?.privId)) {
                    notHasClothList.remove(bean?.privId)
                }

                if (mAvatarDressUpViewModel.notHasMap.containsKey(bean?.privKey)) {
                    mAvatarDressUpViewModel.notHasMap.remove(bean?.privKey)
                }
                val currentAdapter = rvAdapterMap[realPagePos]

                mSecondMenu?.get(realPagePos)?.run {
                    this.suit?.run {
                        // Raises the collected count by one, e.g. 3/10 becomes 4/10. Row 0 is
                        // redrawn when the list has items, along with the tapped row i.
                        this.current += 1
                        //更新合成item和对应分类的收集量
                        if (currentAdapter?.itemCount ?: 0 > 0) {
                            currentAdapter?.notifyItemChanged(0)
                        }
                        currentAdapter?.notifyItemChanged(i)
                        mTagAdapter?.getTitleViews()?.get(realPagePos)?.mTextView?.text =
                            "${mSecondMenu[realPagePos]?.name ?: ""}${"(${this.current}/${this.total})"}"
                    }
                }


            }
        }

    }

    //进度
    override fun onChipProgressClick(
        pagePos: Int,
        realPagePos: Int,
        i: Int,
        data: AvatarMenuItem
    ) {
        // Opens the chip detail dialog for the tapped piece; its callback opens the mall at the id
        // it is given, and the click event is logged even when no dialog appears.
        val bean = data.any as? AvatarThirdMenuBean
        ActivityUtils.findActivity(context)?.let {
            AvatarClothesChipDetailDialog.show(
                it,
                bean?.privId ?: "",
                bean?.privKey ?: ""
            ) {
                mEquipmentViewModel.showMallWithPrivId(it)
            }
        }
        AppLog.logLabelEvent("avatar", "piece_progress_btn_click")
    }

    /**
     * Jumps to the mall with the privId of the suit's first piece; suits without pieces only
     * record the tracking event.
     */
    override fun onLotteryClick(pagePos: Int, realPagePos: Int, i: Int, data: AvatarMenuItem) {
        AvatarTracker.trackBuyCapsuleGiftClick()
        mSecondMenu?.get(realPagePos)?.let { secondMenu ->
            secondMenu.thirdMenu?.let {
                if (it.isNotEmpty()) {
                    AnalyticsTracker.eventBus.post("event_jump_to_avatar_mall", it[0].privId ?: "")
                }
            }
        }
    }

    /**
     * Collects the pieces not yet downloaded and marks them downloading. With none missing, each
     * matching piece is applied at once; otherwise one batch download runs, and its success and
     * failure callbacks switch to the main thread before touching views or beans.
     */
    private fun downAvatarResourcePackage(
        pagePos: Int,
        avatarThirdMenuBeans: List<AvatarThirdMenuBean>,
        isRefresh: Boolean = false
    ) {
        // Only the item whose downloadPos equals that of the list's last item is applied with
        // isLast true. For example, with 4 items the one with downloadPos 3 is last.
        var size = avatarThirdMenuBeans.lastOrNull()?.downloadPos ?: -1

        val downloadList = mutableListOf<String>()
        val downloadSize = mutableListOf<AvatarThirdMenuBean>()
        val allSize = mutableListOf<AvatarThirdMenuBean>()
        //整理未下载的下载包id
        for (avatarResource in avatarThirdMenuBeans) {
            if (!avatarResource.alreadyDownload) {
                downloadList.add(avatarResource.privId ?: "")
                avatarResource.isDownloading = true
                downloadSize.add(avatarResource)
            }
            allSize.add(avatarResource)
        }
        //已下载循环替换对应资源
        if (downloadList.isEmpty()) {
            avatarThirdMenuBeans.forEach { avatarResource ->
                if (avatarResource.sexType == 0 || avatarResource.sexType == mAvatarDressUpViewModel.gender) {
                    // Only unisex items and items matching the current gender are applied, and
                    // privId must be non-null here or this throws.
                    updateAvatar(avatarResource, avatarResource.privId!!, size == avatarResource.downloadPos, callback = {})
                }
            }
        } else {
            AvatarManager.PackageDownloadCoroutine.downloader().download(
                downloadList,
                "dev用来标识发起和callback是否一致",
                {},
                {
                    runOnMainThread {
                        downloadSize.forEach { it.isDownloading = false }
                        allSize.forEach { avatarResource ->
                            if (avatarResource.sexType == 0 || avatarResource.sexType == mAvatarDressUpViewModel.gender) {
                                updateAvatar(
                                    avatarResource,
                                    avatarResource.privId ?: "",
                                    size == avatarResource.downloadPos
                                )
                            }
                        }
                        rvAdapterMap[pagePos]?.notifyDataSetChanged()
                    }
                },
                { _ ->
                    runOnMainThread {
                        // On failure only the pieces that were being downloaded are passed on for
                        // retry or reset.
                        showDownloadErrorDialog(pagePos, downloadSize)
                    }
                }
            )
        }
    }

    /**
     * Downloads one piece and drives its row: progress updates that row with a "progress" payload,
     * completion clears the downloading flag and applies the piece, and failure clears the flag
     * and resets progress to 0. isLast defaults to true, so a single piece is applied as the last
     * one.
     */
    private fun downAvatarResourceSingle(
        pagePos: Int,
        privId: String,
        avatarResource: AvatarThirdMenuBean,
        downloadPos: Int,
        isLast: Boolean = true,
        callback: (() -> Unit)? = null,
    ) {

        AvatarManager.PackageDownloadCoroutine.downloader().downloadSingle(
            privId,
            object : AvatarDownloadListener {
                override fun onExists(prv_id: String, alreadyExists: Boolean) {
                    DebugLog.d(
                        Logger2.tag("avatarDownLoad"),
                        "currentAdapter:${rvAdapterMap[pagePos]}----onComplete: $prv_id-----path=$prv_id"
                    )
                    runOnMainThread {
                        avatarResource.isDownloading = false
                        // Redrawn before updateAvatar so the row leaves its downloading look
                        // before the avatar changes.
                        rvAdapterMap[pagePos]?.notifyItemChanged(downloadPos)
                        updateAvatar(avatarResource, prv_id, isLast, callback)
                    }
                }

                override fun onProgress(prv_id: String, progress: Int) {
                    runOnMainThread {
                        rvAdapterMap[pagePos]?.notifyItemChanged(downloadPos, mapOf("progress" to progress.toFloat()))
                    }
                    DebugLog.d(
                        Logger2.tag("avatarDownLoad"),
                        "currentAdapter:${rvAdapterMap[pagePos]}-----" +
                            "onProgress: $prv_id-----progress=$progress"
                    )
                }

                override fun onFailure(prv_id: String, e: Exception, task: DownloadTask?) {
                    runOnMainThread {
                        avatarResource.isDownloading = false
                        rvAdapterMap[pagePos]?.notifyItemChanged(downloadPos, mapOf("progress" to 0F))
                    }

                    DebugLog.d(Logger2.tag("avatarDownLoad"), "onFailure: ${avatarResource.privId}")
                }
            })

    }

    /**
     * Returns true when the context has no fragment activity, in which case no dialog is shown and
     * no flags are reset; otherwise it returns false. Confirm retries the same pieces on the same
     * page; cancel clears their flags and resets each row's progress to 0.
     */
    fun showDownloadErrorDialog(
        pagePos: Int,
        avatarMenuList: MutableList<AvatarThirdMenuBean>,
    ): Boolean {

        ActivityUtils.findFragmentActivity(context)
            ?.let { activity ->
                AvatarDownloadClothesFailDialog.show(activity) { confirm ->
                    if (confirm) {
                        downAvatarResourcePackage(pagePos, avatarMenuList)
                    } else {
                        //重置默认状态
                        avatarMenuList.forEach {
                            it.isDownloading = false
                            rvAdapterMap[pagePos]?.notifyItemChanged(it.downloadPos, mapOf("progress" to 0F))
                        }
                    }
                }
            } ?: kotlin.run {
            return true
        }
        return false
    }

    /**
     * Does nothing while the avatar is being saved. Otherwise it records privKey to privId in the
     * temporary selection (key "" when privKey is null), asks panels to refresh, marks the bean
     * selected and hands the resource to the character helper, which runs the callback after
     * updating.
     */
    private fun updateAvatar(avatarThirdMenuBean: AvatarThirdMenuBean, prv_id: String, isLast: Boolean, callback: (() -> Unit)? = null) {
        if (mAvatarViewModel.savingStateFlow.value ) {
            return
        }
        DebugLog.d(Logger2.tag("notHasList"), "notHasList = ${mAvatarDressUpViewModel.notHasMap}")

        mAvatarDressUpViewModel.tempAvatarSelectedConfig?.put(
            avatarThirdMenuBean.privKey ?: "",
            avatarThirdMenuBean.privId
        )
        AnalyticsTracker.eventBus.post("event_avatar_panel_refresh", null)

        avatarThirdMenuBean.selected = true
        mAvatarViewModel.mCharacterHelper?.updateResource(prv_id, isLast) {
            callback?.invoke()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Filtering comes first because initView calls initPager, which reads mSecondMenu; the !!
        // throws if no filter pair exists.
        filterSexType(mAvatarDressUpViewModel.currentFilterPair!!)
        initView()
        initEvent()
    }

    /**
     * Only stores the data; it must run before onViewCreated to have any effect, since nothing
     * here rebuilds the pager.
     */
    fun setData(firstLevelData: AvatarFirstMenuBean) {
        this.firstLevelData = firstLevelData
    }


    companion object {
        /**
         * Only firstLevelName goes into the arguments; the menu data is not in the bundle and has
         * to be supplied through setData.
         */
        fun newInstance(firstLevelName: String) = AvatarSuitFragment().apply {
            arguments = Bundle().apply { putString("firstLevelName", firstLevelName) }
        }

    }

}
