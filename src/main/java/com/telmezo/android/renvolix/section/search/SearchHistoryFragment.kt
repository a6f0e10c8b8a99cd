/*
 * Shows the search page's stored history as wrapped chips and the hot ranking as a horizontally
 * paged list. On view creation it reads its arguments, sets up the history list, the clear-history
 * dialog and the rank pager, then loads stored history, trims it to MAX_HISTORY_COUNT and shows or
 * hides the history panel. Clicking a chip starts a search through the activity-scoped
 * SearchViewModel. The ranking is requested from that view model whenever the fragment is visible
 * and resumed, and it arrives through hotSearchTabLiveData. Subscriptions live in one
 * CompositeDisposable that is cleared with the view.
 */
package com.telmezo.android.renvolix.section.search

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.repository.SearchHistoryRepository
import com.telmezo.android.renvolix.databinding.FragmentSearchHistoryBinding
import com.telmezo.android.renvolix.section.search.adapter.SearchHistoryRecyclerAdapter
import com.telmezo.android.renvolix.section.search.adapter.SearchHotPagerAdapter
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.scrollToTop
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.LinesFlexBoxLayoutManager
import com.telmezo.android.renvolix.widget.recyclerview.SpaceItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.abs

@AndroidEntryPoint
class SearchHistoryFragment : Hilt_SearchHistoryFragment<FragmentSearchHistoryBinding>() {

    companion object {
        const val TAB_HOT_WORD = 0
        const val TAB_LIVE_RANK = 1
        const val TAB_EMPTY = 2

        const val MAX_HISTORY_COUNT = 20 //当前最大多少历史记录

        /**
         * Both values may be null, and onViewCreated reads them back under the same "REFER" and
         * "EXTRA" keys.
         */
        fun newInstance(refer: String?, extra: HashMap<String, String>?): SearchHistoryFragment {
            return SearchHistoryFragment().apply {
                arguments = Bundle().apply {
                    putString("REFER", refer)
                    putSerializable("EXTRA", extra)
                }
            }
        }
    }


    private var refer: String? = null
    private var extra: HashMap<String, String>? = null
    var searchHistoryAdapter: SearchHistoryRecyclerAdapter? = null
    private val viewModel: SearchViewModel by activityViewModels()
    private val disposables = CompositeDisposable()
    /**
     * Only TextView clicks do anything. The SearchMainFragment flags are set before doSearch runs.
     * The analytics event is posted to the view, so searchId is read only after doSearch has
     * returned. Exceptions are caught and ignored.
     */
    private val itemHistoryClickListener = View.OnClickListener {
        (it as? TextView)?.let {
            try {
                SearchMainFragment.suggestEnable = false
                SearchMainFragment.sdoSarchType = "history-"
                viewModel.doSearch(it.text.toString())
                it.post {
                    val map = hashMapOf<String, String>()
                    map["search_id"] = SearchTracker.searchId
                    AnalyticsTracker.logEvent("search", "click_historical_word", map)
                }
            } catch (e: Exception) {
            }
        }
    }
    /**
     * Lazy, so the adapter is built on first use in initViews, when the fragment is attached and
     * the activity view model can be obtained. It starts empty and is filled from
     * hotSearchTabLiveData.
     */
    private val rankViewPagerAdapter: SearchHotPagerAdapter by lazy { SearchHotPagerAdapter(viewModel, mutableListOf()) }


