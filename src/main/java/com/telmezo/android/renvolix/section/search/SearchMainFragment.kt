/*
 * Runs the search page: one search box switches a shared container among a suggestion list, a
 * history child fragment and a result child fragment. Typing posts a debounced suggestion request
 * whose answer fills suggestAdapter. Pressing GO, tapping a suggestion, a pair posted to the
 * shared SearchViewModel's doSearchLiveData, or an EmptyHolder event all lead to doSearch.
 * doSearch fills the box and calls startSearchResult, which picks a default tab, hands the query
 * to the result fragment, saves history and shows the result page. Companion fields hold state
 * shared by all instances, such as the logicId and sdoSarchType that startSearchResult reads for
 * tracking.
 */
package com.telmezo.android.renvolix.section.search

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.SearchHistory
import com.telmezo.android.renvolix.data.bean.SuggestSearchText
import com.telmezo.android.renvolix.data.repository.SearchHistoryRepository
import com.telmezo.android.renvolix.databinding.FragmentSearchMainBinding
import com.telmezo.android.renvolix.section.search.adapter.SearchSuggestAdapter
import com.telmezo.android.renvolix.section.search.result.EmptyHolder
import com.telmezo.android.renvolix.section.search.result.SearchResultMainFragment
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.obtainViewModel
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.showKeyboard
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.event.SearchPageEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import java.util.regex.Pattern

class SearchMainFragment : Hilt_SearchMainFragment<FragmentSearchMainBinding>() {

    companion object {
        /**
         * logicId and sdoSarchType are set just before each search: 0 and "input-" for typed
         * queries, or the suggestion's logicId and "auto-" for tapped suggestions;
         * startSearchResult passes sdoSarchType to SearchTracker.trackSearch.
         */
        var logicId: Int = 0
        /**
         * startSearchResult sets this to false, after which onTextChanged stops requesting
         * suggestions and switching pages; this class never sets it back to true.
         */
        var suggestEnable = true
        var sdoSarchType = ""

        /** Whether a search has run on the search page. */
        var hasSearchedOnce = false
            private set

        fun setHasSearched(searched: Boolean) {
            hasSearchedOnce = searched
        }

        /**
         * Alias that forwards to setHasSearched; with the private setter, these two functions are
         * the only writers from outside the companion.
         */
        fun setSearched(searched: Boolean) = setHasSearched(searched)

        /** Whether a result page has been shown for the current search. */
        var searchDidShow = false

        /** Results asked for per page (GUESS: 20, the app's usual page). */
        const val PAGE_SIZE = 20

        fun pageSize(): Int = PAGE_SIZE

        /** Whether the search box may take focus; a result page turns it back on after a search. */
        var editTextFocusEnabled = true
            private set

        /**
         * Only way to write editTextFocusEnabled from outside the companion, since its setter is
         * private.
         */
        fun changeEditTextEnableFocus(enable: Boolean) {
            editTextFocusEnabled = enable
        }
        /**
         * onViewCreated reads the arguments back under the same "REFER" and "EXTRA" keys; extra
         * may carry "search_show_result" = "true" to search the hint at once.
         */
        fun newInstance(refer: String?, extra: HashMap<String, String>?): SearchMainFragment {
            val fragment = SearchMainFragment()
            val bundle = Bundle()
            bundle.putSerializable("EXTRA", extra)
            bundle.putString("REFER", refer)
            fragment.arguments = bundle
            return fragment
        }
    }
    private var refer: String? = null
    private var extra: HashMap<String, String>? = null
    /**
     * Set from extra in onViewCreated; when true, initViews searches the hint after 100 ms instead
     * of opening the keyboard.
     */
    var showSearchResult: Boolean = false
    /**
     * Both children are assigned in initViews; showPage dereferences them with !!, so it must not
     * run before initViews.
     */
    private var resultFragment: SearchResultMainFragment? = null
    private var historyFragment: SearchHistoryFragment? = null
    private lateinit var viewModel: SearchMainViewModel
    private val searchViewModel: SearchViewModel by activityViewModels<SearchViewModel>()
    private lateinit var handler: Handler
    private val disposables = CompositeDisposable()
    /**
     * Holds only the newest suggestion request; each new request disposes the previous one, so a
     * late answer for older text cannot replace the list.
     */
    private var suggestDisposable: Disposable? = null
    private var hintText: String = ""

