/*
 * Shows the logged-in user's play history as a paged list with pull-to-refresh and load-more.
 * Pages are fetched from the HTTP API by cursor. Tapping an item plays it, and the header button
 * plays the whole list, both through PlaybackActivity. A long press deletes one entry, and the
 * toolbar button clears the whole history after a confirmation dialog. Every request is added to a
 * CompositeDisposable that is created in onViewCreated and disposed in onDestroyView, and loading,
 * deleting and clearing all return early when no account is logged in.
 */
package com.telmezo.android.renvolix.section.me.list

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MVWrapper
import com.telmezo.android.renvolix.data.bean.PlayHistory
import com.telmezo.android.renvolix.databinding.FragmentPlayHistoryBinding
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable
import observer.ApiObserver

class PlayHistoryFragment : KaraBindFragment<FragmentPlayHistoryBinding>(), PlayHistoryRvAdapter.OnItemClickListener {

    companion object

    /**
     * Paging position sent to getPlayHistory: 0 asks for the first page, a refresh resets it to 0,
     * and each non-empty page with a non-null nextCursor advances it.
     */
    private var cursor: Long = 0
    private lateinit var adapter: PlayHistoryRvAdapter
    private var uid: String? = null
    /**
     * Stays null until onViewCreated, so any subscription made before then is not added to it and
     * is not disposed with the view.
     */
    private var httpDisposable: CompositeDisposable? = null
    /**
     * Passed to PlaybackActivity with every playlist: it is built from the latest cursor, or
     * replaced by an inNoMoreData marker once the last page has arrived.
     */
    var requestBean: PageRequest? = null

    override fun getLayout() = R.layout.fragment_play_history
    override fun initDataBinding(vb: FragmentPlayHistoryBinding) {}

    private val onJumpListener = View.OnClickListener {
        context?.run {
            WebViewLauncher.openUrl(this, "local://root?tab=discover&fragment=api_feed_recommend")
        }
    }

    private val onRetryListener = View.OnClickListener {
        loadData(true)
    }

