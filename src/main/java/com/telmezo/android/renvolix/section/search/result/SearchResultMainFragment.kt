/*
 * Hosts a ViewPager2 of search result pages, one per tab, with a tab indicator above it and
 * feedback and upload footer links. When the view is created it reads its arguments, registers the
 * event bus and a page-change callback, builds the pager adapter and indicator, then runs any
 * initial search. A search stores the keyword in the activity-scoped SearchViewModel and reaches
 * pages as a (tabId, keyword) pair posted to keywordLiveData. The pair is posted directly when the
 * target page is already showing; otherwise the page is switched and the page-change callback
 * posts it. Event bus registration here is paired with unregistration in onDestroyView.
 */
package com.telmezo.android.renvolix.section.search.result

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.FragmentSearchResultMainBinding
import com.telmezo.android.renvolix.section.experiment.ReinstallPetitionDialog
import com.telmezo.android.renvolix.section.search.SearchTracker
import com.telmezo.android.renvolix.section.search.SearchViewModel
import com.telmezo.android.renvolix.section.search.adapter.SearchResultPagerAdapter
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import dagger.hilt.android.AndroidEntryPoint
import app.eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 搜索、搜索结果页面
 */
@AndroidEntryPoint
class SearchResultMainFragment : Hilt_SearchResultMainFragment<FragmentSearchResultMainBinding>(),
  View.OnClickListener {

  /**
   * Order must match the PAGE_* constants: all 0, song 1, mv 2, user 3, chorus 4.
   */
  private val tabs: List<SearchTab> = listOf(
    SearchTab(TAB_REFER_ALL, App.context.getString(R.string.Search_ResultTotal)),
    SearchTab(TAB_REFER_SONG, App.context.getString(R.string.Search_ResultSong)),
    SearchTab(TAB_REFER_MV, App.context.getString(R.string.Search_MV)),
    SearchTab(TAB_REFER_USER, App.context.getString(R.string.Search_ResultUser)),
    SearchTab(TAB_REFER_CHORUS, App.context.getString(R.string.Search_Chorus)),
  )

  /**
   * Null until loadData runs; showPageAt and the event handler then treat the page count as zero.
   */
  private var pagerAdapter: SearchResultPagerAdapter? = null
  /**
   * Scoped to the activity, so other fragments of the same activity share this instance.
   */
  private val viewModel: SearchViewModel by activityViewModels()
  override fun bindingView(): FragmentSearchResultMainBinding =
    FragmentSearchResultMainBinding.inflate(layoutInflater)

  private var refer: String? = null
  private var extra: HashMap<String, String>? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    refer = arguments?.getString("REFER")
    // The safe cast yields null when the argument is absent or is not a HashMap.
    extra = arguments?.getSerializable("EXTRA") as? HashMap<String, String>
    // Observers go first so the page-change callback exists before the initial search switches
    // pages.
    initObservers()
    loadData()
  }

  private fun loadData() {
    pagerAdapter =
      SearchResultPagerAdapter(this@SearchResultMainFragment, tabs, refer, extra).also {
        mViewBinding.viewPager.adapter = it
      }

    initIndicator(tabs)
    arguments?.getString("STRING")?.let { keywords ->
      if (keywords.isNotBlank()) {
        // Song-only mode forces the song tab and also hides the indicator and blocks swiping.
        if (viewModel.isSongOnly) {
          doSearch(TAB_REFER_SONG, keywords, true)
        } else {
          // tabs[PAGE_SONG] is the song tab, so a plain initial search also opens song results,
          // with tab switching still allowed.
          doSearch(tabs[PAGE_SONG].tabId, keywords)
        }
      }
    }
  }

  private fun initIndicator(tabList: List<SearchTab>) {
    // With at most one tab the indicator is hidden; the five tabs here always reach the else
    // branch.
    if (tabList.size <= 1) {
      mViewBinding.searchResultPagerIndicator.setVisibleOrGone(false)
      return
    } else {
      // Leaves without building the indicator if the fragment has no context.
      val commonNavigator = context?.let { CommonNavigator(it) } ?: return

      val eachSubmitBtnWidth = 20f
      val textView = TextView(commonNavigator.context)
      textView.textSize = eachSubmitBtnWidth
      val maxTitleWidth = AppResourceCache.maxLines
      // Example: maxLines 1000 and titles measuring 600 give startEnd (1000 - 600) / 10 = 40 on
      // each side of every title; titles wider than maxLines make it negative.
      val textWidth =
        textView.paint.measureText(tabList.map { it.tabTitle }.joinToString(separator = ""))
      // Spread the space left over by all titles as horizontal padding around each title
      var startEnd: Int = ((maxTitleWidth - textWidth) / 10).toInt()
      commonNavigator.isAdjustMode = false

      // A tab click jumps without animation, refreshes the navigator and logs the tab id, with
      // "all" logged as "total".
      commonNavigator.adapter = TipTabAdapter(
        ctx = commonNavigator.context,
        tabStyle = TipTabStyle(tabs = tabList.map { it.tabTitle }.toTypedArray(),
          lineHeight = AppResourceCache.dimenTop,
          roundRadius = AppResourceCache.dimenRound,
          showCallback = { _, titleView ->
            titleView.setTextViewPadding(startEnd, 0, startEnd, 0)
          }),
        clickListener = { index ->
          mViewBinding.viewPager.setCurrentItem(index, false)
          mViewBinding.searchResultPagerIndicator.navigator.notifyDataSetChanged()
          UmengLogger.logEvent(
            "search",
            "click_tab_" + tabList[index].tabId.replace(
              "all", "total"
            )
          )
        }
      )
      mViewBinding.searchResultPagerIndicator.setVisibleOrGone(true)
      mViewBinding.searchResultPagerIndicator.navigator = commonNavigator
      // Keeps the indicator in step with pager scrolling and page changes.
      ViewPager2Helper.bind(mViewBinding.searchResultPagerIndicator, mViewBinding.viewPager)
      return
    }
  }

  private fun initObservers() {
    EventBusHelper.register(this)
    mViewBinding.viewPager.registerOnPageChangeCallback(
      object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
          super.onPageSelected(position)
          val tabId = tabs[position].tabId
          ReinstallPetitionDialog.onTabSelected(tabId)
          SearchTracker.setSearchTab(tabId)
          // Reposts the current keyword for the newly selected tab so that page loads results.
          lazySearch(position, tabId)
        }
      }
    )
    viewModel.showFeedback.observe(viewLifecycleOwner) { show ->
      mViewBinding.feedbackView.setVisibleOrGone(show)
    }
    mViewBinding.textFeedbackFoot.setOnClickListener(this)
    mViewBinding.textUploadFoot.setOnClickListener(this)
  }

  private fun startFeedback() {
    activity?.let {
      val url = "https://www.songapp.example/static/online/cli/collection/dist/index.html"
      WebViewLauncher.open(it, WebViewLauncher.buildUrl(url))
    }
    UmengLogger.logEvent(
      "search",
      "click_feedback"
    )
  }

  private fun startUpload() {
    activity?.let {
      val url = "https://www.songapp.example/static/online/cli/ugclyric/dist/v2.html?tab=1"
      WebViewLauncher.open(it, WebViewLauncher.buildUrl(url))
    }
    UmengLogger.logEvent(
      "search",
      "click_search_upload"
    )
  }

  /**
   * Returns early when the fragment is not attached.
   */
  fun doSearch(tabName: String, keyword: String, songOnly: Boolean = false) {
    if (!isAdded) return

    viewModel.keyWords = keyword
    var actualTab = tabName
    var enableTab = true
    // songOnly overrides tabName with the song tab and disables tab navigation.
    if (songOnly) {
      enableTab = false
      actualTab = TAB_REFER_SONG
    }

    mViewBinding.searchResultPagerIndicator.setVisibleOrGone(enableTab)
    mViewBinding.viewPager.isUserInputEnabled = enableTab

    var tabIndex = tabs.indexOfFirst { it.tabId == actualTab }
    // An unknown tab id falls back to index 1, the song tab; e.g. "video" gives -1, then 1.
    if (tabIndex == -1) tabIndex = 1

    val currentTabIndex = mViewBinding.viewPager.currentItem

    // Posts directly only when no page change will happen and the page already exists; otherwise
    // showPageAt switches pages and onPageSelected posts through lazySearch.
    if (tabIndex == currentTabIndex && pagerAdapter?.getItem(tabIndex) != null) {
      viewModel.keywordLiveData.postValue(actualTab to keyword)
      return
    } else {
      showPageAt(tabIndex)
    }
  }

  fun getCurrentTab() = mViewBinding.viewPager.currentItem

  /**
   * Nothing is posted while keyWords is null; exceptions are printed and swallowed.
   */
  fun lazySearch(pos: Int, tabName: String) {
    try {
      viewModel.keyWords?.let {
        viewModel.keywordLiveData.postValue(tabName to it)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.textFeedbackFoot -> {
        startFeedback()
      }
      R.id.textUploadFoot -> {
        startUpload()
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Balances the registration made in initObservers on each view creation.
    EventBusHelper.unregister(this)
  }

  @Subscribe
  fun onSearchResultPageEvent(event: SearchResultPage) {
    // Out-of-range pages, or any page while the adapter is null, are ignored.
    if (event.page < 0 || event.page >= (pagerAdapter?.itemCount ?: 0)) return

    mViewBinding.viewPager.setCurrentItem(event.page, false)
    UmengLogger.logEvent(
      "search",
      "click_tab_" + pagerAdapter?.datas?.get(event.page)?.tabId
        ?.replace("all", "total")
    )
  }

  fun showPageAt(pageIndex: Int) {
    // Ignores indices outside the adapter's page range.
    if (pageIndex < 0 || pageIndex >= (pagerAdapter?.itemCount ?: 0)) return

    mViewBinding.viewPager.setCurrentItem(pageIndex, false)
    // A zero offset snaps the indicator straight to the page instead of animating.
    mViewBinding.searchResultPagerIndicator.onPageScrolled(pageIndex, 0f, 0)
  }

  /**
   * PAGE_* indices must follow the order of tabs.
   */
  companion object {
    const val PAGE_SONG = 1
    const val PAGE_MV = 2
    const val PAGE_USER = 3
    const val PAGE_CHORUS = 4
    const val PAGE_ALL = 0

    const val TAB_REFER_SONG = "song"
    const val TAB_REFER_MV = "mv"
    const val TAB_REFER_USER = "user"
    const val TAB_REFER_CHORUS = "chorus"
    const val TAB_REFER_ALL = "all"

    fun newInstance(
      string: String?,
      refer: String?,
      extra: HashMap<String, String>?
    ) = SearchResultMainFragment().apply {
      // Keys match those read in onViewCreated and loadData.
      val bundle = Bundle().apply {
        putString("STRING", string)
        putString("REFER", refer)
        putSerializable("EXTRA", extra)
      }
      arguments = bundle
    }
  }
}