    /**
     * onClickSuggest sets mDisplayText to the text shown in the box and mText to the suggestion's
     * plain text, or to empty when the two match. Example: text "abc" with displayText "abc - x"
     * gives box "abc - x" and mText "abc". While the box still ends with mDisplayText, tapping the
     * box, the clear button or an EmptyHolder event falls back to mText.
     */
    private var mText: String = ""
    private var mDisplayText: String = ""
    //请求搜索联想词
    private val suggestSearch: Runnable = Runnable {
        if (isAdded) {
            doSuggestSearch(mViewBinding.searchTopView.editSearch.text.toString())
        }
    }
    /**
     * The first callback handles a tapped suggestion; the second searches its argument trimmed,
     * tracked as typed input with logicId 0.
     */
    private var suggestAdapter: SearchSuggestAdapter = SearchSuggestAdapter(arrayListOf(), { onClickSuggest(it)
    }) { s -> sdoSarchType = "input-"
        logicId = 0
        startSearchResult(s.trim().toString()) }
    /**
     * Milliseconds between the last keystroke and the suggestion request; initViews replaces it
     * with autoComplete.delayMs from client config when present.
     */
    private var delaySuggestTime : Long = 300

    /**
     * The content type comes from the result fragment's current tab, or 0 before that fragment
     * exists.
     */
    private fun doSuggestSearch(keyStr: String) {
        //获取自动补全需要的业务id
        val contentType = resultFragment?.getCurrentTab() ?: 0
        suggestDisposable?.let { disposeSubscriptionIfActive(it) }
        suggestDisposable = HttpManager.api
                .getSearchSuggestion(keyStr, contentType, 0)
                .unwrapOnMainThread()
                .subscribe({
                    // A null texts list empties the adapter, so suggestions from the previous
                    // query do not linger.
                    it.texts?.run {
                        suggestAdapter.updateData(this.toMutableList())
                    } ?: run {
                        suggestAdapter.updateData(arrayListOf())
                    }
                }, SuggestErrorIgnorer)
    }