    /**
     * Blocks a request only when the fragment has a context and the network is down. It then shows
     * the no-network view with a retry, hides the list and ends the pending refresh or load-more
     * so the spinner stops; a failed load-more is ended as "no more data".
     */
    private fun checkLoad(isRefresh: Boolean): Boolean {
        if (context != null && !NetworkManager.instance.isNetworkAvailable) {
            mViewBinding.emptyView.noNetwork(onRetryListener)
            mViewBinding.commonRv.visibility = View.GONE

            if (isRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
            } else {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            return false
        }
        return true
    }

    /**
     * On success the adapter is emptied and updateHeader switches the screen to its empty state.
     * Errors only toast, so the list stays as it was.
     */
    private fun clearHistory() {
        if (!AccountManager.instance.isLoggedIn) {
            return
        }
        val disposable = HttpManager.instance
            .api
            .clearPlayHistory()
            .unwrapOnMainThread()
            .subscribeWith(object : ApiObserver<Any>() {
                override fun onNext(t: Any) {
                    adapter.clearData()
                    updateHeader()
                }

                override fun onComplete() {}
                override fun onError(e: Throwable) {
                    this@PlayHistoryFragment.toastErrorFragmentDefault(e)
                }
            })
        httpDisposable?.add(disposable)
    }

    private fun deleteHistory(mv: MV) {
        if (!AccountManager.instance.isLoggedIn) {
            return
        }
        // If converting the id throws, id becomes null and the `?: return` below exits before any
        // request is made.
        val id = try {
            mv.mvId.toString()
        } catch (e: Exception) {
            null
        }
        val disposable = HttpManager.instance
            .api
            .deletePlayHistory(id ?: return)
            .unwrapOnMainThread()
            .subscribeWith(object : ApiObserver<Any>() {
                override fun onNext(t: Any) {
                    // The row is removed locally only after the server confirms, so a failed
                    // delete leaves the list unchanged.
                    adapter.removeData(mv)
                    updateHeader()
                }

                override fun onComplete() {}
                override fun onError(e: Throwable) {
                    this@PlayHistoryFragment.toastErrorFragmentDefault(e)
                }
            })
        httpDisposable?.add(disposable)
    }


    /**
     * Shows the loading state first; loadData replaces it with content, empty, fail or no-network.
     */
    private fun initData() {
        mViewBinding.emptyView.loading()
        loadData(true)
    }

    private fun initView() {
        activity?.run {
            uid = arguments?.getString("UID")
            mViewBinding.toolbarBack.setOnClickListener {
                activity?.finish()
            }
            mViewBinding.toolbarTitle.text = getText(R.string.profile_list_play_his)
            mViewBinding.toolbarDelete.setOnClickListener {
                showClearConfirmDialog()
            }
            // Stays disabled until a non-empty page arrives (see onNext), so an empty history
            // cannot be cleared.
            mViewBinding.toolbarDelete.isEnabled = false
            val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            divider.setDrawable(resources.getDrawable(R.drawable.rv_li_divider_small_padding_start))
            adapter = PlayHistoryRvAdapter(arrayListOf(), this@PlayHistoryFragment)
            mViewBinding.commonRv.layoutManager = LinearLayoutManager(this)
            mViewBinding.commonRv.adapter = adapter
            mViewBinding.commonRv.addItemDecoration(divider)
            mViewBinding.refreshLayout.setOnRefreshListener {
                loadData(true)
            }
            mViewBinding.refreshLayout.setOnLoadMoreListener {
                loadData(false)
            }
            // Collects every non-null MV in adapter order and starts playback at the first one;
            // wrappers without an MV are skipped, and if none remain nothing happens.
            mViewBinding.playHistoryAll.setOnClickListener { view ->
                activity?.run {
                    if (adapter.data.isEmpty()) return@run
                    val data = ArrayList<MV>()
                    adapter.data.forEach {
                        it.data?.let { m -> data.add(m) }
                    }
                    if (data.isNotEmpty()) {
                        PlaybackActivity.startWithPlaylist(data[0], data, this, "mv_history", needPlayNow = true, requestBean = requestBean)
                        UmengLogger.event("profile", "play_history_play_all")
                    }
                }
            }
        }
    }

    private fun loadData(isRefresh: Boolean) {
        if (!AccountManager.instance.isLoggedIn) {
            return
        }
        // The list is made visible only after the network check, because checkLoad hides it when
        // offline.
        if (!checkLoad(isRefresh)) return
        mViewBinding.commonRv.visibility = View.VISIBLE
        if (isRefresh) {
            cursor = 0
        }
        val disposable = HttpManager.instance
            .api
            .getPlayHistory(cursor)
            .unwrapOnMainThread()
            .subscribeWith(object : ApiObserver<PlayHistory>() {
                override fun onNext(t: PlayHistory) {
                    // Computed before the callbacks below so the paging decision uses the raw
                    // response, not adapter state.
                    val hasData = !t.items.isNullOrEmpty()
                    t.items?.let {
                        if (it.isNotEmpty()) {
                            // When nextCursor is null the cursor keeps its old value; the paging
                            // check below then marks the end of the data.
                            t.pagination?.nextCursor?.let {
                                cursor = it
                                requestBean = PageRequest(2, "", "cursor", "$cursor")
                            }
                            if (isRefresh) {
                                adapter.refreshData(it)
                            } else {
                                adapter.addData(it)
                            }
                            mViewBinding.playHistoryAll.visibility = View.VISIBLE
                            mViewBinding.toolbarDelete.isEnabled = true
                            mViewBinding.divider.visibility = View.VISIBLE
                        }
                    }
                    // More pages remain only for a non-empty page whose nextCursor is non-null and
                    // non-zero. For example, nextCursor 1234 allows another load-more, while
                    // nextCursor 0 or null ends paging and swaps requestBean for the no-more-data
                    // marker.
                    if (hasData && t.pagination != null && (t.pagination?.nextCursor ?: 0L) != 0L && t.pagination?.nextCursor != null) {
                        mViewBinding.refreshLayout.finishLoadMore()
                    } else {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        requestBean = PageRequest(inNoMoreData = true)
                    }
                    if (isRefresh) {
                        mViewBinding.refreshLayout.finishRefresh()
                    }
                    // The empty view appears only when a refresh returns no items; an empty
                    // load-more keeps the rows already shown.
                    if (isRefresh && t.items.isNullOrEmpty()) {
                        mViewBinding.emptyView.loadEmpty(onJumpListener)
                    } else {
                        mViewBinding.emptyView.loadComplete()
                    }
                }

                override fun onComplete() {

                }

                // A failed refresh shows the fail view with a retry. A failed load-more only stops
                // the footer spinner and keeps the existing rows, and the cursor is unchanged so
                // the next load-more asks for the same page.
                override fun onError(e: Throwable) {
                    this@PlayHistoryFragment.toastErrorFragmentDefault(e)
                    if (isRefresh) {
                        mViewBinding.refreshLayout.finishRefresh()
                        mViewBinding.emptyView.loadFail(onRetryListener)
                    } else {
                        mViewBinding.refreshLayout.finishLoadMore()
                        mViewBinding.emptyView.loadComplete()
                    }
                }
            })
        httpDisposable?.add(disposable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before initView and initData so that the first request is tracked.
        httpDisposable = CompositeDisposable()
        initView()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels in-flight requests so their callbacks do not touch the view binding after the
        // view is gone.
        httpDisposable?.dispose()
    }

    private fun showClearConfirmDialog() {
        context?.run {
            AlertDialog.Builder(this).setCancelable(true)
                .setMessage(R.string.me_play_history_clear)
                .setPositiveButton(R.string.dialog_ok) { dialog, _ ->
                    dialog.dismiss()
                    clearHistory()
                }
                .setNegativeButton(R.string.dialog_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }

    /**
     * Handles only the transition to empty, after a delete or a clear. A non-empty list leaves the
     * header, delete button and divider as they are.
     */
    private fun updateHeader() {
        if (adapter.data.isEmpty()) {
            mViewBinding.playHistoryAll.visibility = View.GONE
            mViewBinding.emptyView.loadEmpty(onJumpListener)
            mViewBinding.toolbarDelete.isEnabled = false
            mViewBinding.divider.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns false without a dialog when the fragment is detached. Otherwise it consumes the long
     * press and deletes only after the user confirms; wrappers without an MV are ignored.
     */
    override fun onLongClick(view: View, mvWrapper: MVWrapper): Boolean {
        val context = context ?: return false
        AlertDialog.Builder(context).setCancelable(true)
            .setMessage(R.string.me_play_history_delete)
            .setPositiveButton(R.string.dialog_delete) { dialog, _ ->
                dialog.dismiss()
                mvWrapper.data?.run {
                    deleteHistory(this)
                }
            }
            .setNegativeButton(R.string.dialog_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
        return true
    }

    /**
     * Builds the playlist from every non-null MV in the adapter and starts playback at the tapped
     * one. Nothing happens when the tapped wrapper carries no MV.
     */
    override fun onClick(view: View, mvWrapper: MVWrapper) {
        activity?.let { act ->
            val mv = mvWrapper.data
            val adapterData = adapter.data
            val list = ArrayList<MV>()
            if (adapterData.isEmpty()) return@let
            adapterData.forEach {
                it.data?.let { m ->
                    list.add(m)
                }
            }
            if (list.isNotEmpty() && mv != null) {
                PlaybackActivity.startWithPlaylist(
                    mv,
                    list,
                    act, "mv_history", needPlayNow = true, requestBean = requestBean
                )
                UmengLogger.event("profile", "play_history_play_mv")
            }
        }
    }
}
