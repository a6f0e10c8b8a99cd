/*
 * Lets the user type a song query, shows live suggestions from the search-suggestion API beneath a
 * header row that echoes the typed text, and hands a chosen song back to the caller through
 * setResult before finishing. Each edit goes through the TextWatcher into doSuggestSearch, which
 * refills the adapter. Tapping a row either opens SearchSongFragment in search_result_fl or
 * finishes at once with the raw text. A song picked inside that fragment arrives as the
 * "select_song" fragment result and is returned under the same "SONG" extra key. The Disposable
 * fields hold in-flight requests and are disposed in onDestroy.
 */
package com.telmezo.android.renvolix.section.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.SearchSongResponseV2
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SuggestSearch
import com.telmezo.android.renvolix.data.bean.SuggestSearchText
import com.telmezo.android.renvolix.databinding.ActivitySearchSuggestBinding
import com.telmezo.android.renvolix.section.search.adapter.SearchSuggestSongAdapter
import com.telmezo.android.renvolix.section.search.result.SearchSongFragment
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.showKeyboard
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.safedk.android.utils.Logger
import io.reactivex.disposables.Disposable

class SearchSuggestActivity : KaraActivity<ActivitySearchSuggestBinding>() {

    companion object {
        /**
         * Started for a result with request code 2048, so the caller must check that code in
         * onActivityResult before it reads the "SONG" extra.
         */
        fun start(context: Activity) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
            context.startActivityForResult(
                Intent(context, SearchSuggestActivity::class.java),
                2048
            )
        }
    }

    private var suggestAdapter: SearchSuggestSongAdapter? = null

    private var requestDisposable: Disposable? = null

    /**
     * Holds only the latest suggestion request. doSuggestSearch disposes the previous one first,
     * so an older query's texts cannot be appended under a newer query's header.
     */
    private var suggestDisposable: Disposable? = null

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLog.logLabelEvent("search_suggest", "enter")

        initView()
        initList()

        // The fragment's result Bundle is forwarded unchanged under "SONG", the same key
        // selectedFinish uses for its own Bundle.
        supportFragmentManager.setFragmentResultListener(
            "select_song",
            this
        ) { requestKey, result ->
            val intent = Intent()
            intent.putExtra("SONG", result)
            setResult(Activity.RESULT_OK, intent)
            mViewBinding.editSearch.hideKeyboard()
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposing here stops subscriber callbacks from touching the binding or adapter after the
        // activity is gone.
        requestDisposable?.dispose()
        suggestDisposable?.dispose()
    }

    override fun bindingView(): ActivitySearchSuggestBinding {
        return ActivitySearchSuggestBinding.inflate(layoutInflater)
    }

    private fun initView() {
        mViewBinding.textCancel.setOnClickListener {
            finish()
        }
        // Setting empty text also fires afterTextChanged, which hides the result pane and disposes
        // any pending suggestion request. The adapter clear below runs on top of that.
        mViewBinding.imageClear.setOnClickListener {
            mViewBinding.editSearch.setText("")
            mViewBinding.editSearch.showKeyboard()

            suggestAdapter?.clearData()
            suggestAdapter?.notifyDataSetChanged()
        }

        mViewBinding.editSearch.showKeyboard()
        mViewBinding.editSearch.addTextChangedListener(textChangeListener)
        // Only IME_ACTION_GO is consumed. With blank text it returns true without finishing, so
        // the key press is swallowed. Other actions return false and keep their default handling.
        mViewBinding.editSearch.setOnEditorActionListener { v, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_GO) {
                if (!TextUtils.isEmpty(v?.text)) {
                    selectedFinish(v.text.toString())
                }
                true
            } else {
                false
            }
        }
    }

    private fun initList() {
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setEnableLoadMore(false)
        // Rows flagged isSearchSong open the in-place result list for their text. Any other row
        // ends the activity with the text as a free-typed name. A null text is ignored.
        suggestAdapter = SearchSuggestSongAdapter(object : SearchSuggestSongAdapter.SearchTextListener {
            override fun onSearchTextClick(text: String?, isSearchSong: Boolean) {
                text?: return

                if (isSearchSong) {
                    // The watcher is detached while the text is replaced, so onTextChanged does
                    // not start a new suggestion request for the chosen text. Reattaching it keeps
                    // later typing live.
                    mViewBinding.editSearch.removeTextChangedListener(textChangeListener)
                    mViewBinding.editSearch.setText(text)
                    mViewBinding.editSearch.addTextChangedListener(textChangeListener)
                    mViewBinding.editSearch.hideKeyboard()
                    showSearchResult(text)
                } else {
                    selectedFinish(text)
                }
            }
        })
        mViewBinding.suggestRecycler.setHasFixedSize(true)
        mViewBinding.suggestRecycler.adapter = suggestAdapter
        mViewBinding.suggestRecycler.layoutManager = LinearLayoutManager(
            mViewBinding.suggestRecycler.context,
            LinearLayoutManager.VERTICAL, false
        )
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val drawable =
            mViewBinding.suggestRecycler.resources.getDrawable(R.drawable.divider_normal)
        itemDecoration.setDrawable(drawable)
        mViewBinding.suggestRecycler.addItemDecoration(itemDecoration)
    }

    /**
     * Swaps the suggestion list for the result container. The container stays visible until the
     * text is emptied, when afterTextChanged restores the list.
     */
    private fun showSearchResult(text: String) {
        mViewBinding.searchResultFl.setVisible()
        mViewBinding.refreshLayout.setGone()
        addFragment(
            SearchSongFragment.newInstance(text, "refer_search_song_main"),
            R.id.search_result_fl
        )
    }

    /**
     * Returns a Bundle under "SONG" in the same shape a picked song uses, but with SONG_ID set to
     * 0 and only the typed text as SONG_NAME.
     */
    private fun selectedFinish(text: String) {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putLong("SONG_ID", 0)
        bundle.putString("SONG_NAME", text)
        intent.putExtra("SONG", bundle)
        setResult(Activity.RESULT_OK, intent)
        mViewBinding.editSearch.hideKeyboard()
        finish()
    }

    private var textChangeListener: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        // Only non-empty text starts a request. Emptied text is handled entirely in
        // afterTextChanged, which runs after this callback.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            //搜索联想
            if (!TextUtils.isEmpty(s)) {
                doSuggestSearch(s.toString())
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // Empty text resets the screen: the clear button and result pane are hidden, and the
            // suggestion list is shown again.
            if (s == null || s.isEmpty()) {
                mViewBinding.imageClear.setGone()

                mViewBinding.searchResultFl.setGone()
                mViewBinding.refreshLayout.setVisible()

                // Cancels the pending request so a late response cannot refill the list that is
                // cleared next.
                suggestDisposable?.dispose()

                suggestAdapter?.clearData()
                suggestAdapter?.notifyDataSetChanged()
            } else {
                mViewBinding.imageClear.setVisible()
            }
        }

    }

    /**
     * The order matters: clear the list, cancel the previous request, add the header, then query.
     * This keeps the header as the first row. For example, going from "ab" to "abc" drops the "ab"
     * header and its texts, shows the "abc" header alone, then appends "abc" suggestions as they
     * arrive.
     */
    private fun doSuggestSearch(keyStr: String) {
        suggestAdapter?.clearData()
        suggestDisposable?.dispose()
        addHeader(keyStr)
        suggestDisposable = HttpManager.api.getSearchSuggestion(keyStr, 0, 0)
            .unwrapOnMainThread()
            .subscribe(
                { result: SuggestSearch ->
                    if (!result.texts.isNullOrEmpty()) {
                        // Each returned text is appended after the header as a TYPE_SEARCH_TEXT
                        // row. A null or empty list leaves only the header.
                        for (i in 0 until result.texts!!.size) {
                            suggestAdapter?.addElement(
                                result.texts!![i],
                                SearchSuggestSongAdapter.TYPE_SEARCH_TEXT
                            )
                        }
                    }
                    suggestAdapter?.notifyDataSetChanged()
                },
                {
                    // On failure nothing is added, so the list shows just the header row for the
                    // typed text.
                    suggestAdapter?.notifyDataSetChanged()
                }
            )
    }

    /**
     * The header row is built from the raw query: the text is wrapped in <em> tags and added under
     * TYPE_SEARCH_TEXT_HEADER. It is refreshed immediately, so it appears before the network
     * answer.
     */
    private fun addHeader(keyStr: String) {
        val suggestSearchText = SuggestSearchText(
            "<em>${keyStr}</em>", keyStr, null, 0, "", keyStr, 0, 0
        )
        suggestAdapter?.addElement(suggestSearchText, SearchSuggestSongAdapter.TYPE_SEARCH_TEXT_HEADER)
        suggestAdapter?.notifyDataSetChanged()
    }

    private fun requestSuggest(searchText: String) {
        LoadingDialog.showSafely(this)
        requestDisposable = HttpManager.api.getSearchedSongsV2(
            searchText,
            0,
            0,
            SearchMainFragment.logicId,
            0
        )
            .unwrapOnMainThread()
            .subscribe(
                { result: SearchSongResponseV2 ->
                    LoadingDialog.dismissDialog()
                    if (!result.songs.isNullOrEmpty()) {
                        (result.songs?.get(0) as? Song)?.let { song ->
                            val intent = Intent()
                            intent.putExtra("SONG", song)
                            setResult(Activity.RESULT_OK, intent)
                        }
                    }
                    mViewBinding.editSearch.hideKeyboard()
                    finish()
                },
                {
                    LoadingDialog.dismissDialog()
                    toastErrorDefault(it)
                    mViewBinding.editSearch.hideKeyboard()
                    finish()
                }
            )
    }

}
