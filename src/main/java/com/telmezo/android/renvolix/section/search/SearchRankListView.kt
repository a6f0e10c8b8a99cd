/*
 * Binds the list to one of two view-model streams and keeps the observation tied to window
 * attachment: bindAdatper builds the adapter and stores an attach/detach pair through follow, and
 * the attach and detach callbacks run that pair. The LiveData is observed forever-style with no
 * lifecycle owner, so updates arrive only between attach and detach.
 */
package com.telmezo.android.renvolix.section.search

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.HotSearchRankRoom
import com.telmezo.android.renvolix.data.bean.HotSearchV2
import com.telmezo.android.renvolix.section.search.adapter.SearchHotRoomAdapter
import com.telmezo.android.renvolix.section.search.adapter.SearchHotWordAdapter
import com.telmezo.android.renvolix.section.webview.WebViewLauncher

/**
 * One page of the hot-search pager: page 1 lists the hot rooms, any other page the hot keywords.
 * The lists follow the view model while the view is attached.
 */
class SearchRankListView(context: Context) : RecyclerView(context) {

    private var detach: (() -> Unit)? = null
    private var attach: (() -> Unit)? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutManager = LinearLayoutManager(context)
    }

    fun bindAdatper(model: SearchViewModel, data: Int) {
        // Drops the previous binding's observer before a new pair is stored; without this a rebind
        // while attached would leave the old adapter still observing.
        detach?.invoke()
        if (data == 1) {
            val roomAdapter = SearchHotRoomAdapter()
            adapter = roomAdapter
            follow(model.rankLiveLiveData, Observer<List<HotSearchRankRoom>?> { rooms ->
                roomAdapter.refreshData(rooms, null)
                roomAdapter.notifyDataSetChanged()
            })
        } else {
            val wordAdapter = SearchHotWordAdapter(clickAction = { _, hot -> onWordClick(model, hot) })
            adapter = wordAdapter
            follow(model.hotWordLiveData, Observer<List<HotSearchV2>?> { words ->
                wordAdapter.refreshData(words, null)
                wordAdapter.notifyDataSetChanged()
            })
        }
        // follow only stores the pair, so a view already on screen starts observing here; one not
        // yet attached starts in onAttachedToWindow.
        if (isAttachedToWindow) attach?.invoke()
    }

    private fun onWordClick(model: SearchViewModel, hot: HotSearchV2) {
        // A word with a page opens it; any other word is searched for.
        if (!hot.url.isNullOrEmpty()) {
            WebViewLauncher.open(context, hot.url)
        } else {
            model.doSearch(hot.text)
        }
    }

    /**
     * Replaces both closures, so only the latest stream is ever observed; both capture the same
     * liveData and observer, so removal matches what was added.
     */
    private fun <T> follow(liveData: LiveData<T>, observer: Observer<T>) {
        attach = { liveData.observeForever(observer) }
        detach = { liveData.removeObserver(observer) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-attaching reuses the last stored pair, so a page keeps its list after being detached
        // and attached again.
        attach?.invoke()
    }

    override fun onDetachedFromWindow() {
        detach?.invoke()
        super.onDetachedFromWindow()
    }
}
