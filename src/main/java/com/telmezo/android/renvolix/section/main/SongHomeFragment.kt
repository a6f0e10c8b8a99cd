/*
 * Builds the singing home screen: a banner carousel, a row of small entry buttons, event and
 * MV-list entrances, and a tab strip bound to a ViewPager2 of song feed lists. onViewCreated wires
 * the views, starts the banner, feed and entry loads, and registers for EventBus. From then on,
 * login, logout, network, config and entry events reset the load flags, reload data or patch the
 * UI in place. Two shared-preference stamps for the early tab, a server value and a clicked value,
 * decide that tab's red dot. The app bar's scroll offset drives impression logging, collapse
 * styling and closing of the age list.
 */
package com.telmezo.android.renvolix.section.main

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.MainThread
import androidx.core.content.edit
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.ProfileExtra
import com.telmezo.android.renvolix.data.bean.SingRecordEvent
import com.telmezo.android.renvolix.data.bean.SingRecordState
import com.telmezo.android.renvolix.data.bean.SongFeed
import com.telmezo.android.renvolix.data.bean.SongFeedList
import com.telmezo.android.renvolix.databinding.FragmentSongHomeBinding
import com.telmezo.android.renvolix.section.personalauthentication.PersonalLevelUpDialog
import com.telmezo.android.renvolix.section.personalauthentication.PersonalSingLevelGuideDialog
import com.telmezo.android.renvolix.utils.getContextColor
import com.telmezo.android.renvolix.widget.ScaleTransitionPagerTitleView
import com.telmezo.basic.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext
import logging.Logger2
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Banner
import com.telmezo.android.renvolix.data.bean.BannerList
import com.telmezo.android.renvolix.data.bean.SingRecordEventHelper
import com.telmezo.android.renvolix.data.bean.SongHomeEntry
import com.telmezo.android.renvolix.data.bean.SongHomeEntryList
import com.telmezo.android.renvolix.databinding.StubFragmentSongHomePokeMvNewListBinding
import com.telmezo.android.renvolix.databinding.StubFragmentSongHomeSongNewUserBenefitBinding
import com.telmezo.android.renvolix.live.util.TrafficEntranceManager
import com.telmezo.android.renvolix.liveroom.carriage.view.ChristmasBoxView
import com.telmezo.android.renvolix.section.discover.BannerReporter
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.newuser.NewUserBenefitDialog
import com.telmezo.android.renvolix.section.save.AutoSaveManager
import com.telmezo.android.renvolix.section.search.SearchActivity
import com.telmezo.android.renvolix.section.singnew.SingGlobalState
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.song.SongAgeListFragment
import com.telmezo.android.renvolix.section.song.SongListPagerAdapter
import com.telmezo.android.renvolix.section.song.challenge.SongChallengeUtil
import com.telmezo.android.renvolix.section.webview.TaskWebViewActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.sudgame.log.InteractiveGameLog
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.makeGone
import com.telmezo.android.renvolix.utils.makeVisible
import com.telmezo.android.renvolix.utils.scaleViewPagerTouchSlop
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.SongDetailScoreWidget
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import com.telmezo.basic.utils.UIUtils
import com.telmezo.basic.view.superviewpager.LineIndicator
import com.telmezo.karabanner.util.BannerUtils
import bannerconfig.BannerIndicatorMargins
import listener.OnBannerPageChangeListener
import cache.CacheManager
import cachestrategy.CacheStrategies
import dagger.hilt.android.AndroidEntryPoint
import app.event.ChristmasBoxEvent
import app.event.ClientConfigEvent
import app.event.DiscoverAndSongTabDailyTaskEvent
import app.event.DiscoverFeedUnreadEvent
import app.event.LoginEvent
import app.event.LogoutEvent
import app.event.NetworkEvent
import app.eventbus.EventBusHelper
import app.executor.ServiceExecutors
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlin.math.abs
import com.telmezo.basic.R as BasicR
import com.telmezo.karabanner.Banner as KaraBanner
import tech.renlefen.mgp.wrapper.R as SudR

