/*
 * Shows a paged feed of music-video replies to the user's wishes, with a button that opens the
 * user's own wish list. onViewCreated restores refer and extra, builds the list in initView, then
 * loadData(true) fetches the first page; each load-more calls loadData(false) with the stored
 * cursor and the adapter's non-ad count. Feed items that carry both a video and a wish become
 * RecommendItems tagged "music_video", with the wish id and song copied onto the video. Follow and
 * delete events from the event bus patch the adapter in place, and onDestroyView drops pending
 * requests and unregisters.
 */
package com.telmezo.android.renvolix.section.desirewall

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.event.DesireDeleteEvent
import app.event.FollowChangedEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.databinding.FragmentMineDesireReplyBinding
import com.telmezo.android.renvolix.section.discover.recommend.RecommendRvAdapter
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.setupLinearAdapter
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import java.util.HashMap

class MineDesireReplyFragment : KaraFragment<FragmentMineDesireReplyBinding>() {

    companion object {

        /**
         * Packs refer and extra into arguments under "REFER" and "EXTRA"; onViewCreated reads them
         * back under the same keys, so the two must stay in step.
         */
        fun newInstance(refer: String?, extra: HashMap<String, String>?): MineDesireReplyFragment {
            return MineDesireReplyFragment().apply {
                arguments = Bundle().apply {
                    putString("REFER", refer)
                    putSerializable("EXTRA", extra)
                }
            }
        }

    }

    private var refer: String? = null
    private var extra: HashMap<String, String>? = null

    private lateinit var adapter: RecommendRvAdapter
    private val disposables = CompositeDisposable()

    /**
     * Paging position sent with each feed request; it is reset to 0 on refresh and replaced by the
     * response's nextCursor whenever one is present.
     */
    private var cursor: Long = 0L

    private fun initData() {
        loadData(true)
    }

