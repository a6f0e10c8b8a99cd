/*
 * Shows the song-picking panel of a live room and switches it between four views: the tabbed song
 * lists, search history, search suggestions and search results. onViewCreated must run parseArgs,
 * initViews and initObservers in that order, then request the tab list; the tab list observer
 * builds the indicator and pager once it arrives. Typing flows through SearchTextWatcher into
 * textChange and on to suggestion LiveData, which switches to the suggest or history view.
 * Confirming a search or tapping a suggestion fills searchResult, which shows the result child
 * fragment, while clearSearchData and SongStop events return to the tab view. For audiences a
 * lyric bar is driven by a 60 ms self-rescheduling runnable on ServiceExecutors, re-based whenever
 * the stream reports progress.
 */
package com.telmezo.android.renvolix.live.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.data.bean.FeedTab
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.SimpleTextWatcher
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import kotlinx.coroutines.flow.collectLatest
import kotlin.jvm.internal.FunctionAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import android.os.Bundle
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.dialog.CommonDialogWith2Buttons
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.FragmentLiveChooseSongBinding
import com.telmezo.android.renvolix.databinding.ViewStubChooseSongTabTopBinding
import com.telmezo.android.renvolix.live.viewmodels.EasyDownloadVM
import com.telmezo.android.renvolix.live.viewmodels.LiveChooseSongVM
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.section.discover.recommend.RecommendCustomDivider
import com.telmezo.android.renvolix.section.search.adapter.SearchSuggestAdapter
import com.telmezo.android.renvolix.section.singnew.bean.SingContext
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.hideFragment
import com.telmezo.android.renvolix.utils.hideSoftInput
import com.telmezo.android.renvolix.utils.launchSafely
import com.telmezo.android.renvolix.utils.setEnabledWithAlpha
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.utils.showFragment
import com.telmezo.android.renvolix.utils.toastFragmentMessage
import com.telmezo.android.renvolix.utils.toastFragmentResource
import com.telmezo.android.renvolix.widget.KaraSwitch
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import app.executor.ServiceExecutors
import image.GlideImageOptions
import image.load
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/*
 * 点歌 fragment
 * 混杂了三种状态，1. 原始歌曲列表 2. 搜索建议列表 3. 搜索结果列表
 */
/**
 * 选择歌曲
 */
class ChooseSongFragment : Hilt_ChooseSongFragment<FragmentLiveChooseSongBinding>() {


    /**
     * Feeds the MagicIndicator navigator one title view per FeedTab plus a white line indicator.
     * Each title view it builds is appended to the fragment's tabViewList so badge and count
     * updates can reach it by tab index, and a click jumps the pager straight to that page.
     */
    class TabAdapter(
        private val tabs: List<FeedTab>,
        private val context: Context,
        private val fragment: ChooseSongFragment
    ) :
        CommonNavigatorAdapter() {

        override fun getIndicator(context: Context): IPagerIndicator {
            // Built with the adapter's own context, not the one passed in
            val navigatorContext = this.context
            return LinePagerIndicator(navigatorContext).apply {
                mode = LinePagerIndicator.MODE_WRAP_CONTENT
                // Sizes are given in dp and converted to px: a 5 dp horizontal inset, a 3 dp line
                // and a 2 dp corner radius.
                xOffset = DisplayUtils.dpToPxWithContext(navigatorContext, 5f)
                lineHeight = DisplayUtils.dpToPxWithContext(navigatorContext, 3f)
                roundRadius = DisplayUtils.dpToPxWithContext(navigatorContext, 2f)
                // The line speeds up as it leaves the old tab and slows down as it reaches the new
                // one.
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(2.0f)
                setColors(Color.WHITE)

            }
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val navigatorContext = this.context
            return TipPagerTitleView(navigatorContext).apply {
                // A tab with a null name gets an empty title rather than the text "null".
                text = tabs[index].name ?: ""
                textSize = 18.0F
                minScale = 0.85f
                normalColor =  navigatorContext.resources.getColor(com.telmezo.android.renvolix.R.color.space_color)
                selectedColor = Color.WHITE
                setTypefaceSelected(null, Typeface.BOLD)
                setTypefaceDeSelected(null, Typeface.BOLD)
                setOnClickListener { view ->
                    fragment.onTabClicked(fragment, index, view)
                }
            }.also {
                // tabViewList is read by tab position (current item, reservationTabIndex,
                // fansOrderTabIndex), so entries must be appended in the order the titles are
                // built; initTabView clears the list before each rebuild.
                fragment.tabViewList.add(it)
            }
        }

        override fun getCount(): Int = tabs.size
    }

    object TabListFactory : () -> List<TipPagerTitleView> {
        override fun invoke(): List<TipPagerTitleView> {
            return arrayListOf()
        }
    }


    /**
     * Switches the pager with no smooth scroll; swiping is turned off in initViewPagerView, so
     * taps and tabIndexDefault drive page changes.
     */
    private fun onTabClicked(fragment: ChooseSongFragment, index: Int, view: View) {
    with(fragment.mViewBinding) {
        chooseSongVp.setCurrentItem(index, false)
    }
}

