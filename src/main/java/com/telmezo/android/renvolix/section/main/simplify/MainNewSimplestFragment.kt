/*
 * Shows a simplified home screen: a gallery-style ViewPager2 of recommended cards (MV cards and
 * live-room "lounge" cards) grouped under tag tabs, with a MagicIndicator tab bar, a search bar
 * and a sing button. MainNewViewModel LiveData feeds the screen: tagsList fills the tab list,
 * mvsList fills SimplestPagerAdapter and keyWord fills the search hint. Page changes drive the tab
 * highlight, analytics events and the sing button's look. The sing button picks landscape singing,
 * normal singing or joining a room from the card type, canary config, device level and the
 * deeplink's landscape-ad flag. AppStateStore.instance.isEnabled is written in updateSingBtn and
 * read by the extras builder and the sing click, so it reflects the last card shown. Close, "more"
 * and a delayed dismiss event hand off to the main screen through MainViewModel.gotoMain.
 */
package com.telmezo.android.renvolix.section.main.simplify

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.indicatorLineHeight
import com.telmezo.android.renvolix.app.indicatorRoundRadius
import com.telmezo.android.renvolix.app.indicatorXOffset
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.FirebaseLogger
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.manager.dialog.UserVipTrailPopupView
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.TagMv
import com.telmezo.android.renvolix.data.repository.AppStateStore
import com.telmezo.android.renvolix.databinding.FragmentMainNewSimplestBinding
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.section.discover.immersive.mv.PlayerManager
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.main.DeeplinkManager
import com.telmezo.android.renvolix.section.main.MainViewModel
import com.telmezo.android.renvolix.section.search.SearchActivity
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.singsing.SingingGroundActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.PriorityLevel
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.utils.visibleOrGone
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import com.telmezo.basic.R as BasicR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import analytics.AnalyticsTracker
import app.event.LoginEvent
import app.eventbus.EventBusHelper
import image.ImageLoader
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Handles its own button clicks through onClick and tab item clicks through onClickItem. Views are
 * wired in onViewCreated, and the EventBus registration made there is undone in onDestroyView.
 */