    private fun initViews() {
        // After recreation, childFragmentManager already holds the restored children; reusing them
        // avoids adding a second pair to R.id.container.
        val restoredResult = childFragmentManager.fragments.filterIsInstance<SearchResultMainFragment>().firstOrNull()
        val restoredHistory = childFragmentManager.fragments.filterIsInstance<SearchHistoryFragment>().firstOrNull()
        if (restoredResult != null && restoredHistory != null) {
            resultFragment = restoredResult
            historyFragment = restoredHistory
        } else {
            resultFragment = SearchResultMainFragment.newInstance("", refer, extra)
            historyFragment = SearchHistoryFragment.newInstance(refer, extra)
            // The result page starts hidden and history starts shown; commitAllowingStateLoss does
            // not throw when state was already saved.
            childFragmentManager.beginTransaction().add(R.id.container,
                    resultFragment!!).add(R.id.container, historyFragment!!).hide(resultFragment!!).show(historyFragment!!).commitAllowingStateLoss()
        }
        // Runs suggestSearch and the delayed startup actions on the main thread; onDestroyView
        // clears it.
        handler = Handler(Looper.getMainLooper())

        hintText = searchViewModel.searchHinttext ?: ""
        if (hintText.isNotEmpty()) {
            mViewBinding.searchTopView.editSearch.hint = hintText
        }
        //取消返回
        mViewBinding.searchTopView.textCancel.setOnClickListener{
            activity?.onBackPressed()
        }
        //回车搜索
        mViewBinding.searchTopView.editSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                val pokeText = v.text.toString()
                if (!TextUtils.isEmpty(pokeText)) {
                    val scheme = "renvolix://"
                    if (pokeText.startsWith(scheme) || pokeText.startsWith("local://") || pokeText.startsWith("schema://")) {
                        context?.let {
                            findActivity(it)?.let {
                                WebViewLauncher.open(it, pokeText)
                            }
                        }
                    } else {
                        sdoSarchType = "input-"
                        logicId = 0
                        doSearch(pokeText)
                    }
                } else {
                    //输入为空，填充search_key的hint
                    if (!TextUtils.isEmpty(searchViewModel.keyWords) && !TextUtils.isEmpty(mViewBinding.searchTopView.editSearch.hint) && !TextUtils.equals(mViewBinding.searchTopView.editSearch.hint, getString(
                            R.string.search_hint))) {
                        doSearch(mViewBinding.searchTopView.editSearch.hint.toString())
                    }
                }
                true
            } else false
        }
        // Empty box shows history (1); text shows suggestions (0). When rootPage is set or the
        // search is song-only, page 3 hides all three panes.
        mViewBinding.searchTopView.editSearch.setOnClickListener {
            //这里如果是个曲目，发送搜索的词应该选择当时的纯文本
            if (mText.isNotBlank() && mDisplayText.isNotBlank() && mViewBinding.searchTopView.editSearch.text.toString().endsWith(mDisplayText)) {
                mViewBinding.searchTopView.editSearch.setText(mText)
                mViewBinding.searchTopView.editSearch.setSelection(mText.length)
            }
            if (searchViewModel.rootPage == null && !searchViewModel.isSongOnly) {
                if (TextUtils.isEmpty(mViewBinding.searchTopView.editSearch.text)) {
                    showPage(1)
                } else {
                    // Posts without delay, and only when the header is stale; removing first stops
                    // a pending debounced run from firing as well.
                    if (suggestAdapter.headerText != mViewBinding.searchTopView.editSearch.text.toString()) {
                        suggestAdapter.updateHeaderText(mViewBinding.searchTopView.editSearch.text.toString())
                        handler.removeCallbacks(suggestSearch)
                        handler.post(suggestSearch)
                    }
                    showPage(0)
                }
            } else {
                showPage(3)
            }
        }
        mViewBinding.searchTopView.editSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // doSearch calls setText before startSearchResult clears suggestEnable, so the first
            // search also passes through here and posts a suggestion request; startSearchResult's
            // showPage(2) then hides the suggestion list.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (searchViewModel.rootPage != null || !suggestEnable || searchViewModel.isSongOnly){
                    return
                }
                if (!TextUtils.isEmpty(p0)) {
                    suggestAdapter.updateHeaderText(p0.toString())
                    handler.removeCallbacks(suggestSearch)
                    //自动补全延时
                    handler.postDelayed(suggestSearch,delaySuggestTime)
                    showPage(0)
                } else {
                    showPage(1)
                }
            }
        })
        // While the box still shows a suggestion's display text, clear restores the plain mText
        // instead of emptying the box; the keyboard opens in every branch.
        mViewBinding.searchTopView.imageClear.setOnClickListener {
            if (searchViewModel.rootPage == null && !searchViewModel.isSongOnly){
                if (mText.isNotBlank() && mDisplayText.isNotBlank() && mViewBinding.searchTopView.editSearch.text.toString().endsWith(mDisplayText)) {
                    mViewBinding.searchTopView.editSearch.setText(mText)
                    mViewBinding.searchTopView.editSearch.setSelection(mText.length)
                    showPage(0)
                } else {
                    mViewBinding.searchTopView.editSearch.setText("")
                    showPage(1)
                }
            }else{
                mViewBinding.searchTopView.editSearch.setText("")
                showPage(3)
            }

            mViewBinding.searchTopView.editSearch.showKeyboard()
        }
        if (searchViewModel.rootPage == null && !searchViewModel.isSongOnly) {
            showPage(1)
        } else {
            showPage(3)
        }
        mViewBinding.suggestRecycler.adapter = suggestAdapter
        mViewBinding.suggestRecycler.layoutManager = LinearLayoutManager(mViewBinding.suggestRecycler.context, RecyclerView.VERTICAL, false)
        mViewBinding.suggestRecycler.addItemDecoration(DividerItemDecoration(mViewBinding.suggestRecycler.context, DividerItemDecoration.VERTICAL).apply { setDrawable(resources.getDrawable(R.drawable.search_suggest_divider)) })
        // An absent searchConfig or autoComplete keeps the 300 ms default.
        ClientConfigManager.getClientConfig().searchConfig?.autoComplete?.let {
            delaySuggestTime = it.delayMs.toLong()
        }

        // Shown as the hint, so GO on an empty box and the showSearchResult path both search this
        // keyword.
        if (!searchViewModel.keyWords.isNullOrEmpty()) {
            mViewBinding.searchTopView.editSearch.hint = searchViewModel.keyWords
        }
        if (showSearchResult){
            // The guard returns early when the fragment has lost its activity or context before
            // the delay ends.
            handler.postDelayed({
                if (activity == null || context == null || mViewBinding.searchTopView.editSearch.context == null) {
                    return@postDelayed
                }
                doSearch(mViewBinding.searchTopView.editSearch.hint.toString())
            }, 100)
        }else{
            handler.postDelayed({
                if (activity == null || context == null || mViewBinding.searchTopView.editSearch.context == null) {
                    return@postDelayed
                }
                mViewBinding.searchTopView.editSearch.showKeyboard()
            }, 300)
        }
        // Observes (keyword, songOnly) pairs from the activity-scoped view model through
        // viewLifecycleOwner, so delivery stops with this view.
        searchViewModel.doSearchLiveData.observe(viewLifecycleOwner) {
            doSearch(it.first, it.second)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are read before initViews, because it passes refer and extra to new
        // children and depends on showSearchResult.
        refer = arguments?.getString("REFER")
        extra = arguments?.getSerializable("EXTRA") as? HashMap<String, String>
        showSearchResult = extra?.get("search_show_result") == "true"
        initViews()
    }


    private fun isNumeric(str: String): Boolean {
        // Allows an optional sign followed by zero or more digits, so "" and "-" match as well;
        // with length > 5, "1234567" selects the "all" tab.
        val p = Pattern.compile("^[-\\+]?[\\d]*$")
        return p.matcher(str).matches()
    }


    /**
     * Type 0 or an unknown type searches mDisplayText; type 1 runs a song-only search and posts
     * noResultMessage to suggestLiveData; type 2 opens the url without searching.
     */
    private fun onClickSuggest(suggest: SuggestSearchText) {
        sdoSarchType = "auto-"
        logicId = suggest.logicId ?: 0
        mDisplayText = suggest.displayText ?: suggest.text ?: mText
        // mDisplayText must be computed first, because its fallback uses the old mText and this
        // line compares against the new mDisplayText.
        mText = suggest.text?.takeIf { it != mDisplayText } ?: ""
        when (suggest.type){
            0 -> {
                doSearch(mDisplayText)
            }
            1 -> {
                doSearch(mDisplayText, true)
                searchViewModel.suggestLiveData.postValue(suggest.extra?.noResultMessage)
            }
            2 -> {
                activity?.run {
                    val url = suggest.url
                    if (!url.isNullOrBlank()) {
                        WebViewLauncher.open(this, url, "")
                    }
                }
            }
            else -> {
                doSearch(mDisplayText)
            }
        }
        UmengLogger.logEvent("search", "click_hot_tag")
    }



    /**
     * Codes: 0 shows the suggestion list, 1 history and 2 results; any other value, such as 3,
     * hides all three. Each call posts SearchPageEvent with the code. An exception from the
     * transaction is printed, and the recycler visibility and event still go ahead.
     */
    private fun showPage(showPage: Int) {
        var showSuggest = false
        var showResult = false
        var showHistory = false
        when (showPage) {
            0 -> showSuggest = true
            1 -> showHistory = true
            2 -> showResult = true
        }

        try {
            childFragmentManager.beginTransaction().apply {
                if (showResult) {
                    show(resultFragment!!)
                } else {
                    hide(resultFragment!!)
                }
                if (showHistory) {
                    show(historyFragment!!)
                } else {
                    hide(historyFragment!!)
                }
            }.commitAllowingStateLoss()
        } catch (e:Exception) {
            e.printStackTrace()
        }

        mViewBinding.suggestRecycler.setVisibleOrGone(showSuggest)
        EventBusHelper.post(SearchPageEvent(showPage))
    }

    /**
     * The tab is chosen in order: song-only, the search_musics string or a set rootPage gives
     * "song"; a key in audioBookSearchKeys gives "mv"; then defaultShowTab; then a numeric key
     * over five characters gives "all"; otherwise the canary default, or "" when null.
     */
    private fun startSearchResult(searchKey : String, isSongOnly : Boolean = false){
        suggestEnable = false
        searchViewModel.keyWords = searchKey
        if (activity is SearchActivity) {
            (activity as SearchActivity).searchRefer.let {
                SearchTracker.trackSearch(searchKey, it, sdoSarchType)
            }
        }
        val netSong = isSongOnly || searchViewModel.isSongOnly || getString(R.string.search_musics) == searchKey || searchViewModel.rootPage != null
        val defaultTab = if (netSong){
            "song"
        } else if ((ClientConfigManager.xConfig?.audioBookSearchKeys ?: emptyList()).contains(searchKey)) {
            "mv"
        } else if (!searchViewModel.defaultShowTab.isNullOrBlank()) {
            searchViewModel.defaultShowTab
        } else if (searchKey.length > 5 && isNumeric(searchKey)) {
            "all"
        } else {
            ClientConfigManager.getClientConfig().canary?.searchDefaultTab
        }
        resultFragment?.doSearch(defaultTab?: "", searchKey, netSong)
        showPage(2)
        // Empty queries are not saved to history; the timestamp is the time the search starts.
        if (searchKey.isNotEmpty()){
            SearchHistoryRepository.getInstance().addHistory(SearchHistory(searchKey, System.currentTimeMillis())).subscribe()
        }
        // Clearing focus and hiding the keyboard uncovers the result page.
        mViewBinding.searchTopView.editSearch.clearFocus()
        mViewBinding.searchTopView.editSearch.hideKeyboard()
        AnalyticsTracker.trackSearch()
    }
    /**
     * Public entry point: setting the text runs onTextChanged before startSearchResult.
     */
    fun doSearch(str: String, onlySong : Boolean = false) {
        mViewBinding.searchTopView.editSearch.setText(str)
        mViewBinding.searchTopView.editSearch.setSelection(str.length)
        startSearchResult(str, onlySong)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_search_main
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels pending runnables and the suggestion request, so none of them touch mViewBinding
        // after the view is gone.
        handler.removeCallbacksAndMessages(null)
        suggestDisposable?.run {disposeSubscriptionIfActive(this)}
        disposables.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchSuggestEvent(@Suppress("UNUSED_PARAMETER") attemptEvent: EmptyHolder) {
        // Searches the plain mText with logicId reset while the box still shows the suggestion's
        // display text; otherwise it searches the box text.
        if (mText.isNotBlank() && mDisplayText.isNotBlank() && mViewBinding.searchTopView.editSearch.text.toString().endsWith(mDisplayText)) {
            logicId = 0
            doSearch(mText)
        } else {
            doSearch(mViewBinding.searchTopView.editSearch.text.toString())
        }
    }

    override fun initDataBinding(viewDataBinding: FragmentSearchMainBinding) {
        // Binds the fragment's own SearchMainViewModel to the layout, separate from the
        // activity-scoped searchViewModel.
        viewModel = obtainViewModel<SearchMainViewModel>(SearchMainViewModel::class.java)
        viewDataBinding.vm = viewModel
    }

}