    /**
     * 初始化控件
     */
    private fun initViews() {

        //外层的NestScrollView滑动距离大于10  回到顶部
        mViewBinding.scrollviewContainer.setOnScrollChangeListener(View.OnScrollChangeListener { _: View,
                                                                                                 _: Int,
                                                                                                 scrollY: Int,
                                                                                                 _: Int,
                                                                                                 oldScrollY: Int ->
            if (abs(oldScrollY - scrollY) > 10) { // 距离阀值
                // Any single scroll step larger than 10 px sends the container back to the top.
                // For example, oldScrollY 0 and scrollY 15 give a difference of 15, so it snaps
                // back, while steps of 10 or less pass through.
                scrollToTop(mViewBinding.scrollviewContainer)
            }
        })
        //清除历史记录按钮
        mViewBinding.textHistoryDel.setOnClickListener { showConfirmDialog() }
        // The text and the icon open the same confirmation dialog.
        mViewBinding.imageHistoryDel.setOnClickListener { showConfirmDialog() }
        //搜索历史最多展示两行，超出部分尾部省略
        mViewBinding.recyclerHistory.apply {
            setHasFixedSize(true)
            val flexboxLayoutManager = LinesFlexBoxLayoutManager(context)
            // In two-line mode, extraLength is 0 when AppResourceCache.maxLines minus
            // differenceLength is under 75 dp, and 1 otherwise. The ellipsis goes at itemIndex +
            // extraLength, but only if that index exists and the item at itemIndex does not have
            // time -1. For example, itemIndex 5, extraLength 1 and 8 items gives setEllipse(6).
            // When unlimited, overflowing two lines calls setExpand instead.
            flexboxLayoutManager.setOnExceedMaxLinesListener { itemCount, itemIndex, differenceLength ->
                //文字过长时使用省略号
                if (flexboxLayoutManager.maxLines == 2) {
                    val extraLength = if (AppResourceCache.maxLines - differenceLength < DisplayUtils.dpIntToPxInt(75)) 0 else 1
                    if (itemCount >= flexboxLayoutManager.maxLines && flexboxLayoutManager.itemCount > itemIndex + extraLength
                        && searchHistoryAdapter?.getItemData(itemIndex)?.time != -1L
                    ) {
                        searchHistoryAdapter?.setEllipse(itemIndex + extraLength)
                    }
                } else if (itemCount > 2) {
                    searchHistoryAdapter?.setExpand()
                }
            }
            flexboxLayoutManager.maxLines = 2
            layoutManager = flexboxLayoutManager
            // The trailing lambda toggles the layout. From expanded it goes back to two lines and
            // relayouts, and from collapsed it goes to unlimited lines (-1) and calls setExpand.
            searchHistoryAdapter = SearchHistoryRecyclerAdapter(mutableListOf(), itemHistoryClickListener, requireContext(), this) {
                val flexboxLayoutManagerTemp = this.layoutManager as LinesFlexBoxLayoutManager
                if (flexboxLayoutManagerTemp.maxLines != 2) {
                    flexboxLayoutManagerTemp.maxLines = 2
                    requestLayout()
                } else {
                    flexboxLayoutManagerTemp.maxLines = -1
                    searchHistoryAdapter?.setExpand()
                }
            }
            adapter = searchHistoryAdapter
            addItemDecoration(SpaceItemDecoration(DisplayUtils.dpIntToPxInt(11), DisplayUtils.dpIntToPxInt(11)))
        }
        //给viewpager设置适配器及数据源
        mViewBinding.rankViewpager.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        mViewBinding.rankViewpager.adapter = rankViewPagerAdapter
        //使每次scroll 只有一页
        PagerSnapHelper().attachToRecyclerView(mViewBinding.rankViewpager)
        //刷新viewpager
        viewModel.hotSearchTabLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            rankViewPagerAdapter.refreshData(it)
        })
    }

    // 清除搜索历史时弹dialog
    private fun showConfirmDialog() {
        scrollToTop(mViewBinding.scrollviewContainer)
        // Context is null once the fragment is detached, and then no dialog is shown.
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(R.string.dialog_clean_search_history)
                .setPositiveButton(R.string.string_ok) { dialog: DialogInterface, _: Int ->
                    searchHistoryAdapter?.clearHistory()
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.string_cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .create()
                .show()
        }
    }


    /**
     * Covers show and hide transactions, where onResume is not called. The isResumed check keeps a
     * request from firing before the fragment is resumed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isAdded && isResumed) {
            viewModel.requestSearchRank()
        }
    }

    /**
     * Covers lifecycle resumes. The isHidden check keeps a fragment hidden by a transaction from
     * requesting.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden && isAdded) {
            viewModel.requestSearchRank()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refer = arguments?.getString("REFER")
        // as? gives null when the stored value is missing or is not a HashMap.
        extra = arguments?.getSerializable("EXTRA") as? HashMap<String, String>
        initViews()
        start()
    }

    //*****上面是从base方法调用方法*****//

    private fun start() {
        // If there are 25 entries, entries 20 to 24 are deleted in the background and the first 20
        // are shown. Visibility uses the untrimmed list, and load or delete errors are ignored,
        // leaving the list as it was.
        SearchHistoryRepository.getInstance().getAllHistory().subscribe({
            val list = if (it.size > MAX_HISTORY_COUNT) {
                //当前限定了最大的本地搜索历史数量
                try {
                    SearchHistoryRepository.getInstance().deleteHistories(it.subList(MAX_HISTORY_COUNT, it.size)).subscribe({ }, { })
                } catch (ignore: Exception) {
                }
                it.subList(0, MAX_HISTORY_COUNT)
            } else it
            searchHistoryAdapter?.refresh(list)
            toggleSearchHistory(it.isNotEmpty())
        }, { }).let {
            // Registered so that onDestroyView cancels the load if the view goes away first.
            disposables.add(it)
        }
    }

    // 根据是否有搜索历史显示或隐藏
    private fun toggleSearchHistory(visible: Boolean) {
        setVisibleOrGone(mViewBinding.searchHistoryPannel, visible)
        setVisibleOrGone(mViewBinding.recyclerHistory, visible)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the current subscriptions but keeps the container usable, so start()
        // can add new ones when the view is recreated.
        disposables.clear()
    }

    override fun bindingView(): FragmentSearchHistoryBinding {
        return FragmentSearchHistoryBinding.inflate(layoutInflater)
    }
}
