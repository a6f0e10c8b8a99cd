/*
 * Runs a TV search screen whose three panels (search history, live suggestions and song results)
 * are each inflated from a ViewStub on first use and toggled so that at most one of the inflated
 * panels is visible at a time. Typing in the search box sends a suggestion request for every
 * non-empty change, while clearing the box shows history again. Submitting a term, by IME "go" or
 * by tapping a suggestion or history chip, saves it to history, shows a loading dialog and starts
 * a song search. Results arrive back through LiveData on a view model shared with the host
 * activity. onViewCreated must look up the stubs before initView, initListener and initObserver
 * run, because all three depend on them.
 */
package com.telmezo.android.renvolix.section.me.setting.tv.search

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.SearchHistory
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SuggestSearchText
import com.telmezo.android.renvolix.data.repository.SearchHistoryRepository
import com.telmezo.android.renvolix.databinding.FragmentTvSearchBinding
import com.telmezo.android.renvolix.databinding.ViewstubTvSearchHistoryBinding
import com.telmezo.android.renvolix.databinding.ViewstubTvSearchSongListBinding
import com.telmezo.android.renvolix.databinding.ViewstubTvSearchSuggestBinding
import com.telmezo.android.renvolix.section.me.setting.tv.TvSearchViewModel
import com.telmezo.android.renvolix.section.search.adapter.SearchHistoryRecyclerAdapter
import com.telmezo.android.renvolix.section.search.adapter.SearchSuggestSongAdapter
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.showKeyboard
import com.telmezo.android.renvolix.widget.recyclerview.SpaceItemDecoration
import com.telmezo.basic.utils.UIUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * The view model is scoped to the activity, so its LiveData outlives this fragment's view;
 * onDestroyView resets the result streams for that reason.
 */
@AndroidEntryPoint
class TvSearchFragment : Hilt_TvSearchFragment<FragmentTvSearchBinding>() {

    /**
     * Besides carrying search data in, this view model is the fragment's only outbound channel:
     * showSearchFrag on cancel and clickSwitchSong on a result tap.
     */
    private val searchViewModel by activityViewModels<TvSearchViewModel>()

    /**
     * A stub whose parent is non-null has not been inflated yet, because ViewStub.inflate removes
     * the stub from its parent; every init and observer checks this to inflate only once.
     */
    private var songListStub: ViewStub? = null
    private var suggestStub: ViewStub? = null
    private var searchHistoryStub: ViewStub? = null

    /**
     * Each adapter is created only when its panel is inflated, so every use of it is null-safe and
     * does nothing before then.
     */
    private var songListAdapter: TvSearchSongAdapter? = null
    private var suggestAdapter: SearchSuggestSongAdapter? = null
    private var searchHistoryAdapter: SearchHistoryRecyclerAdapter? = null

    /**
     * These stay null until the matching stub is inflated, which makes the show* methods skip
     * panels that do not exist yet.
     */
    private var mViewStubSearchSuggestViewBinding: ViewstubTvSearchSuggestBinding? = null
    private var mViewStubSearchSongViewBinding: ViewstubTvSearchSongListBinding? = null
    private var mViewStubSearchHistoryViewBinding: ViewstubTvSearchHistoryBinding? = null

    /**
     * History chips are expected to be TextViews whose text is the stored query; other views are
     * ignored, and any exception from the search is swallowed.
     */
    private val itemHistoryClickListener = View.OnClickListener { v ->
        if (v is TextView) {
            try {
                searchSong(v.text.toString())
            } catch (_: Exception) {

            }
        }
    }