@AndroidEntryPoint
class SongHomeFragment : Hilt_SongHomeFragment<FragmentSongHomeBinding>(), View.OnClickListener,
    OnItemClickListener, OnDelayClickListener {

    private val viewModel by viewModels<SongHomeViewModel>()
    private val entrySmallBtnAdapter by lazy { SongHomeEntrySmallBtnAdapter() }

    private val newBannerAdapter: NewBannerAdapter by lazy {
        NewBannerAdapter(null, "activity", "sing_platform")
    }

    /**
     *  定位到高歌榜
     */
    fun checkHighTab(index: Int) {
        (mViewBinding.magicIndicator.navigator as? CommonNavigator)?.run {
            // Selecting the page and reporting a scroll with offset 0 moves the indicator state to
            // the tab at once. Aligning the scroll position needs laid-out child positions, so it
            // is left to a one-shot global layout listener.
            onPageSelected(index)
            onPageScrolled(index, 0f, 0)
            titleContainer.viewTreeObserver.addOnGlobalLayoutListener(
                CheckHighTabListener(this, index)
            )
        }
    }

    /**
     * Dispatches delayed-click events by view id; ids not listed here are ignored.
     */
    override fun onSingleClick(view: View) {
        when (view.id) {
            R.id.iv_search -> {
                // A null context means the fragment is detached, so the search is not started.
                context?.let {
                    PokeSupport.startSongSearch(
                        it,
                        "on_activity_home_song_list"
                    )
                }
            }
            R.id.iv_guide -> {
                showUserStrategyPage(pageKey = PageKey("new_song"))
            }
            // Both views open the same VIP zone with the same source tag, after reporting the
            // click.
            R.id.new_comer_view, R.id.vipLayout -> {
                ClickReporter.report("new_comer_click")
                PokeSupport.showVipZoneCentral(this.requireContext(), source = "new_user_benefit")
            }
            R.id.curr_scene -> {
                showSceneSearch()
            }
        }
    }

    @MainThread
    fun updateNewUserBenefitUI() {
        // The stub is inflated at most once; the cached binding then survives later calls. Because
        // of that, the click listener is attached only once. When the benefit applies, the
        // traffic-entrance limit is marked reached and refreshed; otherwise only the entry view is
        // hidden.
        if (NewUserBenefitDialog.shouldShow()) {
            if (!mViewBinding.stubSongNewUserBenefit.isInflated) {
                mViewStubUserBenefitViewBinding =
                    StubFragmentSongHomeSongNewUserBenefitBinding.bind(mViewBinding.stubSongNewUserBenefit.viewStub!!.inflate())
                mViewStubUserBenefitViewBinding?.songNewUserBenefit?.setOnClickListener {
                    activity?.let {
                        NewUserBenefitDialog().showDialog(it, "new_user_benefit")
                    }
                }
            }

            mViewStubUserBenefitViewBinding?.songNewUserBenefit?.setVisibleOrGone(true)

            TrafficEntranceManager.mLimitReached = true
            TrafficEntranceManager.refresh()
        } else {
            mViewStubUserBenefitViewBinding?.songNewUserBenefit?.setVisibleOrGone(false)
        }
    }

    /**
     * 检测是否显示连唱分数明细动画引导
     */
    fun checkShowScoreStarView() {
        // The global flag is consumed before any other check, so a later early return still
        // prevents this from running again until the flag is re-enabled. The popup is skipped on
        // auto-save-supported devices, while the activity's auto-save hint dialog is showing, or
        // when a sing-level dialog is still pending.
        if (!SingGlobalState.enabled) return
        SingGlobalState.setEnabled(false)
        if (AutoSaveManager.isSupportedDevice()) {
            return
        }
        if ((activity as? KaraBaseActivity)?.isAutoSaveHintDialogVisible == true) {
            return
        }
        if (viewModel.hasSingLevelNeedShow()) return
        initStarScoreView()
    }

    class SingRecordEventCollector(private val fragment: SongHomeFragment) : FlowCollector<SingRecordEvent> {
        override suspend fun emit(value: SingRecordEvent) {
            handleSingRecordEvent(value)
        }

        private fun handleSingRecordEvent(singRecordEvent: SingRecordEvent) {
            // Only START events are acted on; every other record state is ignored.
            if (singRecordEvent.state == SingRecordState.START) {
                fragment.checkShowScoreStarView()
            }
        }
    }

    private suspend fun collectProfileExtra(minActiveState: Lifecycle.State) {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            AccountManager.instance.profileExtraFlow.filterNotNull().collect(ProfileExtraCollector(this@SongHomeFragment))
        }
    }

    /**
     * Every non-null profile extra emitted triggers a refresh of the new-user benefit entry; the
     * value's content is not read.
     */
    class ProfileExtraCollector(private val fragment: SongHomeFragment) : FlowCollector<ProfileExtra> {
        override suspend fun emit(value: ProfileExtra) {
            handleProfileExtra(value)
        }

        private fun handleProfileExtra(profileExtra: ProfileExtra) {
            fragment.updateNewUserBenefitUI()
        }
    }

    /**
     * 用户升级弹窗关闭回调
     */
    class LevelUpDialogDismissListener : PersonalLevelUpDialog.DismissListener {
        override fun onDismiss() {
        }
    }

    /**
     * 演唱等级指南弹窗关闭回调
     */
    class LevelGuideDialogDismissListener : PersonalSingLevelGuideDialog.DismissListener {
        override fun onDismiss() {

        }
    }

    /**
     * 显示场景选择界面
     */
    private fun showSceneSearch() {
        // A logged-out user is sent to login and nothing else happens. A foreign profile gets a
        // confirmation dialog and the search layout is hidden meanwhile. The first callback
        // re-enters this method so that every check runs again, and the second makes the search
        // layout visible again. Otherwise a fragment-scoped scene view model fetches the current
        // scene.
        if (!AccountManager.instance.isUserLogin()) {
            requireContext().showLoginFlow(loginToAccountsPage = false)
            return
        }
        if (AccountManager.instance.currentProfile.isForeignProfile()) {
            requireContext().showConfirmCreateNativeSingerDialog(
                title = getString(R.string.tab_scene),
                defer = {
                    showSceneSearch()
                }, defer2 = {
                    mViewBinding.searchLayout.makeVisible()
                }
            )
            mViewBinding.searchLayout.makeGone()
        } else {
            val sceneViewModel = ViewModelProvider(this).get<CurrentSceneViewModel>()
            sceneViewModel.getCurrentScene()
        }
    }

    /**
     * Supplies one title view per feed tab and no indicator. The list is captured at construction,
     * so a new adapter is needed whenever the tab list changes.
     */
    class SongHomeTabAdapter(private val list: List<SongFeed>,
                             private val fragment: SongHomeFragment)
        : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return list.size
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val pagerTitleView = ScaleTransitionPagerTitleView(context)
            // A tab is flagged VIP when its url contains any of "early", "hq" or "member".
            pagerTitleView.isVip = list[index].url.contains("early") || list[index].url.contains("hq") || list[index].url.contains("member")
            pagerTitleView.text = list[index].name
            pagerTitleView.textSize = 20f
            pagerTitleView.minScale = 0.71f
            pagerTitleView.normalColor = pagerTitleView.context.getContextColor(R.color.color_3)
            pagerTitleView.selectedColor = pagerTitleView.context.getContextColor(R.color.color_1)
            pagerTitleView.setTypeface(null, Typeface.BOLD)
            // The red dot is shown for any non-zero unread count, which useCacheEvent and
            // onSongFeedUnreadEvent set to 1.
            pagerTitleView.hasRedDot = list[index].unreadCount != 0L
            // A click jumps to the page without smooth scrolling and clears the dot. For the early
            // tab it also copies the server stamp into the click stamp. With the two stamps equal,
            // useCacheEvent and onSongFeedUnreadEvent no longer flag that tab.
            pagerTitleView.setOnClickListener { view ->
                fragment.mViewBinding.viewPager.setCurrentItem(index, false)
                pagerTitleView.hasRedDot = false
                //点击后同步
                if (list[index].id == "song_feed_tab_early") {
                    val earlyServer = StoragePrefs.defaultPrefs.getLong("song_feed_tab_early_key_server", 0)
                    StoragePrefs.defaultPrefs.edit {
                        putLong("song_feed_tab_early_key_click", earlyServer)
                    }
                }
            }
            return pagerTitleView
        }
    }

    /**
     * Scrolls the navigator's first child horizontally so that the title at index starts at the
     * left edge.
     */
    class CheckHighTabListener(
            private val navigator: CommonNavigator,
            private val index: Int
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            try {
                // Throws if the index has no title child yet; the error is only logged.
                navigator.getChildAt(0).scrollX = navigator.titleContainer.getChildAt(index).left
            } catch (t: Throwable) {
                Logger2.d(t)
            } finally {
                // Removed in finally, so the scroll is applied on a single layout pass even when
                // it fails.
                navigator.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    class SongFeedListTypeToken : TypeToken<SongFeedList>()

    /**
     * Tabs currently shown, after member filtering; null until the first successful feed load.
     */
    private var feedList: List<SongFeed>? = null

    /**
     * Preset search word; set to an empty string when fetching it fails, which makes
     * updateKeyWords show the plain hint.
     */
    private var keyWord: String? = null

    /**
     * Last non-empty banner list. It is the index source for impression reports, and a non-null
     * value lets onResume restart the carousel.
     */
    private var bannerData: List<Banner>? = null

    /**
     * Set on any successful banner response, even an empty one. Reset in onDestroyView so that a
     * recreated view loads banners again without waiting for the interval.
     */
    private var loadBannerSuccess = false

    /**
     * Once true, loadSongFeed does nothing. The config, login and logout handlers set it back to
     * false so that the next loadData refetches the tabs.
     */
    private var loadSongFeedSuccess = false

    /**
     * Set when entries arrive; from then on loadSongEntry throttles requests by the polling
     * interval.
     */
    private var loadSongEntrySuccess = false

    /**
     * Starts at -1 so that a first reported offset of 0 counts as a change.
     */
    private var lastAppBarOffset = -1

    /**
     * Cleared rather than disposed in onDestroyView, which keeps it usable for subscriptions made
     * by a recreated view.
     */
    private var disposable: CompositeDisposable = CompositeDisposable()

    /**
     * True while the event entrance is counted as on screen. The "show" label is logged only on
     * the false-to-true transition, so each appearance is logged once.
     */
    private var isEventEntranceShown = false

    /**
     * Same on-screen latch as the event entrance, applied to the match entrance inside the
     * small-button row.
     */
    private var isMatchEntranceShown = false

    /**
     * Set when a match entry survives filtering in setSongHomeEntry; it gates the match impression
     * logging.
     */
    private var hasMatchEntrance = false

    /**
     * Whether the current entries contain a wish-wall entry; it decides whether onResume fetches
     * wish-wall unread counts.
     */
    private var hasWishWall = false

    /**
     * Receives the full entry list and wish-wall unread counts; its item clicks go through
     * onClickSongEntry.
     */
    private val songHomeEntryAdapter = SongHomeEntryAdapter(emptyList()) { entry ->
        onClickSongEntry(entry)
    }

    /**
     * Non-null only after the MV-list stub has been inflated.
     */
    private var mViewStubMvListViewBinding: StubFragmentSongHomePokeMvNewListBinding? = null

    private fun adapterSongEntryUI() {
        // When the stub was never inflated, the safe-call chain yields null, which is not VISIBLE,
        // so the adapter is told false.
        songHomeEntryAdapter.adapterBottomHeight(mViewStubMvListViewBinding?.pokeMvNewListContainer?.visibility == View.VISIBLE)
    }

    /**
     * Time the last entry request was started, not when it finished.
     */
    private var lastRequestSongHomeEntryTimestamp = 0L

    @Inject
    lateinit var singRepository: SingRepository

    private var starScoreView: SongDetailScoreWidget? = null

    /**
     * A non-null popup means one is already up, and initStarScoreView will not build another.
     */
    private var starScorePopupWindow: PopupWindow? = null

    /**
     * When the widget reports hidden, the listener dismisses the popup and nulls both fields, so
     * the next initStarScoreView builds them fresh.
     */
    private var scoreVisibleListener: SongDetailScoreWidget.ScoreVisibleListener? = null

    /**
     * Created in initViews; onDestroyView drops all of its pending callbacks.
     */
    private var handler: Handler? = null

    /**
     * Not reset in onDestroyView, so the Christmas box is shown at most once per fragment
     * instance.
     */
    private var hasShowChristmasBoxView = false

    private var mViewStubUserBenefitViewBinding: StubFragmentSongHomeSongNewUserBenefitBinding? =
        null

    /**
     * Created on first access and bound to this fragment; it is only touched on the main thread,
     * so no lazy locking is used.
     */
    private val viewPagerAdapter: SongListPagerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SongListPagerAdapter(this)
    }

    /**
     * True only while the app bar is fully collapsed.
     */
    private var tabAttached = false

    private var songHomeEntryList: SongHomeEntryList? = null

    /**
     * Starts at construction time. The first banner load still runs, because loadBannerSuccess is
     * false at that point.
     */
    private var lastRefreshBannerTime = System.currentTimeMillis()

    private val mAdapter: NewBannerAdapter by lazy(NewBannerAdapterProvider)

    private val mSmallEntryBtnAdapter: SongHomeEntrySmallBtnAdapter by lazy(
        EntrySmallBtnAdapterProvider)

    /**
     * Looked up from the root view on every access and not cached, so using it before the view
     * exists or after it is destroyed throws.
     */
    private val mBanner: KaraBanner<Banner, NewBannerAdapter>
        get() = requireView().findViewById(R.id.banner_pager)

    private val height143: Float by lazy {
        DisplayUtils.dp2px(requireContext(), 143).toFloat()
    }

    private var magicIndicatorLine: LinePagerIndicator? = null

    /**
     * Kept so that rebuilding the indicator unregisters the previous callback instead of stacking
     * duplicates on the pager.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    companion object {
        /**
         * Tab ids compared with SongFeed.id to find the high tab, drop the member tab and track
         * the early tab's red dot.
         */
        const val TAB_FEED_SONG_HIGH = "song_feed_hq"
        const val TAB_FEED_SONG_MEMBER_LIMIT = "song_feed_tab_member"
        const val TAB_FEED_SONG_EARLY = "song_feed_tab_early"

        fun newInstance() = SongHomeFragment()
    }

    override fun bindingView(): FragmentSongHomeBinding {
        return FragmentSongHomeBinding.inflate(layoutInflater)
    }

    private fun adjustBannerPositionIfNeeds(displayType: Int) {
        if (StoragePrefs.getDefaultPrefs().contains("has_show_song_home_page")) {
            return
        }
        StoragePrefs.getDefaultPrefs().edit {
            putBoolean("has_show_song_home_page", true)
        }
        if (displayType == 0 && context != null) {
            offsetAppbar((AppResourceCache.getMaxLines() / 2.65).toInt() + 5)
        }
    }

    override fun getPathId(): String {
        return "sing"
    }

    override fun getPathLevel(): Int {
        return 1
    }

    override fun getPathMutex(): Boolean {
        return true
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    /**
     * Adds a scroll listener for each tab with the high-tab id. The cast is unchecked, so this
     * must run after initMagicIndicator has installed a CommonNavigator, as loadSongFeed does.
     */
    private fun checkHighTab() {
        feedList?.let {
            for (i in 0 until it.size) {
                if (it[i].id == TAB_FEED_SONG_HIGH) {
                    with(mViewBinding.magicIndicator.navigator as CommonNavigator) {
                        this.viewTreeObserver.addOnGlobalLayoutListener(
                            CheckHighTabListener(this, i)
                        )
                    }
                }
            }
        }
    }

    /**
     * Works out how far the age list's bottom would fall below the root: top + minDistance -
     * rootHeight. For example, top 900, minDistance 600 and height 1300 give 200. A positive
     * result pins the inner app-bar container to at least 700, asks the scrolling behavior to
     * bring the list up by 200, and opens the age list. Zero or less only posts a not-open event.
     */
    private fun checkScrollUp(minDistance: Int) {
        val top = mViewBinding.coordinatorLayoutLinear.top

        val screenHeight = mViewBinding.coordinatorLayoutRoot.height
        val offsetTopAndBottom: Int = top + minDistance - screenHeight

        if (offsetTopAndBottom > 0) {
            // Stops the offset listener from posting CloseAgeListEvent while this programmatic
            // scroll moves the app bar.
            ifListenerScroll = false
            val minimumHeight = mViewBinding.appbarInnerContainer.minimumHeight
            mViewBinding.appbarInnerContainer.minimumHeight = screenHeight - minDistance
            DebugLog.logDebug("onEnsureAgeListEvent offsetTopAndBottom : $offsetTopAndBottom")
            val layoutParams = mViewBinding.coordinatorLayoutLinear.layoutParams
            val layoutParams1 = (layoutParams as? CoordinatorLayout.LayoutParams)
            val behavior = (layoutParams1?.behavior as? AppBarLayout.ScrollingViewBehavior)
            if (behavior != null) {
                // The target rectangle is the list's current bounds shifted up by the overflow; it
                // is requested immediately, without animation.
                val rectangle = Rect(
                    mViewBinding.coordinatorLayoutLinear.left,
                    mViewBinding.coordinatorLayoutLinear.top - offsetTopAndBottom,
                    mViewBinding.coordinatorLayoutLinear.right,
                    mViewBinding.coordinatorLayoutLinear.bottom - offsetTopAndBottom
                )
                behavior.onRequestChildRectangleOnScreen(
                    mViewBinding.coordinatorLayoutRoot,
                    mViewBinding.coordinatorLayoutLinear,
                    rectangle,
                    true
                )
            }
            EventBusHelper.post(SongAgeListFragment.AgeListOpenEvent(true))
            // Restores the original minimum height and re-enables offset handling after 200 ms,
            // once the scroll has settled.
            ServiceExecutors.mainHandler.postDelayed({
                mViewBinding.appbarInnerContainer.minimumHeight = minimumHeight
                ifListenerScroll = true
            }, 200)
        } else {
            EventBusHelper.post(SongAgeListFragment.AgeListOpenEvent(false))
        }
    }

    private fun checkShowChristmasBoxView() {
        val eventHelper = ChristmasBoxView.Companion

        // The latch ensures the view is logged and refreshed only on the first event that finds
        // the id.
        if (eventHelper.containsId(4) && !hasShowChristmasBoxView) {
            hasShowChristmasBoxView = true

            UmengLogger.logUmengLabel(
                "searchevent",
                "searchevent_accompanimentlist_view_${eventHelper.getSongFeedView()}"
            )

            eventHelper.refresh(mViewBinding.clRoot, 304)
        }
    }

    /**
     * Turns off child clipping on the navigator, its scroll view and its title container, so title
     * content that extends past its bounds is drawn. Missing views or cast problems are only
     * logged.
     */
    private fun ensureDraw() {
        try {
            (mViewBinding.magicIndicator.navigator as? CommonNavigator)?.let {
                it.clipChildren = false
                (it.findViewById<ViewGroup?>(BasicR.id.scroll_view))?.clipChildren = false
                (it.findViewById<ViewGroup?>(BasicR.id.title_container))?.clipChildren = false
            }
        } catch (e: Exception) {
            Logger2.d(e)
        }
    }

    private fun initBanner() {
        // Installs the adapter, line indicator, margins and gallery effect, and ties playback to
        // the view lifecycle.
        mBanner.setAdapter(mAdapter)
        mBanner.setIndicator(LineIndicator(requireContext()))
        mBanner.setIndicatorGravity(0)
        mBanner.setIndicatorMargins(
            BannerIndicatorMargins.BannerIndicatorMarginsBuilder(
                BannerUtils.dp2px(30f),
                0,
                0,
                BannerUtils.dp2px(7f)
            )
        )
        mBanner.setBannerGalleryEffect(4, 4, 8, 1f)
        mBanner.addBannerLifecycleObserver(viewLifecycleOwner)
        mBanner.setOnPageChangeListener(object : OnBannerPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int) {}

            override fun onPageSelected(position: Int) {
                // Pager positions are offset by one from bannerData, so position 1 reports item 0.
                // Positions that map outside the list report nothing.
                val itemPosition = position - 1
                if (itemPosition < 0 || itemPosition >= (bannerData?.size ?: 0)) return
                BannerReporter.reportShow(
                    itemPosition,
                    bannerData?.get(itemPosition)?.link,
                    hashMapOf(
                        "banner_from" to "song_home",
                        "banner_to_string" to "$mBanner",
                        "log_extra" to "${bannerData?.get(itemPosition)?.serverLogExtra}",
                        "type" to "activity",
                        "activity_refer" to "sing_platform"
                    )
                )
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Builds a new navigator for the given tabs and replaces any previous page callback. It then
     * binds the indicator to the pager. ensureDraw comes last because it looks up the navigator
     * that was just installed.
     */
    private fun initMagicIndicator(list: List<SongFeed>) {
        val navigator = CommonNavigator(context)
        navigator.adapter = SongHomeTabAdapter(list, this)
        pageChangeCallback?.let { mViewBinding.viewPager.unregisterOnPageChangeCallback(it) }
        mViewBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Selecting a page by swipe clears the red dot on the matching title, just as a
                // title click does.
                val tab =
                    (mViewBinding.magicIndicator.navigator as? CommonNavigator)?.findViewById<ViewGroup?>(
                        BasicR.id.title_container
                    )?.getChildAt(position)
                if (tab is ScaleTransitionPagerTitleView) {
                    tab.hasRedDot = false
                }
                if (position < list.size) {
                    val id = list[position].id
                    // Marks the early tab as read by copying the server stamp into the click
                    // stamp, so it is not flagged again until the server stamp changes.
                    if (id == TAB_FEED_SONG_EARLY) {
                        val songFeedEarlyTag =
                            StoragePrefs.getDefaultPrefs()
                                .getLong("song_feed_tab_early_key_server", 0)
                        StoragePrefs.getDefaultPrefs().edit {
                            putLong("song_feed_tab_early_key_click", songFeedEarlyTag)
                        }
                    }
                }
                // Logs the selected tab's id. getOrNull guards against positions beyond the
                // current feed list.
                feedList?.let {
                    val songFeed = it.getOrNull(position)
                    songFeed?.id?.let { id ->
                        UmengLogger.logUmengLabel(
                            "song",
                            "click_${id}"
                        )
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }.also { pageChangeCallback = it })
        navigator.leftPadding = 0
        navigator.rightPadding = UIUtils.dp2px(32f, context).toInt()
        mViewBinding.magicIndicator.navigator = navigator
        ViewPager2Helper.bind(mViewBinding.magicIndicator, mViewBinding.viewPager)
        ensureDraw()
    }

    private fun initStarScoreView() {
        // The listener is created only once and is reused until the widget reports hidden.
        if (scoreVisibleListener == null) {
            scoreVisibleListener = object : SongDetailScoreWidget.ScoreVisibleListener {
                override fun onVisibilityChanged(visible: Boolean) {
                    if (visible) {
                        starScoreView?.reset()
                    } else {
                        starScorePopupWindow?.dismiss()
                        starScorePopupWindow = null
                        scoreVisibleListener = null
                    }
                }
            }
        }
        if (starScorePopupWindow == null) {
            val hostActivity: Activity = KaraBaseActivity.getTopActivity() ?: return
            starScoreView =
                SongDetailScoreWidget(hostActivity)
            if (starScoreView != null) {
                starScoreView?.setData(singRepository.currentSing() ?: return)
                starScoreView?.setScoreVisibleListener(scoreVisibleListener)
                // The widget gets the fragment's view lifecycle as its tree owner before
                // bindObserver runs.
                ViewTreeLifecycleOwner.set(
                    starScoreView!!,
                    viewLifecycleOwner
                )
                starScoreView?.bindObserver()

                // The popup is full width, wraps its height and is not focusable, so the screen
                // underneath keeps input focus.
                starScorePopupWindow = PopupWindow(
                    starScoreView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false
                )

                // The popup is shown at the bottom of the decor view only while the host activity
                // is alive; errors while showing are printed.
                if (!isActivityDestroyed(hostActivity)) {
                    try {
                        starScorePopupWindow?.showAtLocation(
                            hostActivity.window.decorView,
                            Gravity.BOTTOM, 0, 0
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun initViewPager() {
        mViewBinding.viewPager.visibility = View.VISIBLE
        scaleViewPagerTouchSlop(mViewBinding.viewPager, 2.5f)
        // The adapter is reattached on every successful feed load.
        mViewBinding.viewPager.adapter = viewPagerAdapter

        (mViewBinding.viewPager.getChildAt(0) as RecyclerView).setItemViewCacheSize(1)
    }

    /**
     * Wires listeners, the banner and the silver-reward toggle, then starts login-state collection
     * and the impression callback for the small-button row.
     */
    private fun initViews() {
        handler = Handler()

        mViewBinding.toolbarSearch.setOnClickListener(this)

        mViewBinding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset != lastAppBarOffset && ifListenerScroll) {
                DebugLog.logDebug("addOnOffsetChangedListener $verticalOffset")
                EventBusHelper.post(SongAgeListFragment.CloseAgeListEvent())
            }

            if (mViewBinding.layoutEventEntrance.eventEntranceContainer.visibility == View.VISIBLE) {
                val top: Int = mViewBinding.layoutEventEntrance.eventEntranceContainer.top
                val bottom: Int = mViewBinding.layoutEventEntrance.eventEntranceContainer.bottom
                val absOffset = abs(verticalOffset)

                // Hysteresis. For a container at top 400 and bottom 520, offset -300 logs "show"
                // once, offset -600 resets the latch, and offsets between 400 and 520 leave it
                // unchanged.
                if (absOffset < top) {
                    if (!isEventEntranceShown) {
                        isEventEntranceShown = true
                        AppLog.logLabelEvent(
                            "activity_center",
                            "show"
                        )
                    }
                } else if (absOffset > bottom) {
                    if (isEventEntranceShown) {
                        isEventEntranceShown = false
                    }
                }
            }

            // The same latch is used for the match entrance, but only when a match entry is
            // present in the row.
            if (mViewBinding.rvEntrySmallBtn.visibility == View.VISIBLE && hasMatchEntrance) {
                val top: Int = mViewBinding.rvEntrySmallBtn.top
                val bottom: Int = mViewBinding.rvEntrySmallBtn.bottom
                val absOffset = abs(verticalOffset)

                if (absOffset < top) {
                    if (!isMatchEntranceShown) {
                        isMatchEntranceShown = true
                        AppLog.logLabelEvent(
                            "ktv_room",
                            "match_entrance_show"
                        )
                        InteractiveGameLog.logFastEntranceShow("sing_platform")
                    }
                } else if (absOffset > bottom) {
                    if (isMatchEntranceShown) {
                        isMatchEntranceShown = false
                    }
                }
            }
            lastAppBarOffset = verticalOffset
            val totalScrollRange = appBarLayout.totalScrollRange
            // Fully collapsed means the absolute offset equals the scroll range; for example,
            // range 480 with offset -480 attaches the tab style.
            if (abs(verticalOffset) == totalScrollRange) {
                tabAttached = true
                switchTabStyle(true)
            } else {
                tabAttached = false
                switchTabStyle(false)
            }
        })
        initBanner()
        mViewBinding.emptyView.setEmptyRetry(true)
        // With silver enabled, the reward icon and tag appear and the logo goes INVISIBLE, keeping
        // its layout space; otherwise the logo shows. Both open the daily task.
        if (ClientConfigManager.isSilverEnabled()) {
            mViewBinding.ivSilverReward.setVisible()
            mViewBinding.tvSilverTag.setVisible()
            mViewBinding.songSearchLogo.visibility = View.INVISIBLE
        } else {
            mViewBinding.ivSilverReward.setGone()
            mViewBinding.tvSilverTag.setGone()
            mViewBinding.songSearchLogo.setVisible()
        }
        mViewBinding.ivSilverReward.setOnClickListener {
            jumpDailyTask()
        }
        mViewBinding.songSearchLogo.setOnClickListener {
            jumpDailyTask()
        }
        setDailyTaskRed()

        val state = Lifecycle.State.STARTED
        // Runs in the view's scope, so it ends with the view. While the fragment is at least
        // STARTED, each login-state emission refreshes the benefit entry.
        viewLifecycleOwner.lifecycleScope.launchCoroutine {
            this@SongHomeFragment.repeatOnLifecycle(state) {
                AccountManager.loginStateFlow.collect {
                    updateNewUserBenefitUI()
                }
            }
        }

        // Logs one show event per impressed position. getOrNull guards stale positions, which are
        // then logged as "null".
        mViewBinding.rvEntrySmallBtn.addViewImpressionCallback(
            callback = {
                for (position in it) {
                    AppLog.logEvent(
                        "sing_top_entry",
                        "show",
                        hashMapOf(
                            "id" to "${mSmallEntryBtnAdapter.data.getOrNull(position)?.key}",
                            "name" to "${mSmallEntryBtnAdapter.data.getOrNull(position)?.name}"
                        )
                    )
                }
            }
        )
    }

    /**
     * Compares both times as yyyy-MM-dd in the default time zone, so 23:59 and 00:01 on the next
     * day are different days.
     */
    private fun isToday(time1: Long): Boolean {
        val date1 = Date(time1)
        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(date1) == sdf.format(Date())
    }

    private fun jumpDailyTask() {
        UmengLogger.logUmengLabel("task", "click_task")
        // Nothing happens without an activity. A logged-in user has the dot cleared, the other tab
        // told to clear its dot, and the task page opened. Otherwise login starts with a sing-task
        // trigger.
        activity?.let {
            if (AccountManager.isLoggedIn()) {
                mViewBinding.songDotDiscoverTop.setGone()
                EventBusHelper.post(DiscoverAndSongTabDailyTaskEvent(false))
                TaskWebViewActivity.start(it)
            } else if (!AccountManager.isLoggedIn()) {
                LoginActivity.start(it, "sing", hashMapOf("trigger" to "sing_task"))
            }
            AppLog.logLabelEvent("task", "icon_click")
        }
    }

    private fun loadBanner() {
        // Interval in seconds, defaulting to 60. For example, if the banners loaded 59 s ago, the
        // request is skipped; at 60 s it runs. A banner that has not loaded yet is always
        // requested.
        val interval =
            ClientConfigManager.xConfig.rootBanner?.requestInterval ?: 60
        if (!loadBannerSuccess || (System.currentTimeMillis() - lastRefreshBannerTime) / 1000 >= interval) {
            lastRefreshBannerTime = System.currentTimeMillis()
            // The subscription is added to the composite on subscribe so onDestroyView can clear
            // it. An empty banner list marks success but keeps the previous bannerData and
            // content.
            HttpManager.api.getSongBanner(ClientConfigManager.clientConfig.canary?.abGroupCons ?: "b", 0)
                .doOnSubscribe { disposable.add(it) }
                .unwrapOnMainThread()
                .subscribe({
                    loadBannerSuccess = true
                    it?.let { b ->
                        if (!b.banners.isNullOrEmpty()) {
                            bannerData = b.banners
                            setBannerContent(b)
                        }
                    }
                }, { t ->
                    toastErrorFragmentDefault(t)
                })
        }
    }

    /**
     * Each load applies its own gating, so calling this repeatedly only refetches what is due.
     */
    private fun loadData() {
        loadBanner()
        loadSongFeed()
        loadSongEntry()
    }

    private fun loadSongEntry() {
        val currentTime = System.currentTimeMillis()
        if (loadSongEntrySuccess) {
            val loadInterval = currentTime - lastRequestSongHomeEntryTimestamp
            // The config value is in seconds, defaulting to 30, and is converted to ms. For
            // example, 25 s after the last request nothing is sent.
            val interval =
                (ClientConfigManager.xConfig.pollingInterval?.songEntry ?: 30) * 1000
            if (loadInterval <= interval) {
                return
            }
        }
        lastRequestSongHomeEntryTimestamp = currentTime
        // The entries are applied in onSongEntryEvent, not here.
        SongHomeEntryManager.loadSongEntry()
    }

    private fun loadSongFeed() {
        // Already-loaded tabs are kept; a handler must reset the flag to force a refetch.
        if (loadSongFeedSuccess) {
            return
        }
        disposable.add(
            HttpManager.api.getSongFeedV2()
                .unwrapData()
                .subscribeOn(Schedulers.io())
                .compose(
                    CacheManager.getDefault()
                        .cacheTransformer<SongFeedList>(
                            "/api/song/feed/v2",
                            object : TypeToken<SongFeedList>() {}.type,
                            if (NewUserBenefitManager.isGroup5Member()) CacheStrategies.networkFirst()
                            else if (StoragePrefs.getDefaultPrefs().getBoolean(
                                    "default_lang_switch_need_force_request_feed", false)
                            ) {
                                // The flag is removed while the chain is being built, before the
                                // request runs, so only this one load is forced.
                                StoragePrefs.getDefaultPrefs().edit().remove("default_lang_switch_need_force_request_feed").apply()
                                CacheStrategies.networkFirst()
                            } else CacheStrategies.cacheFirst()
                        )
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.data?.let { list ->
                        var showList = list.tabs
                        // A response with no tabs changes nothing and leaves the flag false, so
                        // the next loadData tries again.
                        if (showList != null) {
                            // The member-limit tab is dropped for users in no member group.
                            if (!NewUserBenefitManager.isAnyMemberGroup()) {
                                showList = showList.filter { it.id != TAB_FEED_SONG_MEMBER_LIMIT }
                            }
                            loadSongFeedSuccess = true
                            // Unread flags are set before the title views are built, so the early
                            // tab's red dot is shown from the start.
                            useCacheEvent(showList)
                            mViewBinding.emptyView.loadComplete()
                            feedList = showList
                            initViewPager()
                            // The pager adapter is attached before the indicator is bound. The
                            // default tab and high-tab scroll are applied before the adapter
                            // receives the tab list.
                            initMagicIndicator(showList)
                            switchDefaultTab()
                            checkHighTab()
                            viewPagerAdapter.setSongFeed(showList)
                        }
                    }
                }, {
                    toastErrorFragmentDefault(it)
                    // A failure shows the empty view with a retry that calls loadData.
                    mViewBinding.emptyView.loadFail(onRetryListener)
                })
        )
    }

    private fun loadWishWallUnread() {
        // Requests are made only for a logged-in user whose logout is not in progress.
        if (AccountManager.isLoggedIn() && !AccountManager.isLogoutInProgress()) {
            disposable.add(
                HttpManager.api?.getWishCount()!!
                    .unwrapOnMainThread()
                    .subscribe({
                        val activity = activity
                        // The result is dropped if the activity is finishing or destroyed, or the
                        // fragment is no longer added.
                        if (activity == null || activity.isFinishing || activity.isDestroyed
                            || !isAdded
                        ) {
                            return@subscribe
                        }
                        // Unread is toMe + feed, and rec only sets a flag. For example, toMe 2,
                        // feed 3 and rec 0 give 5 with the flag false.
                        val totalUnread = (it?.toMe ?: 0) + (it?.feed ?: 0)
                        songHomeEntryAdapter.setWishWallUnread(totalUnread, (it?.rec ?: 0) > 0)
                        mSmallEntryBtnAdapter.setWishWallUnread(totalUnread, (it?.rec ?: 0) > 0)
                    }, {
                        toastMessageFragmentDefault(it.message)
                    })
            )
        }
    }

    /**
     * Stores the preset word; the toolbar text changes only when updateText is true. An error
     * resets the hint and empties the word.
     */
    private fun requestKeyWord(updateText: Boolean = false) {
        disposable.add(
            HttpManager.api.getSearchPresetWord()
                .unwrapOnMainThread()
                .subscribeBy(
                    onError = {
                        mViewBinding.toolbarSearch.setText(R.string.search_hint)
                        keyWord = ""
                    },
                    onNext = {
                        keyWord = it.presetWord
                        if (updateText) {
                            updateKeyWords()
                        }
                    }
                )
        )
    }

    /**
     * A negative top-and-bottom offset collapses the app bar by that many pixels; other behavior
     * types are left alone.
     */
    private fun offsetAppbar(scrollDistance: Int) {
        val layoutParams = mViewBinding.appbar.layoutParams
        (layoutParams as? CoordinatorLayout.LayoutParams)
            ?.behavior
            ?.let { behavior ->
                if (behavior is AppBarLayout.Behavior) {
                    behavior.topAndBottomOffset = -scrollDistance
                }
            }
    }

    private fun onClickSongEntry(songHomeEntry: SongHomeEntry?) {
        if (songHomeEntry == null) {
            return
        }
        // Match and game entries get their own click logs before navigation.
        if (songHomeEntry.key == "Common_PokeMatch") {
            AppLog.logLabelEvent(
                "ktv_room",
                "match_entrance_click"
            )
        }
        if (songHomeEntry.key == "Common_Game") {
            InteractiveGameLog.logFastEntranceClick("sing_platform")
        }
        // The picture entry starts a challenge. Every other entry opens its url only when one is
        // set and a context exists.
        if (songHomeEntry.key == "Common_Picture") {
            context?.let {
                SongChallengeUtil.startChallenge(it)
            }
        } else {
            songHomeEntry.openUrl?.let {
                val ctx = context ?: return
                WebViewLauncher.open(ctx, it)
            }
        }
        // The click is always logged; a null key or name is logged as "null".
        AppLog.logEvent(
            "sing_top_entry",
            "click",
            HashMap<String, String>().apply {
                put("id", songHomeEntry.key.toString())
                put("name", songHomeEntry.name.toString())
            }
        )
    }

    override fun onClick(v: View) {
        if (v.id == R.id.toolbarSearch) {
            startSearch()
        }
    }

    override fun onClickItem(view: View, position: Int, data: Any?) {}

    /**
     * The subscription is sticky, so a config posted before registration is delivered on register.
     * The feed flag is reset so the tabs are refetched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onClientConfigDataSuccess(e: ClientConfigEvent) {
        loadSongFeedSuccess = false
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing drops in-flight requests, and resetting the banner flag makes a recreated view
        // load banners again.
        disposable.clear()
        loadBannerSuccess = false
        EventBusHelper.unregister(this)
        handler?.removeCallbacksAndMessages(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiscoverAndSongTabDailyTaskEvent(event: DiscoverAndSongTabDailyTaskEvent) {
        // Shows or hides the daily-task dot as the event requests.
        mViewBinding.songDotDiscoverTop?.setVisibleOrGone(event.show)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnsureAgeListEvent(event: SongAgeListFragment.AgeListHeightEvent) {
        // Events that arrive while the fragment is not added are ignored.
        if (!isAdded) return
        checkScrollUp(event.height)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(e: LoginEvent) {
        val activity = activity
        // Ignored when the activity is gone or the fragment is detached.
        if (activity == null || activity.isFinishing || activity.isDestroyed
            || isDetached || !isAdded
        ) return
        // This only marks the tabs for refetch on the next loadData; the dot and benefit entry are
        // refreshed now.
        loadSongFeedSuccess = false
        setDailyTaskRed()
        updateNewUserBenefitUI()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        val activity = activity
        if (activity == null || activity.isFinishing || activity.isDestroyed
            || isDetached || !isAdded
        ) return
        // Wish-wall unread is cleared in both adapters, and the tabs are marked for refetch.
        songHomeEntryAdapter.setWishWallUnread(0)
        mSmallEntryBtnAdapter.setWishWallUnread(0)
        loadSongFeedSuccess = false
        setDailyTaskRed()
        updateNewUserBenefitUI()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkEvent(event: NetworkEvent) {
        // Reconnecting reloads; each load keeps its own gating.
        if (event.isConnective) {
            loadData()
        }
    }

    override fun onPause() {
        super.onPause()
        // Fetches the preset word without updating the toolbar; the text is applied by the next
        // updateKeyWords.
        if (!isResumed) {
            requestKeyWord()
        }
        // While the new-user benefit applies, the limit is lifted as the screen is left; onResume
        // sets it again.
        if (NewUserBenefitDialog.shouldShow()) {
            TrafficEntranceManager.mLimitReached = false
            TrafficEntranceManager.refresh()
        }
        mBanner.stop()
    }

    override fun onResume() {
        // Captured before super.onResume runs, so the check uses the value held before the base
        // class's resume handling.
        val isFirstResume = isFirstLoaded
        super.onResume()
        if (isAdded && !isHidden) {
            KaraImmersionManager.setLightStatusBar(activity?.window)
        }
        // On a first visible resume, the keyword, all three loads and the wish-wall unread count
        // are refreshed.
        if (isAdded && !isHidden && isFirstResume) {
            updateKeyWords()
            loadData()
            if (hasWishWall) {
                loadWishWallUnread()
            }
        }
        // The limit tracks whether the benefit dialog applies, undoing the reset from onPause.
        TrafficEntranceManager.mLimitReached = NewUserBenefitDialog.shouldShow()
        TrafficEntranceManager.refresh()
        // Re-logs the match impression when returning while the entrance is still counted as
        // visible.
        if (isFirstLoaded && hasMatchEntrance && isMatchEntranceShown) {
            AppLog.logLabelEvent(
                "ktv_room",
                "match_entrance_show"
            )
        }

        // The carousel is restarted only once banners have loaded; onPause stops it.
        if (bannerData != null) {
            mBanner.start()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowChristmasBoxEvent(event: ChristmasBoxEvent) {
        checkShowChristmasBoxView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSongEntryEvent(event: SongHomeEntryEvent) {
        // Events that arrive while not added are ignored. Entries are applied before the MV-list
        // entrance, so both layout updates see the new state.
        if (!isAdded) return
        setSongHomeEntry(event.entries)
        setEventEnter(event.entries)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSongFeedUnreadEvent(event: DiscoverFeedUnreadEvent) {
        if (!isAdded) {
            return
        }
        // Only a feed whose id matches and whose local unread is below the event's count is
        // considered.
        feedList?.forEachIndexed { index, songFeed ->
            if (songFeed.id == event.feedId && songFeed.unreadCount < event.unread) {
                val songFeedEarlyTag =
                    StoragePrefs.getDefaultPrefs()
                        .getLong("song_feed_tab_early_key_server", 0)
                val songFeedEarlyTagClick =
                    StoragePrefs.getDefaultPrefs()
                        .getLong("song_feed_tab_early_key_click", 0)
                // The dot is set only while the early-tab stamps differ. For example, server 6 and
                // click 5 flag the feed; server 5 and click 5 leave it.
                if (songFeedEarlyTag != songFeedEarlyTagClick) {
                    songFeed.unreadCount = 1
                    setSongFeedTabUnreadTag(index)
                }
            }
        }
    }

    /**
     * Views are set up before loadData because banner results use the banner view that initViews
     * configured. Registration follows the first load, so a sticky config event reloads again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        loadData()
        updateKeyWords()
        EventBusHelper.register(this@SongHomeFragment)
        // Sing record events are collected only while the view is resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            SingRecordEventHelper.singRecordEvent.collect(SingRecordEventCollector(this@SongHomeFragment))
        }
        viewModel.showSingLevelGuideDialogLiveData.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // Types 4 and 5 show the level-up dialog; any other non-null value shows the
            // sing-level guide.
            if (it.type == 5 || it.type == 4) {
                PersonalLevelUpDialog.show(
                    this,
                    it,
                    LevelUpDialogDismissListener()
                )
            } else {
                PersonalSingLevelGuideDialog.show(
                    this,
                    it,
                    LevelGuideDialogDismissListener()
                )
            }
        }
    }

    private fun setBannerContent(bannerList: BannerList) {
        // Only display type 0 is handled; any other type leaves the banner and event entrance
        // untouched.
        when (bannerList.displayType) {
            0 -> {
                mBanner.setVisible()
                // The event entrance is shown only with a non-blank url; the new tag shows when
                // eventNewTag is 1.
                if (!bannerList.eventOpenUrl.isNullOrBlank()) {
                    mViewBinding.layoutEventEntrance.eventEntranceContainer.setVisible()
                    mViewBinding.layoutEventEntrance.eventEntranceContainer.setOnClickListener {
                        AppLog.logLabelEvent(
                            "activity_center",
                            "click"
                        )
                        activity?.let { activity ->
                            WebViewLauncher.open(activity, bannerList.eventOpenUrl)
                        }
                    }
                    mViewBinding.layoutEventEntrance.eventEntranceNew.setVisibleOrGone(bannerList.eventNewTag == 1)
                    bannerList.desc?.let { text ->
                        mViewBinding.layoutEventEntrance.eventEntranceText.text = text
                    }
                } else {
                    mViewBinding.layoutEventEntrance.eventEntranceContainer.setGone()
                }
                // Auto-loop is on only when auto equals 1.
                val close = bannerList.auto != 1
                mBanner.isAutoLoop(!close)

                // The interval is in seconds with a 3000 ms floor. For example, 2 gives 3000 ms
                // and 5 gives 5000 ms.
                mBanner.setLoopTime(if (bannerList.interval * 1000L >= 3000L) bannerList.interval * 1000L else 3000L)

                // The data is set only while attached.
                if (context != null) {
                    mBanner.setDatas(bannerList.banners!!.toMutableList())
                }
            }
        }
    }

    /**
     * The dot is shown when logged out, when no task record exists, when the record's uid differs,
     * or when its time is not today. It is hidden when the record is from today, or when parsing
     * throws.
     */
    private fun setDailyTaskRed() {
        val accountManager = AccountManager
        if (!accountManager.isLoggedIn()) {
            mViewBinding.songDotDiscoverTop.setVisible()
            return
        }
        try {
            val preferences = StoragePrefs.getUserActionPrefs()
            val string: String? = preferences.getString("discover_daily_task", null)
            if (string == null) {
                mViewBinding.songDotDiscoverTop.setVisible()
                return
            }
            val id: String? =
                (GsonUtils.getInstance().getGson()
                    .fromJson(string, JsonElement::class.java) as? JsonObject)?.get(
                    "uid"
                )?.asString
            if (accountManager.isDifferentUid(id ?: "")) {
                mViewBinding.songDotDiscoverTop.setVisible()
                return
            }
            // A missing time reads as 0, which is not today, so the dot is shown.
            val asLong: Long =
                GsonUtils.getInstance().getGson().fromJson(string, JsonElement::class.java).let {
                    if (it is JsonObject && it.get("time") != null)
                        it["time"].asLong
                    else
                        0
                }

            if (isToday(asLong)) {
                mViewBinding.songDotDiscoverTop.setGone()
            } else {
                mViewBinding.songDotDiscoverTop.setVisible()
            }
        } catch (e: Exception) {
            mViewBinding.songDotDiscoverTop.setGone()
        }
    }

    private fun setEventEnter(it: SongHomeEntryList?) {
        // A missing or empty event list returns here, leaving any MV-list entrance that is already
        // shown as it is.
        if (it == null) return
        val eventList = it.eventList
        if (eventList.isNullOrEmpty()) return

        var has = false
        var mvListEntry: SongHomeEntry? = null
        // When several entries match, the last one wins.
        eventList.forEachIndexed { index, songHomeEntry ->
            if (songHomeEntry.key == "Common_MvNewList") {
                has = true
                mvListEntry = songHomeEntry
            }
        }

        if (has && mvListEntry != null) {
            UmengLogger.logUmengLabel("support", "support_view")
            // The stub is inflated only once; later calls reuse the cached binding and rebind its
            // click, title and icon.
            if (!mViewBinding.stubPokeMvNewList.isInflated) {
                mViewStubMvListViewBinding = StubFragmentSongHomePokeMvNewListBinding.bind(
                    mViewBinding.stubPokeMvNewList.viewStub!!.inflate()
                )
            }
            mViewStubMvListViewBinding?.let {
                it.pokeMvNewListContainer?.setVisible()
                it.pokeMvNewListContainer?.setOnClickListener { clickView ->
                    UmengLogger.logUmengLabel("support", "support_click")
                    WebViewLauncher.open(
                        clickView.context,
                        mvListEntry?.openUrl.toString(),
                        refer = hashMapOf("refer" to "sing")
                    )
                }
                it.pokeMvNewListTitle?.text = mvListEntry?.name
                // An empty icon url falls back to the bundled MV-list drawable.
                if (mvListEntry?.icon.isNullOrEmpty()) {
                    it.pokeMvNewListIcon?.setImageResource(R.drawable.ic_mv_list)
                } else {
                    it.pokeMvNewListIcon?.loadStaticImageWithDefaults(
                        mvListEntry?.icon,
                        options = GlideImageOptions.Builder()
                            .scaleType(GlideImageOptions.ScaleMode.CENTER_INSIDE)
                            .placeholder(-1)
                            .error(-1)
                    )
                }
            }
        } else {
            mViewStubMvListViewBinding?.pokeMvNewListContainer?.setGone()
        }

        // The entry adapter is told whether the MV-list container is now visible.
        adapterSongEntryUI()
    }

    private fun setSongFeedTabUnreadTag(index: Int) {
        val tab = (mViewBinding.magicIndicator
            .navigator as? CommonNavigator)
            ?.findViewById<LinearLayout>(
                BasicR.id.title_container
            )
        // Out-of-range indices, or a missing title container, are ignored.
        if (tab != null && index in 0 until tab.childCount) {
            val childAt = tab.getChildAt(index)
            if (childAt is ScaleTransitionPagerTitleView) {
                childAt.setHasRedDot(true)
            }
        }
    }

    private fun setSongHomeEntry(entries: SongHomeEntryList) {
        loadSongEntrySuccess = true
        songHomeEntryList = entries
        // The main adapter gets every entry; the filtering below applies only to the small-button
        // row.
        songHomeEntryAdapter.setEntries(entries.entries)

        val posFilterEntries = ArrayList<SongHomeEntry>()

        entries.entries?.forEach {
            if (it.key == "Common_PokeMatch") {
                // A match entry is skipped when activityEnabled is 1, and varispeed entries are
                // always skipped. A match entry that remains marks the match entrance as present.
                val activityEnabled = it.extra?.activityEnabled == 1
                if (activityEnabled) {
                    return@forEach
                }
            }
            if (it.key == "Common_Varispeed") return@forEach
            if (it.key == "Common_PokeMatch") hasMatchEntrance = true
            posFilterEntries.add(it)
        }

        // The row is shown only with more than two remaining entries; for example, three are shown
        // and two hide the row. The layout manager and adapter are reassigned on each call.
        if (posFilterEntries.size > 2) {
            with(mViewBinding) {
                val layoutManager = LinearLayoutManager(rvEntrySmallBtn.context)
                layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                rvEntrySmallBtn.visibility = View.VISIBLE
                rvEntrySmallBtn.layoutManager = layoutManager
                rvEntrySmallBtn.adapter = mSmallEntryBtnAdapter

                mSmallEntryBtnAdapter.setNewInstance(posFilterEntries)
                mSmallEntryBtnAdapter.setOnItemClickListener { _, _, position ->
                    val item = mSmallEntryBtnAdapter.data[position] as SongHomeEntry
                    onClickSongEntry(item)
                }
            }
        } else {
            mViewBinding.rvEntrySmallBtn.setGone()
        }

        // Null entries give -1, which means no wish wall.
        val position = entries.entries?.indexOfFirst { it.key == "Common_WishWall" } ?: -1
        hasWishWall = position >= 0
        if (hasWishWall) {
            loadWishWallUnread()
        }

        adapterSongEntryUI()
    }

    private fun startSearch() {
        activity?.let {
            SearchActivity.startSearchFromBar(
                it,
                keyword = keyWord
            )
        }
        UmengLogger.logUmengLabel("search", "enter_bar")
    }

    private fun switchDefaultTab() {
        // Applied only when the config names a non-blank default tab.
        val tab = ClientConfigManager.singDefaultTab
        if (!tab.isNullOrBlank()) {
            switchFeedTab(tab)
        }
    }

    /**
     * Selects the first tab with the given id without smooth scrolling; it does nothing if the
     * tabs have not loaded or no tab matches.
     */
    fun switchFeedTab(id: String) {
        val list = feedList ?: return
        val size = list.size
        for (i in 0 until size) {
            if (list[i].id == id) {
                mViewBinding.viewPager.setCurrentItem(i, false)
                break
            }
        }
    }

    private fun switchTabStyle(attached: Boolean) {
        if (attached) {
            // When collapsed, the divider gets a color and the indicator line shows; when
            // expanded, the divider is transparent and the line is invisible but keeps its space.
            mViewBinding.divider.setBackgroundResource(BasicR.color.color_34)
            magicIndicatorLine?.visibility = View.VISIBLE
        } else {
            mViewBinding.divider.setBackgroundResource(SudR.color.transparent)
            magicIndicatorLine?.visibility = View.INVISIBLE
        }
    }

    private fun updateKeyWords() {
        if (keyWord.isNullOrEmpty()) {
            mViewBinding.toolbarSearch.setText(R.string.search_hint)
        } else {
            // A non-empty keyword is appended to the air hint string.
            mViewBinding.toolbarSearch.text = getString(R.string.search_hint_air) + keyWord
        }
    }

    private fun useCacheEvent(feeds: List<SongFeed>) {
        val songFeedEarlyTag =
            StoragePrefs.getDefaultPrefs().getLong("song_feed_tab_early_key_server", 0)
        val songFeedEarlyTagClick =
            StoragePrefs.getDefaultPrefs().getLong("song_feed_tab_early_key_click", 0)
        // While the early-tab stamps differ, the early feed is marked unread. This mutates the
        // SongFeed objects that the title adapter later reads.
        if (songFeedEarlyTag != songFeedEarlyTagClick) {
            for (songFeed in feeds) {
                if (TAB_FEED_SONG_EARLY == songFeed.id) {
                    songFeed.unreadCount = 1
                }
            }
        }
    }

    /**
     * False only during checkScrollUp's 200 ms adjustment window.
     */
    private var ifListenerScroll = true

    /**
     * A retry is ignored when the fragment has no context.
     */
    private val onRetryListener = View.OnClickListener { context ?: return@OnClickListener; loadData() }
}