    private fun initView() {
        mViewBinding.btnMineDesire.setOnClickListener { v: View ->
            MineDesireListDialog.show(v.context)
            UmengLogger.logEventSample(
                "wish_board_my_wish",
                "click_my_tab_wish_list"
            )
        }
        // Built only after onViewCreated has set refer and extra, so the adapter receives the
        // values restored from saved state or arguments.
        adapter = RecommendRvAdapter(ArrayList(), refer, extra)
        adapter.isNeedPlayerBottom = true
        mViewBinding.rvMineDesire.setupLinearAdapter(adapter)
        // Logs a visit each time a music-video row attaches, so a row scrolled off and back on is
        // logged again; the range check skips NO_POSITION (-1) and positions past the current
        // data.
        mViewBinding.rvMineDesire.addOnChildAttachStateChangeListener(object :
                RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    val position = mViewBinding.rvMineDesire.getChildAdapterPosition(view)
                    if (position >= 0 && position < adapter.data.size) {
                        val item = adapter.data[position] as RecommendItem
                        if ("music_video" == item.type && item.data is MV) {
                            val mv = item.data as MV
                            VisitTracker.logMvClick(mv, "wish_board", position, mv.serverLogExtra, extra)
                        }
                    }
                }
    
                override fun onChildViewDetachedFromWindow(view: View) {}
    
            })
        // Pull-to-refresh is off, so only load-more pages in; a full reload happens only through
        // initData, for example from the retry button.
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setOnLoadMoreListener { loadData(false) }
        mViewBinding.emptyView.setEmptyRetry(false)
        mViewBinding.emptyView.setEmptyText(resources.getString(R.string.WishWall_NoReplyTips))

        // Collection runs only while the view is at least STARTED and restarts each time it
        // returns to STARTED, letting rows react to member state changes.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AccountManager.memberStateCodeSharedFlow.collect {
                    if (::adapter.isInitialized) {
                        adapter.memberStatusChange()
                    }
                }
            }
        }
    }

    private fun loadData(isRefresh: Boolean) {
        // Offset of real, non-ad rows already shown, falling back to 0 if reading it throws; a
        // refresh resets both this and the cursor, so the first page is requested as (0, 0).
        var itemCount = try {
            adapter.nonAdCount
        } catch (e: Exception) {
            0
        }
        if (isRefresh) {
            //refresh
            mViewBinding.refreshLayout.setEnableLoadMore(true)
            adapter.refreshData(ArrayList())
            mViewBinding.rvMineDesire.visibility = View.GONE
            mViewBinding.emptyView.visibility = View.VISIBLE
            mViewBinding.emptyView.loading()
            cursor = 0
            itemCount = 0
        }
        // Results arrive on the main thread, so the callbacks below touch views directly.
        val source = ResponseUnwrapper.unwrapOnMainThread(HttpManager.api.getWishFeed(cursor, itemCount))
        disposables.add(source.subscribe({ bean ->
            mViewBinding.emptyView.loadComplete()
            // When hasWishes is false, the button and appbar are hidden and the empty view is
            // shown; when it is true but no usable items arrive, the size check below still ends
            // in the empty state.
            if (bean.hasWishes) {
                mViewBinding.appbar.visibility = View.VISIBLE
                mViewBinding.rvMineDesire.visibility = View.VISIBLE
                mViewBinding.btnMineDesire.visibility = View.VISIBLE

                val recommendItems: MutableList<RecommendItem> = ArrayList()
                if (!bean.items.isNullOrEmpty()) {
                    bean.items?.forEach {
                        // Items missing either the video or the wish are dropped, so a page can
                        // add fewer rows than the server returned.
                        if (it.data != null && it.wish != null) {
                            val item = RecommendItem()
                            item.type = "music_video"
                            it.data?.apply {
                                this.wishId = it.wish?.id
                                this.song = it.wish?.song
                            }
                            item.data = it.data
                            item.idStr = it.idStr
                            recommendItems.add(item)
                        }
                    }
                    // A refresh replaces the list, while a load-more appends to it.
                    if (isRefresh) {
                        adapter.refreshData(recommendItems)
                    } else {
                        adapter.addData(recommendItems)
                    }
                }

                // Checks the whole adapter, so an empty later page keeps the rows already shown.
                if (adapter.data.size == 0) {
                    mViewBinding.rvMineDesire.visibility = View.GONE
                    mViewBinding.emptyView.loadEmpty(null)
                }
            } else {
                mViewBinding.btnMineDesire.visibility = View.INVISIBLE
                mViewBinding.appbar.visibility = View.GONE
                mViewBinding.rvMineDesire.visibility = View.GONE
                mViewBinding.emptyView.loadEmpty(null)
            }
            // A non-null nextCursor means more pages exist: it is stored, the spinner stops, and
            // the early return skips the no-more-data lines. Without a nextCursor, load-more stays
            // disabled until the next refresh enables it again.
            bean.pagination?.apply {
                nextCursor?.let {
                    mViewBinding.refreshLayout.finishLoadMore()
                    this@MineDesireReplyFragment.cursor = it
                    return@subscribe
                }
            }
            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            mViewBinding.refreshLayout.setEnableLoadMore(false)
        }, {
            // Only a failed first load swaps the list for the retry view; a failed load-more keeps
            // the current rows and just stops the spinner and shows a toast.
            if (isRefresh) {
                mViewBinding.btnMineDesire.visibility = View.INVISIBLE
                mViewBinding.rvMineDesire.visibility = View.GONE
                mViewBinding.emptyView.loadFail(onRetryListener)
            }
            mViewBinding.refreshLayout.finishLoadMore()
            toastErrorFragmentDefault(this, it)
        }))
    }

    /**
     * Retry restarts from the first page by running a full refresh.
     */
    private val onRetryListener = View.OnClickListener { initData() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh start reads from arguments; on restore, the saved bundle wins and each value
        // falls back to arguments when the bundle lacks it.
        if (savedInstanceState == null) {
            extra = arguments?.getSerializable("EXTRA") as? HashMap<String, String>
            refer = arguments?.getString("REFER")
        } else {
            extra = savedInstanceState.getSerializable("EXTRA") as? HashMap<String, String>
                ?: arguments?.getSerializable("EXTRA") as? HashMap<String, String>
            refer = savedInstanceState.getString("REFER") ?: arguments?.getString("REFER")
        }
        initView()
        initData()
        // Registered after the adapter exists; both handlers still check isInitialized and isAdded
        // before using it.
        EventBusHelper.register(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(e: FollowChangedEvent) {
        if (!::adapter.isInitialized || !isAdded) {
            return
        }
        // Forwards the user's uid and relation to the adapter along with whether this fragment is
        // currently resumed.
        adapter.refreshFollowState(e.user.uid, e.user.relation, isResumed)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDesireDeleteEvent(e: DesireDeleteEvent) {
        if (!::adapter.isInitialized || !isAdded) {
            return
        }
        // Only a successful delete removes rows, matched by the wish id that loadData copied onto
        // each video.
        if (e.deleteSuccess) {
            adapter.deleteMvByWishId(e.id)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the disposables stops in-flight feed results from reaching the destroyed view,
        // and unregistering matches the register in onViewCreated.
        disposables.clear()
        EventBusHelper.unregister(this)
    }

    override fun bindingView(): FragmentMineDesireReplyBinding = FragmentMineDesireReplyBinding.inflate(layoutInflater)
    override fun getPathLevel(): Int = 2
    override fun getPathId(): String = "reply"
    override fun getPathMutex(): Boolean = true

}