    /**
     * Callers check suggestStub.parent before calling, so the adapter, layout manager and divider
     * are set up once per view.
     */
    private fun initSuggestView() {
        if (suggestStub?.parent != null) {
            mViewStubSearchSuggestViewBinding = ViewstubTvSearchSuggestBinding.bind(suggestStub!!.inflate())
        }
        mViewStubSearchSuggestViewBinding?.apply {
            rvSuggestList?.apply {
                val suggestListener = object : SearchSuggestSongAdapter.SearchTextListener {
                    override fun onSearchTextClick(keyStr: String?, isSearchSong: Boolean) {
                        // A null key from the adapter is ignored rather than searched.
                        keyStr ?: return
                        searchSong(keyStr)
                    }
                }
                suggestAdapter = SearchSuggestSongAdapter(suggestListener)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = suggestAdapter
                // If the divider drawable cannot be loaded, DividerItemDecoration keeps its
                // default divider.
                val itemDecorationDivider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
                val drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.song_list_divider)
                if (drawable != null) {
                    itemDecorationDivider.setDrawable(drawable)
                }
                addItemDecoration(itemDecorationDivider)
            }
        }
    }

    private fun initSongListView() {
        if (songListStub?.parent != null) {
            mViewStubSearchSongViewBinding = ViewstubTvSearchSongListBinding.bind(songListStub!!.inflate())
        }
        mViewStubSearchSongViewBinding?.apply {
            rvList?.apply {
                songListAdapter = TvSearchSongAdapter()
                layoutManager = LinearLayoutManager(requireContext())
                adapter = songListAdapter
                val itemDecorationDivider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
                val drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.song_list_divider)
                if (drawable != null) {
                    itemDecorationDivider.setDrawable(drawable)
                }
                addItemDecoration(itemDecorationDivider)
            }
        }

        // A tap posts the tapped Song paired with the source tag "search"; a non-Song item at that
        // position posts null. The activity check skips the post when the fragment is detached.
        songListAdapter?.apply {
            setOnItemClickListener { _, _, position ->
                activity?.apply {
                    searchViewModel.clickSwitchSong.value =
                        (songListAdapter?.data?.get(position) as? Song)?.let { Pair(it, "search") }
                }
            }
        }
    }

    private fun initSearchHistory() {
        if (searchHistoryStub?.parent != null) {
            mViewStubSearchHistoryViewBinding = ViewstubTvSearchHistoryBinding.bind(searchHistoryStub!!.inflate())
        }
        mViewStubSearchHistoryViewBinding?.apply {
            val context = requireContext()
            recyclerHistory?.apply {
                setHasFixedSize(true)
                // Starts with an empty list; the searchHistory observer fills it after loadHistory
                // completes.
                searchHistoryAdapter = SearchHistoryRecyclerAdapter(ArrayList(), itemHistoryClickListener, context, this)
                adapter = searchHistoryAdapter
                val layoutManager = ChipsLayoutManager.newBuilder(context).build()
                setLayoutManager(layoutManager)
                // The chip gaps are 12dp horizontally and 10dp vertically, converted to pixels and
                // truncated by toInt for the decoration.
                val horizontalSpacing = UIUtils.dp2px(12f, context)
                val verticalSpacing = UIUtils.dp2px(10f, context)
                val spaceDecoration = SpaceItemDecoration(horizontalSpacing.toInt(), verticalSpacing.toInt())
                addItemDecoration(spaceDecoration)
            }
        }

        // The text and the icon both lead to the same confirmation dialog, so history is never
        // cleared without a yes.
        mViewStubSearchHistoryViewBinding?.apply {
            textHistoryDel?.setOnClickListener {
                showConfirmDialog()
            }
        }
        mViewStubSearchHistoryViewBinding?.apply {
            imageHistoryDel?.setOnClickListener {
                showConfirmDialog()
            }
        }

    }

    private fun initListener() {
        mViewBinding.apply {
            textCancel.setOnClickListener {
                // Hiding the search screen is left to whoever observes showSearchFrag; this
                // fragment only closes the keyboard.
                searchViewModel.showSearchFrag.value = false
                editSearch.hideKeyboard()
            }
            imageClear.setOnClickListener {
                // Setting empty text fires the watcher, whose empty branch hides this button and
                // shows history, so this handler only has to restore focus and clear the
                // suggestions.
                editSearch.setText("")
                editSearch.showKeyboard()
                suggestAdapter?.apply {
                    clearData()
                    notifyDataSetChanged()
                }
            }
            editSearch.apply {
                addTextChangedListener(object : TextWatcher {
                    // onTextChanged runs before this for the same edit, so a non-empty edit has
                    // already switched to suggestions; here only the empty case swaps back to
                    // history.
                    override fun afterTextChanged(s: Editable?) {
                        if (s.isNullOrEmpty()) {
                            imageClear.setGone()
                            suggestAdapter?.apply {
                                clearData()
                                notifyDataSetChanged()
                            }
                            showSearchHistory(true)
                            return
                        }

                        imageClear.setVisible()
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Every non-empty change, including the setText in searchSong, inflates
                        // the suggestion panel on first use, shows it and starts a fresh
                        // suggestion request.
                        if (!TextUtils.isEmpty(s)) {
                            if (suggestStub?.parent != null) {
                                initSuggestView()
                            }
                            showSuggestView(true)
                            doSuggestSearch(s.toString())
                        }
                    }

                })
                setOnEditorActionListener { v, actionId, _ ->
                    var ret = false
                    // Only IME_ACTION_GO with non-empty text is consumed; returning false lets the
                    // system handle any other action.
                    if (actionId == EditorInfo.IME_ACTION_GO) {
                        val text = v.text.toString()
                        if (text.isNotEmpty()) {
                            searchSong(text)
                            ret = true
                        }
                    }
                    ret
                }
                showKeyboard()
            }
        }
    }

    private fun addHeader(keyStr: String) {
        // The typed key is wrapped in em tags for display, while its raw form fills the other text
        // fields; for example "abc" becomes "<em>abc</em>".
        val suggestText = "<em>$keyStr</em>"
        val suggestSearchText = SuggestSearchText(suggestText, keyStr, null, 0, "", keyStr, 0, 0)
        suggestAdapter?.addElement(suggestSearchText, SearchSuggestSongAdapter.TYPE_SEARCH_TEXT_HEADER)
        suggestAdapter?.notifyDataSetChanged()
    }

    /**
     * The list is cleared before the request and the header is added after it. Suggestions
     * delivered later are appended by the suggestDatas observer, which never clears, so they
     * follow the header.
     */
    private fun doSuggestSearch(keyStr: String) {
        suggestAdapter?.clearData()
        searchViewModel.apply {
            getSearchSuggest(keyStr)
        }
        addHeader(keyStr)
    }

    private fun initView() {
        // Unlike the other panels, history is inflated as soon as the view is created, so it is
        // the panel shown first.
        initSearchHistory()
        showSearchHistory(true)
        searchViewModel.loadHistory()
    }

    private fun initObserver() {
        searchViewModel.apply {
            // Null or empty suggestion lists leave the current list (normally just the header)
            // unchanged; non-empty ones are appended as TYPE_SEARCH_TEXT rows.
            suggestDatas.observe(viewLifecycleOwner, listObserver@{ suggestList ->
                if (suggestList == null || suggestList.isEmpty()) {
                    return@listObserver
                }
                val suggestListCount = suggestList.size
                for (i in 0 until suggestListCount) {
                    val element = suggestList[i]
                    suggestAdapter?.addElement(element, SearchSuggestSongAdapter.TYPE_SEARCH_TEXT)
                }
                suggestAdapter?.notifyDataSetChanged()
            })
            songList.observe(viewLifecycleOwner, listObserver@{ songList ->
                songList ?: return@listObserver
                // Closes the dialog opened by searchSong once results, even empty ones, arrive.
                LoadingDialog.dismissDialog()
                if (songListStub?.parent != null) {
                    initSongListView()
                }
                showSearchResult(true)
                if (songList.isNotEmpty()) {
                    songListAdapter?.setList(songList)
                } else {
                    // On an empty result the previous list is not replaced; the error_view layout
                    // is set as the adapter's empty view.
                    songListAdapter?.setEmptyView(R.layout.error_view)
                }
            })
            searchHistory.observe(viewLifecycleOwner, listObserver@{ history ->

                mViewStubSearchHistoryViewBinding?.apply {
                    // The whole history panel is hidden when there is no stored history, so the
                    // delete controls are not shown for an empty list.
                    searchHistoryPannel?.setVisibleOrGone(!history.isNullOrEmpty())
                }

                // Shows at most ten entries; with 15 stored, entries 0 to 9 are passed to the
                // adapter.
                if (history.size > 10) {
                    searchHistoryAdapter?.refresh(history.subList(0, 10))
                } else {
                    searchHistoryAdapter?.refresh(history)
                }
            })
        }
    }

    private fun searchSong(searchText: String) {
        mViewBinding.editSearch.apply {
            // Setting the text fires the watcher, which briefly shows suggestions until the
            // songList observer switches to results.
            setText(searchText)
            // The query is stored with the current time, and history is reloaded only after the
            // add completes.
            SearchHistoryRepository
                .getInstance()
                .addHistory(SearchHistory(searchText, System.currentTimeMillis()))
                .subscribe { searchViewModel.loadHistory() }
        }
        LoadingDialog.showSafely(requireActivity())
        searchViewModel.searchSong(searchText)
    }

    /**
     * Each show* method shows its own panel and hides the other two; panels that are not yet
     * inflated are skipped.
     */
    private fun showSuggestView(show: Boolean) {
        mViewStubSearchSuggestViewBinding?.apply {
            rvSuggestList?.setVisibleOrGone(show)
        }
        mViewStubSearchSongViewBinding?.apply {
            rvList?.setVisibleOrGone(false)
        }

        mViewStubSearchHistoryViewBinding?.apply {
            llSearchHistory?.setVisibleOrGone(false)
        }
    }

    /**
     * Called by the songList observer after it makes sure the result panel is inflated.
     */
    private fun showSearchResult(show: Boolean) {
        mViewStubSearchSongViewBinding?.apply {
            rvList?.setVisibleOrGone(show)
        }

        mViewStubSearchSuggestViewBinding?.apply {
            rvSuggestList?.setVisibleOrGone(false)
        }

        mViewStubSearchHistoryViewBinding?.apply {
            llSearchHistory?.setVisibleOrGone(false)
        }
    }

    /**
     * Used at startup and whenever the search box becomes empty.
     */
    private fun showSearchHistory(show: Boolean) {
        mViewStubSearchHistoryViewBinding?.apply {
            llSearchHistory?.setVisibleOrGone(show)
        }

        mViewStubSearchSuggestViewBinding?.apply {
            rvSuggestList?.setVisibleOrGone(false)
        }

        mViewStubSearchSongViewBinding?.apply {
            rvList?.setVisibleOrGone(false)
        }
    }

    override fun bindingView() = FragmentTvSearchBinding.inflate(layoutInflater)

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Clearing the restored text fires the watcher's empty branch, so the screen reopens on
        // history with no pending query.
        mViewBinding.editSearch.editableText.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        suggestStub = view.findViewById(R.id.view_stub_tv_suggestList)
        songListStub = view.findViewById(R.id.view_stub_tv_songList)
        searchHistoryStub = view.findViewById(R.id.view_stub_tv_history)
        initView()
        initListener()
        initObserver()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // 不调用 super，不保存任何状态
    }

    override fun onDestroyView() {
        searchViewModel.also {
            // These are reset before super so that the next view's observers, which LiveData would
            // give the last value, see null and skip it.
            it.songList.value = null
            it.suggestDatas.value = null
        }
        super.onDestroyView()
    }

    companion object {
        /**
         * The tag and the no-argument factory carry no state; the fragment saves no arguments or
         * instance state.
         */
        const val TAG = "TvSearchFragment"

        @JvmStatic
        fun newInstance() = TvSearchFragment()
    }

    private fun showConfirmDialog() {
        // The keyboard is closed before the dialog opens; the dialog is skipped when the fragment
        // has no context.
        mViewBinding.editSearch.hideKeyboard()
        context?.let { context ->
            val alertDialog = AlertDialog.Builder(context)
                .setMessage(R.string.search_history_delete_confirm)
                .setPositiveButton(R.string.search_history_delete_confirm_yes) { dialog, _ ->
                    searchHistoryAdapter?.clearHistory()
                    // Only the adapter's clearHistory runs here; the dialog does not reload
                    // history from the view model.
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.search_history_delete_confirm_no) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
            alertDialog.show()
        }
    }
}