@AndroidEntryPoint
class MainNewSimplestFragment: Hilt_MainNewSimplestFragment<FragmentMainNewSimplestBinding>(),
    View.OnClickListener, OnItemClickListener {

    /**
     * REVEAL_WIDTH + MARGIN_VAL gives 56 dp of left and right padding on the pager's inner
     * RecyclerView, leaving room for the 14 dp gap plus a 42 dp strip of each neighbouring page.
     */
    companion object {
        const val REVEAL_WIDTH = 42   // 我们要要显示的左右部分的宽度，单位dp
        const val MARGIN_VAL = 14   // 中间页面之间的间隔，单位dp
        const val SCALE_VAL = 0.15f   // 边上的Item也同时有缩放效果
    }

    /**
     * Fragment-scoped source of tags, cards, the search keyword and the tag and pager index
     * lookups.
     */
    private val viewModel: MainNewViewModel by viewModels()

    /**
     * Activity-scoped, so gotoMain reaches the hosting screen's state rather than this fragment's.
     */
    private val activityViewModel: MainViewModel by activityViewModels()

    /**
     * Lazy, so the same adapter instance is attached in initViewPager and later receives the
     * mvsList data.
     */
    private val simpleMvAdapter: SimplestPagerAdapter by lazy { SimplestPagerAdapter(this) }

    /**
     * Tag of the most recently selected page. It starts empty and is set to the first tag when
     * tagsList arrives. onPageSelected compares it with the new page's tag to detect a tab change,
     * and onPageScrolled uses it to choose the indicator offset.
     */
    private var lastTag = ""

    /**
     * Index of the previously selected page. It is overwritten only at the end of onPageSelected,
     * so it can still be compared with the new position to tell the swipe direction.
     */
    private var currentPos = 0

    /**
     * Injected by Hilt; used only on the landscape sing path to set the current song before
     * SingingGroundActivity starts.
     */
    @Inject
    lateinit var singRepository: SingRepository

    // 手动点击切换页面时为 true，上报时手势类型记为 "other"
    private var manualClicked = false

    /**
     * The composite applies its transformers in the order added: the gallery scaling first, then
     * the margin, which dpToPxInt converts from 14 dp to pixels.
     */
    private fun createTransformer(): ViewPager2.PageTransformer {
        val compositePageTransformer = CompositePageTransformer()
        compositePageTransformer.addTransformer(
            GalleryTransformer(SCALE_VAL)
        )
        compositePageTransformer.addTransformer(
            MarginPageTransformer(
                dpToPxInt(
                    MARGIN_VAL
                )
            )
        )
        return compositePageTransformer
    }

    /**
     * Builds the shared analytics map for a card. "type" is "horizontal_screen" when AppStateStore
     * is enabled or canary.landScape == 1, and "normal" otherwise. mv_id and song_id come from the
     * adapter item at position, while tab, tab_index and card_index come from the tag argument.
     */
    private fun getCommonExtra(position: Int, tag: TagMv): HashMap<String, String> {
        val isLand = ClientConfigManager.clientConfig.canary?.let { canary ->
            canary.landScape == 1
        } ?: false
        // AppStateStore.instance.isEnabled holds whatever updateSingBtn last wrote for the card
        // then on screen.
        val isLandscape = if (AppStateStore.instance.isEnabled || isLand) {
            "horizontal_screen"
        } else {
            "normal"
        }
        val extras = hashMapOf(
            "is_super_brief_guide" to "1"
        )
        extras["type"] = isLandscape
        // When the card data is not an MV, item is null and the string templates below write the
        // text "null".
        val item = simpleMvAdapter.getCurrentItem(position).recoItem.data as? MV
        extras["mv_id"] = "${item?.mvId}"
        extras["song_id"] = "${item?.songId}"
        extras["tab"] = tag.tag
        extras["tab_index"] = tag.tabIndex.toString()
        extras["card_index"] = tag.cardIndex.toString()
        return extras
    }

    private fun goToMain() {
        val canary = ClientConfigManager.clientConfig.canary
        val needGotoRegisterPage =
            canary != null && canary.liteShowsSongDetail != null && canary.liteShowsSongDetail == 1
        if (needGotoRegisterPage) {
            TextUtils.isEmpty(SingLogger.allotsingRoomID())
        }
        if (!TextUtils.isEmpty(SingLogger.allotsingRoomID())) {
            SingLogger.allotsingRoomID().toLong()
        }

        DeeplinkManager.instance.fromSource("main")
        // Marks the deeplink source as "main", switches the activity to the main screen with the
        // "simple" origin, and posts a tab switch to "sing" on the analytics bus.
        activityViewModel.gotoMain("simple")

        AnalyticsTracker.eventBus.post("event_switch_tab", hashMapOf("tab" to "sing"))

    }
    /**
     * Title views created by the navigator adapter; the list is cleared each time initIndicator
     * rebuilds the navigator.
     */
    private val navigatorTitleViewList by lazy { mutableListOf<IPagerTitleView>() }
    /**
     * Tag names in display order, copied from tagsList. A tab index into this list is the position
     * used by the indicator, reportEnterTab and onClickItem.
     */
    private val tabs by lazy { mutableListOf<String>() }
    /**
     * Rebuilds the tab navigator from the current tabs on every tagsList emission. If the fragment
     * has no context, nothing happens.
     */
    private fun initIndicator() {
        context?.run {
            val commonNavigator = CommonNavigator(this)
            navigatorTitleViewList.clear()
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return tabs.size
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        mode = LinePagerIndicator.MODE_WRAP_CONTENT
                        xOffset = indicatorXOffset
                        lineHeight = indicatorLineHeight
                        roundRadius = indicatorRoundRadius
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(2.0f)
                        setColors(resources.getColor(BasicR.color.color_1))
                    }
                }

                override fun getTitleView(ctx: Context, index: Int): IPagerTitleView {
                    return TipPagerTitleView(this@run).apply {
                        text = tabs[index]
                        textSize = 16f
                        minScale = 0.85f
                        setNeedOnToMany(true)
                        selectedColor = resources.getColor(BasicR.color.color_1)
                        normalColor = context.getColor(BasicR.color.color_3)
                        setTypeface(null, Typeface.BOLD)
                        // Jumps straight to the first page of the tapped tag without animation.
                        // manualClicked is not set here, so the resulting view event is logged as
                        // a left or right slip, depending on the direction.
                        setOnClickListener {
                            val tag = tabs[index]
                            val position = viewModel.getPagerIndex(tag)
                            // The range check skips the jump when getPagerIndex returns an index
                            // outside the adapter, such as -1.
                            if (position in 0 until simpleMvAdapter.itemCount) {
                               if (mViewBinding.pagerMv.currentItem != position) {
                                   mViewBinding.pagerMv.setCurrentItem(position, false)
                               }
                            }
                        }
                        navigatorTitleViewList.add(this)
                    }
                }
            }
            mViewBinding.tagMagicIndicator.navigator = commonNavigator
        }
    }

    /**
     * Shows the configured entrance image only when sunoTabConfig carries a tabDisplayEvent, and
     * hides it otherwise. A click sends logged-out users to login when the event requires it, and
     * otherwise opens the event's openUrl in a web view.
     */
    private fun initSunoInfoIfExist() {
        ClientConfigManager.xConfig.sunoTabConfig?.tabDisplayEvent?.let { event ->
            mViewBinding.sunoIv.visibleOrGone(true)
            AppLog.logLabelEvent("super_brief_guide", "ai_suno_entrance_show")
            mViewBinding.sunoIv.setOnClickListener {
                AppLog.logLabelEvent("super_brief_guide", "ai_suno_entrance_click")
                // loginRequired is compared with true, so a null value counts as not required.
                if (event.loginRequired == true && !AccountManager.isLoggedIn()) {
                    activity?.also { act ->
                        LoginActivity.start(act, from = "suno_enter", extras = HashMap(), showSkip = false)
                    }
                    return@setOnClickListener
                }
                activity?.also { event.openUrl?.also {openUrl ->
                    WebViewLauncher.launch(it, openUrl, refer = hashMapOf("refer" to "super_brief_guide"))
                } }
            }
            event.image?.let {
                mViewBinding.sunoIv.loadStaticImageWithDefaults(it)
            }
        }?:run {
            mViewBinding.sunoIv.visibleOrGone(false)
        }
    }

    /**
     * Sets up listeners and the night or day background, then the pager, so the adapter is
     * attached before mvsList delivers data. Observers are registered next, then the keyword and
     * station requests are fired.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        mViewBinding.txtClose.setOnClickListener(this)
        mViewBinding.txtSearch.setOnClickListener(this)
        mViewBinding.imgMoreSong.setOnClickListener(this)
        mViewBinding.txtMoreSong.setOnClickListener(this)
        mViewBinding.imgNext.setOnClickListener(this)
        mViewBinding.txtNext.setOnClickListener(this)
        mViewBinding.layoutSing.setOnClickListener(this)
        mViewBinding.root.setBackgroundResource(if (ThemeManager.isNightMode()) R.drawable.ic_main_new_simple_night_bg else R.drawable.ic_main_new_simple_bg)

        initViewPager()

        viewModel.keyWord.observe(viewLifecycleOwner) {
            // A blank keyword shows the default hint; otherwise the search prefix string is
            // followed by the keyword.
            if (it.isNullOrBlank()) mViewBinding.txtSearch.text = getText(R.string.search_song_artist_desc)
            else mViewBinding.txtSearch.text = getString(R.string.search_text) + it
        }
        // Replaces the tabs, rebuilds the indicator and takes the first tag as lastTag, so it
        // expects a non-empty list because it reads it[0]. It then reports tab 0 as entered.
        viewModel.tagsList.observe(viewLifecycleOwner) {
            tabs.clear()
            tabs.addAll(it)
            initIndicator()
            lastTag = it[0]
            mViewBinding.mainNewBottomBar?.visibleOrGone(true)
            reportEnterTab(0)
        }
        viewModel.mvsList.observe(viewLifecycleOwner) {
            simpleMvAdapter.setDataList(it)
        }
        // When the dismiss event arrives, waits 500 ms in the fragment's lifecycleScope and then
        // hands off to the main screen.
        AnalyticsTracker.eventBus.observe(viewLifecycleOwner, "event_simplest_dismiss") {
            lifecycleScope.launch {
                delay(500)
                goToMain()
            }
        }
        viewModel.requestKeyWord()
        viewModel.loadSimpleStationV2()
        // Refreshes the sing button only for a non-empty deeplink that came from a landscape ad,
        // and only while currentPos points at an existing card. This lets the landscape state
        // apply to the card already on screen.
        DeeplinkManager.instance.deeplinkLiveData.observe(viewLifecycleOwner) {deeplink ->
            if (deeplink.isNullOrEmpty()) return@observe
            if (!DeeplinkManager.instance.isFromLandscapeAd) return@observe
            if (simpleMvAdapter.itemCount <= 0 || currentPos >= simpleMvAdapter.itemCount) return@observe
            updateSingBtn(simpleMvAdapter.getCurrentItem(currentPos))
        }
        // Shows the bottom bar after 2 seconds unless the screen is finished. It also becomes
        // visible when tags arrive, whichever happens first.
        mViewBinding.mainNewBottomBar.postDelayed({
            if (!isFinished) {
                mViewBinding.mainNewBottomBar.visibleOrGone(true)
            }
        }, 2000)
        initSunoInfoIfExist()
    }

    private fun initViewPager() {
        with(mViewBinding.pagerMv) {
            // 设置缓存的数量
            offscreenPageLimit = 1
            adapter = simpleMvAdapter
            setPageTransformer(createTransformer())
            // Child 0 of ViewPager2 is its internal RecyclerView. Padding it and turning off
            // clipToPadding lets neighbouring pages draw inside the padding.
            val recyclerView = getChildAt(0) as? RecyclerView
            recyclerView?.let {
                it.setPadding(
                    dpToPxInt(REVEAL_WIDTH + MARGIN_VAL),
                    0,
                    dpToPxInt(REVEAL_WIDTH + MARGIN_VAL),
                    0
                )
                it.clipToPadding = false
                it.setItemViewCacheSize(0) // 设置缓存的个数
                // With a view cache size of 0 and prefetch turned off, only the pages that
                // offscreenPageLimit keeps are bound ahead of time.
                it.layoutManager?.isItemPrefetchEnabled = false
            }

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    mViewBinding.tagMagicIndicator?.onPageScrollStateChanged(state)
                }

                // Cards do not map one-to-one to tabs, so the indicator is pinned to the tab of
                // the page at position instead of following raw offsets. Offset 1f draws it at
                // currentPosition + 1 and 0f draws it at currentPosition. For example, lastTag at
                // tab 2 while the scrolled page is in tab 1 gives onPageScrolled(1, 1f, 0).
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    val tag = simpleMvAdapter.getCurrentItem(position).tag
                    val currentPosition = viewModel.getTagIndex(tag)
                    val lastPosition = viewModel.getTagIndex(lastTag)
                    // getTagIndex returns -1 for an unknown tag, for example the empty lastTag
                    // before tags load; the indicator is then left alone.
                    if (currentPosition != -1 && lastPosition != -1) {
                        if (lastPosition > currentPosition) {
                            mViewBinding.tagMagicIndicator?.onPageScrolled(
                                currentPosition,
                                1f,
                                0
                            )
                        } else {
                            mViewBinding.tagMagicIndicator?.onPageScrolled(
                                currentPosition,
                                0f,
                                0
                            )
                        }
                    }

                }

                // Posts the new position and stores the previous index in viewModel.lastPosition
                // before currentPos is overwritten. A tab change is reported and shown only when
                // the tag differs from lastTag and the card is an MV, so a lounge card never moves
                // the indicator. lastTag is updated in every case.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    viewModel.currentPageLiveData.postValue(position)
                    viewModel.lastPosition = currentPos
                    val currentItem = simpleMvAdapter.getCurrentItem(position)
                    val tag = currentItem.tag
                    if (!TextUtils.equals(tag, lastTag) && currentItem.recoItem?.type == "mv") {
                        val currentPosition = viewModel.getTagIndex(tag)
                        reportEnterTab(currentPosition)
                        mViewBinding.tagMagicIndicator?.onPageSelected(currentPosition)
                    }
                    lastTag = tag

                    // A button or tab-item click gives "other". Otherwise the new position is
                    // compared with currentPos: moving from 3 to 4 gives "right_slip", and the
                    // first selection at 0 with currentPos 0 gives "left_slip".
                    val action = if (manualClicked) {
                        "other"
                    } else {
                        if (position > currentPos) {
                            "right_slip"
                        } else {
                            "left_slip"
                        }
                    }
                    // Reset so that only the one selection following a click is tagged "other".
                    manualClicked = false
                    reportView(action, currentItem)

                    // Updated only after the action is computed and reported, because both read
                    // the previous value.
                    currentPos = position
                    updateSingBtn(currentItem)
                }
            })
        }
    }

    /**
     * position is an index into tabs. It sets the node id to "simple:<tag>" and logs enter_tab
     * with the tag and the index.
     */
    private fun reportEnterTab(position: Int) {
        updateNodeId("simple:${tabs[position]}")
        AppLog.logEvent("super_brief_guide", "enter_tab", hashMapOf("tag" to tabs[position], "position" to "$position"))
    }

    /**
     * Reads the pager's current index rather than the passed item, and logs a sing view with the
     * gesture only for MV cards within the adapter's range.
     */
    private fun reportView(action: String, currentItem: TagMv) {
        val current = mViewBinding.pagerMv.currentItem
        if (current in 0 until simpleMvAdapter.itemCount) {
            val tag = simpleMvAdapter.getCurrentItem(current)
            if (tag.recoItem?.type == "mv") {
                val event = getCommonExtra(current, tag)
                event["gesture_type"] = action
                AppLog.logEvent("sing", "view", event)
            }
        }
    }

    /**
     * Writes AppStateStore.isEnabled as landscape-ad deeplink AND device level not LOW;
     * showLandScape adds canary.landScape == 1. Example: a LOW device from a landscape ad with no
     * canary gives isEnabled false and showLandScape false, so the normal button shows and all
     * flags are logged.
     */
    private fun updateSingBtn(currentItem: TagMv) {
        val isDeviceOk = DeviceHardware.deviceLevel != PriorityLevel.LOW
        val isLandscapeMode = DeeplinkManager.instance.isFromLandscapeAd
        AppStateStore.instance.isEnabled = isLandscapeMode && isDeviceOk
        val canary = ClientConfigManager.clientConfig.canary
        val isABTest = canary != null && canary.landScape == 1
        val showLandScape = AppStateStore.instance.isEnabled || isABTest
        // For an MV card, data that is not an MV yields the text "null"; a lounge card without a
        // current song yields "".
        val songId = when (currentItem.recoItem?.type) {
            "mv" -> (currentItem.recoItem.data as? MV)?.songId.toString()
            "lounge" -> (currentItem.recoItem?.data as? LiveRoom)?.currentSing?.songId?.toString() ?: ""
            else -> ""
        }
        // A lounge card takes precedence over landscape: it shows the join background, hides the
        // icon and uses the stay-and-sing label.
        if (currentItem.recoItem?.type == "lounge") {
            mViewBinding.layoutSing.setBackgroundRes(R.drawable.ic_main_new_simple_join_bg)
            mViewBinding.singIcon.gone()
            mViewBinding.txtSinger.text = getString(R.string.stay_and_sing)
        }
        else if (showLandScape) {
            AppLog.logEvent("super_brief_guide", "horizontal_screen_entrance_btn_show", hashMapOf("song_id" to songId, "land_ver" to "2"))
            mViewBinding.layoutSing.setBackgroundRes(R.drawable.ic_main_new_simple_landscape_bg)
            mViewBinding.singIcon.setImageRes(R.drawable.ic_main_simplest_landscape)
            mViewBinding.singIcon.visible()
            mViewBinding.txtSinger.text = getString(R.string.start_sing)
        } else {
            AppLog.logEvent(
                "super_brief_guide",
                "normal_entrance_btn_show",hashMapOf("song_id" to songId,
                    "isDeviceOk" to isDeviceOk.toString(),
                    "isLandscapeMode" to isLandscapeMode.toString(),
                    "isabtest" to isABTest.toString(),
                    "showLandScape" to showLandScape.toString())
            )
            mViewBinding.layoutSing.setBackgroundRes(R.drawable.ic_main_new_simple_join_bg)
            mViewBinding.singIcon.setImageRes(R.drawable.ic_main_new_simple_mv_sing_solid)
            mViewBinding.singIcon.visible()
            mViewBinding.txtSinger.text = getString(R.string.start_sing)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txt_close -> {
                val args = HashMap<String, String>()
                // song_id is added only when the adapter has items, so the close event can be
                // logged with no song.
                if (simpleMvAdapter.itemCount > 0) {
                    val currentItemSongId =
                        simpleMvAdapter.getCurrentSongId(mViewBinding.pagerMv.currentItem)
                    args["song_id"] = currentItemSongId.toString()
                }
                AppLog.logEvent("super_brief_guide", "click_close", args)
                goToMain()
            }
            R.id.txt_search -> {
                DeeplinkManager.instance.fromSource("search")
                AppLog.logLabelEvent("super_brief_guide", "click_search_bar")
                activity?.let {
                    UmengLogger.onEvent("new_user", "click_simple_sing_search")
                    SearchActivity.start(it, "simple_sing_search",
                        keyWord = viewModel.keyWord.value)
                    UmengLogger.onEvent("search", "enter_button")

                }

            }
            R.id.img_more_song, R.id.txt_more_song -> {
                AppLog.logLabelEvent("super_brief_guide", "click_more")
                activity?.let {
                    goToMain()
                }
            }
            // manualClicked is set before setCurrentItem so that onPageSelected logs "other". On
            // the last page no selection happens, and the flag stays set until the next
            // onPageSelected.
            R.id.img_next, R.id.txt_next -> {
                manualClicked = true
                AppLog.logLabelEvent("super_brief_guide", "click_next")
                val currentItem = mViewBinding.pagerMv.currentItem
                if (currentItem < simpleMvAdapter.itemCount - 1) {
                    mViewBinding.pagerMv.setCurrentItem(currentItem + 1)
                }
            }
            // Checks in order: a missing card or detached activity, then the card type. MV cards
            // go through validity checks, then landscape or normal singing. Lounge cards post the
            // room id for another screen to open.
            R.id.layout_sing -> {
                DeeplinkManager.instance.fromSource("sing")
                if (ServerConfig.isWithinPeriod(1)) {
                    FirebaseLogger.reportFirstDayClickSinging()
                }
                // True when the pager index lies outside dataList; this is logged as "noData",
                // while a null activity is logged as "finished".
                val isNull = mViewBinding.pagerMv.currentItem < 0 || mViewBinding.pagerMv.currentItem >= simpleMvAdapter.dataList.size
                val finished = activity == null
                if (isNull || finished) {
                    AppLog.logEvent("sing", "click_sing", hashMapOf("action" to if (isNull) "noData" else "finished"))
                } else {
                    val currentItem = simpleMvAdapter.getCurrentItem(mViewBinding.pagerMv.currentItem)
                    if (currentItem?.recoItem?.type == "mv") {
                        val mv = currentItem.recoItem.data as? MV
                        if (mv == null) return
                        // UGC means song id 0 or singRuleType 1. A null song also counts as
                        // disabled, because null == 1 is false. The logged action follows the
                        // order ugc, then disable, then invalid (empty title).
                        val isUgc = (mv.song?.id == 0L || mv.singRuleType == 1) as Boolean
                        val isDisabled = (mv.song?.isEnabled == 1) != true
                        val isSongTitleEmpty = (TextUtils.isEmpty(mv.title)) as Boolean
                        val extras = getCommonExtra(mViewBinding.pagerMv.currentItem, currentItem)
                        if (isUgc || isDisabled || isSongTitleEmpty) {
                            if (isUgc) toastResourceFragmentDefault(R.string.mv_info_type_ugc)
                            if (isDisabled) mv.song?.statusDesc?.also { toastMessageFragmentDefault(it) }
                            extras["action"] = if (isUgc) "ugc" else if (isDisabled) "disable" else "invalid"
                            AppLog.logEvent("sing", "click_sing", extras)
                            return
                        }
                        val song = mv.song ?: Song(mv.songId, mv.title!!)
                        val canScore = (song.canScore == 1)
                        val isEarlySong = song.isEarlySong as Boolean
                        val canary = ClientConfigManager.clientConfig.canary
                        val isABTest = canary != null && canary.landScape == 1
                        val showLandScape = AppStateStore.instance.isEnabled || isABTest
                        // Landscape singing requires a scorable song, not marked early, with
                        // showLandScape on. A logged-out user is sent to login instead and the
                        // click is logged as "notlogin".
                        if (canScore && !isEarlySong && showLandScape) {
                            if (!AccountManager.isLoggedIn()) {
                                val context = requireActivity()
                                LoginActivity.start(context, extras = HashMap(), showSkip = false)
                                extras["action"] = "notlogin"
                                AppLog.logEvent("sing", "click_sing", extras)
                                return
                            }
                            song.landscape = 1
                            song.localExtras["refer"] = "super_brief_guide"
                            // The song is stored in the repository, marked landscape and tagged
                            // with its refer before SingingGroundActivity starts with it.
                            singRepository.setCurrentSong(song)
                            SingingGroundActivity.startSingFromSong(requireActivity(), song)
                        } else {
                            song.landscape = 0
                            SingActivity.start(requireActivity(), song, HashMap())
                        }
                        // The first matching reason wins: a song that can score but is early logs
                        // "isEarlySong-normal", and one that can score, is not early and has
                        // showLandScape on logs "landscape".
                        extras["action"] = when {
                            !canScore -> "cannotscore-normal"
                            isEarlySong -> "isEarlySong-normal"
                            showLandScape -> "landscape"
                            else -> "normal"
                        }
                        extras["isabtest"] = isABTest.toString()
                        extras["showLandScape"] = showLandScape.toString()
                        AppLog.logEvent("sing", "click_sing", extras)
                    } else if (currentItem?.recoItem?.type == "lounge") {
                        val room = (currentItem.recoItem.data as? LiveRoom)
                        // A missing room or room id returns without posting anything.
                        AnalyticsTracker.eventBus.post("event_simplest_goto_room", room?.roomId ?: return)
                        return
                    }
                }
            }
        }
    }

    override fun bindingView(): FragmentMainNewSimplestBinding {
        // Inflated without a parent; the base class is assumed to attach the returned root.
        val binding = FragmentMainNewSimplestBinding.inflate(layoutInflater)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Registered after the views exist, because onLoginEvent reads fragment state; it is
        // paired with the unregister in onDestroyView.
        EventBusHelper.register(this)
    }

    /**
     * position is taken as a tab index. It sets manualClicked so that the selection is logged as
     * "other", scrolls with animation, and reports the tab entry whether or not the page changed.
     */
    override fun onClickItem(view: View, position: Int, data: Any?) {
        manualClicked = true
        val tag = tabs[position]
        val indexOf = viewModel.getPagerIndex(tag)
        if (indexOf in 0 until simpleMvAdapter.itemCount) {
            if (mViewBinding.pagerMv.currentItem != indexOf) {
                mViewBinding.pagerMv.setCurrentItem(indexOf)
            }
        }
        reportEnterTab(position)
    }
    /**
     * Runs before super.onDestroyView so viewLifecycleOwner is still available for removing the
     * deeplink observers; shared players are cleared at the same time.
     */
    override fun onDestroyView() {
        PlayerManager.instance.clearAll()
        DeeplinkManager.instance.deeplinkLiveData.removeObservers(viewLifecycleOwner)
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    /**
     * Runs on the main thread, and only for login events that carry a uid. After 700 ms it logs
     * the trial state, then shows the VIP trial popup only when every check below passes: the
     * platform code is allowed, the user is a new trial member, the fragment is visible, no popup
     * is showing, trialGuideNewUser is 1 or 3, and the account is on trial.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (!event.hasUid()) return
        mainHandler.postDelayed({
            val trialGuideNewUser = ClientConfigManager.clientConfig.canary?.trialGuideNewUser
            val profile = AccountManager.profileExtra
            // Logged before the checks, so every event that is later dropped still leaves a record
            // of the values that decided it.
            AppLog.logDevEventExtra("app_buginfo", "new_trail", hashMapOf(
                "platformCode" to "${event.platformCode}",
                "isNew" to "${profile?.memberTrialIsNew}",
                "isVisible" to "$isVisible",
                "userGroup" to "$trialGuideNewUser",
                "is_trail" to "${AccountManager.isTrail()}"
            ))
            // 平台码为空或为 7 时不弹出试用弹窗
            if (event.platformCode == null || event.platformCode == 7) return@postDelayed
            if (AccountManager.profileExtra?.memberTrialIsNew != true || !isVisible) return@postDelayed
            if (UserVipTrailPopupView.isShowing) return@postDelayed
            if (!(trialGuideNewUser == 1 || trialGuideNewUser == 3)) return@postDelayed
            if (!AccountManager.isTrail()) return@postDelayed
            activity?.also { UserVipTrailPopupView.show(it) }
        }, 700)
    }
}
