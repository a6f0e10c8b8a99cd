/*
 * Shows one user's hit records in a four-column grid and lets the owner reorder them by dragging,
 * then save the new order. onCreate reads the UID extra, sets up the views and starts
 * loadData(true). loadData checks the network, fetches a page at pageIndex, fills the adapter, and
 * updates the count, edit button and empty view. The edit button toggles canEdit. Leaving edit
 * mode sends the adapter's id order through postSortHitRecord when the adapter reports a change;
 * if that succeeds, an update event is posted and the screen closes.
 */
package com.telmezo.android.renvolix.section.rank

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.HitRecord
import com.telmezo.android.renvolix.data.bean.HitRecordResp
import com.telmezo.android.renvolix.data.bean.SortHitRecordBody
import com.telmezo.android.renvolix.databinding.ActivityHitRecordBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.event.HitRecordUpdateEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.Disposable
import observer.ApiObserver
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener

class HitRecordActivity : KaraActivity<ActivityHitRecordBinding>(), HitRecordRvAdapter.OnHitRecordClickListener {

    companion object

    /**
     * Starts empty and receives this activity as its record click listener.
     */
    private val adapter: HitRecordRvAdapter by lazy { HitRecordRvAdapter(arrayListOf(), this) }
    /**
     * True while drag reordering is on. The click handler reads it before flipping it, so inside
     * the handler it holds the state from before the click.
     */
    private var canEdit: Boolean = false
    /**
     * Holds the most recent load subscription so onDestroy can cancel it.
     */
    private var httpDisposable: Disposable? = null
    /**
     * Cursor passed to getMedalList. A refresh resets it to 0, and it advances to the response's
     * nextCursor only while fewer records are loaded than total.
     */
    private var pageIndex: Long = 0L
    /**
     * A null uid makes loadData return before sending any request.
     */
    private var uid: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before initView, because the edit button's visibility depends on it.
        uid = intent.getStringExtra("UID")
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        httpDisposable?.dispose()
    }

    private fun initData() {
        mViewBinding.emptyView.loading()
        loadData(true)
    }

    private fun initView() {
        setSupportActionBar(mViewBinding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        mViewBinding.hitRecordRv.layoutManager = GridLayoutManager(this, 4)
        mViewBinding.hitRecordRv.adapter = adapter
        // The edit button is shown only when AccountManager does not report uid as a different
        // user.
        mViewBinding.hitRecordEdit.visibility =
            if (AccountManager.instance.isDifferentUid(uid)) View.GONE else View.VISIBLE
        mViewBinding.hitRecordEdit.setOnClickListener {
            // canEdit true means this click leaves edit mode. Dragging is turned off and the order
            // is saved if the adapter changed; the else branch enters edit mode.
            if (canEdit) {
                mViewBinding.hitRecordEdit.setImageResource(2131231814)
                mViewBinding.hitRecordRv.setLongPressDragEnabled(false)
                if (adapter.hasChange) {
                    // mapNotNull drops records without an id, so the sent list can be shorter than
                    // the grid.
                    postSortHitRecord(adapter.data.mapNotNull { it.id })
                }
                mViewBinding.hitRecordEditInfo.visibility = View.GONE
                UmengLogger.instance.logEvent("profile", "list_click_done")
            } else {
                mViewBinding.hitRecordEdit.setImageResource(2131231815)
                mViewBinding.hitRecordRv.setLongPressDragEnabled(true)
                mViewBinding.hitRecordEditInfo.visibility = View.VISIBLE
                UmengLogger.instance.logEvent("profile", "list_click_edit")
            }
            canEdit = !canEdit
        }

        mViewBinding.hitRecordRv.setOnItemMoveListener(object : OnItemMoveListener {
            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) {
            }

            override fun onItemMove(
                srcHolder: RecyclerView.ViewHolder?,
                targetHolder: RecyclerView.ViewHolder?
            ): Boolean {
                // A move with a missing holder is refused.
                if (srcHolder == null || targetHolder == null) {
                    return false
                }

                // The swap result is returned so the drag helper knows whether to accept the move.
                return adapter.swapData(srcHolder.absoluteAdapterPosition, targetHolder.absoluteAdapterPosition)
            }
        })
    }

    private fun loadData(isRefresh: Boolean) {
        val currentUid = uid ?: return
        // When offline, checkLoad has already shown the no-network state.
        if (!checkLoad(isRefresh)) return
        if (isRefresh) {
            pageIndex = 0L
        }

        // The subscription replaces httpDisposable, and results are handled in the ApiObserver
        // below.
        httpDisposable = HttpManager.instance.api
            .getMedalList(currentUid, pageIndex, -1)
            .unwrapOnMainThread()
            .subscribeWith(object : ApiObserver<HitRecordResp>() {
                override fun onNext(t: HitRecordResp) {
                    mViewBinding.hitRecordRv.isVisible = true
                    // Null or empty items leave the adapter untouched, even on a refresh, so the
                    // previous rows stay.
                    t.items?.let {
                        if (it.isNotEmpty()) {
                            if (isRefresh) {
                                adapter.refreshData(it)
                            } else {
                                adapter.addData(it)
                            }
                        }
                    }
                    // Visibility follows the adapter's contents after merging, not only this
                    // response.
                    if (adapter.data.isEmpty()) {
                        mViewBinding.hitRecordNumContainer.visibility = View.GONE
                        mViewBinding.hitRecordEdit.visibility = View.GONE
                    } else {
                        mViewBinding.hitRecordNumContainer.visibility = View.VISIBLE
                        mViewBinding.hitRecordNum.text = this@HitRecordActivity.getString(
                            2131891596, t.total.toString()
                        )
                        mViewBinding.hitRecordEdit.isVisible =
                            !AccountManager.instance.isDifferentUid(uid)
                    }

                    // Example: total 30 with 20 loaded sets pageIndex to nextCursor, or 0 if
                    // pagination is missing. Once 30 are loaded, pageIndex stays as it was.
                    if (adapter.data.size < (t.total ?: 0L)) {
                        pageIndex = t.pagination?.nextCursor ?: 0L
                    }

                    if (isRefresh) {
                        mViewBinding.refreshLayout.finishRefresh()
                    }

                    // An empty first page shows a plain message for another user's records. The
                    // owner gets a message plus an action wired to onJumpListener.
                    if (isRefresh && t.items.isNullOrEmpty()) {
                        if (AccountManager.instance.isDifferentUid(uid)) {
                            mViewBinding.emptyView.loadEmpty(
                                this@HitRecordActivity.getString(R.string.Friend_NoneData),
                                this@HitRecordActivity.getString(R.string.Friend_NoneData)
                            )
                        } else {
                            mViewBinding.emptyView.loadEmpty(
                                this@HitRecordActivity.getString(R.string.Profile_RankNull),
                                this@HitRecordActivity.getString(R.string.Minisite_Sing),
                                onJumpListener
                            )
                        }
                    } else {
                        mViewBinding.emptyView.loadComplete()
                    }
                }

                override fun onError(e: Throwable) {
                    this@HitRecordActivity.toastErrorDefault(e)

                    // A failed refresh shows the failure view with retry, while a failed page
                    // append only clears the loading state.
                    if (isRefresh) {
                        mViewBinding.refreshLayout.finishRefresh()
                        mViewBinding.emptyView.loadFail(onRetryListener)
                    } else {
                        mViewBinding.emptyView.loadComplete()
                    }
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * A retry always reloads from the first page.
     */
    private val onRetryListener = View.OnClickListener {
        loadData(true)
    }

    private val onJumpListener = View.OnClickListener {
        // Opens the sing tab in a web view, then closes this screen.
        WebViewLauncher.open(this, "local://root?tab=sing")
        finish()
        UmengLogger.instance.logEvent("profile", "click_list_sing")
    }

    override fun bindingView(): ActivityHitRecordBinding {
        return ActivityHitRecordBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // After finishing, the event is still passed to the superclass.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun finish() {
        super.finish()
        // These transition animations run on every finish, including after a successful sort.
        overridePendingTransition(2130772053, 2130772060)
    }

    override fun onClickHitRecord(record: HitRecord) {
    }

    /**
     * This request is not stored in httpDisposable, so onDestroy does not cancel it. On success it
     * posts HitRecordUpdateEvent for uid and closes the screen; on failure it shows a toast and
     * the screen stays open with edit mode already off.
     */
    private fun postSortHitRecord(mvIds: List<String>) {
        HttpManager.instance.api
            .medalSort(SortHitRecordBody(mvIds))
            .unwrapOnMainThread()
            .subscribe({
                uid?.let { EventBusHelper.instance.post(HitRecordUpdateEvent(it)) }
                finish()
            }, {
                toastErrorDefault(it)
            })
    }

    private fun checkLoad(isRefresh: Boolean): Boolean {
        // Offline: shows the no-network view with retry, hides the grid and stops whichever
        // refresh or load-more indicator matches isRefresh, then returns false so no request is
        // sent.
        if (!NetworkManager.Instance.isNetworkAvailable) {
            mViewBinding.emptyView.noNetwork(onRetryListener)
            mViewBinding.hitRecordRv.isVisible = false
            if (isRefresh) {
                mViewBinding.refreshLayout.finishRefresh()
            } else {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            return false
        }
        return true
    }

}