    private suspend fun collectOptionSession(
        fragment: Fragment,
        minActiveState: Lifecycle.State
    ) {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            liveViewModel.optionSession.openAvatarActionFlow().collectLatest { subtitle ->
                mViewStubViewBinding?.openAvatarActionSwitch?.setCheck(subtitle)
            }
        }
    }

    /**
     * Tags the song's download source, starts the download and starts the BGM from the first
     * callback with the current highlight setting. onSongChosen is called right after the download
     * is requested, without waiting for it to finish.
     */
    private fun autoDownloadSong(song: Song) {
        downloadVM.apply {
            song.downloadSrc = "choose_song_auto"
            startDownLoad(song, requireContext(), {
                chooseViewModel.startBgm(song, liveViewModel.enableHighlight.value)
            }, {})
            liveViewModel.optionSession.onSongChosen()
        }
    }

    object NoOpDialogCallback : (Boolean?, Dialog) -> Unit {
        override fun invoke(value: Boolean?, dialog: Dialog) {

        }
    }


    class ObserverFunctionWrapper<T>(private val function: (T) -> Unit) :
        Observer<T>, FunctionAdapter {

        override fun onChanged(value: T) {
            function(value)
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

        override fun hashCode(): Int = getFunctionDelegate().hashCode()
    }

    /**
     * Forwards every edit of the search box to textChange. It is held as the single textWatcher
     * instance so it can be detached and re-attached around text set by code.
     */
    class SearchTextWatcher(private val fragment: ChooseSongFragment) : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            fragment.textChange(s?.toString())
        }
    }

    private val TAG = "ChooseSongFragment"

    /**
     * Activity-scoped, so this state is shared with other fragments in the same activity that use
     * LiveChooseSongVM.
     */
    internal val chooseViewModel: LiveChooseSongVM by activityViewModels()

    // 历史记录
    private val historyFragment: ChooseSongHistoryFragment by lazy {
        val fragment = ChooseSongHistoryFragment()
        fragment
    }

    companion object {
        const val FRAGMENT_TAG = "ChooseSongFragment"

        /**
         * Packs the arguments under the same keys that parseArgs reads back; extra may be null,
         * and parseArgs then leaves the view model's extras untouched.
         */
        fun newInstance(roomId: String?,
                        anchorId: String?,
                        role: Int,
                        liveType: Int,
                        extra: HashMap<String, String>?) = ChooseSongFragment().apply {
            val bundle = Bundle().apply {
                putString("room_id", roomId)
                putString("anchor_id", anchorId)
                putInt("live_role", role)
                putInt("live_type", liveType)
                putSerializable("EXTRA",extra)
            }
            arguments = bundle
        }

        // 未经过搜索状态，显示原始列表 tab view + tab viewpager
        const val CHOOSE_SONG_SHOW_TYPE_ORIGINAL = 0

        // 显示历史记录 tab view
        const val CHOOSE_SONG_SHOW_TYPE_HISTORY = 1

        // 显示搜索建议
        const val CHOOSE_SONG_SHOW_TYPE_SUGGEST = 2

        // 显示搜索结果
        const val CHOOSE_SONG_SHOW_TYPE_RESULT = 3
    }

    /**
     * Title views indexed by tab position, filled by TabAdapter.getTitleView and used for badges
     * and reservation counts.
     */
    private val tabViewList:MutableList<TipPagerTitleView> by lazy {
        mutableListOf()
    }

    /**
     * Builds one ChooseSongTabFragment per tab and stores it in the matching tabFragmentList slot,
     * so download state, current-song state and refreshes can reach the visible page. A slot is
     * written only if the list already has that index, and a recreated page overwrites the old
     * entry.
     */
    inner class SongTabAdapter(val tabList: List<FeedTab>, fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return tabList.size
        }

        override fun createFragment(position: Int): Fragment {
            return ChooseSongTabFragment.newInstance(tabList[position]).apply {
                if (tabFragmentList.size - 1 >= position) {
                    tabFragmentList[position] = this
                }
            }
        }
    }

    /**
     * Activity-scoped download view model used by autoDownloadSong.
     */
    private val downloadVM: EasyDownloadVM by activityViewModels()

    internal val liveViewModel: LiveViewModel by activityViewModels()

    /**
     * Both callbacks run the same steps for a tapped suggestion and for the query callback. They
     * reset logicId to 0, clear old results, put the text in the search box with the watcher
     * detached, and search with false as the second argument; empty text is ignored.
     */
    private val suggestAdapter: SearchSuggestAdapter by lazy {
        SearchSuggestAdapter(mutableListOf(),
                { suggest ->
                    // A tapped suggestion starts a search for its text.
                    val text = suggest.text
                        if (!text.isNullOrEmpty()) {
                            this.chooseViewModel.logicId = 0
                            this.resultFragment.clearDataForSearchResult()
                            // Detaching first keeps setText from calling textChange, which would
                            // fetch suggestions and pull the view back to suggest mode while
                            // results load.
                            this@ChooseSongFragment.mViewBinding.liveChooseSongSearchEt.removeTextChangedListener(textWatcher)
                            this@ChooseSongFragment.mViewBinding.liveChooseSongSearchEt.setText(text)
                            this@ChooseSongFragment.mViewBinding.liveChooseSongSearchEt.addTextChangedListener(textWatcher)

                            this.chooseViewModel.searchResult(text, false)
                        }
                }, { searchQuery ->
            if (!searchQuery.isNullOrEmpty()) {
                this.chooseViewModel.logicId = 0
                this.resultFragment.clearDataForSearchResult()
                this@ChooseSongFragment.mViewBinding.liveChooseSongSearchEt.removeTextChangedListener(textWatcher)
                this@ChooseSongFragment.mViewBinding.liveChooseSongSearchEt.setText(searchQuery)
                this@ChooseSongFragment.mViewBinding.liveChooseSongSearchEt.addTextChangedListener(textWatcher)
                this.chooseViewModel.searchResult(searchQuery, false)
            }
        })
    }

    /*
    * 设置Tab列表
    * */
    private fun initTabView(tabList: List<FeedTab>) {
        // 设置tab view
        val context = requireContext()

        // Cleared before the new navigator is built so tabViewList indices start from 0 again for
        // the new tabs.
        tabViewList.clear()
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = TabAdapter(tabList, context, this@ChooseSongFragment)
        mViewBinding.chooseSongIndicator.navigator = commonNavigator

        // Binds indicator and pager so the highlighted title follows the current page.
        ViewPager2Helper.bind(mViewBinding.chooseSongIndicator, mViewBinding.chooseSongVp)
    }

    private fun initViewPagerView(tabList: List<FeedTab>) {
        mViewBinding.chooseSongVp.isUserInputEnabled = false
        // A fresh adapter is set each time the tab list emits, which recreates the page fragments.
        mViewBinding.chooseSongVp.adapter = SongTabAdapter(tabList, this)
    }

    private fun initObservers() {
        viewLifecycleOwner.lifecycleScope.launchSafely {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Any song stop resets the search box and returns to the tab view; other events
                // are ignored.
                liveViewModel.songEventFlow.collectLatest {
                    when (it) {
                        is LiveViewModel.SongEvent.SongStop -> {
                            clearSearchData()
                        }
                        else -> {
                        }
                    }
                }
            }
        }

        liveViewModel.updateFansOrder.observe(viewLifecycleOwner) { _ ->
            if (chooseViewModel.isAudience()) return@observe
            // Guards against updates that arrive before the tab titles exist.
            if (tabViewList.size <= 0) {
                return@observe
            }
            val currentFragmentPage = mViewBinding.chooseSongVp.currentItem
            val list = chooseViewModel.tabList.value ?: return@observe
            // Reloads the fans-order list when it is showing; otherwise only the badge on the
            // fans-order tab is changed.
            if (currentFragmentPage < list.size) {
                if ("fans_order" == list[currentFragmentPage].id) {
                    refreshCurrentTabData()
                } else {
                    // fans order有红点，但是不应该现实红点数字
                    val idx = chooseViewModel.fansOrderTabIndex
                    tabViewList[idx].setBadgeNumber(-1)
                }
            }
        }

        chooseViewModel.showLyric.observe(viewLifecycleOwner) {
            mViewBinding.chooseSongLyricControl.setImageRes(if (it) {
                R.drawable.live_lyric_show_icon
            } else {
                R.drawable.live_lyric_hide_icon
            })
        }

        // Refreshes the reservation list if that tab is showing, then writes the count into the
        // reservation tab title. For example, name "Booked" with count 3 gives "Booked(3)", and a
        // count of 0 gives just "Booked".
        liveViewModel.updateReservationCount.observe(viewLifecycleOwner) {
            // 刷新当前页面预约列表
            val currentPageIndex = mViewBinding.chooseSongVp.currentItem

            val tabList = chooseViewModel.tabList.value ?: return@observe
            if (tabViewList.size <= 0) {
                return@observe
            }
            if (tabList.size > currentPageIndex) {
                if ("reservation" == tabList[currentPageIndex].id) {
                    refreshCurrentTabData()
                }
            }

            //更新预约数
            val idx = chooseViewModel.reservationTabIndex
            if (it != 0) {
                tabViewList[idx].text = "${tabList[idx].name}(${it})"
            } else {
                tabViewList[idx].text = tabList[idx].name.toString()
            }
        }

        // Same title update as above, but driven by the view model's own reservation count and
        // without refreshing the list.
        chooseViewModel.reservationCount.observe(viewLifecycleOwner) {
            //更新预约数
            val list = chooseViewModel.tabList.value ?: return@observe
            val idx = chooseViewModel.reservationTabIndex
            if (tabViewList.size <= 0) {
                return@observe
            }
            if (it != 0) {
                tabViewList[idx].text = "${list[idx].name}(${it})"
            } else {
                tabViewList[idx].text = list[idx].name.toString()
            }
        }
        // A null or empty tab list is ignored, so the existing tabs stay in place.
        chooseViewModel.tabList.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                initTabView(it)
                initViewPagerView(it)
            }
        }
        // Moves the pager only when the default index differs (with setCurrentItem's default
        // smooth scroll), but always refreshes the current tab afterwards.
        chooseViewModel.tabIndexDefault.observe(viewLifecycleOwner) {
            if (it != null) {
                mViewBinding.chooseSongVp.run {
                    if (currentItem != it) {
                        setCurrentItem(it)
                    }
                }
                refreshCurrentTabData()
            }
        }

        // Fills the box with the history text while the watcher is detached and puts the cursor at
        // the end; for example "abc" gives selection 3. The suggestion header is set here directly
        // because textChange is not triggered, and the clear icon is shown even when the text is
        // null.
        chooseViewModel.historyText.observe(viewLifecycleOwner) {
            mViewBinding.liveChooseSongSearchEt.removeTextChangedListener(textWatcher)
            mViewBinding.liveChooseSongSearchEt.setText(if (it == null) "" else "$it")
            mViewBinding.liveChooseSongSearchEt.setSelection(if (it == null) 0 else "$it".length)
            mViewBinding.liveChooseSongSearchEt.addTextChangedListener(textWatcher)

            suggestAdapter.updateHeaderText(if (it == null) "" else "$it")

            mViewBinding.liveChooseSongSearchClearIv.setVisible()
        }

        // Any new search result hides the keyboard, restores the normal panel height and switches
        // to the result view.
        chooseViewModel.searchResult.observe(viewLifecycleOwner) {
            mViewBinding.liveChooseSongSearchEt.hideSoftInput()

            toNormalHeight()

            showViewByType(CHOOSE_SONG_SHOW_TYPE_RESULT)
        }

        // A null suggestion with an empty box means the user cleared the text, so history is
        // shown. Otherwise the suggest view is shown, even with an empty list when the result has
        // no texts, and the panel grows.
        chooseViewModel.suggestSearchLiveData.observe(viewLifecycleOwner) {
            if (it == null && mViewBinding.liveChooseSongSearchEt.text.isEmpty()) {
                // 无建议且输入框为空时回退到历史状态
                showViewByType(CHOOSE_SONG_SHOW_TYPE_HISTORY)
                return@observe
            }
            if (it?.texts == null) {
                suggestAdapter.updateData(mutableListOf())
            } else {
                suggestAdapter.updateData(it.texts!!.toMutableList())
            }
            showViewByType(CHOOSE_SONG_SHOW_TYPE_SUGGEST)
            toHigherHeight()
        }

        // Only a true value resets to the tab view and reloads the tab list; false and null do
        // nothing.
        chooseViewModel.controlToShow.observe(viewLifecycleOwner) {
            if (it == true) {
                showViewByType(CHOOSE_SONG_SHOW_TYPE_ORIGINAL)
                chooseViewModel.getChooseSongTabList()
            }
        }
        // These observers are registered only if isAudience() is true when the view is created;
        // parseArgs has already run at this point.
        if (chooseViewModel.isAudience()) {
            chooseViewModel.readySongForAudience.observe(viewLifecycleOwner) {
                handleLyricGroup(it)
            }
            liveViewModel.songProgressMsInStream.observe(viewLifecycleOwner) {
                // Stream progress re-bases the local counter, and the runnable then adds 60 ms per
                // tick until the next update.
                audienceSingProgress = it
            }
        }

        // Download state is handled only while this fragment is resumed and the user is the
        // anchor. It goes to the result fragment in result mode or to the current tab page in tab
        // mode, and is dropped in the history and suggest views.
        chooseViewModel.repository.downloadSong.observe(viewLifecycleOwner) {
            if (!isResumed) {
                return@observe
            }
            if (!chooseViewModel.isAnchor()) return@observe
            if (currentShowType == CHOOSE_SONG_SHOW_TYPE_RESULT) {
                resultFragment.handleDownloadState(it?.first, it?.second)
                return@observe
            }
            if (currentShowType == CHOOSE_SONG_SHOW_TYPE_ORIGINAL
                    && tabFragmentList.size -1 >= mViewBinding.chooseSongVp.currentItem) {
                tabFragmentList[mViewBinding.chooseSongVp.currentItem]?.handleDownloadState(it?.first, it?.second)
            }
        }

        // Routes the current song exactly like download state above, passing only its song.
        chooseViewModel.repository.currentSong.observe(viewLifecycleOwner) {
            if (!isResumed) {
                return@observe
            }
            if (!chooseViewModel.isAnchor()) return@observe
            if (currentShowType == CHOOSE_SONG_SHOW_TYPE_RESULT) {
                resultFragment.handleCurrentSongState(it?.song)
                return@observe
            }
            if (currentShowType == CHOOSE_SONG_SHOW_TYPE_ORIGINAL
                && tabFragmentList.size -1 >= mViewBinding.chooseSongVp.currentItem) {
                tabFragmentList[mViewBinding.chooseSongVp.currentItem]?.handleCurrentSongState(it?.song)
            }
        }

        // Only the anchor reacts, and a null song is ignored.
        chooseViewModel.autoPlaySong.observe(viewLifecycleOwner) {
            if (!chooseViewModel.isAnchor()) {
                return@observe
            }
            val autoPlaySong = it ?: return@observe
            // This launches in the fragment's lifecycleScope, not viewLifecycleOwner's, so
            // the auto download is not cancelled when only the view is destroyed.
            lifecycleScope.launch {
                autoDownloadSong(autoPlaySong)
            }
        }
    }

    /**
     * Stops the cover rotation and the progress ticks before the binding goes away, because the
     * runnable posts updates that read mViewBinding.
     */
    override fun onDestroyView() {
        mViewBinding.chooseSongLyricCover?.animation?.cancel()
        ServiceExecutors.instance.removeCallbacks(updateAudienceSongProgressRunnable)
        super.onDestroyView()
    }

    /**
     * The single watcher instance that every remove and add call refers to.
     */
    internal val textWatcher: SearchTextWatcher = SearchTextWatcher(this)

    /**
     * parseArgs must come first so that role, room and extras are in the view model before
     * initViews and the observers check isAnchor and isAudience.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parseArgs()
        initViews()
        initObservers()
        chooseViewModel.getChooseSongTabList()
    }

    /**
     * Created together with this fragment as a tab page for the "search_result" id. initSearchView
     * adds it hidden, and showViewByType shows it only in result mode.
     */
    private val resultFragment: ChooseSongTabFragment =
        ChooseSongTabFragment.newInstance(FeedTab(id = "search_result"))

    /**
     * Sized on first read with one null slot per tab in the tab list at that moment. Later tab
     * list changes do not resize it, so SongTabAdapter fills only the slots that already exist.
     */
    private val tabFragmentList: MutableList<ChooseSongTabFragment?> by lazy {
        ArrayList<ChooseSongTabFragment?>().apply {
            chooseViewModel.tabList.value?.forEach { _ ->
                add(null)
            }
        }
    }

    /**
     * Bound only for the anchor and null otherwise, which is why every access uses ?.
     */
    internal var mViewStubViewBinding: ViewStubChooseSongTabTopBinding? = null

    private fun initViews() {
        if (chooseViewModel.isAnchor()) {
            mViewBinding.includeTop.root.setVisibleOrGone(true)
            // Binds the anchor-only top controls from the root layout.
            mViewStubViewBinding = ViewStubChooseSongTabTopBinding.bind(mViewBinding.root)
            mViewStubViewBinding?.apply {
                // The auto-play switch starts from the view model value and writes each change
                // back through setOpenAutoPlay.
                this.switchStatus.setCheck(this@ChooseSongFragment.chooseViewModel.autoPlay)
                this.switchStatus.setOnCheckListener { _, enable ->
                    chooseViewModel.setOpenAutoPlay(enable)
                }

                // Avatar controls appear only in avatar mode. There the switch is disabled but
                // kept at full opacity, a touch on it reports to avatarSession, and the icon opens
                // an explanatory dialog whose buttons do nothing.
                this.avatarActionGroup.setVisibleOrGone(this@ChooseSongFragment.liveViewModel.isAvatarMode())
                if (this@ChooseSongFragment.liveViewModel.isAvatarMode()) {
                    this.openAvatarActionSwitch.setOnUnEnableListener(object : KaraSwitch.OnUnEnableTouchListener {
                        override fun onUnEnableTouch(view: View) {
                            this@ChooseSongFragment.liveViewModel.avatarSession.onActionSwitchDisabled()
                        }

                    })
                    this.openAvatarActionSwitch.setEnabledWithAlpha(false, 1.0f)
                    this.openAvatarActionIv.setOnClickListener {
                        CommonDialogWith2Buttons(
                            requireActivity(),
                            getString(R.string.pick_avatar_action_switch_disable_alert_title),
                            getString(R.string.pick_avatar_action_switch_disable_alert_message),
                            getString(R.string.pick_avatar_action_switch_disable_alert_button_text),
                            null,
                            false,
                            outSideClose = false,
                            clickAction = { _, _ -> }
                        ).show()
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launchSafely {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    chooseViewModel.getUserInfoFlow().collectLatest {
                    }
                }
            }
        }

        mViewBinding.liveChooseSongTop.setOnClickListener {
            hideFragment()
        }

        initSearchView()

        // Flips showLyric and saves it as 1 or 0 under "live_lyric_show". The !! throws if
        // showLyric has no value yet.
        mViewBinding.chooseSongLyricControl.setOnClickListener {
            val current = chooseViewModel.showLyric.value
            val result = !current!!
            // postValue delivers on a later main-loop pass, so the icon observer in initObservers
            // updates after this click returns.
            chooseViewModel.showLyric.postValue(result)
            StoragePrefs.getNewDevicePrefs().edit { putInt("live_lyric_show", if (result) 1 else 0) }
        }
    }

    private fun initSearchView() {
        mViewBinding.liveChooseSongSearchEt.addTextChangedListener(textWatcher)

        // Go with non-empty text resets logicId, clears old results and searches, returning true
        // to consume the action. With empty text the action is left unhandled.
        mViewBinding.liveChooseSongSearchEt.setOnEditorActionListener { v, actionId, _ ->
            // 搜索模式
            var handled = false
            when (actionId) {
                EditorInfo.IME_ACTION_GO -> {
                    val text = v.text.toString()
                    if (text.isNotEmpty()) {
                        chooseViewModel.logicId = 0
                        resultFragment.clearDataForSearchResult()

                        // Uses the default second argument, unlike the suggestion path, which
                        // passes false.
                        chooseViewModel.searchResult(text)
                        handled = true
                    }
                }
                else -> {
                }
            }
            handled
        }

        // Tapping the box re-runs textChange with its text, so the suggest view (non-empty text)
        // or the history view (empty text) comes back.
        mViewBinding.liveChooseSongSearchEt.setOnClickListener {
            textChange(mViewBinding.liveChooseSongSearchEt.text.toString())
        }
        // Returning false lets the EditText still handle the touch for the cursor and keyboard;
        // performClick on release is what triggers the click listener above.
        mViewBinding.liveChooseSongSearchEt.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                mViewBinding.liveChooseSongSearchEt.performClick()
            }
            false
        }

        // The watcher stays attached here, so setText("") runs textChange(""), which posts null
        // suggestions and leads to the history view.
        mViewBinding.liveChooseSongSearchClearIv.setOnClickListener {
            resultFragment.clearDataForSearchResult()
            mViewBinding.liveChooseSongSearchEt.setText("")

        }

        mViewBinding.liveChooseSongSearchCancel.setOnClickListener {
            clearSearchData()
        }

        mViewBinding.liveChooseSearchSuggest.layoutManager =
            LinearLayoutManager(requireContext())
        val divider = RecommendCustomDivider(activity, RecyclerView.VERTICAL)
        mViewBinding.liveChooseSearchSuggest.addItemDecoration(divider)
        mViewBinding.liveChooseSearchSuggest.adapter = suggestAdapter

        // The result fragment is added, then hidden in a second transaction, so it exists from the
        // start but stays out of sight until a search completes.
        addFragment(resultFragment, R.id.live_choose_song_hs)
        val transaction = childFragmentManager.beginTransaction()
        transaction.hideFragment(resultFragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Empty text hides the clear icon, resets the header and posts null suggestions, which the
     * observer turns into the history view. Non-empty text updates the header and requests
     * suggestions. A null s is not counted as empty and reaches s!!, which throws.
     */
    internal fun textChange(s: String?) {
        val empty = s?.isEmpty() == true
        if (empty) {
            mViewBinding.liveChooseSongSearchClearIv.setGone()
            suggestAdapter.updateHeaderText("")

            chooseViewModel.suggestSearchLiveData.postValue(null)
        } else {
            suggestAdapter.updateHeaderText(s!!.toString())
            mViewBinding.liveChooseSongSearchClearIv.setVisible()
            chooseViewModel.getSearchSuggestion(s)
        }
    }

    /**
     * Resets everything to the tab view. The text is emptied with the watcher detached so no
     * suggestion request is made, and showViewByType then refreshes the current tab.
     */
    private fun clearSearchData() {
        mViewBinding.liveChooseSongSearchEt.hideSoftInput()
        mViewBinding.liveChooseSongSearchEt.clearFocus()
        mViewBinding.liveChooseSongSearchEt.removeTextChangedListener(textWatcher)
        mViewBinding.liveChooseSongSearchEt.setText("")
        mViewBinding.liveChooseSongSearchEt.addTextChangedListener(textWatcher)

        resultFragment.clearDataForSearchResult()
        mViewBinding.liveChooseSongSearchClearIv.setGone()

        showViewByType(CHOOSE_SONG_SHOW_TYPE_ORIGINAL)
        toNormalHeight()
    }

    /**
     * guideEnd is the guideline's distance from the bottom of the parent: 388 dp for the normal
     * panel, 500 dp for the taller history or suggestion panel below.
     */
    private fun toNormalHeight() {
        mViewBinding.searchGuideLineTop.updateLayoutParams<ConstraintLayout.LayoutParams> {
            guideEnd = dpIntToPxInt(388)
        }
    }

    private fun toHigherHeight() {
        mViewBinding.searchGuideLineTop.updateLayoutParams<ConstraintLayout.LayoutParams> {
            guideEnd = dpIntToPxInt(500)
        }
    }

    /**
     * Missing int arguments read as 0. Extras are merged into any existing map instead of
     * replacing it, so keys set earlier survive unless overwritten.
     */
    private fun parseArgs() {
        arguments?.let {
            chooseViewModel.liveRole = it.getInt("live_role")
            chooseViewModel.liveType = it.getInt("live_type")
            chooseViewModel.roomId = it.getString("room_id")
            chooseViewModel.anchorId = it.getString("anchor_id")
            val map = it.getSerializable("EXTRA") as? HashMap<String, String>
            if (map != null) {
                if (chooseViewModel.extras == null) {
                    chooseViewModel.extras = HashMap<String, String>()
                }
                chooseViewModel.extras?.putAll(map)
            }
        }
    }

    /**
     * The first history show adds the fragment; later shows only unhide it.
     */
    private var addHistoryFragment = false

    private fun showHistoryWithMaxHeight() {
        // 显示历史记录的状态高度变高
        toHigherHeight()

        if (!addHistoryFragment) {
            addHistoryFragment = true

            // 历史fragment
            addFragment(historyFragment, R.id.live_choose_song_history_fragment_cf)
        } else {
            // 显示历史fragment
            val transaction = childFragmentManager.beginTransaction()
            transaction.showFragment(historyFragment)
            transaction.commitAllowingStateLoss()
        }
        showHistoryFragment = true

    }

    /**
     * Tracks whether history is visible so hideHistory commits a hide transaction only when
     * needed.
     */
    private var showHistoryFragment = false

    private fun hideHistory() {
        if (showHistoryFragment) {
            // 隐藏历史fragment
            val transaction = childFragmentManager.beginTransaction()
            transaction.hideFragment(historyFragment)
            transaction.commitAllowingStateLoss()
            showHistoryFragment = false
        }

    }

    /**
     * Starts at 0, which is CHOOSE_SONG_SHOW_TYPE_ORIGINAL, so an initial request for the tab view
     * changes nothing.
     */
    private var currentShowType = 0

    /**
     * Repeated requests for the current view return early, so refresh and transactions happen only
     * on real changes. The tab area becomes invisible rather than gone so the layout keeps its
     * space, and the current tab reloads only when returning to the tab view.
     */
    private fun showViewByType(showType: Int) {
        if (showType == currentShowType) {
            return
        }
        currentShowType = showType

        mViewBinding.chooseSongIndicator.setVisibleOrInvisible(showType == CHOOSE_SONG_SHOW_TYPE_ORIGINAL)
        mViewBinding.chooseSongVp.setVisibleOrInvisible(showType == CHOOSE_SONG_SHOW_TYPE_ORIGINAL)

        mViewBinding.includeTop.root.setVisibleOrInvisible(showType == CHOOSE_SONG_SHOW_TYPE_ORIGINAL)

        // No tracked tab pages means nothing to refresh; debug builds show a toast instead.
        if (tabFragmentList.size == 0) {
            if (App.isDebug()) {
                toastFragmentMessage("tab_data is empty")
            }
        } else {
            if (showType == CHOOSE_SONG_SHOW_TYPE_ORIGINAL) {
                // 回到原始模式时刷新当前tab数据
                refreshCurrentTabData()
            }
        }

        //取消按钮
        mViewBinding.liveChooseSongSearchCancel.setVisibleOrGone(showType != CHOOSE_SONG_SHOW_TYPE_ORIGINAL)

        // recyclerview
        mViewBinding.liveChooseSearchSuggest.setVisibleOrInvisible(showType == CHOOSE_SONG_SHOW_TYPE_SUGGEST)

        // 搜索结果
        if (showType == CHOOSE_SONG_SHOW_TYPE_RESULT) {
            // The result fragment is shown or hidden on every real change, so it is visible only
            // in result mode.
            val transaction = childFragmentManager.beginTransaction()
            transaction.showFragment(resultFragment)
            transaction.commitAllowingStateLoss()
        } else {
            val transaction = childFragmentManager.beginTransaction()
            transaction.hideFragment(resultFragment)
            transaction.commitAllowingStateLoss()
        }

        // 历史记录
        if (showType == CHOOSE_SONG_SHOW_TYPE_HISTORY) {
            showHistoryWithMaxHeight()
        } else {
            hideHistory()
        }
    }

    /**
     * getOrNull covers an index past the end, and pages that are missing or not resumed are
     * skipped. Refreshing the fans-order page also resets its badge to 0.
     */
    private fun refreshCurrentTabData() {
        if (tabFragmentList.size < mViewBinding.chooseSongVp.currentItem) {
            return
        }
        val currentSelectedFragment =
            tabFragmentList.getOrNull(mViewBinding.chooseSongVp.currentItem)
        if (currentSelectedFragment == null || !currentSelectedFragment.isResumed) {
            return
        }
        if (currentSelectedFragment.feedTabData?.id == "fans_order") {
            tabViewList[mViewBinding.chooseSongVp.currentItem].setBadgeNumber(0)
        }
        currentSelectedFragment.refreshData()
    }

    /**
     * One full turn about the view's centre every 5000 ms at constant speed, repeating until
     * cancelled.
     */
    private fun getCoverAnim(): Animation {
        return RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 5000
            interpolator = LinearInterpolator()
            repeatMode = Animation.RESTART
            repeatCount = Animation.INFINITE
        }
    }

    @Volatile
    private var audienceSingProgress = 0L

    private val UPDATE_INTERVAL = 60L

    /**
     * Each tick adds 60 ms, posts the lyric progress to the main handler and reschedules itself,
     * so after 10 ticks from a base of 0 the lyric shows 600 ms. It stops only through
     * removeCallbacks in handleLyricGroup or onDestroyView.
     */
    private val updateAudienceSongProgressRunnable = object : Runnable {
        override fun run() {
            audienceSingProgress += UPDATE_INTERVAL
            ServiceExecutors.mainHandler.post {
                mViewBinding.chooseSongLyricContent?.setProgress(audienceSingProgress)
            }
            ServiceExecutors.instance.postDelayed(this, UPDATE_INTERVAL)
        }
    }

    /**
     * A context without a song id hides the bar and stops rotation and ticks. Otherwise the bar
     * shows the icon matching showLyric, a circular rotating cover, and either the placeholder
     * text or the lyric with a fresh timer.
     */
    private fun handleLyricGroup(it: SingContext?) {
        if (it?.song?.id == null) {
            mViewBinding.chooseSongLyricGroup.setGone()
            mViewBinding.chooseSongLyricCover.animation?.cancel()
            ServiceExecutors.instance.removeCallbacks(updateAudienceSongProgressRunnable)
            return
        }
        mViewBinding.chooseSongLyricGroup.setVisible()
        mViewBinding.chooseSongLyricControl.setImageRes(
            if (chooseViewModel.showLyric.value!!) {
                R.drawable.live_lyric_show_icon
            } else {
                R.drawable.live_lyric_hide_icon
            }
        )
        mViewBinding.chooseSongLyricCover.load(it?.song?.cover,
            options = GlideImageOptions.Builder().apply { transform(CircleCrop()) })
        mViewBinding.chooseSongLyricCover.startAnimation(this@ChooseSongFragment.getCoverAnim())
        mViewBinding.chooseSongLyricContent.run {
            setAlignLeft(true)
            // An empty line list shows the placeholder; a null lyric or line list is not counted
            // as empty and goes to the lyric branch.
            if (it.lyric?.lyricLineList?.isEmpty() == true) {
                // 当此歌曲无歌词时展示占位文本，不开启进度更新
                mViewBinding.chooseSongLyricContent.setVisibleOrGone(false)
                mViewBinding.chooseSongLyricContentTv.setVisibleOrGone(true)
                ServiceExecutors.instance.removeCallbacks(updateAudienceSongProgressRunnable)
            } else {
                mViewBinding.chooseSongLyricContent.setVisibleOrGone(true)
                mViewBinding.chooseSongLyricContentTv.setVisibleOrGone(false)
                mViewBinding.chooseSongLyricContent.setLyric(it.lyric, false)
                audienceSingProgress = 0L
                mViewBinding.chooseSongLyricContent.setProgress(0)
                // Removing before posting keeps two tick loops from running at once when a new
                // song arrives.
                ServiceExecutors.instance.removeCallbacks(updateAudienceSongProgressRunnable)
                ServiceExecutors.instance.postDelayed(updateAudienceSongProgressRunnable, UPDATE_INTERVAL)
            }
        }
        // High-quality songs get the pro tag, a different background and text colour, and a click
        // that logs whether the room is video and whether the user is a member, then opens the
        // member flow. Other songs get the plain style and have the click listener removed.
        if (it.song?.downloadHq == 1) {
            // 高品质歌曲
            mViewBinding.chooseSongLyricTagPro.setVisible()
            mViewBinding.chooseSongLyricBg.setBackgroundRes(R.drawable.hq_song_lycir_bg)
            mViewBinding.chooseSongLyricContent.setTextColor(Color.parseColor("#F9D693"))
            mViewBinding.chooseSongLyricBg.setOnClickListener {
                AppLog.logEvent(
                    if (liveViewModel.isVideo()) {
                        "live_room"
                    } else {
                        "radio_room"
                    },
                    "hq_songwords_bar_click",
                    mapOf("is_member" to if (AccountManager.isMember()) "1" else "0"))
                activity?.let { activity ->
                    AccountManager.gotoMemberCenterOrclickTogglePayVerify(activity,
                                                                          "highQuality",
                                                                          appEvent = "room_appointment_page_hq_song")
                }
            }
        } else {
            mViewBinding.chooseSongLyricBg.setBackgroundRes(R.drawable.live_lyric_bg)
            mViewBinding.chooseSongLyricContent.setTextColor(Color.parseColor("#FFFFFF"))
            mViewBinding.chooseSongLyricTagPro.setGone()
            mViewBinding.chooseSongLyricBg.setOnClickListener(null)
        }
    }

    /**
     * Hides this panel in the parent manager and resets the search state, so reopening starts on
     * the tab view.
     */
    fun hideFragment() {
        val transaction = parentFragmentManager.beginTransaction()
        transaction.hideFragment(this)
        transaction.commitAllowingStateLoss()
        clearSearchData()
    }

    /**
     * Inflates the layout binding that backs mViewBinding.
     */
    override fun bindingView() = FragmentLiveChooseSongBinding.inflate(layoutInflater)
}
